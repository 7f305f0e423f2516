/*
 * Stand-in for the closed TouTiao AppLog SDK: only the calls the library makes, each writing one
 * log line with the values it got. It sends nothing anywhere.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLog {

    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "AppLog.init " + config);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "AppLog.onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "AppLog.onPause " + activity.getClass().getSimpleName());
    }
}
