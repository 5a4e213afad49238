/*
 * Shows a themed list of apps that share the tag in CommonArray.D4CatName, styled by the theme
 * number in CommonArray.D4random. onCreate loads the matching records from the database adapter
 * and loads header, back-button and icon images from the asset folder "d4/<theme>/". It shuffles
 * the icon paths, chooses a record list and hands both to the inner adapter, which pairs the icon
 * and the record at each position. The inner adapter reads the activity's theme field directly to
 * pick its images and text colors. When no record matches, a "no record" view is shown instead of
 * the list.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class TagDetailFragment extends AppCompatActivity {

    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Theme number copied once from CommonArray.D4random; it selects the asset folder
     * "d4/<theme>/" and the color set chosen in SetLayouts.
     */
    int random;

    ImageView imgMain;
    ImageView ImgBack;
    RecyclerView recyclerView_catTag;
    TextView txtNoRecordFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pattern_detail);

        databaseAdapter = new OurAppDatabaseAdapter(TagDetailFragment.this);
        allHotAppDataBens = new ArrayList<>();
        // The list is filled by copying, so this field never holds the adapter's own returned
        // list.
        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));
        random = CommonArray.D4random;


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");

        ImgBack = findViewById(R.id.ImgBack);
        imgMain = findViewById(R.id.imgMain);
        recyclerView_catTag = findViewById(R.id.recyclerView_catTag);
        txtNoRecordFound = findViewById(R.id.txtNoRecordFound);

        // With a theme of 2 the header reads "d4/2/1.webp" and the back button reads
        // "d4/2/10.webp".
        Bitmap bitmap = CommonArray.getBitmapFromAsset(TagDetailFragment.this, "d4/" + random + "/1.webp");
        imgMain.setImageBitmap(bitmap);

        bitmap = CommonArray.getBitmapFromAsset(TagDetailFragment.this, "d4/" + random + "/10.webp");
        ImgBack.setImageBitmap(bitmap);

        ArrayList<String> arrayList = new ArrayList<>();
        // Collects the icon asset paths under the theme's "icons" folder; shuffling gives the
        // icons a new order on every launch.
        arrayList.addAll(CommonArray.GetArrayFromAssets(TagDetailFragment.this, "d4/" + random + "/icons"));
        Collections.shuffle(arrayList);

        if (allHotAppDataBens.size() != 0) {
            // This local shadows the field, so "this." is needed below to reach the database
            // records.
            ArrayList<AllHotAppDataBens> allHotAppDataBens;

            // With more icons than records, the list built by CommonArray.getAssestImageArray from
            // the icons and records is used; otherwise the records are used as they are. In that
            // case the shuffle below reorders the field's own list.
            if (arrayList.size() > this.allHotAppDataBens.size()) {
                allHotAppDataBens = CommonArray.getAssestImageArray(arrayList, this.allHotAppDataBens);
            } else {
                allHotAppDataBens = this.allHotAppDataBens;
            }
            Collections.shuffle(allHotAppDataBens);

            txtNoRecordFound.setVisibility(View.GONE);
            recyclerView_catTag.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TagDetailFragment.this, LinearLayout.VERTICAL, false);
            recyclerView_catTag.setLayoutManager(mLayoutManager);
            D4PatternDetailAdapter pdAdapter = new D4PatternDetailAdapter(arrayList, allHotAppDataBens, TagDetailFragment.this);
            recyclerView_catTag.setAdapter(pdAdapter);
            // Item sizes do not depend on content, so the RecyclerView can skip re-measuring
            // itself when items change.
            recyclerView_catTag.setHasFixedSize(true);
        } else {
            recyclerView_catTag.setVisibility(View.GONE);
            txtNoRecordFound.setVisibility(View.VISIBLE);
        }

        // The themed back image is the way out of this screen and simply finishes the activity.
        ImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds one row per icon path. The row's text and click action come from the record at the
     * same position.
     */
    public class D4PatternDetailAdapter extends RecyclerView.Adapter<D4PatternDetailAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public D4PatternDetailAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = arrayList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
            // The context is cast to Activity to read the display width, so the adapter must be
            // built with an Activity.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d4_detail_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Any exception while binding is printed and swallowed, which leaves that row only
            // partly filled.
            try {
                // Colors are reapplied on every bind because recycled holders are reused.
                SetLayouts(holder.txtInstall, holder.txtAppName, holder.txtAppDesc);

                // Every row shares the theme's "3.webp" image, while the logo comes from that
                // row's own icon path.
                Bitmap bitmap = CommonArray.getBitmapFromAsset(context, "d4/" + random + "/3.webp");
                holder.imgMenu.setImageBitmap(bitmap);

                bitmap = CommonArray.getBitmapFromAsset(context, arrayList.get(position));
                holder.imgAppLogo.setImageBitmap(bitmap);

                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while its TextView is selected, so both views are
                // selected after their ellipsize mode is set.
                holder.txtInstall.setSelected(true);
                holder.txtAppDesc.setSelected(true);

                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

                // position is captured as final, so the listener uses the record at the position
                // from the time of binding.
                holder.Fl_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the CommonArray.UpdateViews task with the record's id and package
                        // before CommonArray.getApp is called with the same package.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Picks the text colors and the install button background for the theme numbers 1 to 5.
         * For any other value nothing is changed, so the views keep the colors from the layout.
         */
        private void SetLayouts(TextView txtInstall, TextView txtAppName, TextView txtAppDesc) {
            if (random == 1) {
                txtAppName.setTextColor(Color.parseColor("#f7f91e"));
                txtAppDesc.setTextColor(Color.parseColor("#2cffe5"));
                txtInstall.setTextColor(Color.parseColor("#2cffe5"));
                txtInstall.setBackgroundResource(R.drawable.d4_1_install);
            } else if (random == 2) {
                txtAppName.setTextColor(Color.parseColor("#0000fd"));
                txtAppDesc.setTextColor(Color.parseColor("#250d1f"));
                txtInstall.setTextColor(Color.parseColor("#250d1f"));
                txtInstall.setBackgroundResource(R.drawable.d4_2_install);
            } else if (random == 3) {
                txtAppName.setTextColor(Color.parseColor("#0000fd"));
                txtAppDesc.setTextColor(Color.parseColor("#43412a"));
                txtInstall.setTextColor(Color.parseColor("#43412a"));
                txtInstall.setBackgroundResource(R.drawable.d4_3_install);
            } else if (random == 4) {
                txtAppName.setTextColor(Color.parseColor("#0000fd"));
                txtAppDesc.setTextColor(Color.parseColor("#474236"));
                txtInstall.setTextColor(Color.parseColor("#474236"));
                txtInstall.setBackgroundResource(R.drawable.d4_4_install);
            } else if (random == 5) {
                txtAppName.setTextColor(Color.parseColor("#fff20d"));
                txtAppDesc.setTextColor(Color.parseColor("#29e0e9"));
                txtInstall.setTextColor(Color.parseColor("#29e0e9"));
                txtInstall.setBackgroundResource(R.drawable.d4_5_install);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the icon list, not the record list, so each bound position also
            // reads the record list at that index.
            return arrayList.size();
        }

        /**
         * Looks up the row's views once, when the holder is created, so binding does not repeat
         * the findViewById calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgMenu, imgAppLogo;
            TextView txtAppName, txtAppDesc, txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View view) {
                super(view);
                imgMenu = view.findViewById(R.id.imgMenu);
                imgAppLogo = view.findViewById(R.id.imgAppLogo);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                txtInstall = view.findViewById(R.id.txtInstall);
                Fl_Main = view.findViewById(R.id.Fl_Main);
            }
        }
    }
}
