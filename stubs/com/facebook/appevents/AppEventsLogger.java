/*
 * Stand-in for the Facebook SDK core (facebook-core), which does not run here as the app calls it: facebook-core
 * 5.x throws inside AppEventsLogger.activateApp(Activity) under Robolectric. Nothing is sent here, so it does nothing.
 * Only the members the app calls.
 */
package com.facebook.appevents;

import android.app.Activity;

public class AppEventsLogger {

    public static void activateApp(Activity activity) {
    }
}
