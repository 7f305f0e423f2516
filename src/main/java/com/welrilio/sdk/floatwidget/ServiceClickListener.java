/*
 * Handles the customer-service menu entry: it closes FloatView's menu first, then starts
 * W_WebCenterActivity from the view's context on the customer service page.
 */
package com.welrilio.sdk.floatwidget;

import android.view.View;

import com.welrilio.sdk.Constant;
import com.welrilio.sdk.login.W_WebCenterActivity;

final class ServiceClickListener implements View.OnClickListener
{
    private final FloatView owner;

    ServiceClickListener( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onClick( View v )
    {
        owner.menuLayout.setVisibility( View.GONE );
        W_WebCenterActivity.start( owner.context, Constant.W_TYPE_CUSTOMER_SERVICE );
    }
}
