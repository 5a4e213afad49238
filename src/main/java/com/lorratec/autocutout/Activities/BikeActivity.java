/*
 * Shows the shared cut-out image, lets the user move it with multitouch, and lays a chosen
 * background and a semi-transparent overlay over it, then hands the composed result to the next
 * screen. onCreate copies the static Glob.bitmap into Edit_bit, binds views, and derives a
 * resized, mirrored copy from it. One click handler opens and closes the bottom panels, and each
 * open rebuilds its list and adapter. Item listeners index the same list the adapter was built
 * from, so positions match. On done, the whole main_frame is drawn to a bitmap, trimmed to its
 * non-transparent bounds and stored in Glob.finalBitmap.
 */
package com.lorratec.autocutout.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.lorratec.autocutout.Adapter.OverlayAdpter;
import com.lorratec.autocutout.Adapter.StickerAdapter;
import com.lorratec.autocutout.Model.overlayModel;
import com.lorratec.autocutout.MyTouch.FrontOnMultitouch;
import com.lorratec.autocutout.R;
import com.lorratec.autocutout.SubFiles.OnTouch;
import com.lorratec.autocutout.SubFiles.ParamsType;
import com.lorratec.autocutout.Utiles.ConnectionDetector;
import com.lorratec.autocutout.Utiles.Glob;
import com.lorratec.autocutout.stickerView.StickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * All buttons share the single onClick below; list selections and seek bar changes go through the
 * inner listener classes, which write straight into this activity's image views.
 */
public class BikeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only read by RemoveBorderListener; it is not assigned anywhere in this class.
     */
    private StickerView mCurrentView;
    Activity activity;
    Context context;
    RadioGroup mRG;
    private int mWidth;
    private int mHeight;
    public String str;
    private FontList_Adapter adapterFont;
    ArrayList<Typeface> fontList;
    private StickerAdapter stickerAdaptr;
    private Spinner spinnerFont;

    FrameLayout main_frame;
    /**
     * Static, so it outlives this instance; onCreate and onActivityResult rebuild the derived
     * bitmaps from it.
     */
    public static Bitmap Edit_bit;
    private GradientManager mGradientManager;
    /**
     * Opaque white in ARGB form, used as the starting colour of the colour picker dialog.
     */
    private int currentBackgroundColor = 0xffffffff;
    private Random mRandom = new Random();
    private ArrayList<View> mViews = new ArrayList<View>();
    /**
     * Its removeBorder is called each time the overlay panel is toggled.
     */
    OnTouch onTouch = new RemoveBorderListener();
    LinearLayout bike,done,eraser,frame,text,sticker;
    FrameLayout FLText;
    HorizontalListView hlstickerlist,bikelist,framelist,fmsticker;

    ArrayList<Integer> stikerlist2;
    ArrayList<overlayModel> backgrlist;
    HorizontalListView fmoverlay;
    ProgressDialog progressDialog;

    ImageView frame3;

    ArrayList<overlayModel> bikearrylist;
    //for overlay list
    LinearLayout effict,overlay,overlay_list;
    SeekBar overlay_seekbar;
    ArrayList<overlayModel> overlaylist;
    ImageView overlayimage;
    ImageView close_overlay;

    RadioGroup radio;
    RadioButton radiobike,radiophoto;

    private EditText ET_text;
    TextView TV_Text;
    TextView btn;
    int textSize = 30;
    private SeekBar size;

    public Bitmap finalBitmapText;
    public String etData;
    ImageView main_image;
    ImageView frame2;
    FrameLayout llSticker;
    /**
     * Size of Edit_bit, captured once in onCreate; bitmap() scales from these rather than from the
     * current Edit_bit.
     */
    private int width,hight;
    /**
     * bit is the resized copy from bitmap(), and bit1 is its mirror image from prescale().
     */
    private Bitmap bit,bit1;
    LinearLayout setdata;
    LinearLayout effect_list;
    private Shader shader;
    LinearLayout listbike,listframe,liststicker,ll_Editlayer;
    ImageView closeframe;
    ImageView colorpic;
    ImageView back;
    ImageView closebike;
    ImageView closesticker;
    ImageView dailog_close;
    TextView ed_done;
    ImageView edittxt;
    private Integer stickerId;
    ImageView imageView1;
    ConnectionDetector connectionDetector;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike);

        ANAMInterstitialAd.loadANAMInterstitialAdLoaded(this,"Fail");
        showadclintintitial();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must run before the width and height reads below; if Glob.bitmap is null, getWidth
        // throws NullPointerException.
        Edit_bit =  Glob.bitmap;
        // Views are bound before setBitmap, which needs main_image.
        bindview();

        width = Edit_bit.getWidth();
        hight = Edit_bit.getHeight();
        // bitmap() reads width and hight, so the two lines above must come first.
        bit = bitmap();
        bit1 = prescale(bit);
        setBitmap();



        connectionDetector = new ConnectionDetector(BikeActivity.this);

        activity = this;
        context = this;
        progressDialog = new ProgressDialog(this);
        // The dialog is only configured here; nothing in this class shows it.
        progressDialog.setMessage("Wait For Some Time");

        LinearLayout adBanner = findViewById(R.id.banner);
        new CommonBanner(this, adBanner);
        FrameLayout ad_layout=findViewById(R.id.MainContainer);
        new SmallNativeCommon(this, ad_layout);



    }



    /**
     * Shows Edit_bit itself, not bit or bit1.
     */
    private void setBitmap() {
        main_image.setImageBitmap(Edit_bit);
    }

    /**
     * The target bitmap is 80% wide and 70% high, but the source is drawn into a rect 90% by 90%
     * of the original. For a 1000 by 1000 image, the bitmap is 800 by 700 and the drawn rect is
     * 900 by 900, so the right 100 and bottom 200 pixels of the scaled image fall outside and are
     * clipped.
     */
    private Bitmap bitmap() {
        System.out.println();

        Bitmap bitmap = Bitmap.createBitmap((int) (width * 0.80), (int) (hight * 0.70), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(Edit_bit, null, new Rect(0, 0, (int) (width * 0.90), (int) (hight * 0.90)), paint);
        return bitmap;
    }

    private Bitmap prescale(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A scale of -1 on x mirrors the image left to right, and 1 on y leaves the vertical axis
        // unchanged.
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // DENSITY_DEFAULT is 160 dpi, so the mirrored bitmap is treated as mdpi when drawn.
        bitmap1.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return bitmap1;
    }


    /**
     * Looks up every view and attaches listeners; onCreate depends on it running before setBitmap.
     */
    private void bindview() {

        frame3 = (ImageView) findViewById(R.id.frame3);
        main_image = (ImageView) findViewById(R.id.main_image);

        main_image.setImageBitmap(Glob.bitmap);
        // The main image starts as the draggable layer, which matches what
        // MainImageCheckedListener sets when radiophoto is checked.
        main_image.setOnTouchListener(new FrontOnMultitouch());

        frame2 = (ImageView) findViewById(R.id.frame2);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        listbike = (LinearLayout) findViewById(R.id.listbike);
        bikelist = (HorizontalListView) findViewById(R.id.bikelist);

        listframe = (LinearLayout) findViewById(R.id.listframe);
        framelist = (HorizontalListView) findViewById(R.id.framelist);


        eraser = (LinearLayout) findViewById(R.id.eraser);
        eraser.setOnClickListener(this);

        frame = (LinearLayout) findViewById(R.id.frame);
        frame.setOnClickListener(this);

        done = (LinearLayout) findViewById(R.id.done);
        done.setOnClickListener(this);

        closeframe = (ImageView) findViewById(R.id.closeframe);
        closeframe.setOnClickListener(this);

        closebike = (ImageView) findViewById(R.id.closebike);
        closebike.setOnClickListener(this);


        liststicker = (LinearLayout) findViewById(R.id.liststicker);
        fmsticker = (HorizontalListView) findViewById(R.id.fmsticker);


        main_frame = (FrameLayout) findViewById(R.id.main_frame);
        main_frame.setOnClickListener(this);


        radio = (RadioGroup) findViewById(R.id.radio);
        radiophoto = (RadioButton) findViewById(R.id.radiophoto);

        // bindview overlay
        overlay = (LinearLayout) findViewById(R.id.overlay);
        overlay.setOnClickListener(this);
        overlay_seekbar = (SeekBar) findViewById(R.id.overlay_seekbar);
        overlayimage = (ImageView) findViewById(R.id.overlayimage);

        fmoverlay = (HorizontalListView) findViewById(R.id.fmoverlay);

        overlay_list = (LinearLayout) findViewById(R.id.overlay_list);
        close_overlay = (ImageView) findViewById(R.id.close_overlay);
        close_overlay.setOnClickListener(this);

        // Checking the photo radio button returns touch control to main_image.
        radiophoto.setOnCheckedChangeListener(new MainImageCheckedListener());


    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Toggle cases flip a panel between VISIBLE and GONE, and close cases only hide it;
        // toggling does not hide the other panels.
        switch (v.getId()) {

            case R.id.back:
                // With a nonzero record count, navigation to MainActivity happens only in the
                // interstitial's callback. Otherwise it happens immediately, and in both paths
                // this activity is finished.
                if (new OurAppDatabaseAdapter(BikeActivity.this).getRecordFoundOrNot() != 0) {
                    BackPressInterstitialAds erase_interstitialAd = new BackPressInterstitialAds(BikeActivity.this, new setOnBackPressListener() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(BikeActivity.this, MainActivity.class));
                            finish();
                        }
                    }, "04");
                    erase_interstitialAd.onBackPressed();
                } else {
                    startActivity(new Intent(BikeActivity.this, MainActivity.class));
                    finish();
                }
                break;

            case R.id.eraser:
                ANAMInterstitialAd.ChangeActivity(BikeActivity.this, EraseActivity.class, "false");
                break;

            case R.id.frame:

                if (listframe.getVisibility() == View.VISIBLE) {
                    listframe.setVisibility(View.GONE);
                } else {
                    listframe.setVisibility(View.VISIBLE);
                }
                // The background list and adapter are rebuilt on every click, including clicks
                // that hide the panel.
                ShowDialogBackground();

                break;
            case R.id.closeframe:
                listframe.setVisibility(View.GONE);
                break;

            case R.id.closebike:
                listbike.setVisibility(View.GONE);
                break;
            case R.id.closesticker:
                liststicker.setVisibility(View.GONE);
                break;

            case R.id.done:

                // This captures main_frame with all its layers. If every pixel is transparent, the
                // crop returns null and that null is stored.
                Glob.finalBitmap=getbitmap(main_frame);

                ANAMInterstitialAd.ChangeActivity(BikeActivity.this, StickerActivity.class, "false");
                break;

            case R.id.close_overlay:
                overlay_list.setVisibility(View.GONE);
                break;

            case R.id.overlay:
                // The panel is toggled and its list rebuilt on each click.
                onTouch.removeBorder();
                if (overlay_list.getVisibility() == View.VISIBLE) {
                    overlay_list.setVisibility(View.GONE);
                } else {
                    overlay_list.setVisibility(View.VISIBLE);
                }
                showoverlaylist();

                // The seek bar resets to 50 on each open, and the listeners are replaced, so only
                // the newest instances receive events.
                overlay_seekbar.setProgress(50);
                overlay_seekbar.setOnSeekBarChangeListener(new OverlayAlphaSeekListener());
                fmoverlay.setOnItemClickListener(new OverlayItemClickListener());
                break;

            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    public void VisibilityGone() {
        listbike.setVisibility(View.GONE);
        listframe.setVisibility(View.GONE);
        liststicker.setVisibility(View.GONE);
        overlay_list.setVisibility(View.GONE);
    }


    /**
     * A fresh list is built before the adapter is set. OverlayItemClickListener reads overlaylist
     * by position, so the adapter and the listener always see the same entries.
     */
    private void showoverlaylist() {

        overlaylist = new ArrayList<>();

        // Each entry pairs a thumbnail drawable with the drawable applied on selection; the first
        // pairs none with trans.
        overlaylist.add(new overlayModel(R.drawable.none, R.drawable.trans));
        overlaylist.add(new overlayModel(R.drawable.tm_over_1, R.drawable.over1));
        overlaylist.add(new overlayModel(R.drawable.tm_over_2, R.drawable.over2));
        overlaylist.add(new overlayModel(R.drawable.tm_over_3, R.drawable.over3));
        overlaylist.add(new overlayModel(R.drawable.tm_over_4, R.drawable.over4));
        overlaylist.add(new overlayModel(R.drawable.tm_over_5, R.drawable.over5));

        overlaylist.add(new overlayModel(R.drawable.tm_over_6, R.drawable.over6));
        overlaylist.add(new overlayModel(R.drawable.tm_over_7, R.drawable.over7));
        overlaylist.add(new overlayModel(R.drawable.tm_over_8, R.drawable.over8));
        overlaylist.add(new overlayModel(R.drawable.tm_over_9, R.drawable.over9));
        overlaylist.add(new overlayModel(R.drawable.tm_over_10, R.drawable.over10));
        overlaylist.add(new overlayModel(R.drawable.tm_over_11, R.drawable.over11));

        overlaylist.add(new overlayModel(R.drawable.tm_over_12, R.drawable.over12));
        overlaylist.add(new overlayModel(R.drawable.tm_over_13, R.drawable.over13));
        overlaylist.add(new overlayModel(R.drawable.tm_over_14, R.drawable.over14));
        overlaylist.add(new overlayModel(R.drawable.tm_over_15, R.drawable.over15));


        OverlayAdpter adapter1 = new OverlayAdpter(this, overlaylist);
        fmoverlay.setAdapter(adapter1);
    }

    /**
     * Puts the chosen entry's frame drawable into overlayimage, which sits over the composed
     * image.
     */
    class OverlayItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            overlayimage.setImageResource(overlaylist.get(position).getFrame());
        }
    }


    class OverlayAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Dividing by 650 keeps alpha well below 1. The reset value of 50 gives about 0.077,
            // and a progress of 100 gives about 0.154.
            float alpha = (float) progress / 650;
            overlayimage.setAlpha(alpha);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }




    /**
     * Only one layer should respond to multitouch at a time. The checked state hands touch to
     * main_image and detaches the listener from frame2.
     */
    class MainImageCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                main_image.setOnTouchListener(new FrontOnMultitouch());
                frame2.setOnTouchListener(null);
            }
        }

    }

    /**
     * The mirror of MainImageCheckedListener: frame2 gets the multitouch handler and main_image
     * loses it.
     */
    class Frame2CheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                frame2.setOnTouchListener(new FrontOnMultitouch());
                main_image.setOnTouchListener(null);
            }
        }
    }




    class RemoveBorderListener implements OnTouch {

        @Override
        public void removeBorder() {
            StickerView view = mCurrentView;
        }
    }

    /**
     * Indexes bikearrylist by position, so the list must be filled before this listener receives
     * clicks.
     */
    class BikeItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            frame2.setImageResource(bikearrylist.get(position).getFrame());
        }
    }





    /**
     * The list is rebuilt first so that BackgroundItemClickListener indexes the same backgrlist
     * the adapter shows.
     */
    private void ShowDialogBackground() {
        BackgroundArrayList();

        OverlayAdpter adapter = new OverlayAdpter(this, backgrlist);
        framelist.setAdapter(adapter);
        framelist.setOnItemClickListener(new BackgroundItemClickListener());
    }

    /**
     * Fifteen entries, each using the same drawable as both thumbnail and applied background.
     */
    private void BackgroundArrayList() {
        backgrlist = new ArrayList<>();
        backgrlist.add(new overlayModel(R.drawable.b1, R.drawable.b1));
        backgrlist.add(new overlayModel(R.drawable.b2, R.drawable.b2));
        backgrlist.add(new overlayModel(R.drawable.b3, R.drawable.b3));
        backgrlist.add(new overlayModel(R.drawable.b4, R.drawable.b4));

        backgrlist.add(new overlayModel(R.drawable.b5, R.drawable.b5));
        backgrlist.add(new overlayModel(R.drawable.b6, R.drawable.b6));
        backgrlist.add(new overlayModel(R.drawable.b7, R.drawable.b7));
        backgrlist.add(new overlayModel(R.drawable.b8, R.drawable.b8));

        backgrlist.add(new overlayModel(R.drawable.b9, R.drawable.b9));
        backgrlist.add(new overlayModel(R.drawable.b10, R.drawable.b10));
        backgrlist.add(new overlayModel(R.drawable.b11, R.drawable.b11));
        backgrlist.add(new overlayModel(R.drawable.b12, R.drawable.b12));

        backgrlist.add(new overlayModel(R.drawable.b13, R.drawable.b13));
        backgrlist.add(new overlayModel(R.drawable.b14, R.drawable.b14));
        backgrlist.add(new overlayModel(R.drawable.b15, R.drawable.b15));


    }

    /**
     * Sets frame3, the background layer, to the selected entry's drawable.
     */
    class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            frame3.setImageResource(backgrlist.get(position).getFrame());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, the derived bitmaps are rebuilt from Edit_bit and the main image is
        // redisplayed; other codes are ignored.
        switch (requestCode) {
            case 1:
                bit = bitmap();
                bit1 = prescale(bit);
                setBitmap();
                break;

            default:
                break;
        }
    }




    /**
     * Positive-button handler of the colour picker; it applies the chosen colour to TV_Text.
     */
    class TextColorPickListener implements ColorPickerClickListener {

        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            /** Text */
            TV_Text.getPaint().setMaskFilter(null);
            // The mask filter and shader are cleared before the colour is set, because a paint
            // with a shader draws the shader instead of the plain text colour.
            TV_Text.getPaint().setShader(null);
            TV_Text.setTextColor(selectedColor);

            // The builder is created lazily on the first non-null colour, so null slots in
            // allColors are skipped. Each colour is appended as uppercase hex; for example,
            // 0xFFFF0000 becomes #FFFF0000.
            if (allColors != null) {
                StringBuilder sb = null;
                for (Integer color : allColors) {
                    if (color == null)
                        continue;
                    if (sb == null)
                        sb = new StringBuilder("Color List:");
                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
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
     * Opens a circular picker starting at currentBackgroundColor. The density of 12 sets how many
     * colour steps the wheel draws, and the ok button routes to TextColorPickListener.
     */
    private void colordailog() {
        final int initialBackgroundColor = currentBackgroundColor;
        ColorPickerDialogBuilder
                .with(this)
                .initialColor(initialBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new TextColorPickListener())
                .setNegativeButton("cancel", new CancelClickListener())
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }

    //get bitmap
    private Bitmap getbitmap(View v) {
        // The view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        b = CropBitmapTransparency(b);
        return b;
    }

    /**
     * Scans every pixel to find the tightest box around pixels with alpha above zero. For a 4 by 3
     * bitmap whose only visible pixels are at (1,0) and (2,2), the box is minX 1, maxX 2, minY 0,
     * maxY 2, and the crop is 2 wide and 3 high starting at (1,0).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The top byte of an ARGB int is alpha. The mask is needed because the shift is
                // signed, so opaque pixels would otherwise give a negative value.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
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
        // The max values start at -1 and the min values at the full size. If no pixel is visible
        // they never cross, which signals an empty result.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }


    public void showadclintintitial() {
        Map<Object, Object> sdk = new HashMap<>();
        sdk.put(ParamsType.VIEW_BACKGROUND, Color.parseColor("blue"));
        sdk.put(ParamsType.TEXT_ALIGN, "center");
        sdk.put(ParamsType.REFRESH_INTERVAL, 30);
        Map<String, String> targetParams = new HashMap<>();
        targetParams.put("param", "1234");
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * super is not called, so the activity closes only through the finish calls. The logic matches
     * the back button case in onClick.
     */
    @Override
    public void onBackPressed() {

        if (new OurAppDatabaseAdapter(BikeActivity.this).getRecordFoundOrNot() != 0) {
            BackPressInterstitialAds erase_interstitialAd = new BackPressInterstitialAds(BikeActivity.this, new setOnBackPressListener() {
                @Override
                public void onClick() {
                    startActivity(new Intent(BikeActivity.this, MainActivity.class));
                    finish();
                }
            }, "04");
            erase_interstitialAd.onBackPressed();
        } else {
            startActivity(new Intent(BikeActivity.this, MainActivity.class));
            finish();
        }
    }




}
