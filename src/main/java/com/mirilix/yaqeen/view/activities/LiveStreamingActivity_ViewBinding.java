package com.mirilix.yaqeen.view.activities;

import android.view.View;
import android.widget.FrameLayout;

import c.b.b_2;
import c.b.c_2;

import com.mirilix.yaqeen.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class LiveStreamingActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * super binds the base fields first. The full-screen listener is set without a null check, so
     * this layout must contain full_screen_btn.
     */
    public LiveStreamingActivity_ViewBinding(final LiveStreamingActivity target, View source) {
        super(target, source);

        target.playerView = c_2.c(source, R.id.video_view, "field 'playerView'", PlayerView.class);
        View view = c_2.a(source, R.id.full_screen_btn, "field 'fullScreenBtn' and method 'onViewClicked'");
        FrameLayout fullScreenBtn = c_2.a(view, R.id.full_screen_btn, "field 'fullScreenBtn'", FrameLayout.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked();
            }
        });
    }
}
