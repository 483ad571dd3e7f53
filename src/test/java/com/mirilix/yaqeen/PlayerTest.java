/*
 * Covers the radio player in MainActivity's bottom sheet. The sheet is opened and closed with the
 * listen-now button, its header and back. The live stream is started, paused and switched between
 * qualities. Drawables are compared by the resource id they were created from, through imageOf.
 */
package com.mirilix.yaqeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mirilix.yaqeen.view.activities.MainActivity;

import org.junit.Test;

public class PlayerTest extends AppTestBase {

    @Test
    public void listenNowAndTheHeaderOpenAndCloseTheSheetAndBackClosesIt() {
        MainActivity main = startHome();
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(main.bottomSheet);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        click(main.findViewById(R.id.listen_now_btn));
        // The sheet settles asynchronously, so the test polls for its state. When expanded, the
        // arrow is turned half a circle and the header subtitle is faded out.
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(-180f, main.arrowImg.getRotation(), 0.01f);
        assertEquals(0f, main.bottomSheetHeaderSub.getAlpha(), 0.01f);

        click(main.bottomSheetHeaderSub);
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(1f, main.bottomSheetHeaderSub.getAlpha(), 0.01f);

        click(main.findViewById(R.id.listen_now_btn));
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        // Back with the sheet expanded must only collapse it and leave the activity running.
        main.onBackPressed();
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertTrue(!main.isFinishing());
    }

    @Test
    public void playPausesTheLiveStreamAndQualityButtonsSwitchIt() {
        MainActivity main = startHome();
        click(main.playPausePlayer);
        // The first stream request carries q=128, the quality chosen before any quality button is
        // pressed.
        waitFor(() -> backend.requests.contains("GET /files/live.m3u8?q=128"));
        waitFor(() -> imageOf(main.playPausePlayer) == R.drawable.asset_8);
        assertEquals(R.drawable.icons8_pause_record_filled, imageOf(main.playPauseImg));

        click(main.playPausePlayer);
        waitFor(() -> imageOf(main.playPausePlayer) == R.drawable.asset_6);
        assertEquals(R.drawable.icons8_play_record_filled, imageOf(main.playPauseImg));

        SimpleExoPlayer first = main.player;
        // Switching to 64 builds a new player that plays at once, even though playback was paused
        // before. The chosen button gets the selected background and white text, while the others
        // get the unselected background and green text.
        click(main.btn64);
        waitFor(() -> backend.requests.contains("GET /files/live.m3u8?q=64"));
        assertNotSame(first, main.player);
        assertTrue(main.player.getPlayWhenReady());
        assertEquals(R.drawable.asset_11, shadowOf(main.btn64.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.asset_12, shadowOf(main.btn128.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.asset_12, shadowOf(main.btn32.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, main.btn64tv.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.dotgreen), main.btn128tv.getCurrentTextColor());
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
