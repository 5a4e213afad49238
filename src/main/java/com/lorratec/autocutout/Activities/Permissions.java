/*
 * Gate that opens MainActivity only once external storage write permission is held, asking for it
 * when missing. On a grant it opens the home screen; on a refusal or an interrupted request it
 * shows a toast and closes.
 */
package com.lorratec.autocutout.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class Permissions extends AppCompatActivity {

    private static final int REQUEST_STORAGE = 101;

    // ----------------- Oncreate Method ------------------------ //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            openHome();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // An interrupted request delivers empty result arrays, so the length test sends that case
        // to the refusal branch.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openHome();
        } else {
            Toast.makeText(this, "Storage permission is needed to open and save your photos.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void openHome() {
        startActivity(new Intent(Permissions.this, MainActivity.class));
        // Finishing removes this gate, so back from MainActivity does not return here.
        finish();
    }
}
