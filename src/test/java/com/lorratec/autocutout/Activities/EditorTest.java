/*
 * Drives the editing screens end to end under Robolectric: BikeActivity places the picked photo
 * over a chosen background and overlay, EraseActivity clears pixels under a finger, and
 * StickerActivity adds stickers and text before saving a JPEG that ShareActivity shares. The
 * screens pass pictures on through static Glob fields: Glob.bitmap feeds BikeActivity and
 * EraseActivity, Glob.finalBitmap feeds StickerActivity, and Glob.shareuri names the saved file.
 * Each test builds its activities on a synthetic photo and acts through clicks and hand-made touch
 * events. It runs the main looper with settle() and then checks pixels drawn from the views or the
 * activity started next. Tests with a catalogue expect interstitial 04 before the eraser opens or
 * a back step happens.
 */
package com.lorratec.autocutout.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.InterstitialAdsDesign.D04InterstitialAds;
import com.lorratec.autocutout.R;
import com.lorratec.autocutout.Utiles.Glob;
import com.lorratec.autocutout.stickerView.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The Robolectric application used below for permission grants, resources and the Catalogue
     * calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noCatalogue() {
        // Every test starts without a catalogue, so screen changes happen at once; the tests that
        // want the ad path call Catalogue.download themselves.
        Catalogue.empty(app);
    }

    @After
    public void adRequestsMadeOnTheWayFail() {
        // Runs whatever the test left queued on the main looper, so the ad requests started along
        // the way deliver their failures before the test ends.
        settle();
    }

    @Test
    public void tappedBackgroundShowsBehindThePhotoAndTappedOverlayOverItWithTheSeekBarsAlpha() {
        // A 100×20 photo filled entirely with red, so any other colour seen in the frame comes
        // from the background or the overlay.
        BikeActivity bike = bike(photo(100, 20, new Rect(0, 0, 100, 20), Color.RED));
        View frame = bike.findViewById(R.id.main_frame);

        // settle() lets the background strip lay out, so its children exist for tap().
        bike.findViewById(R.id.frame).performClick();
        settle();
        assertEquals(View.VISIBLE, bike.findViewById(R.id.listframe).getVisibility());
        // Item 2 of the strip is expected to be background b3: the frame's corner (1, 1) shows it
        // while the centre still shows the red photo.
        tap(bike.findViewById(R.id.framelist), 2);
        Bitmap shown = drawn(frame);
        assertEquals(colour(R.drawable.b3), shown.getPixel(1, 1));
        assertEquals(Color.RED, shown.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));

        bike.findViewById(R.id.overlay).performClick();
        settle();
        assertEquals(View.VISIBLE, bike.findViewById(R.id.overlay_list).getVisibility());
        // Overlay item 3 is over3; the test expects seek bar progress 325 to give the overlay
        // image an alpha of 0.5.
        tap(bike.findViewById(R.id.fmoverlay), 3);
        ((SeekBar) bike.findViewById(R.id.overlay_seekbar)).setProgress(325);
        assertEquals(0.5f, bike.findViewById(R.id.overlayimage).getAlpha(), 0.001f);
        shown = drawn(frame);
        // At half alpha the corner must be the channel-wise average of over3 and b3, within 4 per
        // channel, while the centre still reads pure red.
        assertNear(blend(colour(R.drawable.over3), colour(R.drawable.b3)), shown.getPixel(1, 1));
        assertEquals(Color.RED, shown.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoScaleIt() {
        BikeActivity bike = bike(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        View image = bike.findViewById(R.id.main_image);
        // One finger down at (100, 100) and moved to (130, 140) drags the photo by (30, 40).
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, 130, 140);
        // A second finger goes down as pointer index 1 at (230, 140), 100 px from the first;
        // moving them to (80, 140) and (280, 140) spreads them to 200 px, so the scale doubles
        // while the translation stays (30, 40).
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 140, 230, 140);
        touch(image, MotionEvent.ACTION_MOVE, 80, 140, 280, 140);
        assertEquals(30f, image.getTranslationX(), 0.01f);
        assertEquals(40f, image.getTranslationY(), 0.01f);
        assertEquals(2f, image.getScaleX(), 0.01f);
        assertEquals(2f, image.getScaleY(), 0.01f);
    }

    @Test
    public void erasingUnderATouchClearsThosePixelsAndBikeActivityShowsThemCleared() {
        BikeActivity bike = bike(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        // Without a catalogue the eraser click starts EraseActivity directly; that intent is
        // reused below to build it.
        bike.findViewById(R.id.eraser).performClick();
        Intent next = shadowOf(bike).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), next.getComponent().getClassName());

        // EraseActivity clears pixels of Glob.bitmap, which BikeActivity draws again once erasing
        // is done.
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, next).setup().get();
        View image = eraser.findViewById(R.id.erase_image);
        // The photo is fitted by the view's shorter side: a 400×600 view gives scale 4, so the
        // photo spans x 0 to 400 and y 100 to 500.
        float scale = Math.min(image.getWidth(), image.getHeight()) / 100f;
        // the finger on the photo's point (30, 70), the photo fitted in the middle of the view
        float x = (image.getWidth() - 100 * scale) / 2 + 30 * scale, y = (image.getHeight() - 100 * scale) / 2 + 70 * scale;
        touch(image, MotionEvent.ACTION_DOWN, x, y);
        touch(image, MotionEvent.ACTION_UP, x, y);
        // The tap's reach is pinned between 15 and 25 photo pixels: (30, 85) is cleared while (30,
        // 95) and (50, 50) keep their red.
        assertEquals(0, Color.alpha(Glob.bitmap.getPixel(30, 70)));
        assertEquals(0, Color.alpha(Glob.bitmap.getPixel(30, 85)));
        assertEquals(Color.RED, Glob.bitmap.getPixel(30, 95));
        assertEquals(Color.RED, Glob.bitmap.getPixel(50, 50));
        // erase_done finishes EraseActivity; BikeActivity, still alive, must now draw the cleared
        // pixels.
        eraser.findViewById(R.id.erase_done).performClick();
        assertTrue(eraser.isFinishing());

        View frame = bike.findViewById(R.id.main_frame);
        scale = Math.min(frame.getWidth(), frame.getHeight()) / 100f;
        Bitmap shown = drawn(frame);
        x = frame.getWidth() / 2f;
        y = frame.getHeight() / 2f;
        // The touched point (30, 70) lies 20 photo pixels left of and below the photo's centre
        // (50, 50), hence x − 20·scale and y + 20·scale in the frame.
        assertEquals(0, Color.alpha(shown.getPixel((int) (x - 20 * scale), (int) (y + 20 * scale))));
        assertEquals(Color.RED, shown.getPixel((int) x, (int) y));
    }

    @Test
    public void withACatalogueTheEraserShowsInterstitial04First() throws Exception {
        // With a catalogue the eraser click starts nothing and shows the D04 interstitial; only
        // closing it with ImgClose starts EraseActivity.
        Catalogue.download(app);
        BikeActivity bike = bike(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        bike.findViewById(R.id.eraser).performClick();
        assertNull(shadowOf(bike).getNextStartedActivity());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof D04InterstitialAds);
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(EraseActivity.class.getName(), shadowOf(bike).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneCropsTheFramedPictureToItsOpaquePartAndOpensStickerActivity() {
        // Only the 60×30 block from (20, 35) to (80, 65) is opaque, so cropping to opaque pixels
        // should keep about that block at the frame's scale.
        BikeActivity bike = bike(photo(100, 100, new Rect(20, 35, 80, 65), Color.BLUE));
        bike.findViewById(R.id.done).performClick();
        View frame = bike.findViewById(R.id.main_frame);
        float scale = Math.min(frame.getWidth(), frame.getHeight()) / 100f;
        // the block as shown: the photo's edges, scaled with filtering, fade over up to half a photo pixel outside
        assertEquals(60.5f * scale, Glob.finalBitmap.getWidth(), scale / 2 + 1);
        assertEquals(30.5f * scale, Glob.finalBitmap.getHeight(), scale / 2 + 1);
        assertEquals(Color.BLUE, Glob.finalBitmap.getPixel(Glob.finalBitmap.getWidth() / 2, Glob.finalBitmap.getHeight() / 2));
        // done hands the crop over in Glob.finalBitmap and starts StickerActivity.
        assertEquals(StickerActivity.class.getName(), shadowOf(bike).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutACatalogueDoneAndSaveStillOpenTheirScreenAfterAnEarlierStep() {
        // Granted so that saving from StickerActivity can write to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BikeActivity bike = bike(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        // Erasing and returning first, so that done runs after an earlier screen has come and
        // gone.
        bike.findViewById(R.id.eraser).performClick();
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, shadowOf(bike).getNextStartedActivity()).setup().get();
        eraser.findViewById(R.id.erase_done).performClick();
        settle();
        bike.findViewById(R.id.done).performClick();
        assertEquals(StickerActivity.class.getName(), shadowOf(bike).getNextStartedActivity().getComponent().getClassName());

        StickerActivity editor = sticker(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        // Saving twice in a row must open ShareActivity both times; the message names the save
        // that failed.
        for (int save = 1; save <= 2; save++) {
            editor.findViewById(R.id.done).performClick();
            settle();
            assertEquals("save " + save, ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tappedStickerLandsInTheStickerView() {
        StickerActivity editor = sticker(photo(100, 100, new Rect(0, 0, 100, 100), Color.WHITE));
        editor.findViewById(R.id.sticker).performClick();
        settle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.liststicker).getVisibility());
        // Item 4 of the sticker strip is s5; it must land in the middle of the sticker view, whose
        // corner stays fully transparent (pixel 0).
        tap(editor.findViewById(R.id.fmsticker), 4);
        settle();
        View stickers = editor.findViewById(R.id.sticker_view);
        Bitmap shown = drawn(stickers);
        assertEquals(colour(R.drawable.s5), shown.getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2));
        assertEquals(0, shown.getPixel(0, 0));
    }

    @Test
    public void textDialogAsksForTextBeforeColourAndOnAnEmptyDone() {
        StickerActivity editor = sticker(photo(100, 100, new Rect(0, 0, 100, 100), Color.WHITE));
        // colorpic before any text only toasts; edittxt opens the edit layer, and ed_done with the
        // field empty sets an error on ET_text and keeps the layer open.
        Dialog text = textDialog(editor);
        text.findViewById(R.id.colorpic).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        text.findViewById(R.id.edittxt).performClick();
        assertEquals(View.VISIBLE, text.findViewById(R.id.ll_Editlayer).getVisibility());
        text.findViewById(R.id.ed_done).performClick();
        assertEquals("Please Enter Text", ((EditText) text.findViewById(R.id.ET_text)).getError().toString());
        assertEquals(View.VISIBLE, text.findViewById(R.id.ll_Editlayer).getVisibility());
    }

    @Test
    public void typedTextWithFontSizeEffectGradientAndColourBecomesASticker() {
        StickerActivity editor = sticker(photo(100, 100, new Rect(0, 0, 100, 100), Color.WHITE));
        Dialog text = textDialog(editor);
        text.findViewById(R.id.edittxt).performClick();
        ((EditText) text.findViewById(R.id.ET_text)).setText("Hello");
        // ed_done copies the typed text into TV_Text and hides the edit layer.
        text.findViewById(R.id.ed_done).performClick();
        settle();
        TextView shown = text.findViewById(R.id.TV_Text);
        assertEquals("Hello", shown.getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.ll_Editlayer).getVisibility());

        text.findViewById(R.id.colorpic).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's swatches carry their colour int as tag, so the red one is found with
        // findViewWithTag; the positive button applies it.
        picker.getWindow().getDecorView().findViewWithTag(Color.RED).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Color.RED, shown.getCurrentTextColor());

        // the spinner's first layout picked the first font; each font listed is the font it sets
        // (its listener called straight: each layout of the spinner runs FontList_Adapter's System.gc() per font)
        Spinner fonts = text.findViewById(R.id.spinnerFont);
        // For each font the width of "Hello" measured with the listed typeface at the same size
        // must match the TextView's own paint, which shows the typeface took effect.
        for (int i = 0; i < fonts.getCount(); i++) {
            if (i > 0) {
                fonts.getOnItemSelectedListener().onItemSelected(fonts, null, i, i);
            }
            Paint listed = new Paint();
            listed.setTextSize(shown.getTextSize());
            listed.setTypeface((Typeface) fonts.getItemAtPosition(i));
            assertEquals("font " + i, listed.measureText("Hello"), shown.getPaint().measureText("Hello"), 0.01f);
        }

        ((SeekBar) text.findViewById(R.id.size)).setProgress(40);
        // Progress is applied as a size in scaled pixels: progress 40 at a scaledDensity of 2
        // would give 80 px.
        assertEquals(40 * app.getResources().getDisplayMetrics().scaledDensity, shown.getTextSize(), 0.01f);
        ((RadioGroup) text.findViewById(R.id.rg)).check(R.id.rb_emboss);
        // Checking the emboss button puts an EmbossMaskFilter on the text's paint; btn then gives
        // the paint a shader.
        assertTrue(shown.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        settle();
        text.findViewById(R.id.btn).performClick();
        assertNotNull(shown.getPaint().getShader());
        settle();

        // Closing the dialog renders the text into editor.finalBitmapText and adds it to the
        // sticker view.
        text.findViewById(R.id.dailog_close).performClick();
        assertFalse(text.isShowing());
        Bitmap sticker = editor.finalBitmapText;
        assertTrue(sticker.getWidth() > 0 && sticker.getWidth() <= shown.getWidth());
        Bitmap onPicture = drawn(editor.findViewById(R.id.sticker_view));
        assertTrue(opaquePixels(onPicture) > 0);
        // The view's opaque pixel count must be within a fifth of the sticker bitmap's, leaving
        // room for scaling when drawn: a 1000-pixel sticker allows 800 to 1200.
        assertEquals(opaquePixels(sticker), opaquePixels(onPicture), opaquePixels(sticker) / 5);
    }

    @Test
    public void doneSavesTheJpegWhichShareActivityShowsAndSharesAndMainActivityLists() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 40×20 all-blue picture with sticker s5 added on top before done.
        StickerActivity editor = sticker(photo(40, 20, new Rect(0, 0, 40, 20), Color.BLUE));
        editor.findViewById(R.id.sticker).performClick();
        settle();
        tap(editor.findViewById(R.id.fmsticker), 4);
        View frame = editor.findViewById(R.id.main_frame);
        // The picture is fitted by whichever side limits it: a 400×400 frame gives min(10, 20) =
        // 10, so the JPEG should be about 405×205, within 6.
        float scale = Math.min(frame.getWidth() / 40f, frame.getHeight() / 20f);
        editor.findViewById(R.id.done).performClick();

        // Glob.shareuri holds the saved path, which must sit directly in Glob.Edit_Folder_name
        // under external storage and end in .jpeg.
        File saved = new File(Glob.shareuri);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(Glob.shareuri);
        assertEquals(40.5f * scale, jpeg.getWidth(), scale / 2 + 1);
        assertEquals(20.5f * scale, jpeg.getHeight(), scale / 2 + 1);
        // JPEG compression shifts colours slightly, so the sticker centre and the blue corner are
        // compared within 4 per channel.
        assertNear(colour(R.drawable.s5), jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));
        assertNear(Color.BLUE, jpeg.getPixel(2, 2));
        // The last broadcast asks the media scanner to index exactly the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        ImageView image = share.findViewById(R.id.share_image);
        // ShareActivity shows the saved image at its full decoded width.
        assertEquals(jpeg.getWidth(), image.getDrawable().getIntrinsicWidth());
        // Sharing wraps an ACTION_SEND of image/jpeg in a chooser; its stream is a content URI
        // with read permission granted, and reading it through the content resolver must give the
        // file's exact bytes.
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertArrayEquals(Files.readAllBytes(saved.toPath()), read(app.getContentResolver().openInputStream(uri)));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh MainActivity lists the saved folder's one picture.
        assertEquals(1, ((GridView) home.findViewById(R.id.gallery)).getAdapter().getCount());
    }

    @Test
    public void doneWhereThePictureCannotBeSavedSaysSoAndOpensNoShareScreen() throws Exception {
        // A plain file takes the folder's path, so the folder cannot be made and saving fails;
        // done must then only toast.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).createNewFile()); // a file where the folder goes
        StickerActivity editor = sticker(photo(40, 20, new Rect(0, 0, 40, 20), Color.BLUE));
        editor.findViewById(R.id.done).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWithoutACatalogueLeavesAtOnce() {
        BikeActivity bike = bike(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        // Without a catalogue, back on BikeActivity returns to MainActivity and finishes;
        // StickerActivity's back button returns to BikeActivity.
        bike.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(bike).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bike.isFinishing());

        StickerActivity editor = sticker(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        editor.findViewById(R.id.back).performClick();
        assertEquals(BikeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backWithACatalogueShowsInterstitial04First() throws Exception {
        // With a catalogue each back step waits behind interstitial 04 and starts the previous
        // screen only once it is closed.
        Catalogue.download(app);
        BikeActivity bike = bike(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        bike.findViewById(R.id.back).performClick();
        closeInterstitial04(bike);
        assertEquals(MainActivity.class.getName(), shadowOf(bike).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bike.isFinishing());

        StickerActivity editor = sticker(photo(100, 100, new Rect(0, 0, 100, 100), Color.RED));
        editor.onBackPressed();
        closeInterstitial04(editor);
        assertEquals(BikeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    // ------------------------- helpers ------------------------ //

    /** BikeActivity on the photo; the ad stand-ins' failures arrive before any ChangeActivity. */
    private BikeActivity bike(Bitmap photo) {
        // BikeActivity's input, set before building so that the built screen shows this photo.
        Glob.bitmap = photo;
        BikeActivity bike = Robolectric.buildActivity(BikeActivity.class).setup().get();
        settle();
        return bike;
    }

    private StickerActivity sticker(Bitmap picture) {
        // StickerActivity's input picture, set before building.
        Glob.finalBitmap = picture;
        StickerActivity editor = Robolectric.buildActivity(StickerActivity.class).setup().get();
        settle();
        return editor;
    }

    private static Dialog textDialog(StickerActivity editor) {
        // Clicks the text button, lets the dialog show, and checks it is
        // StickerActivity.TextDailog before returning it.
        editor.findViewById(R.id.text).performClick();
        settle();
        Dialog text = ShadowDialog.getLatestDialog();
        assertTrue(text instanceof StickerActivity.TextDailog);
        return text;
    }

    private static void closeInterstitial04(android.app.Activity activity) {
        // Nothing may start while the ad is up; closing it with ImgClose lets the pending screen
        // change go ahead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof D04InterstitialAds);
        ad.findViewById(R.id.ImgClose).performClick();
    }

    /** Runs what is due on the main looper and the next frames (layout, posted selections). */
    private static void settle() {
        // Advances the paused looper's clock by 100 ms and runs every task due by then, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A transparent photo with an opaque block of colour. */
    private static Bitmap photo(int width, int height, Rect block, int colour) {
        // A new ARGB_8888 bitmap starts fully transparent and the clip limits drawColor to the
        // block: photo(100, 100, new Rect(20, 35, 80, 65), BLUE) leaves every pixel outside that
        // 60×30 block at 0.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(block);
        canvas.drawColor(colour);
        return photo;
    }

    /** The colour of a background or sticker, or of an overlay's border. */
    private int colour(int drawable) {
        // Samples the top-left pixel of the decoded drawable.
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
    }

    private static Bitmap drawn(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts every pixel with any alpha above 0, so faint edge pixels count as well.
     */
    private static int opaquePixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Half of top over bottom. */
    private static int blend(int top, int bottom) {
        // Averages each channel with integer division and returns an opaque colour: red over blue
        // gives (127, 0, 127).
        return Color.rgb((Color.red(top) + Color.red(bottom)) / 2, (Color.green(top) + Color.green(bottom)) / 2,
                (Color.blue(top) + Color.blue(bottom)) / 2);
    }

    private static void assertNear(int expected, int actual) {
        // Compares the four 8-bit channels (blue, green, red and alpha at shifts 0, 8, 16 and 24)
        // within 4 each, reporting actual in hex: expected 0xFF0000FF passes against 0xFF0302FC.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >>> shift) & 255, (actual >>> shift) & 255, 4);
        }
    }

    /** A finger's tap on the item at position of the strip, once laid out. */
    private static void tap(View list, int position) {
        // getChildAt counts the laid-out children, so position must be on screen after settle().
        View item = ((HorizontalListView) list).getChildAt(position);
        // Aims at the item's centre in the list's own coordinates, taking off any horizontal
        // scroll.
        float x = item.getLeft() + item.getWidth() / 2f - list.getScrollX();
        float y = item.getTop() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    /** One event to the view, with one finger at (x0, y0) or two at (x0, y0) and (x1, y1). */
    private static void touch(View view, int action, float... xy) {
        // Two numbers per finger: two values make one pointer, four make two with ids 0 and 1.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the caller passes the full action, including any
        // pointer index for ACTION_POINTER_DOWN.
        MotionEvent event = MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // Recycled once dispatched, so the event is only valid during dispatchTouchEvent.
        event.recycle();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns no more bytes, then closes the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
