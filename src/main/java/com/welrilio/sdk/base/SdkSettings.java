/*
 * Values the game sets before it calls the SDK: its app id on the SDK platform (used in storage
 * paths and web addresses), its WeChat app id, and the menu features of the floating widget
 * ("libao" for gift, "luntan" for forum). Each is "" until set, never null.
 */
package com.welrilio.sdk.base;

public final class SdkSettings {

    public static String appId = "";

    public static String wxAppId = "";

    public static String menuFeatures = "";
}
