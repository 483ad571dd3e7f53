package com.mirilix.yaqeen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.program.Program;

import com.mirilix.yaqeen.view.activities.MainActivity;
import com.mirilix.yaqeen.view.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The app's start, not a test (the test run leaves it out): the backend stand-in on stubs/data,
 * then SplashActivity as Android starts it, followed onto the home screen, printing each screen.
 * Run: mvn -q test -Dtest=StartApp -Dmaven.test.redirectTestOutputToFile=false
 */
public class StartApp extends AppTestBase {

    /** Kept here so that the quieted HTTP log level holds. */
    private static final Logger HTTP_LOG = Logger.getLogger(okhttp3.OkHttpClient.class.getName());

    @Test
    public void start() {
        HTTP_LOG.setLevel(Level.OFF);
        System.out.println("Backend stand-in at " + backend.base);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        waitFor(() -> storedLinks() != null);
        System.out.println("  links stored: " + storedLinks().length() + " characters of JSON");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> !home(main).items.isEmpty());
        show(main);
        for (Program program : home(main).items) {
            System.out.println("  slider page: " + program.title + ", " + program.time + ", image " + program.image);
        }
    }

    private static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
