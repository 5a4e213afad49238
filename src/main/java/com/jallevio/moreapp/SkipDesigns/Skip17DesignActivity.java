/*
 * Builds a promotion panel of ten app entries plus a skip control and returns it as a view that
 * has not been attached to any parent. SkipDesignInit inflates the layout, loads app records from
 * OurAppDatabaseAdapter, and lets CommonArray top them up when there are too few. It then fills
 * each slot by list index 0 to 9 with a name, a bracketed tag and a logo; the first and last
 * entries also get a short description. Tapping a slot passes that entry's id and package to
 * CommonArray, and tapping skip forwards to the callback set through setOnSkipClickListener. The
 * allHotAppDataBens field is shared by SkipDesignInit and every slot handler, and the handlers
 * read it only when a tap happens.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * A plain helper, not an Android Activity subclass: its instance keeps the widgets and data alive
 * for the click handlers. Create one, optionally set the skip callback, call SkipDesignInit, then
 * attach the returned view.
 */
public class Skip17DesignActivity {
    /**
     * Host activity stored by SkipDesignInit. It serves as the Glide context and is passed to
     * CommonArray on each tap, so it stays null until SkipDesignInit runs.
     */
    Activity activity;
    int width;
    /**
     * Slot widgets numbered 1 to 10 map to list indices 0 to 9. txtSkip is the separate skip
     * control.
     */
    TextView txtAppName1, txtAppName2, txtAppName3, txtAppName4, txtAppName5, txtAppName6, txtAppName7, txtAppName8, txtAppName9, txtAppName10, txtSkip;
    /**
     * Tag labels, one per slot, each filled with a tag name wrapped in parentheses.
     */
    TextView txtCatName1, txtCatName2, txtCatName3, txtCatName4, txtCatName5, txtCatName6, txtCatName7, txtCatName8, txtCatName9, txtCatName10;
    /**
     * There are only two description labels. The first shows entry 0's description and the second
     * shows entry 9's.
     */
    TextView txtAppDesc1, txtAppDesc2;
    /**
     * One clickable container per slot, so a tap anywhere inside it opens that slot's app.
     */
    LinearLayout LL_Ad1, LL_Ad2, LL_Ad3, LL_Ad4, LL_Ad5, LL_Ad6, LL_Ad7, LL_Ad8, LL_Ad9, LL_Ad10;
    ImageView ImgAd1, ImgAd2, ImgAd3, ImgAd4, ImgAd5, ImgAd6, ImgAd7, ImgAd8, ImgAd9, ImgAd10;
    /**
     * Records backing the slots. The field is reassigned, not refilled, when the list is topped
     * up, and the click handlers read it again at tap time.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ImageView ImgMainBg;
    /**
     * Created inside SkipDesignInit and queried both for the app list and for each slot's tag
     * name.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Skip callback. It may stay null, in which case tapping skip does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Inflates and fills the panel and returns its root view, which the caller must add to a
     * container itself. It touches views and sets listeners, so it belongs on the UI thread.
     */
    public View SkipDesignInit(AppCompatActivity activity) {
        this.activity = activity;
        // A null root with attachToRoot false leaves the root without a parent here. Layout params
        // declared on the root therefore apply only once the caller adds the view somewhere.
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.skip_17_design, null, false);
        width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Every lookup needs its id to exist in skip_17_design. A missing id leaves the field
        // null, and the code then fails later at setText or setOnClickListener rather than here.
        txtSkip = view.findViewById(R.id.txtSkip);
        ImgMainBg = view.findViewById(R.id.imgTop);
        LL_Ad1 = view.findViewById(R.id.LL_Ad1);
        LL_Ad2 = view.findViewById(R.id.LL_Ad2);
        LL_Ad3 = view.findViewById(R.id.LL_Ad3);
        LL_Ad4 = view.findViewById(R.id.LL_Ad4);
        LL_Ad5 = view.findViewById(R.id.LL_Ad5);
        LL_Ad6 = view.findViewById(R.id.LL_Ad6);
        LL_Ad7 = view.findViewById(R.id.LL_Ad7);
        LL_Ad8 = view.findViewById(R.id.LL_Ad8);
        LL_Ad9 = view.findViewById(R.id.LL_Ad9);
        LL_Ad10 = view.findViewById(R.id.LL_Ad10);

        ImgAd1 = view.findViewById(R.id.ImgAd1);
        ImgAd2 = view.findViewById(R.id.ImgAd2);
        ImgAd3 = view.findViewById(R.id.ImgAd3);
        ImgAd4 = view.findViewById(R.id.ImgAd4);
        ImgAd5 = view.findViewById(R.id.ImgAd5);
        ImgAd6 = view.findViewById(R.id.ImgAd6);
        ImgAd7 = view.findViewById(R.id.ImgAd7);
        ImgAd8 = view.findViewById(R.id.ImgAd8);
        ImgAd9 = view.findViewById(R.id.ImgAd9);
        ImgAd10 = view.findViewById(R.id.ImgAd10);

        txtAppName1 = view.findViewById(R.id.txtAppName1);
        txtAppName2 = view.findViewById(R.id.txtAppName2);
        txtAppName3 = view.findViewById(R.id.txtAppName3);
        txtAppName4 = view.findViewById(R.id.txtAppName4);
        txtAppName5 = view.findViewById(R.id.txtAppName5);
        txtAppName6 = view.findViewById(R.id.txtAppName6);
        txtAppName7 = view.findViewById(R.id.txtAppName7);
        txtAppName8 = view.findViewById(R.id.txtAppName8);
        txtAppName9 = view.findViewById(R.id.txtAppName9);
        txtAppName10 = view.findViewById(R.id.txtAppName10);

        txtCatName1 = view.findViewById(R.id.txtCatName1);
        txtCatName2 = view.findViewById(R.id.txtCatName2);
        txtCatName3 = view.findViewById(R.id.txtCatName3);
        txtCatName4 = view.findViewById(R.id.txtCatName4);
        txtCatName5 = view.findViewById(R.id.txtCatName5);
        txtCatName6 = view.findViewById(R.id.txtCatName6);
        txtCatName7 = view.findViewById(R.id.txtCatName7);
        txtCatName8 = view.findViewById(R.id.txtCatName8);
        txtCatName9 = view.findViewById(R.id.txtCatName9);
        txtCatName10 = view.findViewById(R.id.txtCatName10);

        txtAppDesc1 = view.findViewById(R.id.txtAppDesc1);
        // The second description label is the view with the txtAppDesc10 id, matching slot 10,
        // which is why it receives entry 9's text below.
        txtAppDesc2 = view.findViewById(R.id.txtAppDesc10);
        databaseAdapter = new OurAppDatabaseAdapter(activity);

        allHotAppDataBens = new ArrayList<>();
        // Starts from the records returned by getAllDataWithHotAppsRandom100, copied into a fresh
        // list. How many arrive depends on what the database holds.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom100());
        // Top up with bundled entries when the database has fewer than ten apps
        if (allHotAppDataBens.size() < 10)
            allHotAppDataBens = CommonArray.getAssestImageArray(10, allHotAppDataBens);
        // From here on, entries 0 to 9 are indexed directly, so the list must hold at least ten
        // records at this point. With fewer, get throws IndexOutOfBoundsException and no view is
        // returned.
        txtAppName1.setText(allHotAppDataBens.get(0).getAppName());
        txtAppName2.setText(allHotAppDataBens.get(1).getAppName());
        txtAppName3.setText(allHotAppDataBens.get(2).getAppName());
        txtAppName4.setText(allHotAppDataBens.get(3).getAppName());
        txtAppName5.setText(allHotAppDataBens.get(4).getAppName());
        txtAppName6.setText(allHotAppDataBens.get(5).getAppName());
        txtAppName7.setText(allHotAppDataBens.get(6).getAppName());
        txtAppName8.setText(allHotAppDataBens.get(7).getAppName());
        txtAppName9.setText(allHotAppDataBens.get(8).getAppName());
        txtAppName10.setText(allHotAppDataBens.get(9).getAppName());

        // Only the first and the tenth entries show a description, matching the two description
        // labels.
        txtAppDesc1.setText(allHotAppDataBens.get(0).getShortDiscription());
        txtAppDesc2.setText(allHotAppDataBens.get(9).getShortDiscription());


        // TId holds comma-separated tag ids, and getTId must not return null because equals is
        // called on it. An empty value falls back to a random tag; otherwise only the first id is
        // looked up. For example, "7,12" splits into "7" and "12", and the label becomes "(" plus
        // the name found for "7" plus ")".
        String TId = allHotAppDataBens.get(0).getTId();
        if (TId.equals(""))
            txtCatName1.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            // split keeps a leading empty piece and drops trailing ones. ",5" gives "" and "5", so
            // the lookup uses the empty id, while "5," gives just "5".
            String tid[] = TId.split(",");
            txtCatName1.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        // Same rule for every later slot: entry n fills txtCatName(n+1) with either a random tag
        // or the first listed tag id's name.
        String TId1 = allHotAppDataBens.get(1).getTId();
        if (TId1.equals(""))
            txtCatName2.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId1.split(",");
            txtCatName2.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        String TId2 = allHotAppDataBens.get(2).getTId();
        if (TId2.equals(""))
            txtCatName3.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId2.split(",");
            txtCatName3.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        String TId3 = allHotAppDataBens.get(3).getTId();
        if (TId3.equals(""))
            txtCatName4.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId3.split(",");
            txtCatName4.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        String TId4 = allHotAppDataBens.get(4).getTId();
        if (TId4.equals(""))
            txtCatName5.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId4.split(",");
            txtCatName5.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        String TId5 = allHotAppDataBens.get(5).getTId();
        if (TId5.equals(""))
            txtCatName6.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId5.split(",");
            txtCatName6.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        String TId6 = allHotAppDataBens.get(6).getTId();
        if (TId6.equals(""))
            txtCatName7.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId6.split(",");
            txtCatName7.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        String TId7 = allHotAppDataBens.get(7).getTId();
        if (TId7.equals(""))
            txtCatName8.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId7.split(",");
            txtCatName8.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        String TId8 = allHotAppDataBens.get(8).getTId();
        if (TId8.equals(""))
            txtCatName9.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId8.split(",");
            txtCatName9.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        String TId9 = allHotAppDataBens.get(9).getTId();
        if (TId9.equals(""))
            txtCatName10.setText("(" + databaseAdapter.getTagByRandom() + ")");
        else {
            String tid[] = TId9.split(",");
            txtCatName10.setText("(" + databaseAdapter.getTagById(tid[0]) + ")");
        }

        // The primary logo is preferred; the plain logo is used only when the primary one is an
        // empty string. Either value is appended to CommonArray.ImageURl. The ad1 drawable shows
        // while loading and again if the load fails, and the image arrives asynchronously after
        // this method has returned.
        if (allHotAppDataBens.get(0).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd1);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd1);

        // Slot 2 and each slot after it repeat the same logo choice, all with ad1 as both
        // placeholder and error image.
        if (allHotAppDataBens.get(1).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd2);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd2);

        if (allHotAppDataBens.get(2).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(2).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd3);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(2).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd3);
        if (allHotAppDataBens.get(3).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(3).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd4);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(3).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd4);

        if (allHotAppDataBens.get(4).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(4).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd5);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(4).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd5);

        if (allHotAppDataBens.get(5).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(5).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd6);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(5).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd6);

        if (allHotAppDataBens.get(6).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(6).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd7);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(6).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd7);

        if (allHotAppDataBens.get(7).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(7).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd8);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(7).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd8);

        if (allHotAppDataBens.get(8).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(8).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd9);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(8).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd9);

        // Last slot: entry 9 goes into ImgAd10, completing the index-to-slot offset of one used
        // throughout.
        if (allHotAppDataBens.get(9).getPrimaryLogos().equals(""))
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(9).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd10);
        else
            Glide.with(this.activity)
                    .asBitmap()
                    .load(CommonArray.ImageURl + allHotAppDataBens.get(9).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAd10);

        // Each handler reads the allHotAppDataBens field when tapped, not when registered, so it
        // acts on whatever entry holds that index at that moment. A tap starts
        // CommonArray.UpdateViews with the entry's id and package, then calls CommonArray.getApp
        // with the same package.
        LL_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new UpdateViews instance is built on every tap, and execute is called before
                // getApp. Both calls receive the stored host activity, not the clicked view's
                // context.
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(0).getPackageName());
            }
        });
        // Slots 2 to 10 repeat this handler with indices 1 to 9, so a tap on LL_AdN always refers
        // to entry N minus one.
        LL_Ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(1).getPackageName());
            }
        });
        LL_Ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(2).getPackageName());
            }
        });
        LL_Ad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(3).getAId(), allHotAppDataBens.get(3).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(3).getPackageName());
            }
        });
        LL_Ad5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(4).getAId(), allHotAppDataBens.get(4).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(4).getPackageName());
            }
        });
        LL_Ad6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(5).getAId(), allHotAppDataBens.get(5).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(5).getPackageName());
            }
        });
        LL_Ad7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(6).getAId(), allHotAppDataBens.get(6).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(6).getPackageName());
            }
        });
        LL_Ad8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(7).getAId(), allHotAppDataBens.get(7).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(7).getPackageName());
            }
        });
        LL_Ad9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(8).getAId(), allHotAppDataBens.get(8).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(8).getPackageName());
            }
        });
        // The tenth container maps to entry 9, the same entry whose description fills the second
        // description label.
        LL_Ad10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(9).getAId(), allHotAppDataBens.get(9).getPackageName(), Skip17DesignActivity.this.activity).execute();
                CommonArray.getApp(Skip17DesignActivity.this.activity, allHotAppDataBens.get(9).getPackageName());
            }
        });
        // The skip wiring runs after all lookups because it needs txtSkip to be set already.
        initListener();

        return view;
    }

    /**
     * Stores the skip callback and returns this for chaining. It can be called before or after
     * SkipDesignInit because the callback is read only when skip is tapped; passing null turns the
     * skip tap into a no-op.
     */
    public Skip17DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener listener) {
        this.mOnPositiveListener = listener;
        return this;
    }

    /**
     * Binds the skip tap. txtSkip must already be found, otherwise setOnClickListener throws a
     * NullPointerException.
     */
    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a callback set after SkipDesignInit still takes effect,
                // and with none set the panel works without one.
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });
    }
}
