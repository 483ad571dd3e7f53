/*
 * Checks the live video flow. Picking a source in LiveStreamFragment changes both the stream link
 * and the thumbnail request. Tapping the thumbnail stops the radio player and opens
 * LiveStreamingActivity with the link as its DATA extra. That activity must keep its position and
 * play state across a pause-and-resume cycle and handle orientation through the full-screen button
 * and back.
 */
package com.mirilix.yaqeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mirilix.yaqeen.view.activities.LiveStreamingActivity;
import com.mirilix.yaqeen.view.activities.MainActivity;
import com.mirilix.yaqeen.view.fragments.LiveStreamFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LiveVideoTest extends AppTestBase {

    @Test
    public void sourcesSwitchLinkAndThumbnailAndTheThumbnailOpensTheVideo() {
        MainActivity main = startHome();
        click(main.findViewById(R.id.live_stream_btn));
        LiveStreamFragment live = (LiveStreamFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Studio is the source shown when the fragment opens, and each source adds its own src
        // query to both the thumbnail and the stream URL.
        waitFor(() -> backend.requests.contains("GET /files/thumb.png?src=studio"));
        assertEquals(backend.base + "files/live.m3u8?src=studio", live.streamUrl);

        click(main.findViewById(R.id.controll_room_btn));
        waitFor(() -> backend.requests.contains("GET /files/thumb.png?src=controll_room"));
        // Radio playback is started first so that the test can check that opening the video leaves
        // main.player null.
        main.togglePlayback();
        click(live.thumb);

        assertNull(main.player);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveStreamingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(backend.base + "files/live.m3u8?src=controll_room", opened.getStringExtra("DATA"));

        // Launching the activity with the recorded intent checks that it really requests the
        // chosen stream.
        Robolectric.buildActivity(LiveStreamingActivity.class, opened).setup();
        waitFor(() -> backend.requests.contains("GET /files/live.m3u8?src=controll_room"));
    }

    @Test
    public void videoKeepsItsPlaceAcrossPauseAndTurnsWithTheFullScreenButtonAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class)
                .putExtra("DATA", backend.base + "files/live.m3u8?src=studio");
        ActivityController<LiveStreamingActivity> controller = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup();
        LiveStreamingActivity video = controller.get();
        SimpleExoPlayer first = video.exoPlayer;
        // The 5000 ms position and the paused state must survive the cycle, even though the
        // activity builds a new player.
        first.seekTo(0, 5000);
        first.setPlayWhenReady(false);

        controller.pause().stop().start().resume();
        assertNotSame(first, video.exoPlayer);
        assertEquals(5000, video.exoPlayer.getCurrentPosition());
        assertFalse(video.exoPlayer.getPlayWhenReady());
        assertEquals(video.exoPlayer, video.playerView.getPlayer());

        click(video.findViewById(R.id.full_screen_btn));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        // With landscape qualifiers set, back must turn the screen to portrait instead of
        // finishing the activity.
        RuntimeEnvironment.setQualifiers("+land");
        video.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
    }
}
