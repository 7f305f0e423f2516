/*
 * Stand-in for the game event reports of the closed TouTiao AppLog SDK: each call writes one log
 * line with the values it got. It sends nothing anywhere.
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "GameReportHelper.onEventRegister " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(AppLog.TAG, "GameReportHelper.onEventPurchase " + contentType + " " + contentName + " " + contentId + " "
                + contentNumber + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }
}
