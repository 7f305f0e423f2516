/*
 * Forwards app start, page resume and pause, exit, registration and payment events to whichever ad
 * attribution SDKs (TouTiao AppLog, GDT, KuaiShou Turbo, UC Gism) are configured, and registers
 * the WeChat API. onAppInit must run first: it reads two asset files into the app id and name
 * fields, then starts GDT and UC, while onActivityInit starts KuaiShou, TouTiao and WeChat from
 * those same fields. Each SDK has an Inited flag that every later report method checks, so an SDK
 * with missing config is skipped without error. mThirdAdMark ends up naming the last SDK that
 * initialised.
 */
package com.welrilio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.GDTAction;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrilio.sdk.base.SdkSettings;
import com.welrilio.sdk.domain.ThirdParam;
import com.welrilio.sdk.utils.FileUtils;
import com.welrilio.sdk.utils.LogUtils;
import com.welrilio.sdk.utils.StringUtils;

import org.json.JSONObject;

public class ThirdOperation {

    /**
     * Marks returned by getThirdAdMark. Each successful init overwrites the mark, and the init
     * order is GDT, UC, then KuaiShou, TouTiao; if all four are configured, the TouTiao mark is
     * the one left.
     */
    private static final String AD_MARK_TT = "tou_tiao";
    private static final String AD_MARK_KS = "kuai_shou";
    private static final String AD_MARK_GDT = "gdt";
    private static final String AD_MARK_UC = "uc";

    public static final String TYPE_REGISTER_ONEKEY = "onekey";
    public static final String TYPE_REGISTER_WEIXIN = "weixin";
    public static final String TYPE_REGISTER_NORMAL = "normal";  //普通注册

    public static final String TYPE_PAY_ALIPAY = "alipay";
    public static final String TYPE_PAY_WEIXIN = "weixinpay";
    public static final String TYPE_PAY_UNIONPAY = "unionpay";  //银联
    public static final String TYPE_PAY_WEIXIN_H5 = "weixin(H5)";

    /**
     * Filled by initThirdAdParams from the custom params JSON. They stay null if that asset is
     * empty, and TextUtils.isEmpty treats null as empty, so the matching init is skipped.
     */
    private String mGdtActionID;
    private String mGdtSecretKey;
    private String mTouTiaoAppID;
    private String mTouTiaoAppName;
    private String mKuaiShouAppID;
    private String mKuaiShouAppName;
    private String mUCAppID;
    private String mUCAppName;
    /**
     * Contents of the pkg mark asset, passed as the channel to TouTiao, KuaiShou and UC; 10000 is
     * used when it is empty.
     */
    private String mNewAdPkgMark;
    private String mThirdAdMark = "";

    /**
     * Set true only by the matching init method after the SDK call returns; every report method
     * checks these before touching that SDK.
     */
    private boolean mTouTiaoInited = false;
    private boolean mGDTInited = false;
    private boolean mKuaiShouInited = false;
    private boolean mUCInited = false;

    /**
     * Stays null until initWechat succeeds, so getWXApi returns null before that or when no WeChat
     * app id is set.
     */
    private IWXAPI mWXApi;

    // Lazily created singleton instance
    private static class ThirdOperationHolder {

        /**
         * Built on the first getInstance call, because the holder class is initialised only when
         * INSTANCE is first read.
         */
        private static final ThirdOperation INSTANCE = new ThirdOperation();
    }

    /**
     * Package-private, so classes in this package can still create separate instances that do not
     * share the singleton's flags.
     */
    ThirdOperation() {
    }

    public static ThirdOperation getInstance() {
        return ThirdOperationHolder.INSTANCE;
    }

    /**
     * The params must be loaded before initGDT and initUc, because both return early when their id
     * fields are empty.
     */
    public void onAppInit(Application app) {

        initThirdAdParams(app);

        initGDT(app);
        initUc(app);
    }

    public void onCreateOrder(Context context) {
    }

    /**
     * Relies on onAppInit having loaded the params. The GDT START_APP action and the UC launch
     * event share one try, so a failure building the GDT JSON also skips the UC launch call.
     */
    public void onActivityInit(Context context) {

        initKuaiShou(context);
        initTouTiao(context);
        initWechat(context);

        try {
            if (mGDTInited) {
                JSONObject data = new JSONObject();
                data.put("length_of_stay", 1);
                GDTAction.logAction("START_APP", data);
            }

            if (mUCInited) {
                GismSDK.onLaunchApp();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only KuaiShou and TouTiao get page-level resume and pause callbacks; GDT and UC are not
     * called here.
     */
    public void onResume(Activity activity) {

        if (mKuaiShouInited) {
            TurboAgent.onPageResume(activity);
            LogUtils.log("KuaiShou onPageResume success");
        }

        if (mTouTiaoInited) {
            AppLog.onResume(activity);
            LogUtils.log("TouTiao onResume success");
        }
    }

    public void onPause(Activity activity) {

        if (mKuaiShouInited) {
            TurboAgent.onPagePause(activity);
            LogUtils.log("KuaiShou onPagePause success");
        }

        if (mTouTiaoInited) {
            AppLog.onPause(activity);
            LogUtils.log("TouTiao onPause success");
        }
    }


    /**
     * Only UC receives an exit event.
     */
    public void onDestroy(Activity activity) {

        if (mUCInited) {
            GismSDK.onExitApp();
        }
    }

    public void reportLogin(Context context, ThirdParam param) {
    }

    public void reportRoleLevel(Context context, ThirdParam param) {
    }

    /**
     * param must be non-null, since it is logged before the try. All four SDKs are called in
     * sequence inside one try, so an exception from an earlier one skips the rest. The username
     * goes to GDT encoded by StringUtils.encode only when non-empty; a null username makes
     * JSONObject.put drop the userId key.
     */
    public void onRegister(Context context, ThirdParam param) {
        LogUtils.log("on register param:[" + param.toString() + "]");
        try {
            JSONObject data;
            String username;
            if (mTouTiaoInited) {
                GameReportHelper.onEventRegister(param.getType(), true);
                LogUtils.log("TouTiao upload on register");
            }

            if (mGDTInited) {
                data = new JSONObject();
                username = param.getUsername();
                if (!TextUtils.isEmpty(username)) {
                    username = StringUtils.encode(username);
                }
                data.put("userId", username);
                GDTAction.logAction("REGISTER", data);
                LogUtils.log("GDT upload on register");
            }

            if (mKuaiShouInited) {
                TurboAgent.onRegister();
                LogUtils.log("KuaiShou upload on register");
            }

            if (mUCInited) {
                GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                        .isRegisterSuccess(true)
                        .registerType(param.getType())
                        .build());
                LogUtils.log("UC upload on register");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order money arrives as a string and each SDK receives it in a different form. For
     * "12.5": TouTiao gets the truncated int 12, GDT gets 1250 (value times 100), KuaiShou gets
     * 12.5 as a double, and UC gets 12.5f. A non-numeric value throws NumberFormatException on the
     * first parse, which is caught, so none of the later SDKs are told.
     */
    public void onPaySuc(Context context, ThirdParam param) {

        LogUtils.log("on pay success param:[" + param.toString() + "]");
        try {
            JSONObject data;
            if (mTouTiaoInited) {

                GameReportHelper.onEventPurchase("gold",
                        param.getOrderName(),
                        param.getTradeNo(),
                        1,
                        param.getPayPlatform(),
                        "¥",
                        true,
                        (int) Float.parseFloat(param.getOrderMoney()));

                LogUtils.log("TouTiao upload on pay success");
            }
            if (mGDTInited) {
                data = new JSONObject();
                data.put("value", (int) (Float.parseFloat(param.getOrderMoney()) * 100));
                GDTAction.logAction("PURCHASE", data);
                LogUtils.log("GDT upload on pay success");
            }

            if (mKuaiShouInited) {
                double money = Double.parseDouble(param.getOrderMoney());
                TurboAgent.onPay(money);
                LogUtils.log("Kuaishou upload on pay success" + money);
            }

            if (mUCInited) {
                float money = Float.parseFloat(param.getOrderMoney());
                GismSDK.onEvent(GismEventBuilder.onPayEvent()
                        .isPaySuccess(true)
                        .payAmount(money)
                        .build());
                LogUtils.log("UC  upload on pay success" + money);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTouTiao(Context context) {

        try {
            // The channel is computed before the id check, so it is logged even when init is then
            // skipped.
            String channel = !TextUtils.isEmpty(mNewAdPkgMark) ? mNewAdPkgMark : "10000";
            LogUtils.log("TouTiao channel: " + channel);

            if (TextUtils.isEmpty(mTouTiaoAppID) || TextUtils.isEmpty(mTouTiaoAppName)) {
                LogUtils.log("TouTiao init failed, the app_id or app_name is empty");
                mTouTiaoInited = false;
                return;
            }

            // AppLog.init starts tracking here; the flag and the mark are set only if it returns
            // without throwing.
            InitConfig config = new InitConfig(mTouTiaoAppID, channel);
            config.setUriConfig(0);
            config.setAppName(mTouTiaoAppName);
            config.setEnablePlay(true);
            config.setAbEnable(true);
            config.setAutoStart(true);
            AppLog.init(context, config);
            mTouTiaoInited = true;
            mThirdAdMark = AD_MARK_TT;
            LogUtils.log("TouTiao init success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("TouTiao init failed");
        }
    }

    /**
     * Takes its id and key from the custom params. A throw from GDTAction.init leaves mGDTInited
     * false, because the flag is set only after that call.
     */
    private void initGDT(Context context) {

        try {
            if (TextUtils.isEmpty(mGdtActionID) || TextUtils.isEmpty(mGdtSecretKey)) {
                LogUtils.log("GDT init failed, the action_id or secret_key is empty");
                return;
            }

            GDTAction.init(context, mGdtActionID, mGdtSecretKey);
            mGDTInited = true;
            mThirdAdMark = AD_MARK_GDT;
            LogUtils.log("GDT init success");
        } catch (Exception e) {

            e.printStackTrace();
            LogUtils.log("GDT init failed, the json data is error");
        }
    }

    private void initKuaiShou(Context context) {
        try {
            String channel = !TextUtils.isEmpty(mNewAdPkgMark) ? mNewAdPkgMark : "10000";
            LogUtils.log("KuaiShou channel: " + channel);

            if (TextUtils.isEmpty(mKuaiShouAppID) || TextUtils.isEmpty(mKuaiShouAppName)) {
                LogUtils.log("KuaiShou init failed, the app_id or app_name is empty");
                mKuaiShouInited = false;
                return;
            }

            // Uses the same channel fallback as TouTiao; debug logging in the SDK is turned off.
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                    .setAppId(mKuaiShouAppID)
                    .setAppName(mKuaiShouAppName)
                    .setAppChannel(channel)
                    .setEnableDebug(false)
                    .build());
            mKuaiShouInited = true;
            mThirdAdMark = AD_MARK_KS;
            LogUtils.log("KuaiShou init success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("KuaiShou init failed");
        }
    }

    /**
     * Takes an Application rather than a Context because it is called from onAppInit and
     * GismConfig is built from it.
     */
    private void initUc(Application application) {

        try {
            String appChannel = !TextUtils.isEmpty(mNewAdPkgMark) ? mNewAdPkgMark : "10000";
            LogUtils.log("UC channel: " + appChannel);

            if (TextUtils.isEmpty(mUCAppID) || TextUtils.isEmpty(mUCAppName)) {
                LogUtils.log("UC init failed, the app_id or app_name is empty");
                mUCInited = false;
                return;
            }

            GismSDK.init(GismConfig.newBuilder(application)
                    .appID(mUCAppID)
                    .appName(mUCAppName)
                    .appChannel(appChannel)
                    .build());

            mUCInited = true;
            mThirdAdMark = AD_MARK_UC;
            LogUtils.log("UC init success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("UC init failed");
        }
    }

    /**
     * Reads its app id from SdkSettings.wxAppId, not from the asset params. It sets no Inited flag
     * and no ad mark, and it has no try, so an exception here reaches onActivityInit before the
     * START_APP and UC launch events are sent.
     */
    private void initWechat(Context context) {

        if (TextUtils.isEmpty(SdkSettings.wxAppId)) {

            LogUtils.log("Wechat init failed, the app_id is empty");
            return;
        }

        mWXApi = WXAPIFactory.createWXAPI(context, SdkSettings.wxAppId, false);
        mWXApi.registerApp(SdkSettings.wxAppId);
        LogUtils.log("Wechat init success");
    }

    /**
     * Returns "" when no ad SDK has initialised.
     */
    public String getThirdAdMark() {
        return mThirdAdMark;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * Reads the pkg mark first, then the JSON params. optString returns "" for absent keys, so a
     * missing key disables just that SDK. Malformed JSON throws and is caught, leaving the fields
     * null and every ad SDK disabled.
     */
    private void initThirdAdParams(Application app) {

        try {
            mNewAdPkgMark = getNewAdPkgMark(app);

            String config = getNewAdCustomParams(app);
            if (!TextUtils.isEmpty(config)) {
                JSONObject jsonRoot = new JSONObject(config);
                mTouTiaoAppID = jsonRoot.optString("TouTiaoLog_AppId");
                mTouTiaoAppName = jsonRoot.optString("TouTiaoLog_AppName");
                mGdtActionID = jsonRoot.optString("Gdt_Action_ID");
                mGdtSecretKey = jsonRoot.optString("Gdt_Secret_Key");
                mKuaiShouAppID = jsonRoot.optString("KuaiShou_AppId");
                mKuaiShouAppName = jsonRoot.optString("KuaiShou_AppName");
                mUCAppID = jsonRoot.optString("UC_AppId");
                mUCAppName = jsonRoot.optString("UC_AppName");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON with the per-SDK ids and names that initThirdAdParams parses.
     */
    private String getNewAdCustomParams(Context context) {
        return FileUtils.readAsset("vxy_newad_custom_params.txt", context);
    }

    /**
     * Raw channel mark text, used as it stands without trimming or parsing.
     */
    private String getNewAdPkgMark(Context context) {
        return FileUtils.readAsset("vxy_newad_pkg_mark.txt", context);
    }


}
