/*
 * String keys for view settings; each constant's value equals its own name.
 */
package com.lorratec.autocutout.SubFiles;

public class ParamsType {

    public static final String VIEW_BACKGROUND = "VIEW_BACKGROUND";
    public static final String TEXT_ALIGN = "TEXT_ALIGN";
    public static final String REFRESH_INTERVAL = "REFRESH_INTERVAL";
}
