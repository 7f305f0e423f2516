/*
 * Shared constants used across the SDK: names of local files and keys, platform tags, server and
 * WeChat OAuth endpoints, real-name and playtime tips, result codes with matching messages, and
 * web page type ids. As interface fields they are all implicitly public static final, so other
 * classes read them as Constant.X or by implementing the interface.
 */
package com.welrilio.sdk;

public interface Constant {

    /*
     * 本地文件名
     */
    String PRE_FILE_CHECK_VER = "P_F_C_V";
    String PRE_FILE_DEVICE_INFO = "P_F_D_I";
    String PRE_FILE_ONE_KEY = "P_F_O_K";
    String PRE_FILE_ONE_KEY_ACCOUNT = "P_F_ONE_KEY_ACCOUNT";
    String PRE_FILE_USER = "P_F_U";
    String PRE_FILE_AD_CONFIG = "P_F_AD_C";

    /**
     * Short key strings that go with the file names above; keep each value distinct so two entries
     * never collide.
     */
    String KEY_HAS_UPLOAD = "khu";
    String KEY_IS_LOGINED = "kil";
    String KEY_EVERY_DAY = "ked";
    String KEY_ONLY_FIRST = "kof";
    String KEY_HAS_ONE_KEY = "khok";
    String KEY_ONE_KEY_ACCOUNT = "koka";
    String KEY_HAS_ACTIVE = "kha";

    /**
     * Platform tag strings, used as they stand; the constant name and its value differ for the
     * first one.
     */
    String PLATFORM_VXINYOU = "welrilio";
    String PLATFORM_WEIXIN = "weixin";

    /**
     * Standard WeChat OAuth endpoints: the first exchanges an authorisation code for an access
     * token, the second refreshes that token.
     */
    String URL_WX_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

    String URL_WX_REFRESH_TOKEN = "https://api.weixin.qq.com/sns/oauth2/refresh_token";

    /**
     * SDK server endpoints; URL_WEB_HELPER and URL_HELP_CUSTOM_SERVICE hold the same address.
     */
    String URL_LOGIN_CONFIG = "https://gameapi.sdk-platform.example/user/api/sdk_config";
    String URL_WEB_HELPER = "https://mycenter.sdk-platform.example/Helper/service/game_id";
    String URL_USER_PROTOCOL = "https://mycenter.sdk-platform.example/legal_m.html";
    String URL_USER_PRIVACY = "https://mycenter.sdk-platform.example/privacy_policy.html";
    String URL_CHECK_VERSION = "https://gameapi.sdk-platform.example/user/api/update_check";
    String URL_CREATE_ORDER = "https://gameapi.sdk-platform.example/pay/api/order";
    String URL_QUERY_ORDER = "https://gameapi.sdk-platform.example/pay/api/pay_status";
    String URL_PAY_CONFIG = "https://gameapi.sdk-platform.example/pay/api/sdk_config";
    String URL_LOGIN = "https://gameapi.sdk-platform.example/user/api/login";
    String URL_VISITOR_LOGIN = "https://gameapi.sdk-platform.example/user/api/guest";
    String URL_REGISTER = "https://gameapi.sdk-platform.example/user/api/reg";
    String URL_LOGIN_VERIFY = "https://gameapi.sdk-platform.example/user/api/info";
    String URL_LOGOUT = "https://gameapi.sdk-platform.example/user/api/logout";
    String URL_CHECK_REAL_NAME = "https://gameapi.sdk-platform.example/user/api/check_real";
    String URL_UPLOAD_DEVICE = "https://gameapi.sdk-platform.example/user/device/android";
    String URL_UPLOAD_USER_USED_TIME = "https://gameapi.sdk-platform.example/user/api/upload_user_used_time";
    String URL_BIND_ID_CARD = "https://gameapi.sdk-platform.example/user/api/bind_id_card";

    String URL_HELP_FINDPASS = "https://mycenter.sdk-platform.example/service/pwd_wap";
    String URL_HELP_USERCENTER = "https://mycenter.sdk-platform.example/login/mobile_index";
    String URL_HELP_CUSTOM_SERVICE = "https://mycenter.sdk-platform.example/Helper/service/game_id";
    String URL_CHECK_TOKEN = "https://gameapi.sdk-platform.example/user/api/check_token";

    /**
     * Real-name and playtime tips. RN_TIP_4 is a format string with two %d slots, played minutes
     * then remaining minutes, so String.format(RN_TIP_4, 30, 60) reports 30 played and 60 left.
     */
    String RN_TIP_1 = "对不起，未实名登记用户不能进入游戏";
    String RN_TIP_2 = "温馨提示：\n您还未成年，今日游戏时长已达上限，请注意休息，明天再来";
    String RN_TIP_3 = "温馨提示：\n您还未成年，今日游戏时长已达上限，10秒后游戏将自动关闭";
    String RN_TIP_4 = "温馨提示：\n您还未成年，今日已玩游戏时长  %d 分钟，今日剩余游戏时长  %d 分钟";

    /**
     * Result codes; each CODE_ value pairs with the MSG_ text of the same suffix below.
     */
    int CODE_WEIXIN_LOGIN_SUCCESS = 350;
    int CODE_LOGIN_SUCCESS = 102;
    int CODE_REGISTER_SUCCESS = 104;
    int CODE_PAY_FAILED = 2002;
    int CODE_PAY_SUCCESS = 2000;
    int CODE_PAY_ON_PROCESS = 2001;

    String MSG_WEIXIN_LOGIN_SUCCESS = "微信登录成功";
    String MSG_LOGIN_SUCCESS = "登录成功";
    String MSG_REGISTER_SUCCESS = "注册成功";
    String MSG_PAY_FAILED = "支付失败";
    String MSG_PAY_SUCCESS = "支付成功";
    String MSG_PAY_ON_PROCESS = "支付处理中";

    /**
     * Web page type ids, distinct values 1 to 5.
     */
    int W_TYPE_FINDPASS = 0x1;// 找回密码
    int W_TYPE_USERCENTER = 0x2;// 用户平台
    int W_TYPE_GIFT = 0x3;// 礼包
    int W_TYPE_BBS = 0x4;// 论坛
    int W_TYPE_CUSTOMER_SERVICE = 0x5;// 客服
}
