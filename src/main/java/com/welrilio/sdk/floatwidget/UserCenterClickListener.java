/*
 * Handles the user-center menu entry: hides FloatView's menu, then starts W_WebCenterActivity on
 * the user center page.
 */
package com.welrilio.sdk.floatwidget;

import android.view.View;

import com.welrilio.sdk.Constant;
import com.welrilio.sdk.login.W_WebCenterActivity;

final class UserCenterClickListener implements View.OnClickListener
{
    private final FloatView owner;

    UserCenterClickListener( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onClick( View v )
    {
        owner.menuLayout.setVisibility( View.GONE );
        W_WebCenterActivity.start( owner.context, Constant.W_TYPE_USERCENTER );
    }
}
