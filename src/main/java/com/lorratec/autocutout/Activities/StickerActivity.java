/*
 * Lets the user decorate the image held in Glob.finalBitmap with picture stickers and styled text,
 * then saves the composed result as a JPEG and moves on to ShareActivity. The toolbar clicks route
 * through onClick. Stickers are picked from a horizontal list of drawable ids and added to the
 * single stickerImg view. Text is styled inside TextDailog, snapshotted from its FLText frame and
 * added to stickerImg as a bitmap sticker. The dialog stores its views in this activity's fields,
 * so colordailog, ColorPickedListener and getDataText only work after a dialog has been created.
 * On done, main_frame is drawn to a bitmap, cropped to its visible pixels, written to external
 * storage, and that path is shared through Glob.shareuri.
 */
package com.lorratec.autocutout.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.jallevio.moreapp.InterstitialAdsDesign.BackPressInterstitialAds;
import com.jallevio.moreapp.InterstitialAdsDesign.setOnBackPressListener;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.lorratec.autocutout.AdClass.ANAMInterstitialAd;
import com.lorratec.autocutout.AdClass.CommonBanner;
import com.lorratec.autocutout.AdClass.SmallNativeCommon;
import com.lorratec.autocutout.Adapter.FontList_Adapter;
import com.lorratec.autocutout.Adapter.StickerAdapter;
import com.lorratec.autocutout.R;
import com.lorratec.autocutout.SubFiles.OnTouch;
import com.lorratec.autocutout.Utiles.ConnectionDetector;
import com.lorratec.autocutout.Utiles.Glob;
import com.lorratec.autocutout.stickerView.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Serves as its own click listener for the toolbar views wired in onCreate; the text dialog has
 * its own listener.
 */
public class StickerActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imageView,main_image;
    LinearLayout linearLayout1, linearLayout2,done,liststicker;
    HorizontalListView fmsticker;
    ImageView closesticker;
    ConnectionDetector connectionDetector;
    Activity activity;
    Context context;


    public String etData;
    private Spinner spinnerFont;
    private FontList_Adapter adapterFont;
    /**
     * Called before every toolbar action so sticker selection chrome is cleared before the frame
     * is captured or another tool opens.
     */
    OnTouch onTouch = new StickerBorderListener();
    private StickerView mCurrentView;
    private ArrayList<View> mViews = new ArrayList<>();

    FrameLayout main_frame;

    LinearLayout listframe, ll_Editlayer, setdata, overlay_list, listbike;
    private SeekBar size;
    private GradientManager mGradientManager;
    ImageView colorpic, dailog_close, edittxt, imageView1;
    TextView TV_Text, ed_done, btn;
    ArrayList<Typeface> fontList;
    private EditText ET_text;
    public String str;
    private int mWidth;
    private int mHeight;
    RadioGroup mRG;
    FrameLayout FLText;
    /**
     * Starting colour of the picker wheel; it is never updated, so every picker opens at white.
     */
    private int currentBackgroundColor = Color.WHITE;
    private Shader shader;


    private StickerAdapter stickerAdaptr;

    private Integer stickerId;
    private TextDailog textdailog;

    /**
     * Snapshot of the dialog's text frame, produced when the dialog's close button is pressed and
     * then added as a sticker.
     */
    public Bitmap finalBitmapText;

    /**
     * Mirrors the size seek bar's progress; it stays 20 until the user first moves the bar.
     */
    int textSize = 20;
    private Random mRandom = new Random();

    /**
     * Drawable resource ids for the sticker list; list positions map one to one onto adapter
     * positions.
     */
    ArrayList<Integer> stikerlist2;

    /**
     * Both picture stickers and rendered text stickers are added to this one view.
     */
    StickerView stickerImg;

    /**
     * Glob.finalBitmap must already be set by the previous screen, because it is shown as the base
     * image right after the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker);


        // Preloads the interstitial that ChangeActivity shows when done navigates to
        // ShareActivity.
        ANAMInterstitialAd.loadANAMInterstitialAdLoaded(this, "Fail");

        imageView = (ImageView) findViewById(R.id.back);
        linearLayout1 = (LinearLayout) findViewById(R.id.text);
        linearLayout2 = (LinearLayout) findViewById(R.id.sticker);
        done = (LinearLayout) findViewById(R.id.done);
        fmsticker = (HorizontalListView) findViewById(R.id.fmsticker);
        liststicker = (LinearLayout) findViewById(R.id.liststicker);
        closesticker = (ImageView) findViewById(R.id.closesticker);
        main_image = (ImageView) findViewById(R.id.main_image);
        main_frame = (FrameLayout) findViewById(R.id.main_frame);
        closesticker = (ImageView) findViewById(R.id.closesticker);
        stickerImg = (StickerView) findViewById(R.id.sticker_view);

        // Only the base image; the done action later overwrites this static with the composed,
        // cropped result for the next screen.
        main_image.setImageBitmap(Glob.finalBitmap);

        main_frame.setOnClickListener(StickerActivity.this);
        done.setOnClickListener(StickerActivity.this);
        linearLayout1.setOnClickListener(StickerActivity.this);
        linearLayout2.setOnClickListener(StickerActivity.this);
        imageView.setOnClickListener(StickerActivity.this);
        closesticker.setOnClickListener(StickerActivity.this);
        main_frame.setOnClickListener(StickerActivity.this);
        closesticker.setOnClickListener(StickerActivity.this);


        connectionDetector = new ConnectionDetector(this);
        activity = this;
        context = this;

        LinearLayout mainLayout = findViewById(R.id.banner);
        CommonBanner commonBanner = new CommonBanner(this, mainLayout);

        FrameLayout mcat = findViewById(R.id.MainContainer);
        SmallNativeCommon commonNative = new SmallNativeCommon(this, mcat);
    }

    /**
     * Dispatches by view id; ids not listed, such as main_frame, fall through and do nothing.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.done:
                // Capture, crop and save run synchronously in this order; Glob.shareuri is set by
                // saveImage.
                onTouch.removeBorder();
                Glob.finalBitmap = getbitmap(main_frame);
                saveImage(Glob.finalBitmap);

                // Navigation happens only when the file really exists, so a failed save, which
                // deletes the file, leaves the user on this screen.
                if (new File(Glob.shareuri).exists()) {
                    ANAMInterstitialAd.ChangeActivity(StickerActivity.this, ShareActivity.class, "false");
                }
                break;
            case R.id.sticker:
                onTouch.removeBorder();
                // Toggles the sticker strip, but the adapter is rebuilt on every press, including
                // the press that hides it.
                if (liststicker.getVisibility() == View.VISIBLE) {
                    liststicker.setVisibility(View.GONE);
                } else {
                    liststicker.setVisibility(View.VISIBLE);
                }
                addStickerView();
                break;
            case R.id.closesticker:
                liststicker.setVisibility(View.GONE);
                break;
            case R.id.text:
                onTouch.removeBorder();
                // A fresh dialog is built each time, so earlier font, size and effect choices are
                // not kept; a transparent window background lets only the custom layout show, and
                // a touch outside dismisses it without adding anything.
                textdailog = new TextDailog(StickerActivity.this);
                textdailog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                textdailog.setCanceledOnTouchOutside(true);
                textdailog.show();
                break;
        }
    }


    /**
     * Writes the bitmap to the Edit_Folder_name folder under the external storage root, with a
     * name built from the pattern yyyyMMdd_HHmmss; two saves within the same second get the same
     * name, and the second overwrites the first.
     */
    private void saveImage(Bitmap bitmaps) {

        OutputStream outputStream = null;
        Log.v("TAG", "saveImageInCache is called");
        File file = Environment.getExternalStorageDirectory();

        File dir = new File(file.getAbsolutePath()
                + "/" + Glob.Edit_Folder_name);
        dir.mkdirs();
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date today = new Date();
        String date = df.format(today);

        String fileName = date + ".jpeg";
        File outFile = new File(dir, fileName);
        File from = outFile;
        outFile.renameTo(from);

        String cacheFullUri = "file://" + file.getAbsolutePath() + "/"
                + Glob.Edit_Folder_name + "/" + fileName;

        // Set before writing, so it names the target even if the write fails; callers check
        // existence instead of trusting it.
        Glob.shareuri = file.getAbsolutePath() + "/"
                + Glob.Edit_Folder_name + "/" + fileName;

        Log.d("cache uri=", cacheFullUri);

        try {
            outputStream = new FileOutputStream(outFile);


            // JPEG stores no alpha channel, so any transparent area of the cropped bitmap loses
            // its transparency.
            bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();


            File imageFile = outFile;
            // Asks the media scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));

        } catch (Exception e) {
            e.printStackTrace();
            outFile.delete();
            Toast.makeText(StickerActivity.this, "Unable to save image", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Rebuilds the id list and adapter, then on item click decodes the chosen drawable at resource
     * resolution and adds it to stickerImg; stickerId keeps the last chosen id.
     */
    private void addStickerView() {

        setArraylistForSticker2();


        stickerAdaptr = new StickerAdapter(StickerActivity.this, stikerlist2);
        fmsticker.setAdapter(stickerAdaptr);
        fmsticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StickerView mCurrentView = new StickerView(StickerActivity.this);
                stickerId = stikerlist2.get(position);
                Bitmap stickerBmp = BitmapFactory.decodeResource(StickerActivity.this.getResources(), stikerlist2.get(position));
                stickerImg.addSticker(stickerBmp);
            }
        });

    }


    /**
     * Thirty ids in fixed order, so position 0 is s1 and position 29 is s30; reordering here
     * changes which sticker each list cell adds.
     */
    private void setArraylistForSticker2() {

        stikerlist2 = new ArrayList<>();
        stikerlist2.add(R.drawable.s1);
        stikerlist2.add(R.drawable.s2);
        stikerlist2.add(R.drawable.s3);
        stikerlist2.add(R.drawable.s4);
        stikerlist2.add(R.drawable.s5);
        stikerlist2.add(R.drawable.s6);
        stikerlist2.add(R.drawable.s7);
        stikerlist2.add(R.drawable.s8);
        stikerlist2.add(R.drawable.s9);
        stikerlist2.add(R.drawable.s10);
        stikerlist2.add(R.drawable.s11);
        stikerlist2.add(R.drawable.s12);
        stikerlist2.add(R.drawable.s13);
        stikerlist2.add(R.drawable.s14);
        stikerlist2.add(R.drawable.s15);
        stikerlist2.add(R.drawable.s16);
        stikerlist2.add(R.drawable.s17);
        stikerlist2.add(R.drawable.s18);
        stikerlist2.add(R.drawable.s19);
        stikerlist2.add(R.drawable.s20);
        stikerlist2.add(R.drawable.s21);
        stikerlist2.add(R.drawable.s22);
        stikerlist2.add(R.drawable.s23);
        stikerlist2.add(R.drawable.s24);
        stikerlist2.add(R.drawable.s25);
        stikerlist2.add(R.drawable.s26);
        stikerlist2.add(R.drawable.s27);
        stikerlist2.add(R.drawable.s28);
        stikerlist2.add(R.drawable.s29);
        stikerlist2.add(R.drawable.s30);
    }


    /**
     * Inner, non-static dialog so it can assign the activity's view fields, which outer methods
     * read afterwards.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {

        public Activity activity;


        public TextDailog(Activity mainActivity) {
            super(mainActivity);
            this.activity = mainActivity;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);
            ET_text = (EditText) findViewById(R.id.ET_text);
            ll_Editlayer = (LinearLayout) findViewById(R.id.ll_Editlayer);
            ed_done = (TextView) findViewById(R.id.ed_done);
            ed_done.setOnClickListener(this);
            TV_Text = (TextView) findViewById(R.id.TV_Text);
            dailog_close = (ImageView) findViewById(R.id.dailog_close);
            colorpic = (ImageView) findViewById(R.id.colorpic);
            dailog_close.setOnClickListener(this);
            colorpic.setOnClickListener(this);
            edittxt = (ImageView) findViewById(R.id.edittxt);
            edittxt.setOnClickListener(this);

            btn = (TextView) findViewById(R.id.btn);


            mRG = (RadioGroup) findViewById(R.id.rg);
            FLText = (FrameLayout) findViewById(R.id.FLText);
            setdata = (LinearLayout) findViewById(R.id.setdata);
            imageView1 = (ImageView) findViewById(R.id.imageView1);

            setFontListForGrid();
            spinnerFont = (Spinner) findViewById(R.id.spinnerFont);
            adapterFont = new FontList_Adapter(this.activity, fontList, "Font");
            spinnerFont.setAdapter(adapterFont);
            spinnerFont.setOnItemSelectedListener(new FontSelectedListener());

            etData = TV_Text.getText().toString();


            size = (SeekBar) findViewById(R.id.size);
            // The range is 0 to 70 and the start is 30, but setProgress runs before the listener
            // is attached, so the text keeps its layout size until the bar is moved.
            size.setMax(50 + 20);
            size.setProgress(10 + 20);

            size.setOnSeekBarChangeListener(new TextSizeSeekListener());

            btn.setOnClickListener(this);
            mRG.setOnCheckedChangeListener(new EffectCheckedListener());
            imageView1.setOnClickListener(this);

        }

        /**
         * Handles the dialog's own buttons; the views are the activity fields assigned in onCreate
         * above.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.colorpic:
                    // Colour is only offered once the preview shows text, because the picker
                    // result is applied to TV_Text.
                    if (TV_Text.getText().toString().isEmpty()) {
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        colordailog();
                    }


                    break;
                case R.id.edittxt:

                    // Shows the input layer and hides both the close button and the style controls
                    // while text is being typed.
                    ll_Editlayer.setVisibility(View.VISIBLE);
                    dailog_close.setVisibility(View.GONE);
                    setdata.setVisibility(View.GONE);
                    break;
                case R.id.ed_done:
                    // Empty input is rejected with an inline error and the layer stays open.
                    if (ET_text.getText().toString().isEmpty()) {
                        ET_text.setError("Please Enter Text");
                    } else {
                        // The keyboard is hidden first; the layers are swapped back; imageView1,
                        // which dismisses without adding, is hidden; and the text is copied into
                        // the preview.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_done.getWindowToken(), 0);
                        ll_Editlayer.setVisibility(View.GONE);
                        dailog_close.setVisibility(View.VISIBLE);
                        imageView1.setVisibility(View.GONE);
                        setdata.setVisibility(View.VISIBLE);

                        getDataText();
                    }

                    break;
                case R.id.imageView1:
                    this.dismiss();
                    break;
                case R.id.dailog_close:
                    // Snapshots the styled preview frame, cropped to its visible pixels, and adds
                    // it as a sticker before closing.
                    finalBitmapText = getbitmap(FLText);
                    addStickerView1();
                    this.dismiss();
                    break;
                case R.id.btn:
                    // The preview's current size becomes the gradient bounds, so a gradient fitted
                    // now will not be refitted if the size changes later.
                    mWidth = TV_Text.getWidth();
                    mHeight = TV_Text.getHeight();
                    mGradientManager = new GradientManager(activity, new Point(mWidth, mHeight));

                    // nextInt(3) yields 0, 1 or 2, choosing linear, radial or sweep with equal
                    // chance.
                    int index = mRandom.nextInt(3);
                    if (index == 0) {
                        shader = mGradientManager.getRandomLinearGradient();
                        // Reapplies str, the text last confirmed through ed_done via getDataText.
                        TV_Text.setText(str);
                    } else if (index == 1) {
                        shader = mGradientManager.getRandomRadialGradient();
                        TV_Text.setText(str);
                    } else {
                        shader = mGradientManager.getRandomSweepGradient();
                        TV_Text.setText(str);
                    }
                    // Forces software rendering for this view before the shader is installed on
                    // its paint.
                    TV_Text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    TV_Text.getPaint().setShader(shader);
                    break;
            }
        }

        class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the size in sp, so progress 0 gives text of size 0
                // and progress 70 gives 70.
                textSize = progress;
                TV_Text.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        }

        /**
         * Eleven typefaces whose order must match the position branches in FontSelectedListener,
         * since the spinner shows this list.
         */
        private void setFontListForGrid() {
            fontList = new ArrayList<>();

            fontList.add(FontFace.f3(getApplicationContext()));
            fontList.add(FontFace.f4(getApplicationContext()));
            fontList.add(FontFace.f5(getApplicationContext()));
            fontList.add(FontFace.f6(getApplicationContext()));
            fontList.add(FontFace.f16(getApplicationContext()));
            fontList.add(FontFace.f18(getApplicationContext()));
            fontList.add(FontFace.f19(getApplicationContext()));
            fontList.add(FontFace.f20(getApplicationContext()));
            fontList.add(FontFace.f24(getApplicationContext()));
            fontList.add(FontFace.f26(getApplicationContext()));
            fontList.add(FontFace.f28(getApplicationContext()));
        }

        class FontSelectedListener implements AdapterView.OnItemSelectedListener {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    TV_Text.setTypeface(FontFace.f3(activity));
                } else if (position == 1) {
                    TV_Text.setTypeface(FontFace.f4(activity));
                } else if (position == 2) {
                    TV_Text.setTypeface(FontFace.f5(activity));
                } else if (position == 3) {
                    TV_Text.setTypeface(FontFace.f6(activity));
                } else if (position == 4) {
                    TV_Text.setTypeface(FontFace.f16(activity));
                } else if (position == 5) {
                    TV_Text.setTypeface(FontFace.f18(activity));
                } else if (position == 6) {
                    TV_Text.setTypeface(FontFace.f19(activity));
                } else if (position == 7) {
                    TV_Text.setTypeface(FontFace.f20(activity));
                } else if (position == 8) {
                    TV_Text.setTypeface(FontFace.f24(activity));
                } else if (position == 9) {
                    TV_Text.setTypeface(FontFace.f26(activity));
                } else if (position == 10) {
                    TV_Text.setTypeface(FontFace.f28(activity));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        }

        class EffectCheckedListener implements RadioGroup.OnCheckedChangeListener {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rb_normal) {
                    TV_Text.getPaint().setMaskFilter(null);
                } else if (checkedId == R.id.rb_emboss) {

                    TV_Text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8, 7));
                } else if (checkedId == R.id.rb_deboss) {

                    TV_Text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0, -1, 0.5f}, 0.8f, 13, 7));
                }

            }
        }
    }

    /**
     * Builds a circular wheel picker with density 12 starting at currentBackgroundColor; live
     * selections are ignored, and only the OK button applies a colour through ColorPickedListener.
     */
    private void colordailog() {
        ColorPickerDialogBuilder
                .with(StickerActivity.this)
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickedListener())
                .setNegativeButton("cancel", new CancelClickListener())
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();


    }

    class ColorPickedListener implements ColorPickerClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i, Integer[] allColors) {
            TV_Text.getPaint().setMaskFilter(null);
            TV_Text.getPaint().setShader(null);
            TV_Text.setTextColor(i);
            String colorString = null;
            if (allColors != null) {
                for (Integer color : allColors) {
                    if (color == null)
                        continue;
                    if (colorString == null)
                        colorString = "Color List:";
                    String hexVal = Integer.toHexString(color).toUpperCase();
                    colorString += "\r\n#" + hexVal;
                }
            }
        }
    }

    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap throws for a width or height
     * of 0. The view is drawn into an ARGB_8888 canvas so transparency survives until the crop.
     */
    private Bitmap getbitmap(View view) {

        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        view.draw(canvas);

        return CropBitmapTransparency(bm);
    }

    /**
     * Scans every pixel for alpha above 0 and tracks the bounding box; for example, in a 100 by 50
     * bitmap whose only visible pixels lie in x 10 to 19 and y 5 to 9, the result is a 10 by 5
     * crop starting at (10, 5).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting right by 24 and masking with 0xff isolates the alpha byte; for example,
                // 0x80FF0000 gives 0x80, which is 128 and counts as visible.
                if (((sourceBitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    class StickerBorderListener implements OnTouch {

        @Override
        public void removeBorder() {
            StickerView view = mCurrentView;
        }
    }

    /**
     * Makes stickerImg visible in case the layout hides it, then adds the text snapshot as a
     * sticker.
     */
    private void addStickerView1() {
        StickerView mCurrentView = new StickerView(StickerActivity.this);
        stickerImg.setVisibility(View.VISIBLE);
        stickerImg.addSticker(finalBitmapText);

    }

    /**
     * Keeps the text in str for the gradient button, shows it in the preview and clears the input
     * so the next edit starts empty.
     */
    private void getDataText() {
        str = ET_text.getText().toString();
        TV_Text.setText(ET_text.getText().toString());
        ET_text.getText().clear();
    }


    /**
     * Instead of returning to the previous screen, this starts a new BikeActivity and finishes
     * this one. When the database adapter reports a non-zero record result, the same step runs as
     * the callback of the back-press interstitial helper.
     */
    @Override
    public void onBackPressed() {
        OurAppDatabaseAdapter frstimDatabaseAdapter = new OurAppDatabaseAdapter(this);
        int check = frstimDatabaseAdapter.getRecordFoundOrNot();
        if (check != 0) {
            setOnBackPressListener setBackPress = new setOnBackPressListener() {
                @Override
                public void onClick() {
                    startActivity(new Intent(StickerActivity.this, BikeActivity.class));
                    finish();
                }
            };
            BackPressInterstitialAds backPressInterstitialAds = new BackPressInterstitialAds(this, setBackPress, "04");
            backPressInterstitialAds.onBackPressed();
        } else {
            startActivity(new Intent(StickerActivity.this, BikeActivity.class));
            finish();
        }

    }
}
