/*
 * Builds a home screen in one of five randomly chosen layouts, each with a matching asset folder.
 * onCreateView draws a theme number from 1 to 5 and stores it in CommonArray.D4random for
 * PatternDetailFragment, then inflates the matching layout. findControls loads the theme images, a
 * featured app and a horizontal row of tag chips. Tapping one of four category images stores a
 * name in CommonArray.D4CatName and starts PatternDetailFragment. Tapping a tag chip stores the
 * tag's id and name and starts TagDetailFragment. Tapping the featured area records a view and
 * calls CommonArray.getApp for that app.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PatternOneFragment extends Fragment implements View.OnClickListener {
    View rootView;
    ImageView ImgBack;

    ImageView imgCreative, imgTrending, imgImpressive, imgTop;
    TextView txtAppName, txtAppDesc;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * After shuffling, element 0 is the app whose name and description are shown and which a tap
     * on FL_Ad opens.
     */
    ArrayList<AllHotAppDataBens> featuredApps;
    RecyclerView recyclerView_catTag;
    OurAppDatabaseAdapter databaseAdapter;
    FrameLayout FL_Ad;
    /**
     * Theme number 1 to 5 chosen in onCreateView; D4CatTagAdapter.SetLayouts also reads it to
     * style each chip.
     */
    int random;
    ImageView imgMenu, imgAppLogo;
    ImageView imgMain;
    int width;
    final int min = 1;
    final int max = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This database list is only the fallback source of the featured app, used when
        // CommonArray.allHotAppDataBens is empty.
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(getActivity());
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        // nextInt(5) returns 0 to 4, so the theme is 1 to 5 and exactly one branch below inflates
        // rootView. Storing it in CommonArray lets the detail screen use the same asset folder.
        CommonArray.D4random = new Random().nextInt(5) + 1;
        random = CommonArray.D4random;
        if (random == 1) {
            rootView = inflater.inflate(R.layout.fragment_pattern_one, container, false);
        } else if (random == 2) {
            rootView = inflater.inflate(R.layout.fragment_pattern_two, container, false);
        } else if (random == 3) {
            rootView = inflater.inflate(R.layout.fragment_pattern_three, container, false);
        } else if (random == 4) {
            rootView = inflater.inflate(R.layout.fragment_pattern_four, container, false);
        } else if (random == 5) {
            rootView = inflater.inflate(R.layout.fragment_pattern_five, container, false);
        }
        // Toolbar setup and findControls share one try block. An exception anywhere in them, such
        // as get(0) on an empty icon or featured list, is printed, and the partly set-up view is
        // still returned.
        try {
            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            // The toolbar is installed on the activity held in the static
            // FourthDesignActivity.activity, not on getActivity().
            FourthDesignActivity.activity.setSupportActionBar(toolbar);
            FourthDesignActivity.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle("");
            toolbar.setSubtitle("");
            findControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void findControls(View rootView) {
        ImgBack = (ImageView) rootView.findViewById(R.id.ImgBack);
        imgMain = (ImageView) rootView.findViewById(R.id.imgMain);
        imgImpressive = (ImageView) rootView.findViewById(R.id.imgImpressive);
        imgTrending = (ImageView) rootView.findViewById(R.id.imgTrending);
        imgCreative = (ImageView) rootView.findViewById(R.id.imgCreative);
        imgTop = (ImageView) rootView.findViewById(R.id.imgTop);
        // This fragment is the click listener for the four category images and FL_Ad; onClick
        // tells them apart by view id.
        imgImpressive.setOnClickListener(this);
        imgTrending.setOnClickListener(this);
        imgCreative.setOnClickListener(this);
        imgTop.setOnClickListener(this);
        FL_Ad = (FrameLayout) rootView.findViewById(R.id.FL_Ad);
        txtAppName = (TextView) rootView.findViewById(R.id.txtAppName);
        txtAppDesc = (TextView) rootView.findViewById(R.id.txtAppDesc);
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);
        imgMenu = (ImageView) rootView.findViewById(R.id.imgMenu);
        imgAppLogo = (ImageView) rootView.findViewById(R.id.imgAppLogo);
        recyclerView_catTag = (RecyclerView) rootView.findViewById(R.id.recyclerView_catTag);
        // SetLayouts must run after the four category images are found, because it replaces their
        // layout params.
        SetLayouts();
        // Asset numbers in the theme folder: 10 back, 1 main, 6 top, 5 creative, 7 trending, 8
        // impressive and 3 menu.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/10.webp"));
        imgMain.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/1.webp"));
        imgTop.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/6.webp"));
        imgCreative.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/5.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/7.webp"));
        imgImpressive.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/8.webp"));

        ArrayList<String> arrayList = new ArrayList<>();
        // Icon entries are used directly as asset paths. After shuffling, the first becomes
        // imgAppLogo, so the logo is a random icon and is not tied to the featured app record.
        arrayList.addAll(CommonArray.GetArrayFromAssets(getActivity(), "d4/" + random + "/icons"));
        Collections.shuffle(arrayList);
        imgMenu.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/3.webp"));
        imgAppLogo.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), arrayList.get(0)));
        // Every tag returned by the database becomes one chip in the horizontal list.
        ArrayList<TagsBeans> tagsBeans = new ArrayList<>();
        tagsBeans.addAll(databaseAdapter.getAllTags());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_catTag.setLayoutManager(linearLayoutManager);
        D4CatTagAdapter catTagAdapter = new D4CatTagAdapter(tagsBeans, getActivity());
        recyclerView_catTag.setAdapter(catTagAdapter);
        recyclerView_catTag.setHasFixedSize(true);
        // Prefers the shared CommonArray list when it has items. The assignment keeps a reference,
        // not a copy, so the shuffle below reorders that shared list, or the local database list,
        // in place.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            featuredApps = new ArrayList<>();
            featuredApps = CommonArray.allHotAppDataBens;
        } else {
            featuredApps = new ArrayList<>();
            featuredApps = allHotAppDataBens;
        }
        Collections.shuffle(featuredApps);
        txtAppName.setText(featuredApps.get(0).getAppName());
        txtAppDesc.setText(featuredApps.get(0).getShortDiscription());
        FL_Ad.setOnClickListener(this);
    }

    /**
     * Resizes only when the display density is at least 1.0 and below 1.5: imgTop becomes 20% of
     * screen width and the other three images 30%. On a 480 px wide screen that gives 480*20/100 =
     * 96 px and 480*30/100 = 144 px. Other densities keep the layout's sizes.
     */
    private void SetLayouts() {
        double bdp = getResources().getDisplayMetrics().density;
        width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        if (bdp >= 1.0 && bdp < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(width * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgTop.setLayoutParams(llParam);
            LinearLayout.LayoutParams llParam1 = new LinearLayout.LayoutParams(width * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgCreative.setLayoutParams(llParam1);
            imgTrending.setLayoutParams(llParam1);
            imgImpressive.setLayoutParams(llParam1);
        }
    }

    @Override
    public void onClick(View view) {
        // Each category image sets the name that PatternDetailFragment shows as its title and uses
        // to pick its query. It then starts that activity with the right-in, left-out transition.
        if (view.getId() == R.id.imgTop) {
            CommonArray.D4CatName = "Top 10 Collections";
            startActivity(new Intent(getActivity(), PatternDetailFragment.class));
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.imgCreative) {
            CommonArray.D4CatName = "Top Charts";
            startActivity(new Intent(getActivity(), PatternDetailFragment.class));
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.imgTrending) {
            CommonArray.D4CatName = "Trending";
            startActivity(new Intent(getActivity(), PatternDetailFragment.class));
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.imgImpressive) {
            CommonArray.D4CatName = "Hot Apps";
            startActivity(new Intent(getActivity(), PatternDetailFragment.class));
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.FL_Ad) {
            // Uses element 0, the same app whose name and description are displayed, so the tap
            // opens the app shown.
            new CommonArray.UpdateViews(featuredApps.get(0).getAId(),
                    featuredApps.get(0).getPackageName(), getActivity()).execute();
            CommonArray.getApp(getActivity(), featuredApps.get(0).getPackageName());

        }
    }

    /**
     * Horizontal list of tag chips. Each chip is the txtInstall TextView showing "#" plus the tag
     * name.
     */
    public class D4CatTagAdapter extends RecyclerView.Adapter<D4CatTagAdapter.MyViewHolder> {
        ArrayList<TagsBeans> arrayList;
        Context context;
        int width;

        public D4CatTagAdapter(ArrayList<TagsBeans> allHotAppDataBens, Context context) {
            this.arrayList = allHotAppDataBens;
            this.context = context;
            // Screen width in pixels, used only for the first chip's left margin.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d4_cat_tag_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                // Only position 0 gets a left margin of 3% of screen width. For example, a 720 px
                // screen gives 720*3/100 = 21 px with integer division.
                if (position == 0) {
                    LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    llParam.leftMargin = width * 3 / 100;
                    holder.Fl_Main.setLayoutParams(llParam);
                }
                SetLayouts(holder.txtInstall);
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                holder.txtInstall.setText("#" + arrayList.get(position).getTagName());
                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag id goes into the same static D4CatName that the category images
                        // use, and the tag name into D2BottomMenu, before TagDetailFragment
                        // starts.
                        CommonArray.D4CatName = arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu = arrayList.get(position).getTagName();
                        Intent intent = new Intent(getActivity(), TagDetailFragment.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                    }
                });
            } catch (Exception e) {
                // A failure while binding is printed and leaves the chip bound only as far as it
                // got.
                e.printStackTrace();
            }
        }

        /**
         * Text is white, or dark for theme 2, and each theme 1 to 5 gets its own chip background.
         * Densities from 1.0 to below 1.5 get 35 px side padding and all others 70 px; setPadding
         * takes raw pixels, not dp.
         */
        private void SetLayouts(TextView txtinstall) {
            double bdp = getResources().getDisplayMetrics().density;
            txtinstall.setTextColor(Color.parseColor("#fcfefe"));

            if (bdp >= 1.0 && bdp < 1.5) {
                Log.e("D ", "mdpi");
                if (random == 1) {
                    txtinstall.setBackgroundResource(R.drawable.d41_install);
                    txtinstall.setPadding(35, 0, 35, 0);
                } else if (random == 2) {
                    txtinstall.setBackgroundResource(R.drawable.d42_install);
                    txtinstall.setPadding(35, 0, 35, 0);
                    txtinstall.setTextColor(Color.parseColor("#292D1C"));
                } else if (random == 3) {
                    txtinstall.setBackgroundResource(R.drawable.d43_install);
                    txtinstall.setPadding(35, 0, 35, 0);
                } else if (random == 4) {
                    txtinstall.setBackgroundResource(R.drawable.d44_install);
                    txtinstall.setPadding(35, 0, 35, 0);
                } else if (random == 5) {
                    txtinstall.setBackgroundResource(R.drawable.d45_install);
                    txtinstall.setPadding(35, 0, 35, 0);
                }
            } else {
                if (random == 1) {
                    txtinstall.setBackgroundResource(R.drawable.d41_install);
                    txtinstall.setPadding(70, 0, 70, 0);
                } else if (random == 2) {
                    txtinstall.setBackgroundResource(R.drawable.d42_install);
                    txtinstall.setPadding(70, 0, 70, 0);
                    txtinstall.setTextColor(Color.parseColor("#292D1C"));
                } else if (random == 3) {
                    txtinstall.setBackgroundResource(R.drawable.d43_install);
                    txtinstall.setPadding(70, 0, 70, 0);
                } else if (random == 4) {
                    txtinstall.setBackgroundResource(R.drawable.d44_install);
                    txtinstall.setPadding(70, 0, 70, 0);
                } else if (random == 5) {
                    txtinstall.setBackgroundResource(R.drawable.d45_install);
                    txtinstall.setPadding(70, 0, 70, 0);
                }

            }
        }

        @Override
        public int getItemCount() {
            // One chip per tag; an empty tag list shows no chips.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;

            public MyViewHolder(View view) {
                super(view);
                imgTag = (ImageView) view.findViewById(R.id.imgTag);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
            }
        }
    }
}
