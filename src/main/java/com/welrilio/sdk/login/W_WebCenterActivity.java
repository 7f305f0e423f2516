/*
 * Shows one page of the SDK platform in a WebView made in code: user center, gift, forum or
 * customer service, chosen by the W_TYPE_* id that start puts in the intent. The Helper
 * addresses end in the path key game_id, so the game's SdkSettings.appId follows them.
 */
package com.welrilio.sdk.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrilio.sdk.Constant;
import com.welrilio.sdk.base.SdkSettings;

public class W_WebCenterActivity extends Activity {

    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, W_WebCenterActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getUrl(getIntent().getIntExtra(EXTRA_TYPE, Constant.W_TYPE_USERCENTER)));
    }

    private static String getUrl(int type) {
        switch (type) {
            case Constant.W_TYPE_USERCENTER:
                return Constant.URL_HELP_USERCENTER;
            case Constant.W_TYPE_CUSTOMER_SERVICE:
                return Constant.URL_HELP_CUSTOM_SERVICE + "/" + SdkSettings.appId;
            default:
                // W_TYPE_GIFT and W_TYPE_BBS
                return Constant.URL_WEB_HELPER + "/" + SdkSettings.appId;
        }
    }
}
