/*
 * Handles the change-user menu entry: hides FloatView's menu, clears the saved login flag
 * (Constant.KEY_IS_LOGINED in the Constant.PRE_FILE_USER preferences) and recreates the game
 * Activity, so the game starts again at its login.
 */
package com.welrilio.sdk.floatwidget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.welrilio.sdk.Constant;

final class ChangeUserClickListener implements View.OnClickListener
{
    private final FloatView owner;

    ChangeUserClickListener( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onClick( View v )
    {
        owner.menuLayout.setVisibility( View.GONE );
        owner.context.getSharedPreferences( Constant.PRE_FILE_USER, Context.MODE_PRIVATE ).edit()
                .putBoolean( Constant.KEY_IS_LOGINED, false ).apply();
        ( (Activity) owner.context ).recreate();
    }
}
