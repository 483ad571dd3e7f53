package com.mirilix.yaqeen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.api.ApiClient;
import app.network.LinkCache;
import backend.Backend;

import com.mirilix.yaqeen.general.MyApplication;
import com.mirilix.yaqeen.view.activities.MainActivity;
import com.mirilix.yaqeen.view.activities.SplashActivity;
import com.mirilix.yaqeen.view.fragments.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on stubs/data for each test and points the app's settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = new Backend(0, Paths.get("stubs/data"));
        System.setProperty("api.url", backend.base);
        System.setProperty("push.api.url", backend.base);
        // the app keeps these across the tests that share one sandbox
        ApiClient.cachedService = null;
        ApiClient.apiService = null;
        LinkCache.instance = null;
        MyApplication.uniqueId = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String storedLinks() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("USER_JSON", null);
    }

    /** Follows the app from its start to the home screen with the programs loaded. */
    public MainActivity startHome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> storedLinks() != null);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> home(main).items.size() == 3);
        return main;
    }

    /** Taps a view; the debounced click listeners take taps again once the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the word laid over the whole button, then touches the button's centre through its window, as a finger does. */
    public static void tap(View button, String word) {
        ViewGroup frame = (ViewGroup) button.getParent();
        TextView over = (TextView) frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(over.isShown());
        assertEquals(word, over.getText().toString());
        int[] at = new int[2], wordAt = new int[2];
        button.getLocationInWindow(at);
        over.getLocationInWindow(wordAt);
        assertArrayEquals(new int[]{at[0], at[1], button.getWidth(), button.getHeight()},
                new int[]{wordAt[0], wordAt[1], over.getWidth(), over.getHeight()});
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            button.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks that one notification is posted, with the title and text, and that it opens the app. */
    public static void assertOnlyNotificationOpensTheApp(String title, String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(title, posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent[] opened = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        assertEquals(1, opened.length);
        assertEquals(SplashActivity.class.getName(), opened[0].getComponent().getClassName());
    }

    public static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.home_fragment));
    }
}
