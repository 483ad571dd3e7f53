/*
 * Drives the home screen end to end against the Backend that the base class starts on stubs/data.
 * It covers the programs slider and its timed auto-advance, the section buttons with back
 * navigation, the social link buttons, and the behaviour when the links reply is null. Most tests
 * enter through startHome, which waits for three programs, so the served data must hold exactly
 * three. Opened links are checked through the next started activity that Robolectric records, not
 * by launching anything.
 */
package com.mirilix.yaqeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.home.ContactUsFragment;

import backend.Backend;

import com.mirilix.yaqeen.view.activities.MainActivity;
import com.mirilix.yaqeen.view.activities.SplashActivity;
import com.mirilix.yaqeen.view.fragments.HomeFragment;
import com.mirilix.yaqeen.view.fragments.LiveStreamFragment;
import com.mirilix.yaqeen.view.fragments.OtherChannelsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

public class HomeTest extends AppTestBase {

    @Test
    public void sliderShowsEachProgramAndSlidesEveryThreeSecondsWrappingAtTheEnd() {
        MainActivity main = startHome();
        HomeFragment home = home(main);
        assertEquals(3, home.viewpager.getAdapter().getItemCount());
        assertEquals("Evening talk", home.items.get(2).title);
        // The thumbnail request carries the first program's id, so images are fetched per program.
        waitFor(() -> backend.requests.contains("GET /files/thumb.png?program=101"));

        // Each 3-second idle must advance one page. From index 2 the next step wraps to 0 instead
        // of stopping on the last page.
        for (int expected : new int[]{1, 2, 0}) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(expected, home.viewpager.getCurrentItem());
        }
    }

    @Test
    public void autoSlideWaitsWhileTheUserDrags() {
        HomeFragment home = home(startHome());
        // A fake drag counts as user input. Holding it for 4 seconds, longer than one slide
        // interval, must keep page 0.
        assertTrue(home.viewpager.beginFakeDrag());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, home.viewpager.getCurrentItem());

        // After release, page 0 is still shown 1 second later and page 1 after 3 seconds in total,
        // so the interval counts from the release.
        home.viewpager.endFakeDrag();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, home.viewpager.getCurrentItem());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, home.viewpager.getCurrentItem());
    }

    @Test
    public void sectionButtonsShowTheirFragmentAndTitleAndBackReturnsHome() {
        MainActivity main = startHome();
        int[] buttons = {R.id.live_stream_btn, R.id.others_btn, R.id.contact_us_btn};
        Class<?>[] fragments = {LiveStreamFragment.class, OtherChannelsFragment.class, ContactUsFragment.class};
        String[] titles = {"البث المباشر", "قنوات أخرى", "تواصل معنا"};
        for (int i = 0; i < 3; i++) {
            click(main.findViewById(buttons[i]));
            assertTrue(shownFragment(main).getClass() == fragments[i]);
            assertEquals(titles[i], main.titleTV.getText().toString());
            assertEquals(View.VISIBLE, main.appBar.getVisibility());

            // Back must pop the section and hide the app bar again, so each pass of the loop
            // starts from home.
            main.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertTrue(shownFragment(main) instanceof HomeFragment);
            assertEquals(View.GONE, main.appBar.getVisibility());
        }
    }

    @Test
    public void socialButtonsShowTheirWordAndATouchOpensTheServedLinks() {
        MainActivity main = startHome();
        int[] buttons = {R.id.social_media_insta, R.id.social_media_twitter, R.id.social_media_youtube, R.id.social_media_fb};
        String[] links = {"https://www.instagram.com/example.radio", "https://twitter.com/example_radio",
                "https://www.youtube.com/example_radio", "https://www.facebook.com/example.radio"};
        String[] words = {"Instagram", "Twitter", "YouTube", "Facebook"};
        for (int i = 0; i < 4; i++) {
            // Touching through the window needs the word label laid over the button to let the
            // touch reach the button underneath; performClick would skip that check.
            tap(main.findViewById(buttons[i]), words[i]);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
        }
    }

    @Test
    public void facebookOpensThroughItsAppWhenInstalled() {
        MainActivity main = startHome();
        android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(main.getPackageManager()).installPackage(facebook);

        click(main.findViewById(R.id.social_media_fb));

        assertEquals("fb://page/example.radio", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNoLinksServedHomeStillOpensAndTheLinkButtonsOpenNothing() throws Exception {
        // Restarts the backend on a temporary directory with the same programs but a links file
        // holding JSON null, so the app gets no links.
        backend.stop();
        Path dir = Files.createTempDirectory("nolinks");
        Files.copy(Paths.get("stubs/data/programs.json"), dir.resolve("programs.json"));
        Files.write(dir.resolve("links.json"), "null".getBytes());
        backend = new Backend(0, dir);
        System.setProperty("api.url", backend.base);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock one second per poll until the splash has recorded its
        // next activity.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> home(main).items.size() == 3);

        // With no links, play must not create a player, and neither the link buttons nor the live
        // thumbnail may start any activity.
        click(main.playPausePlayer);
        assertNull(main.player);
        click(main.findViewById(R.id.social_media_fb));
        click(main.findViewById(R.id.social_media_youtube));
        click(main.findViewById(R.id.live_stream_btn));
        click(((LiveStreamFragment) shownFragment(main)).thumb);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static Fragment shownFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
