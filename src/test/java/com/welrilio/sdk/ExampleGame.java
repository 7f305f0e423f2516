/*
 * The example: what a game does to embed the SDK, run under Robolectric (the Android host) with
 * the ad SDK stand-ins of stubs/. Its name keeps it out of the plain test run; start it with
 * `mvn -q test -Dtest=ExampleGame`. Every SDK and stand-in log line goes to standard output.
 */
package com.welrilio.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welrilio.sdk.base.SdkSettings;
import com.welrilio.sdk.domain.ThirdParam;
import com.welrilio.sdk.floatwidget.FloatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * The game's one Activity: it fills SdkSettings, starts ThirdOperation, shows the floating
     * widget and passes each lifecycle step on to ThirdOperation.
     */
    public static class GameActivity extends Activity {

        private FloatManager floatManager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The settings go in before any SDK call: ThirdOperation needs wxAppId to make its
            // WeChat api, FloatManager.init reads menuFeatures for the gift and forum entries, and
            // the web pages end in appId.
            SdkSettings.appId = "10086";
            SdkSettings.wxAppId = "wx_example_app";
            SdkSettings.menuFeatures = "libao,luntan";
            // Application-level init comes first; ThirdOperationTest shows getWXApi stays null
            // until onActivityInit.
            ThirdOperation.getInstance().onAppInit(getApplication());
            ThirdOperation.getInstance().onActivityInit(this);
            // init adds the widget's window hidden and show makes it visible, so both are needed,
            // in this order.
            floatManager = FloatManager.create(this);
            floatManager.init();
            floatManager.show();
        }

        @Override
        protected void onResume() {
            super.onResume();
            ThirdOperation.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            ThirdOperation.getInstance().onPause(this);
        }

        @Override
        protected void onDestroy() {
            // Removes the widget's window from the window manager while the Activity is still
            // alive.
            floatManager.destroy();
            ThirdOperation.getInstance().onDestroy(this);
            super.onDestroy();
        }
    }

    @Test
    public void playOneSession() {
        // Sends Robolectric's log records to standard output, so every log line of the run is
        // seen.
        ShadowLog.stream = System.out;
        // setup runs the lifecycle through create, start and resume, so onCreate and onResume
        // above have already run.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Log.i("ExampleGame", "ad mark " + ThirdOperation.getInstance().getThirdAdMark()
                + ", WeChat api " + ThirdOperation.getInstance().getWXApi());
        logWindows(game.get());

        // The username is URL-encoded before it reaches GDTAction, as ThirdOperationTest shows
        // with a space turning into a plus sign.
        ThirdParam register = new ThirdParam();
        register.setType(ThirdOperation.TYPE_REGISTER_NORMAL);
        register.setUsername("player@example");
        ThirdOperation.getInstance().onRegister(game.get(), register);

        ThirdParam pay = new ThirdParam();
        pay.setType(ThirdOperation.TYPE_PAY_WEIXIN);
        pay.setUsername("player@example");
        pay.setOrderName("60 gems");
        pay.setTradeNo("ORDER-0001");
        pay.setPayPlatform(ThirdOperation.TYPE_PAY_WEIXIN);
        pay.setOrderMoney("6.5");
        ThirdOperation.getInstance().onPaySuc(game.get(), pay);

        // Pausing and destroying reach ThirdOperation.onPause and onDestroy; the second window log
        // shows what is left once the widget is gone.
        game.pause().stop().destroy();
        logWindows(game.get());
    }

    private static void logWindows(Activity activity) {
        StringBuilder windows = new StringBuilder("windows:");
        // Lists every view added through the Activity's window manager, with whether it is
        // visible.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            windows.append(' ').append(window.getClass().getSimpleName())
                    .append(window.getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)");
        }
        Log.i("ExampleGame", windows.toString());
    }
}
