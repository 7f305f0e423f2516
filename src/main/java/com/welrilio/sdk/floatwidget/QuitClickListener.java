/*
 * Handles the quit menu entry: hides FloatView's menu and finishes the game Activity.
 */
package com.welrilio.sdk.floatwidget;

import android.app.Activity;
import android.view.View;

final class QuitClickListener implements View.OnClickListener
{
    private final FloatView owner;

    QuitClickListener( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onClick( View v )
    {
        owner.menuLayout.setVisibility( View.GONE );
        ( (Activity) owner.context ).finish();
    }
}
