/*
 * Timer task for FloatView's fade countdown, first run 2 s after scheduleFade and then every 2 s.
 * It runs on the Timer thread and only sends FloatView.fadeWhat to the owner's handler, so
 * FloatHandler changes the views on the main thread.
 */
package com.welrilio.sdk.floatwidget;

import java.util.TimerTask;

final class FadeTimerTask extends TimerTask
{
    private final FloatView owner;

    FadeTimerTask( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.handler.sendEmptyMessage( FloatView.fadeWhat );
    }
}
