/*
 * Shows the image file whose path is in Glob.shareuri and, on tap of the share view, sends it to
 * another app through the system chooser. The path is read at create and again at click, so it
 * must be set before this activity starts.
 */
package com.lorratec.autocutout.Activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.lorratec.autocutout.R;
import com.lorratec.autocutout.Utiles.Glob;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView share_image;

    // ----------------- Oncreate Method ------------------------ //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        share_image = (ImageView) findViewById(R.id.share_image);
        // decodeFile returns null for a missing or unreadable file, leaving the view empty.
        share_image.setImageBitmap(BitmapFactory.decodeFile(Glob.shareuri));

        findViewById(R.id.share).setOnClickListener(this);
    }

    // ------------------------- the saved JPEG through the system share sheet ------------------------ //
    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // a content:// uri the receiving app may read (a file:// uri would throw FileUriExposedException)
        Uri uri = FileProvider.getUriForFile(this, "com.lorratec.autocutout.fileprovider", new File(Glob.shareuri));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this read grant the receiving app could not open the content uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
