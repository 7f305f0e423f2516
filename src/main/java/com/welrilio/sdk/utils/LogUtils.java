/*
 * Writes the SDK's log lines through android.util.Log under one tag.
 */
package com.welrilio.sdk.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "WelrilioSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
