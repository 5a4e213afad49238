/*
 * Stand-in for the Facebook SDK core (facebook-core), which does not run here as the app calls it: facebook-core
 * 5.x throws inside AppEventsLogger.activateApp(Activity) under Robolectric. Nothing is sent here, so it does nothing.
 * Only the members the app calls.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
