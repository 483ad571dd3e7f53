/*
 * Extends the base binding with the video view and the full-screen button after super binds the
 * shared fields. Unlike the base lookups, findRequiredView throws when either id is missing. The
 * button's tap calls onViewClicked, which this activity overrides to change orientation.
 */
package com.mirilix.yaqeen.view.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirilix.yaqeen.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class LiveStreamingActivity_ViewBinding extends BaseActivity_ViewBinding {

    public LiveStreamingActivity_ViewBinding(final LiveStreamingActivity target, View source) {
        super(target, source);

        target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
        View view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'fullScreenBtn' and method 'onViewClicked'");
        FrameLayout fullScreenBtn = Utils.castView(view, R.id.full_screen_btn, "field 'fullScreenBtn'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }
}
