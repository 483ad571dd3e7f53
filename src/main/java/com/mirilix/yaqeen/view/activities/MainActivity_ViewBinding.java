package com.mirilix.yaqeen.view.activities;

import android.view.View;
import android.widget.FrameLayout;

import c.b.c_2;

import com.mirilix.yaqeen.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Runs after the base binding. appBar stays null until this constructor assigns it.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    // the container is required in the layout but not kept in a field
    FrameLayout container = c_2.c(source, R.id.container, "field 'container'", FrameLayout.class);
    target.appBar = c_2.c(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }
}
