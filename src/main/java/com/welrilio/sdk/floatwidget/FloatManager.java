/*
 * Thin owner for one FloatView: create stores the context, init builds the view (which adds its
 * window at once), and show, collapse and destroy forward to it. Before init or after destroy the
 * view reference is null, so show and collapse do nothing. destroy catches and prints any
 * exception and clears the reference.
 */
package com.welrilio.sdk.floatwidget;

import android.content.Context;

/**
 * 悬浮窗管理类
 */
public final class FloatManager
{

    private Context        context;
    private FloatView floatView;


    private FloatManager( Context context )
    {
        this.context = context;
    }

    public static FloatManager create( Context context )
    {
        return new FloatManager( context );
    }

    public final void init()
    {
        floatView = new FloatView( context );
    }

    public final void show()
    {
        if ( floatView != null ) {
            floatView.show();
        }
    }

    public final void collapse()
    {
        if ( floatView != null )
        {
            floatView.collapse();
        }
    }


    public final void destroy()
    {
        try
        {
            if ( floatView != null ) {
                floatView.destroy();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        floatView = null;
    }
}
