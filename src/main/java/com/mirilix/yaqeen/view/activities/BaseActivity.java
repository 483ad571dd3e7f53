/*
 * Forces the Arabic locale, sets up the layout, binds the views and runs an HLS audio player for
 * three selectable bitrate links. Subclasses supply the layout id, extra view setup and whether
 * the layout is wrapped in the shared bottom-sheet shell. onCreate runs these steps in order:
 * locale, content, setupViews, view binding, a default choice of the 128 link, and a posted lookup
 * of the sheet behavior. streamUrl and player are shared state. Each bitrate button releases the
 * player so that togglePlayback builds a new one on the new link. The sheet's slide callback
 * animates the header and arrow, while back presses and header taps collapse or expand the sheet.
 */
package com.mirilix.yaqeen.view.activities;

import android.animation.ArgbEvaluator;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.view.customView.MyToolBar;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.network.LinkCache;
import app.ui.player.PlayerListener;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * URL of the selected bitrate, read by togglePlayback only when it builds a new player;
     * changing it does not affect a player that already exists, which is why each bitrate handler
     * releases the player first.
     */
    public String streamUrl;

    /**
     * Audio player shared by togglePlayback and releasePlayer; null means none is built, and the
     * next togglePlayback creates one.
     */
    public SimpleExoPlayer player;

    @BindView(R.id.title)
    public TextView titleTV;

    @BindView(R.id.toolbar)
    public MyToolBar toolbar;

    @BindView(R.id.bottom_sheet_header_main)
    public RelativeLayout bottomSheetHeaderMain;

    @BindView(R.id.bottom_sheet_header)
    public RelativeLayout bottomSheetHeaderSub;

    @BindView(R.id.btn128)
    public LinearLayout btn128;

    @BindView(R.id.btn64)
    public LinearLayout btn64;

    @BindView(R.id.btn32)
    public LinearLayout btn32;

    @BindView(R.id.btn32tv)
    public TextView btn32tv;

    @BindView(R.id.btn64tv)
    public TextView btn64tv;

    @BindView(R.id.btn128tv)
    public TextView btn128tv;

    @BindView(R.id.play_pause_player)
    public ImageView playPausePlayer;

    @BindView(R.id.bottom_sheet)
    public LinearLayout bottomSheet;

    @BindView(R.id.main_content)
    public FrameLayout mainContent;

    @BindView(R.id.arrow_img)
    public ImageView arrowImg;

    @BindView(R.id.play_pause_img)
    public ImageView playPauseImg;

    /**
     * Selects the 128 link. When the play control is bound, the player is released, so
     * togglePlayback finds player null and builds a new player on the new URL with playWhenReady
     * true, which starts playback even if it was paused. The chosen button gets asset_11 and white
     * text, and the other two get asset_12 and dotgreen text.
     */
    @OnClick(R.id.btn128)
    public void onBtn128Clicked() {
        streamUrl = LinkCache.getNidByTitle("live_stream_url_128");
        if (playPausePlayer != null) {
            releasePlayer();
            togglePlayback();
        }
        if (btn32 != null) {
            btn32.setBackground(getResources().getDrawable(R.drawable.asset_12));
            if (btn32tv != null) {
               btn32tv.setTextColor(getResources().getColor(R.color.dotgreen));
            }
        }
        if (btn64 != null) {
            btn64.setBackground(getResources().getDrawable(R.drawable.asset_12));
            if (btn64tv != null) {
                btn64tv.setTextColor(getResources().getColor(R.color.dotgreen));
            }
        }
        if (btn128 != null) {
            btn128.setBackground(getResources().getDrawable(R.drawable.asset_11));
            if (btn128tv != null) {
                btn128tv.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Same steps as onBtn128Clicked, reading the 64 link and highlighting the 64 button.
     */
    @OnClick(R.id.btn64)
    public void onBtn64Clicked() {
        streamUrl = LinkCache.getNidByTitle("live_stream_url_64");
        if (playPausePlayer != null) {
            releasePlayer();
            togglePlayback();
        }
        if (btn32 != null) {
            btn32.setBackground(getResources().getDrawable(R.drawable.asset_12));
            if (btn32tv != null) {
                btn32tv.setTextColor(getResources().getColor(R.color.dotgreen));
            }
        }
        if (btn64 != null) {
            btn64.setBackground(getResources().getDrawable(R.drawable.asset_11));
            if (btn64tv != null) {
                btn64tv.setTextColor(Color.WHITE);
            }
        }
        if (btn128 != null) {
            btn128.setBackground(getResources().getDrawable(R.drawable.asset_12));
            if (btn128tv != null) {
                btn128tv.setTextColor(getResources().getColor(R.color.dotgreen));
            }
        }
    }

    /**
     * Same steps as onBtn128Clicked, reading the 32 link and highlighting the 32 button.
     */
    @OnClick(R.id.btn32)
    public void onBtn32Clicked() {
        streamUrl = LinkCache.getNidByTitle("live_stream_url_32");
        if (playPausePlayer != null) {
            releasePlayer();
            togglePlayback();
        }
        if (btn32 != null) {
            btn32.setBackground(getResources().getDrawable(R.drawable.asset_11));
            if (btn32tv != null) {
                btn32tv.setTextColor(Color.WHITE);
            }
        }
        if (btn64 != null) {
            btn64.setBackground(getResources().getDrawable(R.drawable.asset_12));
            if (btn64tv != null) {
                btn64tv.setTextColor(getResources().getColor(R.color.dotgreen));
            }
        }
        if (btn128 != null) {
            btn128.setBackground(getResources().getDrawable(R.drawable.asset_12));
            if (btn128tv != null) {
                btn128tv.setTextColor(getResources().getColor(R.color.dotgreen));
            }
        }
    }

    /**
     * Drives the header animation from the sheet's slide offset, where 0 is collapsed and 1 is
     * expanded; state changes need no handling here.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View v, int newState) {
        }

        @Override
        public void onSlide(View v, float slideOffset) {
            Log.d("HMZ", "onPanelSlide, offset " + slideOffset);
            if (bottomSheetHeaderSub != null) {
                if (playPauseImg != null) {
                    playPauseImg.setVisibility(View.VISIBLE);
                }
                // The header fades as the sheet opens: offset 0.25 gives alpha 0.75, and offset 1
                // makes it fully transparent.
                bottomSheetHeaderSub.setAlpha(1.0f - slideOffset);
            }
            if (arrowImg != null) {
                // The arrow turns with the sheet: offset 0.5 rotates it to -90 degrees and offset
                // 1 to -180.
                arrowImg.setRotation(-180 * slideOffset);
                int colorFrom = Color.WHITE;
                int colorTo = getResources().getColor(R.color.pink);
                // ArgbEvaluator blends each channel linearly from white to pink, so halfway
                // through the slide the tint lies midway between them; MULTIPLY applies that tint
                // over the arrow's own colors.
                int tint = (Integer) new ArgbEvaluator().evaluate(slideOffset, colorFrom, colorTo);
                arrowImg.setColorFilter(tint, PorterDuff.Mode.MULTIPLY);
            }
        }
    };

    /**
     * Set only by the posted lookup in onCreate, so it stays null when hasBottomSheet is false or
     * no behavior is found; onBackPressed checks for that.
     */
    public CoordinatorLayout.Behavior bottomSheetBehavior;

    /**
     * Subclass hooks: the layout to inflate, setup that runs right after the content is set, and
     * whether the layout goes inside the bottom-sheet shell.
     */
    public abstract int getLayoutId();

    public abstract void setupViews();

    public abstract boolean hasBottomSheet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Force the Arabic locale and its right-to-left layout direction
        Locale locale = new Locale("ar");
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        configuration.setLocale(locale);
        createConfigurationContext(configuration);
        // setContentView is overridden below, so with a bottom sheet this places the subclass
        // layout inside the shell. ButterKnife binds only after setupViews returns, so the bound
        // fields are not yet set inside setupViews.
        setContentView(getLayoutId());
        setupViews();
        ButterKnife.bind(this);
        // Defaults to the 128 link when the bitrate buttons exist. Only the background is set
        // here, so the button text colors stay as the layout gives them until a button is tapped.
        if (btn128 != null) {
            streamUrl = LinkCache.getNidByTitle("live_stream_url_128");
            btn128.setBackground(getResources().getDrawable(R.drawable.asset_11));
        }
        if (hasBottomSheet()) {
            // Posted to the decor view so the lookup runs after onCreate returns. The header's
            // parent must carry CoordinatorLayout.LayoutParams layout params, or the cast throws.
            getWindow().getDecorView().post(() -> {
                if (mainContent != null && bottomSheet != null) {
                    RelativeLayout header = bottomSheetHeaderMain;
                    CoordinatorLayout.LayoutParams layoutParams = header != null ? ((CoordinatorLayout.LayoutParams) ((View) header.getParent()).getLayoutParams()) : null;
                    if (layoutParams != null) {
                        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                        // The cast below needs a BottomSheetBehavior. The callback is registered
                        // before the behavior is stored for the back and header handlers.
                        if (behavior != null) {
                            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
                            bottomSheetBehavior = behavior;
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Audio is released only here. onPause does not release it, so playback continues while
        // the activity is paused or stopped.
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Because this call is virtual, a subclass override of onViewClicked changes what this button
     * does; LiveStreamingActivity overrides it for its full-screen button.
     */
    @OnClick(R.id.play_pause_player)
    @Optional
    public void onViewClicked() {
        togglePlayback();
    }

    // Creates the HLS player on first use, otherwise toggles play/pause.
    public final void togglePlayback() {
        // With no link served for the chosen stream there is nothing to play.
        if (player == null && streamUrl == null) return;
        if (player == null) {
            DefaultLoadControl loadControl = new DefaultLoadControl();
            player = AppUtils.newPlayer(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(), loadControl);
            player.setPlayWhenReady(true);
            PlayerListener eventListener = new PlayerListener(this);
            player.addListener(eventListener);
            Uri uri = Uri.parse(streamUrl);
            String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
            // The final true lets HTTP redirects cross between http and https.
            DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null,
                    DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, null, httpDataSourceFactory);
            HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            // resetPosition true starts the stream from its default position rather than any
            // earlier one.
            player.prepare(mediaSource, true, false);
        } else {
            // With a player present, the call only flips playWhenReady, so pausing keeps the
            // player and its buffers. The URL is not read again, so a new streamUrl takes effect
            // only after releasePlayer.
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
            } else {
                player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Stops and frees the player and clears the field so the next togglePlayback builds a fresh
     * one; with no player it does nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
    }

    /**
     * The title goes to the custom toolbar when the layout has one, and otherwise to the platform
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Back first collapses an expanded sheet. In any other state, or with no sheet behavior, it
     * does the normal back action.
     */
    @Override
    public void onBackPressed() {
        BottomSheetBehavior b = (BottomSheetBehavior) bottomSheetBehavior;
        if (b != null && b.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            b.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A header tap toggles only between expanded and collapsed; a tap while the sheet is dragging,
     * settling or in another state leaves it unchanged.
     */
    @Optional
    @OnClick(R.id.bottom_sheet_header)
    public void onHeaderClicked() {
        BottomSheetBehavior b = (BottomSheetBehavior) bottomSheetBehavior;
        int state = b.getState();
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            b.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            b.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    /**
     * With a bottom sheet, the activity_base shell is inflated without a parent, and the subclass
     * layout is inflated and attached into its layout_container. Both therefore form one hierarchy
     * for the later binding. Without a sheet, the layout is set directly.
     */
    @Override
    public void setContentView(int resId) {
        if (hasBottomSheet()) {
            View view = getLayoutInflater().inflate(R.layout.activity_base, null);
            FrameLayout layoutContainer = view.findViewById(R.id.layout_container);
            getLayoutInflater().inflate(resId, layoutContainer, true);
            super.setContentView(view);
        } else {
            super.setContentView(resId);
        }
    }
}
