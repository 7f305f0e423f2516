/*
 * Handles the user-center menu entry: hides FloatView's menu, then starts W_WebCenterActivity with
 * the value 2.
 */
package com.welrilio.sdk.floatwidget;

import android.view.View;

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
        // Each menu listener passes its own value: gift 3, forum 4, service 5.
        W_WebCenterActivity.start( owner.context, 2 );
    }
}
