/*
 * Handles FloatView's two message codes on the handler's Looper thread and changes the view's
 * package-private state directly. fadeWhat applies the faded, docked look only while a fade is
 * pending and the view is not destroyed; loaderDoneWhat ends the first-show loader animation.
 */
package com.welrilio.sdk.floatwidget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welrilio.sdk.utils.ResourceUtils;

/**
 * 悬浮窗消息处理Handler
 */
final class FloatHandler extends Handler
{
    private final FloatView owner;

    FloatHandler( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void handleMessage( Message message )
    {
        if ( message.what == FloatView.fadeWhat )
        {
            // The first accepted fade message clears isFadePending, so repeated or late ones do
            // nothing until scheduleFade sets it again.
            if ( owner.isFadePending && !owner.isDestroyed )
            {
                owner.isFadePending = false;
                if ( owner.isDockedRight )
                {
                    owner.logoImage.setImageResource( ResourceUtils.getDrawableId( owner.context,"welrilio_icon_float_logo_right" ) );
                }
                else
                {
                    owner.logoImage.setImageResource( ResourceUtils.getDrawableId( owner.context,"welrilio_icon_float_logo_left" ) );
                }
                // 0.7 alpha plus the side-specific logo image is the faded state; a touch or a
                // first show restores alpha 1.
                owner.layoutParams.alpha = 0.7F;
                owner.windowManager.updateViewLayout( owner, owner.layoutParams );
                owner.applyDockSide( owner.isDockedRight );
                owner.menuLayout.setVisibility( View.GONE );
            }
        }
        else if ( message.what==FloatView.loaderDoneWhat )
        {
            owner.loaderImage.clearAnimation();
            owner.loaderImage.setVisibility( View.GONE );
            owner.needsInit = false;
        }
        super.handleMessage( message );
    }
}
