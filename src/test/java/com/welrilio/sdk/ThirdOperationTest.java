/*
 * Checks that ThirdOperation passes each game event on to the ad SDK classes, judged by the log
 * line each of those classes writes. The tests cover which calls reach them at app init, activity
 * init, resume, pause, destroy, register and payment, and in what form the user and the amount
 * arrive. Each test builds its own ThirdOperation, and start clears the log after init, so the
 * assertions see only the lines of the step under test.
 */
package com.welrilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welrilio.sdk.base.SdkSettings;
import com.welrilio.sdk.domain.ThirdParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThirdOperationTest {

    private Activity activity;
    private ThirdOperation operation;

    @Before
    public void setUp() {
        // SdkSettings fields are static, so the WeChat app id is set again before each test; one
        // test empties it.
        SdkSettings.wxAppId = "wx_test_app";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new instance per test rather than getInstance, so no state carries over between tests.
        operation = new ThirdOperation();
    }

    private void start() {
        operation.onAppInit(RuntimeEnvironment.getApplication());
        operation.onActivityInit(activity);
        ShadowLog.clear();
    }

    /**
     * Joins the message of every captured log record, one per line, so a check can match the end
     * of a line with a newline.
     */
    private static String logs() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static ThirdParam payment(String money) {
        ThirdParam param = new ThirdParam();
        param.setOrderName("gem pack");
        param.setTradeNo("T100");
        param.setPayPlatform(ThirdOperation.TYPE_PAY_ALIPAY);
        param.setOrderMoney(money);
        return param;
    }

    @Test
    public void appInitStartsGdtAndUcFromTheAssets() {
        operation.onAppInit(RuntimeEnvironment.getApplication());

        String logs = logs();
        // onAppInit alone starts GDTAction and GismSDK but not TurboAgent, and leaves the ad mark
        // at uc.
        assertTrue(logs, logs.contains("GDTAction.init gdt_action_200 gdt_secret"));
        assertTrue(logs, logs.contains("GismSDK.init {appID=uc_app_400, appName=uc_game, appChannel=channel_88}"));
        assertFalse(logs, logs.contains("TurboAgent.init"));
        assertEquals("uc", operation.getThirdAdMark());
    }

    @Test
    public void activityInitStartsKuaiShouTouTiaoAndWechatThenReportsLaunch() {
        operation.onAppInit(RuntimeEnvironment.getApplication());
        // Before onActivityInit there is no WeChat api yet.
        assertNull(operation.getWXApi());

        operation.onActivityInit(activity);

        String logs = logs();
        assertTrue(logs, logs.contains("TurboAgent.init {appId=ks_app_300, appName=ks_game, appChannel=channel_88, enableDebug=false}"));
        assertTrue(logs, logs.contains("AppLog.init {appId=tt_app_100, channel=channel_88, uriConfig=0, appName=tt_game"));
        assertTrue(logs, logs.contains("GDTAction.logAction START_APP {\"length_of_stay\":1}"));
        assertTrue(logs, logs.contains("GismSDK.onLaunchApp"));
        // After activity init the ad mark becomes tou_tiao, replacing the uc set at app init.
        assertEquals("tou_tiao", operation.getThirdAdMark());
        assertNotNull(operation.getWXApi());
    }

    @Test
    public void wechatIsSkippedWithoutItsAppId() {
        // An empty wxAppId means no WeChat api is made at all.
        SdkSettings.wxAppId = "";
        start();

        assertNull(operation.getWXApi());
    }

    @Test
    public void resumeAndPauseReachKuaiShouAndTouTiao() {
        start();

        operation.onResume(activity);
        operation.onPause(activity);

        String logs = logs();
        assertTrue(logs, logs.contains("TurboAgent.onPageResume"));
        assertTrue(logs, logs.contains("AppLog.onResume"));
        assertTrue(logs, logs.contains("TurboAgent.onPagePause"));
        assertTrue(logs, logs.contains("AppLog.onPause"));
    }

    @Test
    public void destroyReachesUc() {
        start();

        operation.onDestroy(activity);

        assertTrue(logs(), logs().contains("GismSDK.onExitApp"));
    }

    @Test
    public void registerReachesAllFourWithTheTypeAndEncodedUser() {
        start();
        ThirdParam param = new ThirdParam();
        param.setType(ThirdOperation.TYPE_REGISTER_WEIXIN);
        // The space in the name shows the encoding: GDTAction gets player+one, while AppLog and
        // GismSDK get the register type weixin.
        param.setUsername("player one");

        operation.onRegister(activity, param);

        String logs = logs();
        assertTrue(logs, logs.contains("GameReportHelper.onEventRegister weixin true"));
        assertTrue(logs, logs.contains("GDTAction.logAction REGISTER {\"userId\":\"player+one\"}"));
        assertTrue(logs, logs.contains("TurboAgent.onRegister"));
        assertTrue(logs, logs.contains("GismSDK.onEvent register{success=true, type=weixin}"));
    }

    @Test
    public void paymentGivesEachSdkTheAmountInItsFormAndNoneForNoNumber() {
        start();

        // Worked example for 12.5: AppLog's purchase report gets the whole number 12, GDTAction
        // gets 1250 (a hundred times the amount), TurboAgent and GismSDK get 12.5. The newline in
        // the first check makes 12 the complete last field.
        operation.onPaySuc(activity, payment("12.5"));

        String logs = logs();
        assertTrue(logs, logs.contains("GameReportHelper.onEventPurchase gold gem pack T100 1 alipay ¥ true 12\n"));
        assertTrue(logs, logs.contains("GDTAction.logAction PURCHASE {\"value\":1250}"));
        assertTrue(logs, logs.contains("TurboAgent.onPay 12.5"));
        assertTrue(logs, logs.contains("GismSDK.onEvent pay{success=true, amount=12.5}"));

        ShadowLog.clear();
        // Money that is not a number makes no SDK get a purchase report, and no exception escapes
        // onPaySuc.
        operation.onPaySuc(activity, payment("free"));

        logs = logs();
        assertFalse(logs, logs.contains("onEventPurchase"));
        assertFalse(logs, logs.contains("PURCHASE"));
        assertFalse(logs, logs.contains("onPay"));
        assertFalse(logs, logs.contains("GismSDK.onEvent"));
    }
}
