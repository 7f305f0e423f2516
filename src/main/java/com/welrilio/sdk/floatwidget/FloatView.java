/*
 * Draws a draggable floating logo with a pop-out menu in its own window, added through
 * WindowManager when constructed and hidden straight away by collapse. show makes it visible and,
 * on the first call only, plays a loader animation and starts the fade timer. onTouch moves the
 * window with the finger, snaps it to the left or right edge on release and restarts the fade
 * timer. Fade and loader events arrive at FloatHandler as messages. The package-private fields
 * here are shared with FloatHandler and the menu click listeners, which read and change them
 * directly.
 */
package com.welrilio.sdk.floatwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrilio.sdk.base.SdkSettings;
import com.welrilio.sdk.utils.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮窗自定义控件类
 */
@SuppressLint("RtlHardcoded")
public final class FloatView extends FrameLayout implements
        View.OnTouchListener
{
    /**
     * Message code that FloatHandler treats as a request to switch the logo to its faded, docked
     * look; collapse and FadeTimerTask send it.
     */
    static final int         fadeWhat        = 100;
    /**
     * Message code that FloatHandler treats as the end of the first-show loader animation.
     */
    static final int         loaderDoneWhat  = 101;
    /**
     * Touch position inside the view at ACTION_DOWN, in view-local pixels; used as the grab offset
     * while dragging and zeroed on release.
     */
    private float            touchDownX;
    private float            touchDownY;
    WindowManager            windowManager;
    /**
     * Params of this view's own window; every move, alpha change and rotation edits these and then
     * calls updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;

    /**
     * Screen size in pixels, read in the constructor and again on each configuration change;
     * screenWidth / 2 is the snap threshold on release.
     */
    private int              screenWidth;

    private int              screenHeight;

    /**
     * Set to true once a move passes the 3 px threshold on both axes and reset at each
     * ACTION_DOWN, so it tells whether the current gesture has become a drag.
     */
    boolean                  isDragging;

    Context                  context;

    /**
     * True when the window is snapped to the right edge; chooses the faded logo image, the menu
     * margins and where the window goes after a rotation.
     */
    boolean                  isDockedRight;

    /**
     * Set by scheduleFade and cleared by FloatHandler when it applies the fade, so a fade message
     * arriving while it is false does nothing.
     */
    boolean                  isFadePending;

    ImageView                logoImage;

    ImageView                loaderImage;

    LinearLayout             menuLayout;

    private FrameLayout      logoContainer;

    private TextView         userCenterText;

    private TextView         giftText;

    private TextView         forumText;

    private TextView         serviceText;

    private TextView         changeUserText;

    private TextView         quitText;

    /**
     * One timer thread runs both the repeating fade task and the one-shot loader task; destroy
     * cancels and nulls it.
     */
    private Timer            timer;

    /**
     * The currently scheduled fade task, or null; kept so touches, collapse and destroy can cancel
     * it.
     */
    private TimerTask        fadeTask;

    /**
     * True until the first show, which uses it to run the loader animation and start the fade
     * countdown only once.
     */
    boolean                  needsInit           = true;

    /**
     * FloatHandler calls the default Handler constructor, so it binds to the Looper of the thread
     * that builds this view; that thread must have a Looper, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    final Handler            handler             = new FloatHandler( this );

    /**
     * True while dragging a right-docked view whose menu is open; x is then taken from a fixed
     * 25dp offset instead of the grab point. Cleared on release.
     */
    private boolean          isOffsetDrag        = false;

    /**
     * Set at the end of destroy; makes later destroy calls no-ops and makes FloatHandler ignore
     * fade messages.
     */
    boolean                  isDestroyed         = false;


    /**
     * Builds the whole widget and adds its window immediately, starting hidden; callers make it
     * appear with show.
     */
    public FloatView( Context context )
    {
        super( context );
        this.context = context;
        windowManager = ( (WindowManager) context.getSystemService( Context.WINDOW_SERVICE ) );
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics( metrics );
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION makes this an ordinary application window rather than a system overlay;
        // FLAG_NOT_FOCUSABLE leaves key input with the window beneath, and LEFT|TOP gravity makes
        // x and y offsets from the top-left corner.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // screenHeight is read again here with Display.getHeight, and this value sets the start:
        // on a 1920 px tall display the widget starts at x 0, y 960.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        layoutParams.x = 0;
        layoutParams.y = screenHeight / 2;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // Every view is looked up by resource name through ResourceUtils, and each is used below
        // without a null check, so the layout must define all these ids.
        @SuppressLint("InflateParams") View inflateView = LayoutInflater.from( context ).inflate( ResourceUtils.getLayoutId( context, "welrilio_widget_float_view" ), null );
        logoContainer = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_float_logo_view" ) );
        logoImage = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_float_logo_iv" ) );
        loaderImage = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_float_logo_loader_iv" ) );
        menuLayout = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_float_menu" ) );
        userCenterText = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_usercenter_tv" ) );
        giftText = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_gift_tv" ) );
        forumText = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_bbs_tv" ) );
        serviceText = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_customerservice_tv" ) );
        changeUserText = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_changeuser_tv" ) );
        quitText = inflateView.findViewById( ResourceUtils.getViewId( context, "welrilio_quit_tv" ) );

        userCenterText.setOnClickListener( new UserCenterClickListener( this ) );
        giftText.setOnClickListener( new GiftClickListener( this) );
        forumText.setOnClickListener( new ForumClickListener( this) );
        serviceText.setOnClickListener( new ServiceClickListener( this) );
        changeUserText.setOnClickListener( new ChangeUserClickListener( this) );
        quitText.setOnClickListener( new QuitClickListener( this) );
        // The gift and forum entries are hidden unless their keys are in SdkSettings.menuFeatures;
        // the other four entries are never hidden here.
        if ( !SdkSettings.menuFeatures.contains( "libao" ) )
        {
            giftText.setVisibility( View.GONE );
        }

        if ( !SdkSettings.menuFeatures.contains( "luntan" ) )
        {
            forumText.setVisibility( View.GONE );
        }
        // Touch and click are set on the inflated root, so a touch anywhere on the widget can
        // start a drag and a tap goes to LogoClickListener.
        inflateView.setOnTouchListener( this );
        inflateView.setOnClickListener( new LogoClickListener( this) );
        // Measures the content at its natural size before it is added.
        inflateView.measure( View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ), View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ) );
        addView( inflateView );
        // The window is added here, so constructing a FloatView already puts it on screen; the
        // collapse call below hides it until show is called.
        windowManager.addView( this, this.layoutParams );
        timer = new Timer();
        collapse();
    }

    /**
     * Sets logo gravity and menu margins for the docked side. Every entry gets 4dp on both sides
     * except one 52dp gap: on changeUserText's right when docked right, on userCenterText's left
     * when docked left. Sizes are converted with the display density and truncated to int, so
     * density 2.75 gives 11 and 143 px.
     */
    final void applyDockSide( boolean rightDock )
    {
        int dp4 = ( int ) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources()
                        .getDisplayMetrics() );
        int dp52 = ( int ) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 52, context.getResources()
                        .getDisplayMetrics() );
        if ( rightDock )
        {
            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) logoImage.getLayoutParams();
            logoParams.gravity = Gravity.RIGHT;
            logoImage.setLayoutParams( logoParams );
            FrameLayout.LayoutParams logoContainerParams = (FrameLayout.LayoutParams) logoContainer.getLayoutParams();
            logoContainerParams.gravity = Gravity.RIGHT;
            logoContainer.setLayoutParams( logoContainerParams );
            LinearLayout.LayoutParams userCenterParams = (LinearLayout.LayoutParams) userCenterText.getLayoutParams();
            userCenterParams.rightMargin = dp4;
            userCenterParams.leftMargin = dp4;
            userCenterText.setLayoutParams( userCenterParams );
            LinearLayout.LayoutParams giftParams = (LinearLayout.LayoutParams) giftText.getLayoutParams();
            giftParams.rightMargin = dp4;
            giftParams.leftMargin = dp4;
            giftText.setLayoutParams( giftParams );
            LinearLayout.LayoutParams forumParams = (LinearLayout.LayoutParams) forumText.getLayoutParams();
            forumParams.rightMargin = dp4;
            forumParams.leftMargin = dp4;
            forumText.setLayoutParams( forumParams );
            LinearLayout.LayoutParams serviceParams = (LinearLayout.LayoutParams) serviceText.getLayoutParams();
            serviceParams.rightMargin = dp4;
            serviceParams.leftMargin = dp4;
            serviceText.setLayoutParams( serviceParams );
            LinearLayout.LayoutParams quitParams = (LinearLayout.LayoutParams) quitText.getLayoutParams();
            quitParams.rightMargin = dp4;
            quitParams.leftMargin = dp4;
            quitText.setLayoutParams( quitParams );
            LinearLayout.LayoutParams changeUserParams = (LinearLayout.LayoutParams) changeUserText.getLayoutParams();
            changeUserParams.rightMargin = dp52;
            changeUserParams.leftMargin = dp4;
            changeUserText.setLayoutParams( changeUserParams );
        }
        else
        {
            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) logoImage.getLayoutParams();
            // Only this left-dock branch clears the logo margins; the right-dock branch keeps
            // whatever margins logoImage already has.
            logoParams.setMargins( 0, 0, 0, 0 );
            logoParams.gravity = Gravity.LEFT;
            logoImage.setLayoutParams( logoParams );
            FrameLayout.LayoutParams logoContainerParams = (FrameLayout.LayoutParams) logoContainer.getLayoutParams();
            logoContainerParams.gravity = Gravity.LEFT;
            logoContainer.setLayoutParams( logoContainerParams );
            LinearLayout.LayoutParams userCenterParams = (LinearLayout.LayoutParams) userCenterText.getLayoutParams();
            userCenterParams.rightMargin = dp4;
            userCenterParams.leftMargin = dp52;
            userCenterText.setLayoutParams( userCenterParams );
            LinearLayout.LayoutParams giftParams = (LinearLayout.LayoutParams) giftText.getLayoutParams();
            giftParams.rightMargin = dp4;
            giftParams.leftMargin = dp4;
            giftText.setLayoutParams( giftParams );
            LinearLayout.LayoutParams forumParams = (LinearLayout.LayoutParams) forumText.getLayoutParams();
            forumParams.rightMargin = dp4;
            forumParams.leftMargin = dp4;
            forumText.setLayoutParams( forumParams );
            LinearLayout.LayoutParams serviceParams = (LinearLayout.LayoutParams) serviceText.getLayoutParams();
            serviceParams.rightMargin = dp4;
            serviceParams.leftMargin = dp4;
            serviceText.setLayoutParams( serviceParams );
            LinearLayout.LayoutParams quitParams = (LinearLayout.LayoutParams) quitText.getLayoutParams();
            quitParams.rightMargin = dp4;
            quitParams.leftMargin = dp4;
            quitText.setLayoutParams( quitParams );
            LinearLayout.LayoutParams changeUserParams = (LinearLayout.LayoutParams) changeUserText.getLayoutParams();
            changeUserParams.rightMargin = dp4;
            changeUserParams.leftMargin = dp4;
            changeUserText.setLayoutParams( changeUserParams );
        }

    }


    /**
     * Stops the pending fade task, if any; TimerTask.cancel prevents further runs but does not
     * interrupt a run already in progress.
     */
    private void cancelFade()
    {
        if ( fadeTask != null )
        {
            fadeTask.cancel();
            fadeTask = null;
        }
    }

    /**
     * Marks a fade as pending and schedules a new FadeTimerTask. A fresh task is built each time
     * because Timer.schedule throws IllegalStateException for a task that was already scheduled or
     * cancelled.
     */
    private void scheduleFade()
    {
        isFadePending = true;
        if ( fadeTask != null )
        {
            try
            {
                fadeTask.cancel();
                fadeTask = null;
            }
            catch ( Exception e )
            {
            }
        }
        fadeTask = new FadeTimerTask( this );

        if ( isFadePending )
        {
            // First run after 2 s, then repeating every 2 s until cancelFade.
            timer.schedule( fadeTask, 2 * 1000, 2 * 1000 );
        }
    }

    /**
     * Hides the widget, posts a fade message and stops the fade timer. The message is handled
     * later by FloatHandler: if a fade was still pending, the logo switches to its docked image at
     * alpha 0.7 while hidden; otherwise the message does nothing.
     */
    public final void collapse()
    {
        setVisibility( View.GONE );
        Message message = handler.obtainMessage();
        message.what = fadeWhat;
        handler.sendMessage( message );
        cancelFade();
    }

    /**
     * Does nothing if already visible. On the first call only, it resets the logo, sets alpha 1,
     * starts the fade countdown, starts the loader animation and schedules LoaderTimerTask after 2
     * s; later calls just make the view visible again, with the fade timer left stopped by
     * collapse.
     */
    public final void show()
    {
        if ( getVisibility() != View.VISIBLE )
        {
            setVisibility( View.VISIBLE );
            if ( needsInit )
            {
                logoImage.setImageResource( ResourceUtils.getDrawableId( context, "welrilio_icon_float_logo" ) );
                this.layoutParams.alpha = 1.0F;
                this.windowManager.updateViewLayout( this, this.layoutParams );
                scheduleFade();
                // Cleared right away, so a collapse and show during the loader animation does not
                // start it twice; FloatHandler clears it again on loaderDoneWhat.
                needsInit = false;
                // The animation id is looked up by name in this app's package; if no such resource
                // exists the id is 0 and loadAnimation throws.
                Animation loadAnim = AnimationUtils.loadAnimation( context, context.getResources().getIdentifier( "welrilio_float_loading_anim", "anim", context.getPackageName() ) );
                loadAnim.setInterpolator(new LinearInterpolator() );
                loaderImage.startAnimation( loadAnim );
                timer.schedule( new LoaderTimerTask( this), 2 * 1000 );
            }
        }
    }

    /**
     * Tears the widget down once: hides it, removes its window, cancels the fade task and the
     * timer (Timer.cancel also drops the pending loader task), then sets isDestroyed. A failure to
     * remove the window is printed and does not stop the rest of the cleanup.
     */
    public final void destroy()
    {
        if ( !isDestroyed )
        {
            collapse();
            try
            {
                if ( windowManager != null )
                {
                    windowManager.removeViewImmediate( this );
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            cancelFade();
            if ( timer != null )
            {
                timer.cancel();
                timer = null;
            }
            try
            {
                handler.removeMessages( fadeWhat );
                handler.removeMessages( loaderDoneWhat );
            }
            catch ( Exception ignored )
            {
            }
            isDestroyed = true;
        }
    }

    /**
     * Re-reads the screen size after a change such as rotation and repositions the window. A
     * right-docked widget moves to the new screenWidth, e.g. from 1080 to 1920 when a 1080x1920
     * screen turns landscape; a left-docked one keeps its x. y is kept in both orientations, and
     * any other orientation value leaves the params unchanged before the update.
     */
    @Override
    protected final void onConfigurationChanged( Configuration conf )
    {
        super.onConfigurationChanged( conf );
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics( metrics );
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int oldX = layoutParams.x;
        int oldY = layoutParams.y;
        switch ( conf.orientation )
        {
            case Configuration.ORIENTATION_LANDSCAPE:
                if ( isDockedRight )
                {
                    layoutParams.x = screenWidth;
                    layoutParams.y = oldY;
                }
                else
                {
                    layoutParams.x = oldX;
                    layoutParams.y = oldY;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if ( isDockedRight )
                {
                    this.layoutParams.x = this.screenWidth;
                    this.layoutParams.y = oldY;
                }
                else
                {
                    this.layoutParams.x = oldX;
                    this.layoutParams.y = oldY;
                }
                break;
        }
        this.windowManager.updateViewLayout( this, this.layoutParams );
    }

    /**
     * Drives dragging and docking. Every event first cancels the fade task, so the logo stays
     * opaque while touched. Returns false so the view's own touch handling still runs and
     * LogoClickListener can get its click.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch( View v, MotionEvent event )
    {
        cancelFade();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch ( event.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to the touched view, so they record where inside the
                // widget the finger grabbed it.
                touchDownX = event.getX();
                touchDownY = event.getY();
                logoImage.setImageResource( ResourceUtils.getDrawableId( context, "welrilio_icon_float_logo" ) );
                this.layoutParams.alpha = 1.0F;
                this.windowManager.updateViewLayout( this, this.layoutParams );
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
            {
                float x = event.getX();
                float y = event.getY();

                // A move counts only when the finger has moved more than 3 px on both axes from
                // the down point; a purely horizontal or vertical slide leaves the window where it
                // is.
                if ( ( Math.abs( touchDownX - x ) > 3.0F )
                        && ( Math.abs( touchDownY - y ) > 3.0F ) )
                {
                    isDragging = true;
                    if ( menuLayout.getVisibility() == View.VISIBLE &&
                            this.isDockedRight )
                    {
                        isOffsetDrag = true;
                    }
                    // Normally x is rawX minus the grab offset, keeping the same point under the
                    // finger: grabbed 30 px in at rawX 500 gives x 470. With isOffsetDrag, a fixed
                    // 25dp offset is used instead.
                    if ( !isOffsetDrag )
                        layoutParams.x = ( (int) ( rawX - touchDownX ) );
                    else
                    {
                        int dp25 = ( int ) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 25, context
                                        .getResources().getDisplayMetrics() );
                        layoutParams.x = ( rawX - dp25 );
                    }
                    this.layoutParams.y = (int)( rawY - touchDownY );
                    this.windowManager.updateViewLayout( this, this.layoutParams );
                    // Any counted move closes the menu.
                    menuLayout.setVisibility( View.GONE );
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cleared so the next drag uses the grab offset again unless the menu is open on a
                // right-docked widget.
                isOffsetDrag = false;
                // Snaps to the nearer edge by the window's left x: on a 1080 px wide screen, x of
                // 540 or more goes to 1080 and docks right; anything less goes to 0 and docks
                // left.
                if ( this.layoutParams.x >= screenWidth / 2 )
                {
                    this.layoutParams.x = screenWidth;
                    this.isDockedRight = true;
                }
                else if ( this.layoutParams.x < screenWidth / 2 )
                {
                    this.isDockedRight = false;
                    this.layoutParams.x = 0;
                }
                logoImage.setImageResource( ResourceUtils.getDrawableId( context, "welrilio_icon_float_logo" ) );
                // Applies the dock-side layout and restarts the 2 s fade countdown before pushing
                // the new position to the window.
                applyDockSide( this.isDockedRight );
                scheduleFade();
                windowManager.updateViewLayout( this, this.layoutParams );
                // Clears the grab offset so the next gesture starts fresh.
                touchDownX = ( this.touchDownY = 0.0F );
        }
        return false;
    }
}
