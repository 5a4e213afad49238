/*
 * Builds promotional native-ad views for the app's own list of hot apps. A layout is inflated, and
 * the app list is taken from CommonArray.allHotAppDataBens or, when that is empty, from
 * OurAppDatabaseAdapter. The list is shuffled, and its first entry fills the name, message and
 * images. Colors come from the instance fields: for each element, a hex string wins when non-empty
 * and an int is the fallback. NativeDesignCustom is a chained builder whose buildNativeAdsDesign
 * copies its values into a new NativeAdsDesign, while the no-argument constructor keeps the field
 * defaults. A click on the ad area reports the view through CommonArray.UpdateViews and then calls
 * CommonArray.getApp for the app's package.
 */
package com.jallevio.moreapp.NativeAdsDesigns;

import android.content.Context;
import android.graphics.Color;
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
import java.util.Collections;
import java.util.Random;

public class NativeAdsDesign {

    /**
     * Reassigned by every call to NativeAdsDesigns or NativeBannerAdsDesign; after a call it holds
     * the shuffled list whose first element was shown.
     */
    ArrayList<AllHotAppDataBens> arrayList;

    /**
     * Default hex colors. Because they are non-empty, a design made with the no-argument
     * constructor always colors the area and text from these and never reaches the int fields
     * below.
     */
    String BackgoundColor = "#ffffff";
    String AppNamecolor = "#202020";
    String txtMessagecolor = "#747474";
    String txtADcolor = "#acacac";
    String txtButtoncolor = "#ff346f";
    String ButtonBackgroundColor = "#ff346f";

    /**
     * Int fallbacks, read only when the matching string is empty. That happens only for a design
     * copied from a NativeDesignCustom whose string stayed empty.
     */
    int BackgoundColor1 = Color.WHITE;
    int AppNamecolor1 = Color.BLACK;
    int txtMessagecolor1 = Color.DKGRAY;
    int txtADcolor1 = Color.GRAY;
    int txtButtoncolor1 = Color.RED;
    int ButtonBackgroundColor1 = Color.WHITE;

    /**
     * When non-zero, this drawable wins over both button background colors, so with the defaults
     * ButtonBackgroundColor is never applied.
     */
    int ButtonBackgroundRes = R.drawable.custom_button1;


    /**
     * Inflates one of two large layouts, fills it from a random app and returns it. The view has
     * no parent because it is inflated with a null root, so the caller adds it to a container.
     */
    public View NativeAdsDesigns(final Context activity) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = null;

        // Pick one of the two native layouts at random
        Random r = new Random();
        // nextInt(2) yields 0 or 1, so randomPosition1 is 1 or 2 with equal chance: 1 picks layout
        // 01 and 2 picks layout 02.
        int randomPosition1 = r.nextInt(2) + 1;

        if (randomPosition1 == 1) {
            view = inflater.inflate(R.layout.our_native_ad_layout_01, null, false);

        }else{
            view = inflater.inflate(R.layout.our_native_ad_layout_02, null, false);
        }

        // arrayList1 is the fallback source, used below only when the shared in-memory list is
        // empty.
        OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(activity);
        ArrayList<AllHotAppDataBens> arrayList1 = new ArrayList<>();

        arrayList1.addAll(ourAppDatabaseAdapter.getAllDataWithHotApps());

        // The shared list is copied rather than assigned, so the shuffle below reorders only the
        // copy and CommonArray.allHotAppDataBens keeps its order. The database list in the else
        // branch is local, so it is assigned directly.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayList = new ArrayList<>();
            arrayList.addAll(CommonArray.allHotAppDataBens);
        } else {
            arrayList = new ArrayList<>();
            arrayList = arrayList1;
        }

        // Shuffling makes index 0 a random app: with five apps, each has a one-in-five chance to
        // be shown.
        Collections.shuffle(arrayList);

        LinearLayout LL_MainAddArea1 = view.findViewById(R.id.LL_MainAddArea1);
        ImageView fl_adplaceholder1 = view.findViewById(R.id.fl_adplaceholder1);
        ImageView fl_adplaceholder3 = view.findViewById(R.id.imageview);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        TextView txtClose = view.findViewById(R.id.txtClose);
        TextView AddAppName = view.findViewById(R.id.AddAppName);
        TextView txtSpon = view.findViewById(R.id.txtSpon);


        // Colors are applied in order: area, name, message, button text, sponsor label, then
        // button background. Color.parseColor throws IllegalArgumentException on a malformed
        // string, and the single catch then skips every later step. For example, a bad
        // AppNamecolor leaves the message, button and sponsor colors at their layout defaults.
        try {
            if (!BackgoundColor.equals("")) {
                LL_MainAddArea1.setBackgroundColor(Color.parseColor(BackgoundColor));
            } else {
                // For the area background, the int is skipped only when it equals -1, while the
                // text colors below use 0 as the skip value.
                if (BackgoundColor1 != -1) {
                    LL_MainAddArea1.setBackgroundColor(BackgoundColor1);
                }
            }

            if (!AppNamecolor.equals("")) {
                AddAppName.setTextColor(Color.parseColor(AppNamecolor));
            } else {
                if (AppNamecolor1 != 0) {
                    AddAppName.setTextColor(AppNamecolor1);
                }
            }

            if (!txtMessagecolor.equals("")) {
                txtMessage.setTextColor(Color.parseColor(txtMessagecolor));
            } else {
                if (txtMessagecolor1 != 0) {
                    txtMessage.setTextColor(txtMessagecolor1);
                }
            }

            if (!txtButtoncolor.equals("")) {
                txtClose.setTextColor(Color.parseColor(txtButtoncolor));
            } else {
                if (txtButtoncolor1 != 0) {
                    txtClose.setTextColor(txtButtoncolor1);
                }
            }


            if (!txtADcolor.equals("")) {
                txtSpon.setTextColor(Color.parseColor(txtADcolor));
            } else {
                if (txtADcolor1 != 0) {
                    txtSpon.setTextColor(txtADcolor1);
                }
            }

            // Precedence for the button background is resource, then hex string, then int. For
            // example, a builder with setButtonBackgroundColor("#000000") and no resource has res
            // 0, so the string is parsed and applied.
            if (ButtonBackgroundRes != 0) {
                txtClose.setBackgroundResource(ButtonBackgroundRes);
            } else {
                if (!ButtonBackgroundColor.equals("")) {
                    txtClose.setBackgroundColor(Color.parseColor(ButtonBackgroundColor));
                } else {
                    if (ButtonBackgroundColor1 != -1) {
                        txtClose.setBackgroundColor(ButtonBackgroundColor1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // With an empty list, get(0) throws IndexOutOfBoundsException, which is caught here. The
        // view is then returned with the layout's own text and images and no click listener. Steps
        // run in order, so a failure partway keeps what was already set.
        try {
            AddAppName.setText(arrayList.get(0).getAppName());
            txtMessage.setText(arrayList.get(0).getShortDiscription());

            // Image names are appended to CommonArray.ImageURl. Glide loads asynchronously and
            // shows R.drawable.app_promo until the bitmap arrives.
            Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner()).apply(new RequestOptions().placeholder(R.drawable.app_promo)).into(fl_adplaceholder1);

            // An empty primary logo falls back to the plain logo; otherwise only the primary logo
            // is requested.
            if (arrayList.get(0).getPrimaryLogos().equals("")) {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(fl_adplaceholder3);
            } else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(fl_adplaceholder3);
            }

            // The app is held in a final local so the click acts on the app shown here, even if a
            // later build call on this instance reshuffles the arrayList field.
            final AllHotAppDataBens shownApp = arrayList.get(0);
            LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the view through CommonArray.UpdateViews with the app's id and
                    // package name, then passes the package name to CommonArray.getApp.
                    new CommonArray.UpdateViews(shownApp.getAId(), shownApp.getPackageName(), activity).execute();
                    CommonArray.getApp(activity, shownApp.getPackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Same flow as NativeAdsDesigns, but with the single banner layout and no promo banner image.
     * Only the logo, name and message are filled, under the same color rules and click handling.
     */
    public View NativeBannerAdsDesign(final Context activity) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = null;

        view = inflater.inflate(R.layout.our_native_banner_ad_layout_01, null, false);

        OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(activity);
        ArrayList<AllHotAppDataBens> arrayList1 = new ArrayList<>();

        arrayList1.addAll(ourAppDatabaseAdapter.getAllDataWithHotApps());

        // As above, the shared list is copied so shuffling leaves it untouched, and the database
        // result is used only when it is empty.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayList = new ArrayList<>();
            arrayList.addAll(CommonArray.allHotAppDataBens);
        } else {
            arrayList = new ArrayList<>();
            arrayList = arrayList1;
        }

        Collections.shuffle(arrayList);

        LinearLayout LL_MainAddArea1 = view.findViewById(R.id.LL_MainAddArea1);
        ImageView fl_adplaceholder3 = view.findViewById(R.id.imageview);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        TextView txtClose = view.findViewById(R.id.txtClose);
        TextView AddAppName = view.findViewById(R.id.AddAppName);
        TextView txtSpon = view.findViewById(R.id.txtSpon);


        // The same order applies here: one malformed hex string skips all color steps after it.
        try {
            if (!BackgoundColor.equals("")) {
                LL_MainAddArea1.setBackgroundColor(Color.parseColor(BackgoundColor));
            } else {
                if (BackgoundColor1 != -1) {
                    LL_MainAddArea1.setBackgroundColor(BackgoundColor1);
                }
            }

            if (!AppNamecolor.equals("")) {
                AddAppName.setTextColor(Color.parseColor(AppNamecolor));
            } else {
                if (AppNamecolor1 != 0) {
                    AddAppName.setTextColor(AppNamecolor1);
                }
            }

            if (!txtMessagecolor.equals("")) {
                txtMessage.setTextColor(Color.parseColor(txtMessagecolor));
            } else {
                if (txtMessagecolor1 != 0) {
                    txtMessage.setTextColor(txtMessagecolor1);
                }
            }

            if (!txtButtoncolor.equals("")) {
                txtClose.setTextColor(Color.parseColor(txtButtoncolor));
            } else {
                if (txtButtoncolor1 != 0) {
                    txtClose.setTextColor(txtButtoncolor1);
                }
            }


            if (!txtADcolor.equals("")) {
                txtSpon.setTextColor(Color.parseColor(txtADcolor));
            } else {
                if (txtADcolor1 != 0) {
                    txtSpon.setTextColor(txtADcolor1);
                }
            }

            if (ButtonBackgroundRes != 0) {
                txtClose.setBackgroundResource(ButtonBackgroundRes);
            } else {
                if (!ButtonBackgroundColor.equals("")) {
                    txtClose.setBackgroundColor(Color.parseColor(ButtonBackgroundColor));
                } else {
                    if (ButtonBackgroundColor1 != -1) {
                        txtClose.setBackgroundColor(ButtonBackgroundColor1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // An empty list makes get(0) throw here, so the banner keeps its layout defaults and gets
        // no click listener.
        try {
            AddAppName.setText(arrayList.get(0).getAppName());
            txtMessage.setText(arrayList.get(0).getShortDiscription());

            if (arrayList.get(0).getPrimaryLogos().equals("")) {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(fl_adplaceholder3);
            } else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1)).into(fl_adplaceholder3);
            }

            final AllHotAppDataBens shownApp = arrayList.get(0);
            LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonArray.UpdateViews(shownApp.getAId(), shownApp.getPackageName(), activity).execute();
                    CommonArray.getApp(activity, shownApp.getPackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Keeps the field defaults: the hex strings above and the custom_button1 background.
     */
    public NativeAdsDesign() {
    }

    /**
     * Copies all thirteen style values from the builder. Values the builder never set arrive as ""
     * for strings and 0 for ints, so a builder with only setAppNameTextColor(Color.BLUE) gives the
     * name blue through the int fallback and no button background resource.
     */
    public NativeAdsDesign(NativeDesignCustom nativeDesignCustom) {
        this.BackgoundColor = nativeDesignCustom.BackgoundColor;
        this.AppNamecolor = nativeDesignCustom.AppNamecolor;
        this.txtMessagecolor = nativeDesignCustom.txtMessagecolor;
        this.txtADcolor = nativeDesignCustom.txtADcolor;
        this.txtButtoncolor = nativeDesignCustom.txtButtoncolor;
        this.ButtonBackgroundColor = nativeDesignCustom.ButtonBackgroundColor;

        this.BackgoundColor1 = nativeDesignCustom.BackgoundColor1;
        this.AppNamecolor1 = nativeDesignCustom.AppNamecolor1;
        this.txtMessagecolor1 = nativeDesignCustom.txtMessagecolor1;
        this.txtADcolor1 = nativeDesignCustom.txtADcolor1;
        this.txtButtoncolor1 = nativeDesignCustom.txtButtoncolor1;
        this.ButtonBackgroundColor1 = nativeDesignCustom.ButtonBackgroundColor1;

        this.ButtonBackgroundRes = nativeDesignCustom.ButtonBackgroundRes;
    }


    /**
     * Every setter returns this, so calls chain and end with buildNativeAdsDesign. The String and
     * int overloads write separate fields, and when both are set for one element the non-empty
     * string wins.
     */
    public static class NativeDesignCustom {

        String BackgoundColor = "";
        String AppNamecolor = "";
        String txtMessagecolor = "";
        String txtADcolor = "";
        String txtButtoncolor = "";
        String ButtonBackgroundColor = "";

        /**
         * All are zero until set. Zero means unset for the text colors and the resource, while the
         * area and button background ints are skipped only at -1.
         */
        int BackgoundColor1, AppNamecolor1, txtMessagecolor1, txtADcolor1, txtButtoncolor1, ButtonBackgroundColor1, ButtonBackgroundRes;


        /**
         * The string is stored unchecked and parsed only when a view is built, so it must be a
         * form Color.parseColor accepts, such as "#RRGGBB".
         */
        public NativeDesignCustom setBackgoundColor(String color) {
            this.BackgoundColor = color;
            return this;
        }

        public NativeDesignCustom setBackgoundColor(int color) {
            this.BackgoundColor1 = color;
            return this;
        }

        public NativeDesignCustom setAppNameTextColor(String color) {
            this.AppNamecolor = color;
            return this;
        }

        public NativeDesignCustom setAppNameTextColor(int color) {
            this.AppNamecolor1 = color;
            return this;
        }

        public NativeDesignCustom setMessageTextColor(String color) {
            this.txtMessagecolor = color;
            return this;
        }

        public NativeDesignCustom setMessageTextColor(int color) {
            this.txtMessagecolor1 = color;
            return this;
        }

        public NativeDesignCustom setADTextColor(String color) {
            this.txtADcolor = color;
            return this;
        }

        public NativeDesignCustom setADTextColor(int color) {
            this.txtADcolor1 = color;
            return this;
        }

        public NativeDesignCustom setButtonTextColor(String color) {
            this.txtButtoncolor = color;
            return this;
        }

        public NativeDesignCustom setButtonTextColor(int color) {
            this.txtButtoncolor1 = color;
            return this;
        }

        /**
         * A non-zero resource overrides both setButtonBackgroundColor overloads.
         */
        public NativeDesignCustom setButtonBackgroundRes(int res) {
            this.ButtonBackgroundRes = res;
            return this;
        }

        public NativeDesignCustom setButtonBackgroundColor(int color) {
            this.ButtonBackgroundColor1 = color;
            return this;
        }

        public NativeDesignCustom setButtonBackgroundColor(String color) {
            this.ButtonBackgroundColor = color;
            return this;
        }

        /**
         * Each call makes a new NativeAdsDesign from the current values. Setter calls made
         * afterwards do not change designs already built, because the values are copied.
         */
        public NativeAdsDesign buildNativeAdsDesign(){
            return new NativeAdsDesign(this);
        }

    }

}
