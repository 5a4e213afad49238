/*
 * Lists the images already saved in the app's folder on external storage and lets the user pick a
 * new photo, which is decoded into the shared static Glob.bitmap before BikeActivity is started.
 * The grid adapter is rebuilt in onResume, so files saved by later screens appear on return. Back
 * diverts to a more-apps exit screen when that library's database reports records.
 */
package com.lorratec.autocutout.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.jallevio.moreapp.utils.SDKInitForServerData;
import com.lorratec.autocutout.AdClass.CommonUtilities;
import com.lorratec.autocutout.Adapter.GalleryAdapter;
import com.lorratec.autocutout.R;
import com.lorratec.autocutout.Utiles.Glob;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    /**
     * Ties the picker result in onActivityResult to the launch in onCreate; results with any other
     * code are ignored.
     */
    private static final int PICK_IMAGE = 201;
    GridView gallery;

    // ----------------- Oncreate Method ------------------------ //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built only for its side effects; the instance is not kept.
        new SDKInitForServerData(this, getPackageName(), CommonUtilities.MORE_APPS_DAID);
        gallery = (GridView) findViewById(R.id.gallery);
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, so the folder is re-read and the adapter replaced each time.
        gallery.setAdapter(new GalleryAdapter(this, savedPictures()));
    }

    // ------------------------- the pictures saved in Glob.Edit_Folder_name ------------------------ //
    private ArrayList<String> savedPictures() {
        ArrayList<String> pictures = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable; the check below then
        // yields an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).listFiles();
        if (files != null) {
            // File sorts by pathname, so the grid follows file-name order.
            Arrays.sort(files);
            for (File file : files) {
                // Lowercased only for the test, so "A.JPG" matches while the stored path keeps its
                // case.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png")) {
                    pictures.add(file.getAbsolutePath());
                }
            }
        }
        return pictures;
    }

    // ------------------------- leaving the app: the more-apps exit design asks first, when it has apps to show ------------------------ //
    @Override
    public void onBackPressed() {
        if (new OurAppDatabaseAdapter(this).getRecordFoundOrNot() != 0) {
            // The design type and id go through shared static fields, not intent extras.
            CommonArray.DesignType = "ExitApp";
            CommonArray.DesignID = CommonUtilities.MORE_APPS_EXIT_DESIGN;
            startActivity(new Intent(this, SelectDesignActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Cleared first so a failed decode leaves null, not the previous photo, for the check
        // below.
        Glob.bitmap = null;
        try {
            InputStream inputStream = getContentResolver().openInputStream(data.getData());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            // ARGB_8888 uses four bytes per pixel, so a 4000 by 3000 photo takes 48,000,000 bytes.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Glob.bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (Exception e) {
            // Any failure to open or read leaves Glob.bitmap null, which the toast branch reports.
            e.printStackTrace();
        }
        if (Glob.bitmap == null) {
            Toast.makeText(this, "This photo could not be opened.", Toast.LENGTH_LONG).show();
        } else {
            startActivity(new Intent(this, BikeActivity.class));
        }
    }
}
