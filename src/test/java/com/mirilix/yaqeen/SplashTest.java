/*
 * Drives SplashActivity under Robolectric against a local HTTP backend and checks three cases.
 * When links are served, they are cached and the home screen opens two seconds later. When the
 * links lookup answers 404, the links and programs calls both take their error paths, the splash
 * shows the links error toast, and it keeps retrying until the data appears. With no active
 * network, both calls fail before any request reaches the server. The helper at the end runs both
 * calls with the app's own callbacks and collects the messages they post.
 */
package com.mirilix.yaqeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import app.api.ActivityHost;
import app.api.ApiClient;
import app.callback.LinksCallback;
import app.callback.ProgramsCallback;
import app.network.ConnectivityInterceptor;
import app.network.LinkCache;
import backend.Backend;

import com.mirilix.yaqeen.view.activities.MainActivity;
import com.mirilix.yaqeen.view.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashTest extends AppTestBase {

    @Test
    public void splashStoresServedLinksAndOpensHomeAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> storedLinks() != null);
        // The links are already stored here, yet no activity has started, because the move to the
        // home screen waits for the main looper clock.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The expected values start with backend.base because the served data has its {base}
        // placeholder replaced by this server's address.
        assertEquals(backend.base + "files/live.m3u8?q=64", LinkCache.getNidByTitle("live_stream_url_64"));
        assertEquals(backend.base + "files/thumb.png?src=city_view", LinkCache.getImageByTitle("video_stream_url_city_view"));
        assertNull(LinkCache.getNidByTitle("live_stream_url_256"));
    }

    @Test
    public void errorStatusRunsTheErrorPathAndTheSplashSaysSoAndAsksAgain() throws Exception {
        // Replaces the backend with one serving an empty temporary folder, so the links file is
        // missing and the lookup answers 404 Not Found.
        backend.stop();
        Path dir = Files.createTempDirectory("empty");
        backend = new Backend(0, dir);
        // The new base is put in the api.url property before the splash is built.
        System.setProperty("api.url", backend.base);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash's own links request has reached the server.
        waitFor(() -> backend.requests.contains("GET /links/views/lookups"));
        List<Message> errors = enqueueLinksAndPrograms();
        // Three seconds is more than the two-second delay, so a home screen started on this path
        // would show up below.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertNull(storedLinks());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The helper gives what values 1 and 2, so 1 + 2 - 2 = 1.
        assertEquals(1, errors.get(0).what + errors.get(1).what - 2);
        assertEquals("Not Found", errors.get(0).obj);
        assertEquals(splash.getString(R.string.links_error), ShadowToast.getTextOfLatestToast());

        // The file is read on each request, so copying it in makes the next lookup succeed without
        // restarting the server.
        Files.copy(Paths.get("stubs/data/links.json"), dir.resolve("links.json"));
        waitFor(() -> {
            // Each poll advances the main looper one second so that a retry scheduled on it can
            // run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return storedLinks() != null;
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineCallFailsInTheInterceptorWithoutReachingTheBackend() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        List<Message> errors = enqueueLinksAndPrograms();

        assertTrue(errors.get(0).obj instanceof ConnectivityInterceptor.NoConnectivityException);
        assertTrue(errors.get(1).obj instanceof ConnectivityInterceptor.NoConnectivityException);
        // No recorded request shows that the interceptor failed both calls locally.
        assertTrue(backend.requests.isEmpty());
    }

    /** Runs both calls with the app's callbacks and returns the two error messages, in order of what. */
    private List<Message> enqueueLinksAndPrograms() {
        List<Message> data = new ArrayList<>();
        List<Message> errors = new ArrayList<>();
        // Messages are copied with Message.obtain because the framework can recycle the original
        // after handling it.
        ActivityHost ok = new ActivityHost(msg -> data.add(Message.obtain(msg)));
        ActivityHost error = new ActivityHost(msg -> errors.add(Message.obtain(msg)));
        ApiClient.getInstance().getService().getLinks().enqueue(new LinksCallback(ok, error));
        // Programs is enqueued only after the links error arrives, so errors holds links first
        // (what 1) and then programs (what 2).
        waitFor(() -> errors.size() == 1);
        ApiClient.getInstance().getService().getPrograms().enqueue(new ProgramsCallback(ok, error));
        waitFor(() -> errors.size() == 2);
        assertTrue(data.isEmpty());
        assertEquals(1, errors.get(0).what);
        assertEquals(2, errors.get(1).what);
        return errors;
    }
}
