/*
 * Plays the HLS address passed in the DATA intent extra through its own exoPlayer, shown in the
 * PlayerView and separate from the base class's audio player. It reuses BaseActivity's locale and
 * binding setup without the bottom sheet and keeps the screen on. The lifecycle methods build the
 * player in initPlayer and tear it down in savePlayerState. savePlayerState stores the window,
 * position and play state so the next initPlayer resumes where playback stopped. The full-screen
 * button and the back key set the requested orientation according to the island boolean resource.
 */
package com.mirilix.yaqeen.view.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirilix.yaqeen.R;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class LiveStreamingActivity extends BaseActivity {

    /**
     * Read in onCreate, before onStart or onResume can reach initPlayer, which parses it.
     */
    public String dataUrl;
    @BindView(R.id.video_view)
    public PlayerView playerView;
    public SimpleExoPlayer exoPlayer;
    /**
     * Resume state written by savePlayerState and read by initPlayer; playWhenReady starts true so
     * the first player plays on its own.
     */
    public int resumeWindowIndex;
    public long resumePosition;
    public boolean playWhenReady = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_live_streaming;
    }


    @Override
    public boolean hasBottomSheet() {
        return false;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dataUrl = getIntent().getStringExtra("DATA");
    }

    /**
     * When island is true, back requests portrait instead of leaving the screen. Otherwise the
     * base handling runs, and with no sheet behavior here it simply goes back.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getBoolean(R.bool.island)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Overrides the base play-control handler: the full-screen button requests portrait when
     * island is true and landscape otherwise.
     */
    @Override
    @OnClick(R.id.full_screen_btn)
    public void onViewClicked() {
        setRequestedOrientation(getResources().getBoolean(R.bool.island) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getSupportActionBar() != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the bars are hidden with a stable layout, and sticky immersion
                // hides again any bars swiped into view.
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                getSupportActionBar().hide();
            } else {
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                getSupportActionBar().show();
            }
        }
        // Both lifecycle pairs split on the same Util.SDK_INT threshold. At 23 or below the player is
        // built in onResume and saved in onPause; above 23 it is built in onStart and saved in
        // onStop. The null check stops onResume from building a second player after onStart has
        // made one.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || exoPlayer == null) {
            initPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            savePlayerState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            savePlayerState();
        }
    }

    private void initPlayer() {
        DefaultLoadControl loadControl = new DefaultLoadControl();
        exoPlayer = AppUtils.newPlayer(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(), loadControl);
        playerView.setPlayer(exoPlayer);
        playerView.setUseController(true);
        exoPlayer.setPlayWhenReady(playWhenReady);
        // Play state and seek are set before prepare, and resetPosition false keeps that seek. For
        // example, a player saved while paused at 42000 ms in window 0 comes back paused at 42000
        // ms. At first start both values are zero.
        exoPlayer.seekTo(resumeWindowIndex, resumePosition);
        Uri uri = Uri.parse(dataUrl);
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, null, httpDataSourceFactory);
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        exoPlayer.prepare(mediaSource, false, false);
    }

    /**
     * Captures position, window and play state before release, then clears the field so a new
     * player can be built. With no player it changes nothing, so pause and stop calls can both
     * reach it safely.
     */
    public final void savePlayerState() {
        if (exoPlayer != null) {
            resumePosition = exoPlayer.getCurrentPosition();
            resumeWindowIndex = exoPlayer.getCurrentWindowIndex();
            playWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

}
