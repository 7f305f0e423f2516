/*
 * Stand-in for the closed UC Gism SDK: only the calls the library makes, each writing one log
 * line with the values it got. It sends nothing anywhere.
 */
package com.gism.sdk;

import android.util.Log;

public class GismSDK {

    private static final String TAG = "GismSDK";

    public static void init(GismConfig config) {
        Log.i(TAG, "GismSDK.init " + config);
    }

    public static void onLaunchApp() {
        Log.i(TAG, "GismSDK.onLaunchApp");
    }

    public static void onExitApp() {
        Log.i(TAG, "GismSDK.onExitApp");
    }

    public static void onEvent(GismEventBuilder.GismEvent event) {
        Log.i(TAG, "GismSDK.onEvent " + event);
    }
}
