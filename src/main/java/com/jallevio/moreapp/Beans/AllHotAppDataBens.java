/*
 * Immutable holder for one catalogue app: thirteen string fields set once by the constructor and
 * read through getters. OurAppDatabaseAdapter.apps builds each instance from cursor columns 0 to
 * 12, in the same order as the constructor parameters. Reordering either list would silently swap
 * values.
 */
package com.jallevio.moreapp.Beans;

public class AllHotAppDataBens {

    /**
     * Each field keeps what it was given, including null, because the adapter passes
     * Cursor.getString results straight through. Views stays text here even though getView parses
     * it as an integer.
     */
    private String AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo,
            ShortDiscription, TId, PrimaryLogos, Ssbanner;

    /**
     * Parameter order must match the ALL_APPS column order. Since every parameter is a String, the
     * compiler cannot catch a swapped pair.
     */
    public AllHotAppDataBens(String AId, String CatArrayName, String AppName, String PackageName, String DAId,
                             String Downloads, String Views, String PromoBanner, String Logo, String ShortDiscription,
                             String TId, String PrimaryLogos, String Ssbanner) {
        this.AId = AId;
        this.CatArrayName = CatArrayName;
        this.AppName = AppName;
        this.PackageName = PackageName;
        this.DAId = DAId;
        this.Downloads = Downloads;
        this.Views = Views;
        this.PromoBanner = PromoBanner;
        this.Logo = Logo;
        this.ShortDiscription = ShortDiscription;
        this.TId = TId;
        this.PrimaryLogos = PrimaryLogos;
        this.Ssbanner = Ssbanner;
    }

    public String getAId() {
        return AId;
    }

    public String getCatArrayName() {
        return CatArrayName;
    }

    public String getAppName() {
        return AppName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getDAId() {
        return DAId;
    }

    public String getDownloads() {
        return Downloads;
    }

    public String getViews() {
        return Views;
    }

    public String getPromoBanner() {
        return PromoBanner;
    }

    public String getLogo() {
        return Logo;
    }

    public String getShortDiscription() {
        return ShortDiscription;
    }

    /**
     * A comma-separated list of tag ids, which getAllRecordByTag matches after stripping spaces.
     */
    public String getTId() {
        return TId;
    }

    public String getPrimaryLogos() {
        return PrimaryLogos;
    }

    public String getSsbanner() {
        return Ssbanner;
    }
}
