/*
 * Drives the floating widget through FloatManager in a Robolectric Activity and checks it through
 * the views and layout params of the FloatView it adds to the window manager. It covers the show,
 * loader and fade cycle, dragging and docking, the logo tap, which menu entries show for
 * SdkSettings.menuFeatures, and what each menu entry opens or does. Timer tasks and clicks reach
 * the views through the main looper, so each step that waits for them idles that looper first.
 */
package com.welrilio.sdk.floatwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welrilio.sdk.Constant;
import com.welrilio.sdk.base.SdkSettings;
import com.welrilio.sdk.login.W_WebCenterActivity;
import com.welrilio.sdk.utils.ResourceUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatWidgetTest {

    private ActivityController<Activity> controller;
    private Activity activity;
    private FloatManager manager;
    private FloatView view;

    @Before
    public void setUp() {
        // appId g7 appears at the end of the web-center addresses checked below; both features on
        // means gift and forum both show.
        SdkSettings.appId = "g7";
        SdkSettings.menuFeatures = "libao,luntan";
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        manager = createWidget();
    }

    private FloatManager createWidget() {
        FloatManager created = FloatManager.create(activity);
        created.init();
        // The loop keeps the last FloatView in the window list, so after a second createWidget,
        // find and touch use the newest widget.
        view = null;
        for (View added : windowViews()) {
            if (added instanceof FloatView) {
                view = (FloatView) added;
            }
        }
        return created;
    }

    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y) {
        // Each event goes to the widget's first child, then the looper runs what the event posted.
        view.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    private View find(String name) {
        return view.findViewById(ResourceUtils.getViewId(activity, name));
    }

    private int screenWidth() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Test
    public void showPlaysTheLoaderThenFadesAndDestroyRemovesTheWindow() throws Exception {
        // After init the window is added but hidden until show.
        assertTrue(windowViews().contains(view));
        assertEquals(View.GONE, view.getVisibility());

        manager.show();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, view.loaderImage.getVisibility());
        assertNotNull(view.loaderImage.getAnimation());
        assertEquals(1.0f, view.layoutParams.alpha, 0f);

        // The loader and fade tasks run on java.util.Timer's own thread in real time, so the test
        // sleeps past their 2 s delay and then idles the looper to handle the messages they sent.
        Thread.sleep(2500);
        idle();
        assertEquals(View.GONE, view.loaderImage.getVisibility());
        // Fading leaves the window at alpha 0.7 and the logo showing the
        // welrilio_icon_float_logo_left drawable.
        assertEquals(0.7f, view.layoutParams.alpha, 0.001f);
        assertEquals(ResourceUtils.getDrawableId(activity, "welrilio_icon_float_logo_left"),
                shadowOf(view.logoImage.getDrawable()).getCreatedFromResId());

        manager.collapse();
        assertEquals(View.GONE, view.getVisibility());

        manager.destroy();
        assertFalse(windowViews().contains(view));
    }

    @Test
    public void dragMovesTheWindowReleaseDocksAndRotationReplaces() {
        manager.show();

        // Worked drag: a down at (5, 5) and a move to (205, 305) shift the window by the
        // difference, 200 and 300; the release then docks it at the right edge.
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_MOVE, 205, 305);
        assertEquals(200, view.layoutParams.x);
        assertEquals(300, view.layoutParams.y);
        touch(MotionEvent.ACTION_UP, 205, 305);
        assertEquals(screenWidth(), view.layoutParams.x);
        assertTrue(view.isDockedRight);

        // Turning to landscape changes the screen width; the docked window follows to the new
        // right edge and keeps its y.
        RuntimeEnvironment.setQualifiers("+land");
        view.onConfigurationChanged(activity.getResources().getConfiguration());
        assertEquals(screenWidth(), view.layoutParams.x);
        assertEquals(300, view.layoutParams.y);

        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_MOVE, 55, 105);
        touch(MotionEvent.ACTION_UP, 55, 105);
        assertEquals(0, view.layoutParams.x);
        assertFalse(view.isDockedRight);
    }

    @Test
    public void logoTapTogglesTheMenuButTheEndOfADragDoesNot() {
        manager.show();

        // A down and up at the same point is a tap and toggles the menu open, then closed.
        touch(MotionEvent.ACTION_DOWN, 2, 2);
        touch(MotionEvent.ACTION_UP, 2, 2);
        assertEquals(View.VISIBLE, view.menuLayout.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 2, 2);
        touch(MotionEvent.ACTION_UP, 2, 2);
        assertEquals(View.GONE, view.menuLayout.getVisibility());

        touch(MotionEvent.ACTION_DOWN, 2, 2);
        // A move of 4 pixels already counts as a drag, so the following up leaves the menu closed.
        touch(MotionEvent.ACTION_MOVE, 6, 6);
        touch(MotionEvent.ACTION_UP, 6, 6);
        assertEquals(View.GONE, view.menuLayout.getVisibility());
    }

    @Test
    public void giftAndForumShowOnlyWithTheirMenuFeatures() {
        assertEquals(View.VISIBLE, find("welrilio_gift_tv").getVisibility());
        assertEquals(View.VISIBLE, find("welrilio_bbs_tv").getVisibility());

        // createWidget builds a new widget, so the changed menuFeatures takes effect: without
        // libao the gift entry hides, and with neither feature the forum entry hides too.
        SdkSettings.menuFeatures = "luntan";
        createWidget();
        assertEquals(View.GONE, find("welrilio_gift_tv").getVisibility());
        assertEquals(View.VISIBLE, find("welrilio_bbs_tv").getVisibility());

        SdkSettings.menuFeatures = "";
        createWidget();
        assertEquals(View.GONE, find("welrilio_bbs_tv").getVisibility());
    }

    @Test
    public void menuPagesOpenTheWebCenterOnTheirAddress() {
        // The same address is expected for gift, forum and customer service, ending in the appId
        // g7.
        String helper = "https://mycenter.sdk-platform.example/Helper/service/game_id/g7";
        Object[][] pages = {
                {"welrilio_usercenter_tv", Constant.W_TYPE_USERCENTER, Constant.URL_HELP_USERCENTER},
                {"welrilio_gift_tv", Constant.W_TYPE_GIFT, helper},
                {"welrilio_bbs_tv", Constant.W_TYPE_BBS, helper},
                {"welrilio_customerservice_tv", Constant.W_TYPE_CUSTOMER_SERVICE, helper},
        };
        for (Object[] page : pages) {
            view.menuLayout.setVisibility(View.VISIBLE);
            find((String) page[0]).performClick();
            // Every entry hides the menu and starts W_WebCenterActivity with its W_TYPE_ id under
            // the type extra.
            assertEquals(View.GONE, view.menuLayout.getVisibility());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(W_WebCenterActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(page[1], intent.getIntExtra("type", 0));

            // Building the started Activity from the intent runs its onCreate, so the WebView it
            // made holds the last loaded address.
            Activity web = Robolectric.buildActivity(W_WebCenterActivity.class, intent).setup().get();
            ViewGroup content = web.findViewById(android.R.id.content);
            assertEquals(page[2], shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        }
    }

    @Test
    public void changeUserClearsTheLoginAndRecreatesTheGame() {
        // commit writes at once, so the flag is true before the click.
        activity.getSharedPreferences(Constant.PRE_FILE_USER, Context.MODE_PRIVATE).edit()
                .putBoolean(Constant.KEY_IS_LOGINED, true).commit();

        find("welrilio_changeuser_tv").performClick();
        // recreate completes only when the looper runs, after which the controller holds a new
        // Activity.
        idle();

        // The default true means the check fails unless the key was written false, not just
        // removed.
        assertFalse(activity.getSharedPreferences(Constant.PRE_FILE_USER, Context.MODE_PRIVATE)
                .getBoolean(Constant.KEY_IS_LOGINED, true));
        assertNotSame(activity, controller.get());
    }

    @Test
    public void quitFinishesTheGame() {
        find("welrilio_quit_tv").performClick();

        assertTrue(activity.isFinishing());
    }
}
