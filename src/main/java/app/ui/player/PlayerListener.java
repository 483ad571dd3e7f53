/*
 * Mirrors the player's play/pause intent onto two images held by a BaseActivity. Only
 * onPlayerStateChanged does anything. It looks at playWhenReady alone and ignores playbackState,
 * so a buffering or ended player keeps the "playing" images while playWhenReady stays true. Each
 * image is skipped when the activity's field is null.
 */
package app.ui.player;

import android.widget.ImageView;

import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.view.activities.BaseActivity;

import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.PlaybackParameters;

public class PlayerListener implements Player.EventListener {
    public final BaseActivity activity;

    public PlayerListener(BaseActivity activity){
        this.activity = activity;
    }
    /**
     * Left empty on purpose: parameter and loading changes do not affect the icons.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters value) {

    }
    @Override
    public void onLoadingChanged(boolean state) {

    }
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // When playback is wanted, show the pause drawables; otherwise show the play drawables.
        if (playWhenReady) {
            ImageView playPausePlayer = activity.playPausePlayer;

            if (playPausePlayer != null)
                playPausePlayer.setImageResource(R.drawable.asset_8);
            ImageView imageView = activity.playPauseImg;
            if (imageView != null)
                imageView.setImageResource(R.drawable.icons8_pause_record_filled);
        }
        else {
            ImageView playPausePlayer = activity.playPausePlayer;

            if (playPausePlayer != null)
                playPausePlayer.setImageResource(R.drawable.asset_6);

            ImageView imageView = activity.playPauseImg;
            if (imageView != null)
                imageView.setImageResource(R.drawable.icons8_play_record_filled);
        }
    }

}
