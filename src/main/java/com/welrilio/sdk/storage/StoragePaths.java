/*
 * Builds the SDK's storage directory strings under external storage as welrilio/<SdkSettings.appId>,
 * with ai, apk and pic subfolders, each returned with a trailing slash.
 */
package com.welrilio.sdk.storage;

import android.os.Environment;

import com.welrilio.sdk.base.SdkSettings;

/**
 * 获取文件存储的目录：在SD卡的zidou目录下以SDK配置值命名的目录，
 * 这个目录下又分apk、pic、ai三个子目录。
 */
public final class StoragePaths {

    public static String getAiPath() {
        return getBaseDir() + "/ai/";
    }

    public static String getApkPath() {
        return getBaseDir() + "/apk/";
    }

    public static String getPicPath() {
        return getBaseDir() + "/pic/";
    }

    private static String getBaseDir() {
        // Only concatenates strings, so nothing here checks or creates the directories.
        return Environment.getExternalStorageDirectory() + "/welrilio/" + SdkSettings.appId;
    }

}
