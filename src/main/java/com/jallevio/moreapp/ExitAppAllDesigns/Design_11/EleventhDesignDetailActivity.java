/*
 * Shows a detail panel for one app record out of a list loaded from a local database adapter, with
 * a horizontal strip of logos below it for picking another record. onCreate picks the list by the
 * bottom-menu label held in CommonArray.D2BottomMenu and sets up the toolbar. It then calls
 * findControls, which binds the views, loads asset images, sizes them through SetLayouts, attaches
 * the strip adapter and calls fillData. The field pos holds the selected index and is shared by
 * the activity and its inner adapter. Tapping a strip item sets pos, refills the panel with a
 * slide-out/slide-in animation, and rebinds the strip so the selection marker moves.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class EleventhDesignDetailActivity extends AppCompatActivity {
    /**
     * The same list object is handed to D20DetailAdapter, so an index in pos means the same record
     * for the panel and for the strip.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    RecyclerView recyclerView_cat;
    ImageView imgAppIcon, imgShare, imgLike, imgMainBg, imgInstall, imgStarts;
    TextView txtAppName, txtAppCatName, txtAppDesc;
    LinearLayout LL_Main;
    /**
     * Selected record index, starting at 0 so the first record is shown on open. fillData reads
     * get(pos) with no bounds check, so an empty list throws IndexOutOfBoundsException on open.
     */
    int pos = 0;
    /**
     * Screen width in pixels, the base for every percentage size in SetLayouts.
     */
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eleventh_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(EleventhDesignDetailActivity.this);
        allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
        // D2BottomMenu must be non-null here because equals is called on it. Any label other than
        // the three listed, including unexpected text, falls to the last branch.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        // Read before findControls runs at the end of onCreate, because SetLayouts uses it. If it
        // were read later, every computed size would be 0.
        width = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = findViewById(R.id.txtTitle);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so the custom txtTitle shows the menu label instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findControls();

        // The toolbar's up arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sizes the panel icons as fixed percentages of the screen width, with one branch per density
     * bucket. For width 1080: the app icon is 324x324, share and like are 216x216, and install is
     * 324 high. The stars are 54 high with 21 px top and bottom margins, because integer division
     * drops 21.6 to 21. A density below 1 matches no branch, so those views keep their XML sizes.
     */
    private void SetLayouts() {

        double dpi = getResources().getDisplayMetrics().density;

        if (dpi >= 4.0) { //xxxhdpi
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams LLParams;
            // Multiplying before dividing keeps integer precision: (1080*30)/100 is 324, whereas
            // 1080*(30/100) would be 0.
            LLParams = new LinearLayout.LayoutParams((width * 30) / 100, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(LLParams);
            // With the height fixed and the width set to WRAP_CONTENT, adjustViewBounds lets the
            // width follow the image's aspect ratio.
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

            // The stars row is 5% of the width high, with 2% margins above and below.
            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            LLParams.gravity = Gravity.LEFT;
            LLParams.topMargin = (width * 2) / 100;
            LLParams.bottomMargin = (width * 2) / 100;
            imgStarts.setLayoutParams(LLParams);
            imgStarts.setAdjustViewBounds(true);
        } else if (dpi >= 3 && dpi < 4) { // xxhdpi
            Log.e("D ", "xxhdpi");

            LinearLayout.LayoutParams LLParams;

            LLParams = new LinearLayout.LayoutParams((width * 30) / 100, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(LLParams);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            LLParams.gravity = Gravity.LEFT;
            LLParams.topMargin = (width * 2) / 100;
            LLParams.bottomMargin = (width * 2) / 100;
            imgStarts.setLayoutParams(LLParams);
            imgStarts.setAdjustViewBounds(true);
        } else if (dpi >= 2 && dpi < 3) { // xhdpi
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams LLParams;
            LLParams = new LinearLayout.LayoutParams((width * 30) / 100, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(LLParams);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);
        } else if (dpi >= 1.5 && dpi < 2) { // hdpi
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams LLParams;
            LLParams = new LinearLayout.LayoutParams((width * 30) / 100, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(LLParams);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            LLParams.gravity = Gravity.LEFT;
            LLParams.topMargin = (width * 2) / 100;
            LLParams.bottomMargin = (width * 2) / 100;
            imgStarts.setLayoutParams(LLParams);
            imgStarts.setAdjustViewBounds(true);
        } else if (dpi >= 1 && dpi < 1.5) { // mdpi
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams LLParams;
            LLParams = new LinearLayout.LayoutParams((width * 30) / 100, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgShare.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            LLParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            imgLike.setLayoutParams(LLParams);

            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 30) / 100);
            LLParams.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(LLParams);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);

            LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            LLParams.gravity = Gravity.LEFT;
            LLParams.topMargin = (width * 2) / 100;
            LLParams.bottomMargin = (width * 2) / 100;
            imgStarts.setLayoutParams(LLParams);
            imgStarts.setAdjustViewBounds(true);
        }
    }

    /**
     * Must run after setContentView and after allHotAppDataBens is filled, because the adapter and
     * fillData both read that list.
     */
    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        LL_Main = findViewById(R.id.LL_Main);
        imgInstall = findViewById(R.id.imgInstall);
        imgStarts = findViewById(R.id.imgStarts);
        imgShare = findViewById(R.id.imgShare);
        imgLike = findViewById(R.id.imgLike);
        imgAppIcon = findViewById(R.id.imgAppIcon);
        imgMainBg = findViewById(R.id.imgMainBg);
        txtAppName = findViewById(R.id.txtAppName);
        txtAppCatName = findViewById(R.id.txtAppCatName);
        txtAppDesc = findViewById(R.id.txtAppDesc);

        // A marquee only scrolls while its view is selected, which is why setSelected(true)
        // follows.
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);

        // The fixed artwork for the install, stars, share, like and background views comes from
        // the app's assets folder, not the network.
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this, "d11/18.webp"));
        imgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this, "d11/s8.webp"));
        imgShare.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this, "d11/16.webp"));
        imgLike.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this, "d11/17.webp"));
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignDetailActivity.this, "d11/14.webp"));
        // Called after every view above has been found, because SetLayouts sets params on them and
        // would fail on null references.
        SetLayouts();
        LinearLayoutManager layoutManager = new LinearLayoutManager(EleventhDesignDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        // The inner adapter can update pos and call fillData directly, because it is a non-static
        // inner class.
        D20DetailAdapter adapter = new D20DetailAdapter(allHotAppDataBens, EleventhDesignDetailActivity.this);
        recyclerView_cat.setAdapter(adapter);

        // The first fill shows the record at pos 0.
        fillData();
    }


    /**
     * Refreshes the panel from the record at pos. It runs once on open and again on every strip
     * tap.
     */
    public void fillData() {
        // The text and logo are set right after the slide-out starts, so the outgoing animation
        // already shows the new record.
        LeftOutAnim(LL_Main);

        txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
        txtAppDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
        // An empty primary logo falls back to getLogo. Either name is appended to
        // CommonArray.ImageURl to form the URL Glide loads.
        if (allHotAppDataBens.get(pos).getPrimaryLogos().equals("")) {
            Glide.with(EleventhDesignDetailActivity.this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens.get(pos).getLogo()).into(imgAppIcon);
        } else {
            Glide.with(EleventhDesignDetailActivity.this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens.get(pos).getPrimaryLogos()).into(imgAppIcon);
        }

        // The listeners are replaced on every fill. They read pos when clicked rather than when
        // set, so they always act on the current selection.
        imgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UpdateViews task is started with the record's id and package first, and then
                // getApp is called with the same package.
                new CommonArray.UpdateViews(allHotAppDataBens.get(pos).getAId(), allHotAppDataBens.get(pos).getPackageName(), EleventhDesignDetailActivity.this).execute();

                CommonArray.getApp(EleventhDesignDetailActivity.this, allHotAppDataBens.get(pos).getPackageName());
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonArray.ShareApp(EleventhDesignDetailActivity.this, allHotAppDataBens.get(pos).getAppName(), allHotAppDataBens.get(pos).getPackageName());
            }
        });
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog uses only the activity, not the selected record.
                CommonArray.RatingDialog(EleventhDesignDetailActivity.this);

            }
        });
    }


    /**
     * Chains two animations on the same view. When the slide-out ends, its listener starts the
     * slide-in.
     */
    private void LeftOutAnim(final View view) {
        Animation animation = AnimationUtils.loadAnimation(EleventhDesignDetailActivity.this, R.anim.activity_left_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RightInAnim(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Last step of the chain. Its end listener does nothing, so the view stays in place
     * afterwards.
     */
    private void RightInAnim(final View view) {
        Animation animation = AnimationUtils.loadAnimation(EleventhDesignDetailActivity.this, R.anim.activity_right_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Binds the logo strip, marking the item whose position equals the outer pos.
     */
    public class D20DetailAdapter extends RecyclerView.Adapter<D20DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;

        Context context;

        public D20DetailAdapter(ArrayList<AllHotAppDataBens> categoryDataBeans, Context mcontext) {
            this.arrayList = categoryDataBeans;
            context = mcontext;
        }

        /**
         * Holds the logo image and the selection marker for one strip item.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgSelected;


            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                imgSelected = view.findViewById(R.id.imgSelected);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d11_detail_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Any exception during binding is only printed, so the item may be left partly bound
            // instead of crashing the screen.
            try {
                // Same logo rule as fillData: the primary logo when present, otherwise getLogo.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).into(holder.imgAppIcon);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).into(holder.imgAppIcon);
                }

                // GONE is set in the else branch because recycled holders may still show a marker
                // from an earlier position.
                if (pos == position) {
                    holder.imgSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.imgSelected.setVisibility(View.GONE);
                }

                // The bound position is captured as final. With pos at 0, tapping item 3 sets pos
                // to 3, fillData shows record 3, and notifyDataSetChanged rebinds every item so
                // only item 3 shows the marker.
                holder.imgAppIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pos = position;
                        fillData();
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The strip shows one item per record in the shared list.
            return arrayList.size();
        }


    }
}
