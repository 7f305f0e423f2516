/*
 * Handles a tap on the floating widget: opens FloatView's menu when it is hidden and hides it when
 * it is shown. A tap that ends a drag (owner.isDragging) leaves the menu as it is.
 */
package com.welrilio.sdk.floatwidget;

import android.view.View;

final class LogoClickListener implements View.OnClickListener
{
    private final FloatView owner;

    LogoClickListener( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onClick( View v )
    {
        if ( owner.isDragging )
        {
            return;
        }
        if ( owner.menuLayout.getVisibility() == View.VISIBLE )
        {
            owner.menuLayout.setVisibility( View.GONE );
        }
        else
        {
            owner.menuLayout.setVisibility( View.VISIBLE );
        }
    }
}
