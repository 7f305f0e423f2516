/*
 * Stand-in for the closed GDT (Tencent ads) action SDK: only the calls the library makes, each
 * writing one log line with the values it got. It sends nothing anywhere.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String secretKey) {
        Log.i(TAG, "GDTAction.init " + userActionSetId + " " + secretKey);
    }

    public static void logAction(String actionType, JSONObject data) {
        Log.i(TAG, "GDTAction.logAction " + actionType + " " + data);
    }
}
