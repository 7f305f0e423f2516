/*
 * Looks up resource ids by name in the app's own package, so the SDK needs no R class of its own;
 * an unknown name gives 0.
 */
package com.welrilio.sdk.utils;

import android.content.Context;

public final class ResourceUtils {

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
