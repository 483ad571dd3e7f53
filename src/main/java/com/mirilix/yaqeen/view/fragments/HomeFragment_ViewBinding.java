/*
 * Binder for HomeFragment. The constructor looks up each required view by id and checks its type,
 * failing when a view is missing or of the wrong type. It stores socialMediaFb, viewpager and
 * dotsIndicator in the fragment, and gives eight buttons debouncing listeners that all call
 * onViewClicked. unbind clears those three fields.
 */
package com.mirilix.yaqeen.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirilix.yaqeen.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fields it set.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // The description string goes into the error message if the id is missing from the layout.
    View viewfb = Utils.findRequiredView(source, R.id.social_media_fb, "field 'socialMediaFb' and method 'onViewClicked'");
    target.socialMediaFb = Utils.castView(viewfb, R.id.social_media_fb, "field 'socialMediaFb'", ImageView.class);
    // A debouncing listener ignores a quick repeat tap, so onViewClicked runs once per tap.
    viewfb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View twitterBt = Utils.findRequiredView(source, R.id.social_media_twitter, "field 'socialMediaTwitter' and method 'onViewClicked'");
    // castView checks that the view is an ImageView; the result is kept only in a local variable.
    ImageView socialMediaTwitter = Utils.castView(twitterBt, R.id.social_media_twitter, "field 'socialMediaTwitter'", ImageView.class);
    twitterBt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View insta = Utils.findRequiredView(source, R.id.social_media_insta, "field 'socialMediaInsta' and method 'onViewClicked'");
    ImageView socialMediaInsta = Utils.castView(insta, R.id.social_media_insta, "field 'socialMediaInsta'", ImageView.class);
    insta.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View youBT = Utils.findRequiredView(source, R.id.social_media_youtube, "field 'socialMediaYoutube' and method 'onViewClicked'");
    ImageView socialMediaYoutube = Utils.castView(youBT, R.id.social_media_youtube, "field 'socialMediaYoutube'", ImageView.class);
    youBT.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View liveBt = Utils.findRequiredView(source, R.id.live_stream_btn, "field 'liveStreamBtn' and method 'onViewClicked'");
    // The section and listen-now buttons must be LinearLayouts in the layout, or the cast fails.
    LinearLayout liveStreamBtn = Utils.castView(liveBt, R.id.live_stream_btn, "field 'liveStreamBtn'", LinearLayout.class);
    liveBt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View linBt = Utils.findRequiredView(source, R.id.listen_now_btn, "field 'listenNowBtn' and method 'onViewClicked'");
    LinearLayout listenNowBtn = Utils.castView(linBt, R.id.listen_now_btn, "field 'listenNowBtn'", LinearLayout.class);
    linBt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View contactsBt = Utils.findRequiredView(source, R.id.contact_us_btn, "field 'contactUsBtn' and method 'onViewClicked'");
    LinearLayout contactUsBtn = Utils.castView(contactsBt, R.id.contact_us_btn, "field 'contactUsBtn'", LinearLayout.class);
    contactsBt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View othersBT = Utils.findRequiredView(source, R.id.others_btn, "field 'othersBtn' and method 'onViewClicked'");
    LinearLayout othersBtn = Utils.castView(othersBT, R.id.others_btn, "field 'othersBtn'", LinearLayout.class);
    othersBT.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager and indicator are bound without click listeners.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", SpringDotsIndicator.class);
  }

  /**
   * Clears the target's view fields, so a destroyed view is no longer held.
   */
  @Override
  public void unbind() {
    // Only the fragment's references are cleared; the click listeners stay on the views.
    target.socialMediaFb = null;
    target.viewpager = null;
    target.dotsIndicator = null;
  }
}
