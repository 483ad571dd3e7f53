/*
 * Binds a BaseActivity to the views under a root view and connects its click handlers. Each field
 * comes from findViewById and Utils.castView, and a listener is attached only when its view
 * exists, so a layout may leave out any of these ids; the null checks in BaseActivity cover fields
 * left unset. Clicks reach the activity through DebouncingOnClickListener, which drops a click
 * that follows another too quickly. The header, the three bitrate buttons and the two play
 * controls route to onHeaderClicked, the bitrate handlers, onViewClicked and togglePlayback.
 */
package com.mirilix.yaqeen.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.view.customView.MyToolBar;

public class BaseActivity_ViewBinding implements Unbinder {
    /**
     * Views are searched only under view, so an id outside that tree is handled the same as an
     * absent one.
     */
    public BaseActivity_ViewBinding(BaseActivity target, View view) {
        // Unlike the other fields, titleTV is looked up through findOptionalViewAsType on the root view rather than
        // through findViewById.
        target.titleTV = Utils.findOptionalViewAsType(view, R.id.title, "field 'titleTV'", TextView.class);
        target.toolbar = Utils.castView(view.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", MyToolBar.class);
        FrameLayout layoutContainer = Utils.castView(view.findViewById(R.id.layout_container), R.id.layout_container, "field 'layoutContainer'", FrameLayout.class);
        target.bottomSheetHeaderMain = Utils.castView(view.findViewById(R.id.bottom_sheet_header_main), R.id.bottom_sheet_header_main, "field 'bottomSheetHeaderMain'", RelativeLayout.class);
        // The raw view is kept in a local so the listener can be attached to it after the field is
        // cast.
        View bottomSheetHeaderSub = view.findViewById(R.id.bottom_sheet_header);
        target.bottomSheetHeaderSub = Utils.castView(bottomSheetHeaderSub, R.id.bottom_sheet_header, "field 'bottomSheetHeaderSub'", RelativeLayout.class);
        if (bottomSheetHeaderSub != null) {
            bottomSheetHeaderSub.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onHeaderClicked();
                }
            });
        }
        // Each bitrate button calls its own handler, which sets streamUrl and restyles all three
        // buttons.
        View btn128 = view.findViewById(R.id.btn128);
        target.btn128 = Utils.castView(btn128, R.id.btn128, "field 'btn128'", LinearLayout.class);
        if (btn128 != null) {
            btn128.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onBtn128Clicked();
                }
            });
        }
        View btn64 = view.findViewById(R.id.btn64);
        target.btn64 = Utils.castView(btn64, R.id.btn64, "field 'btn64'", LinearLayout.class);
        if (btn64 != null) {
            btn64.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onBtn64Clicked();
                }
            });
        }
        View btn32 = view.findViewById(R.id.btn32);
        target.btn32 = Utils.castView(btn32, R.id.btn32, "field 'btn32'", LinearLayout.class);
        if (btn32 != null) {
            btn32.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onBtn32Clicked();
                }
            });
        }
        target.btn32tv = Utils.castView(view.findViewById(R.id.btn32tv), R.id.btn32tv, "field 'btn32tv'", TextView.class);
        target.btn64tv = Utils.castView(view.findViewById(R.id.btn64tv), R.id.btn64tv, "field 'btn64tv'", TextView.class);
        target.btn128tv = Utils.castView(view.findViewById(R.id.btn128tv), R.id.btn128tv, "field 'btn128tv'", TextView.class);
        // A tap on play_pause_player goes through onViewClicked, which a subclass may override.
        // play_pause_img below calls togglePlayback directly, so it always toggles playback.
        View playPausePlayer = view.findViewById(R.id.play_pause_player);
        target.playPausePlayer = Utils.castView(playPausePlayer, R.id.play_pause_player, "field 'playPausePlayer'", ImageView.class);
        if (playPausePlayer != null) {
            playPausePlayer.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked();
                }
            });
        }
        // These views get no click handlers; BaseActivity reads them for the sheet behavior lookup
        // and the slide animation.
        target.bottomSheet = Utils.castView(view.findViewById(R.id.bottom_sheet), R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
        target.mainContent = Utils.castView(view.findViewById(R.id.main_content), R.id.main_content, "field 'mainContent'", FrameLayout.class);
        target.arrowImg = Utils.castView(view.findViewById(R.id.arrow_img), R.id.arrow_img, "field 'arrowImg'", ImageView.class);
        View playPauseImg = view.findViewById(R.id.play_pause_img);
        target.playPauseImg = Utils.castView(playPauseImg, R.id.play_pause_img, "field 'playPauseImg'", ImageView.class);
        if (playPauseImg != null) {
            playPauseImg.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.togglePlayback();
                }
            });
        }
        TextView radioTitle = Utils.castView(view.findViewById(R.id.radio_title), R.id.radio_title, "field 'radioTitle'", TextView.class);
        TextView freq9 = Utils.castView(view.findViewById(R.id.freq_99_9), R.id.freq_99_9, "field 'freq9'", TextView.class);
        LinearLayout titlesLl = Utils.castView(view.findViewById(R.id.titles_ll), R.id.titles_ll, "field 'titlesLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
