package com.mirilix.yaqeen.view.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.mirilix.yaqeen.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Runs after the base binding. appBar stays null until this constructor assigns it.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    // the container is required in the layout but not kept in a field
    FrameLayout container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }
}
