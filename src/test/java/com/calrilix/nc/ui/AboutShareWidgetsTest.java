/*
 * Exercises the About, Rate and Share entries of the main screen's floating action menu, plus two
 * custom widgets, under Robolectric. Each menu test goes through openFabMenu, clicks one entry and
 * reads the intent the activity started from its shadow. assertMenuClosed then checks that the
 * click also closed the menu. handles registers a fake ACTION_VIEW resolver so the rate test can
 * control which links the package manager can open. The widget tests build DoubleTapView and
 * MovingTextView directly on the application context and drive them by hand.
 */
package com.calrilix.nc.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calrilix.nc.R;
import com.calrilix.nc.ui.activity.AboutActivity;
import com.calrilix.nc.ui.activity.MainActivity;
import com.calrilix.nc.utils.widgets.DoubleTapView;
import com.calrilix.nc.utils.widgets.MovingTextView;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutShareWidgetsTest {
    /**
     * Shared by handles, which adds resolvers to this application's package manager, and by the
     * rate test, which grants permissions on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts MainActivity through its full lifecycle and opens the menu without animation; the
     * one-second idle lets posted menu work finish before a test clicks an entry.
     */
    private MainActivity openFabMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FloatingActionMenu) activity.findViewById(R.id.floating_action_menu)).open(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static void assertMenuClosed(MainActivity activity) {
        // Idles first so that a close posted by the click handler has run before isOpened is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(((FloatingActionMenu) activity.findViewById(R.id.floating_action_menu)).isOpened());
    }

    private void handles(String url) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "handler." + url.substring(0, url.indexOf(':'));
        handler.activityInfo.name = "Handler";
        // Only an intent with ACTION_VIEW and exactly this URI resolves to the handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), handler);
    }

    @Test
    public void aboutOpensFromTheFabMenuAndShowsTheNameAndVersion() {
        MainActivity activity = openFabMenu();
        activity.findViewById(R.id.floating_action_menu_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertMenuClosed(activity);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Group Contacts", ((TextView) about.findViewById(R.id.txt_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsWebPage() {
        String web = "https://play.google.com/store/apps/details?id=com.calrilix.nc";
        String store = "market://details?id=com.calrilix.nc";
        handles(web);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // With activity checks on, starting an intent that nothing resolves fails, so at first
        // only the web page link can be opened and the store link is refused.
        shadowOf(app).checkActivities(true);
        MainActivity activity = openFabMenu();

        activity.findViewById(R.id.floating_action_menu_rate_app).performClick();
        // The store link had no handler yet, so the click fell back to the web page.
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        assertMenuClosed(activity);

        // Once the store link resolves too, the same click must prefer it.
        handles(store);
        activity.findViewById(R.id.floating_action_menu_rate_app).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheAppsNameAndLinkThroughAChooser() {
        MainActivity activity = openFabMenu();
        activity.findViewById(R.id.floating_action_menu_share_via).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the app name, a colon and a space, then the store web link.
        assertEquals("Group Contacts: https://play.google.com/store/apps/details?id=com.calrilix.nc", share.getStringExtra(Intent.EXTRA_TEXT));
        assertMenuClosed(activity);
    }

    private static void tap(DoubleTapView view, long downTime) {
        // Down and up are 50 ms apart at the same point (10, 10), so each call makes one short tap
        // starting at downTime.
        view.onTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void theDoubleTapViewReportsADoubleTapOnly() {
        DoubleTapView view = new DoubleTapView(app, Robolectric.buildAttributeSet().build());
        final int[] doubleTaps = {0};
        view.setDoubleTabListener(new DoubleTapView.DoubleTabListener() {
            @Override
            public void onDoubleTap() {
                doubleTaps[0]++;
            }
        });

        long now = SystemClock.uptimeMillis();
        tap(view, now);
        // A single tap followed by a second of idle time must not count as a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, doubleTaps[0]);

        now = SystemClock.uptimeMillis();
        tap(view, now);
        // Taps 150 ms apart make a double tap, and exactly one callback is expected.
        tap(view, now + 150);
        assertEquals(1, doubleTaps[0]);
    }

    @Test
    public void theMovingTextViewStaysFocusedSoItsMarqueeRuns() {
        MovingTextView view = new MovingTextView(app);
        // The view reports focus from the moment it is built, without being attached to a window.
        assertTrue(view.isFocused());
        view.onWindowFocusChanged(false);
        // Losing window focus and clearing focus both still leave it focused.
        view.clearFocus();
        assertTrue(view.isFocused());
    }
}
