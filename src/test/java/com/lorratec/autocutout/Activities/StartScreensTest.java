/*
 * Covers the screens before editing: the intro pager, the permission check, photo picking on
 * MainActivity and the saved-pictures gallery. The first-run flag lives in AppPrefs, the picked
 * photo is passed on in the static Glob.bitmap, and saved pictures come from Glob.Edit_Folder_name
 * on external storage. Each test builds a fresh activity and checks the activity it starts next,
 * whether it finishes, or what it shows.
 */
package com.lorratec.autocutout.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.lorratec.autocutout.R;
import com.lorratec.autocutout.Utiles.AppPrefs;
import com.lorratec.autocutout.Utiles.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsTheIntroWhoseStartLeadsToPermissions() {
        viewpageractivity intro = Robolectric.buildActivity(viewpageractivity.class).setup().get();
        assertFalse(intro.isFinishing());
        // start stores the flag as "True", so later runs skip the intro, then opens Permissions
        // and finishes.
        intro.findViewById(R.id.start).performClick();
        assertEquals("True", new AppPrefs(app).getIsFirstTimeLoading());
        assertEquals(Permissions.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void laterRunSkipsTheIntro() {
        // With the flag already set, setup alone forwards to Permissions.
        new AppPrefs(app).setIsFirstTimeLoading("True");
        viewpageractivity intro = Robolectric.buildActivity(viewpageractivity.class).setup().get();
        assertEquals(Permissions.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void permissionsOpensHomeOnlyWhenGranted() {
        Permissions refused = Robolectric.buildActivity(Permissions.class).setup().get();
        // Robolectric records the permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(refused).getNextStartedActivity().getAction());
        // A denial for request code 101 toasts and finishes without opening home.
        refused.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertTrue(refused.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // Granted beforehand, setup goes straight to MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Permissions granted = Robolectric.buildActivity(Permissions.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(granted.isFinishing());
    }

    @Test
    public void pickedPhotoLandsInGlobBitmapAndOpensBikeActivityShowingIt() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap picked = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        // A 6×4 all-red PNG in the cache directory is what the pick returns.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared so that the checks below prove the pick result set it.
        Glob.bitmap = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.pick).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The file URI comes back as the ACTION_PICK result; the decoded picture must be mutable
        // so that erasing can change its pixels.
        shadowOf(home).receiveResult(pick, MainActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(6, Glob.bitmap.getWidth());
        assertTrue(Glob.bitmap.isMutable());
        assertEquals(Color.RED, Glob.bitmap.getPixel(2, 2));

        // After decoding, home starts BikeActivity, which must show the red picture at the centre
        // of its frame.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(BikeActivity.class.getName(), editor.getComponent().getClassName());
        BikeActivity bike = Robolectric.buildActivity(BikeActivity.class, editor).setup().get();
        View frame = bike.findViewById(R.id.main_frame);
        Bitmap shown = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    @Test
    public void savedPicturesListShowsTheFolderAndDeletesOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        folder.mkdirs();
        File first = new File(folder, "a.jpeg");
        File second = new File(folder, "b.jpeg");
        // Two empty files: the gallery counts the folder's files whatever their content.
        assertTrue(first.createNewFile() && second.createNewFile());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GridView gallery = controller.get().findViewById(R.id.gallery);
        assertEquals(2, gallery.getAdapter().getCount());

        // The first item's delete button asks for confirmation; once confirmed and the looper has
        // run, only a.jpeg is gone and the adapter shrinks to 1.
        gallery.getAdapter().getView(0, null, gallery).findViewById(R.id.imgDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(1, gallery.getAdapter().getCount());
    }
}
