/*
 * Checks that StoragePaths puts its ai, apk and pic folders under the external storage directory
 * in welrilio and then the appId, each path ending in a slash.
 */
package com.welrilio.sdk.storage;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.welrilio.sdk.base.SdkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoragePathsTest {

    @Test
    public void pathsLieUnderTheGamesAppId() {
        SdkSettings.appId = "game42";
        String base = Environment.getExternalStorageDirectory() + "/welrilio/game42";

        assertEquals(base + "/ai/", StoragePaths.getAiPath());
        assertEquals(base + "/apk/", StoragePaths.getApkPath());
        assertEquals(base + "/pic/", StoragePaths.getPicPath());
    }
}
