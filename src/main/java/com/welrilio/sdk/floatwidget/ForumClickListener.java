/*
 * Handles the forum menu entry, hidden unless menuFeatures contains "luntan": it closes
 * FloatView's menu and starts W_WebCenterActivity on the forum page.
 */
package com.welrilio.sdk.floatwidget;

import android.view.View;

import com.welrilio.sdk.Constant;
import com.welrilio.sdk.login.W_WebCenterActivity;

final class ForumClickListener implements View.OnClickListener
{
    private final FloatView owner;

    ForumClickListener( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onClick( View v )
    {
        owner.menuLayout.setVisibility( View.GONE );
        W_WebCenterActivity.start( owner.context, Constant.W_TYPE_BBS );
    }
}
