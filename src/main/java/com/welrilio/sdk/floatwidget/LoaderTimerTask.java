/*
 * One-shot timer task that ends the first-show loader animation 2 s after show. It runs on the
 * Timer thread and only sends FloatView.loaderDoneWhat to the owner's handler, so FloatHandler
 * changes the views on the main thread.
 */
package com.welrilio.sdk.floatwidget;

import java.util.TimerTask;

final class LoaderTimerTask extends TimerTask
{
    private final FloatView owner;

    LoaderTimerTask( FloatView owner )
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.handler.sendEmptyMessage( FloatView.loaderDoneWhat );
    }
}
