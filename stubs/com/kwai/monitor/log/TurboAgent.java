/*
 * Stand-in for the closed KuaiShou Turbo SDK: only the calls the library makes, each writing one
 * log line with the values it got. It sends nothing anywhere.
 */
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {

    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "TurboAgent.init " + config);
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "TurboAgent.onPageResume " + activity.getClass().getSimpleName());
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "TurboAgent.onPagePause " + activity.getClass().getSimpleName());
    }

    public static void onRegister() {
        Log.i(TAG, "TurboAgent.onRegister");
    }

    public static void onPay(double money) {
        Log.i(TAG, "TurboAgent.onPay " + money);
    }
}
