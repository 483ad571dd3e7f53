/*
 * Wires a LiveStreamFragment to its inflated views. It stores the thumbnail in the fragment and
 * routes clicks on the thumbnail and four source buttons through one debounced listener to
 * onViewClicked. unbind clears only the stored thumbnail reference.
 */
package com.mirilix.yaqeen.view.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirilix.yaqeen.R;

public class LiveStreamFragment_ViewBinding implements Unbinder {
  private LiveStreamFragment target;

  public LiveStreamFragment_ViewBinding(final LiveStreamFragment target, View source) {
    this.target = target;
    // One listener forwards the clicked view, so onViewClicked tells the ids apart.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all five views.
    View thumb = Utils.findRequiredView(source, R.id.thumb, "field 'thumb' and method 'onViewClicked'");
    target.thumb = Utils.castView(thumb, R.id.thumb, "field 'thumb'", ImageView.class);
    thumb.setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.studio_btn, "method 'onViewClicked'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.controll_room_btn, "method 'onViewClicked'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.amman_tv_btn, "method 'onViewClicked'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.city_view_btn, "method 'onViewClicked'").setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    target.thumb = null;
  }
}
