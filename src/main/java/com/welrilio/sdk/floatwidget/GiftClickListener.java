/*
 * Handles the gift menu entry, hidden unless menuFeatures contains "libao": it closes FloatView's
 * menu and starts W_WebCenterActivity on the gift page.
 */
package com.welrilio.sdk.floatwidget;

import android.view.View;

import com.welrilio.sdk.Constant;
import com.welrilio.sdk.login.W_WebCenterActivity;

final class GiftClickListener implements View.OnClickListener
{
    private final FloatView owner;

    GiftClickListener( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onClick( View v )
    {
        owner.menuLayout.setVisibility( View.GONE );
        W_WebCenterActivity.start( owner.context, Constant.W_TYPE_GIFT );
    }
}
