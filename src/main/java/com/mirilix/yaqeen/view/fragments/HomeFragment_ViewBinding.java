package com.mirilix.yaqeen.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.mirilix.yaqeen.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {

    View viewfb = c_2.a(source, R.id.social_media_fb, "field 'socialMediaFb' and method 'onViewClicked'");
    target.socialMediaFb = c_2.a(viewfb, R.id.social_media_fb, "field 'socialMediaFb'", ImageView.class);
    // Every listener forwards the clicked view itself, so one handler serves all ids.
    viewfb.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View twitterBt = c_2.a(source, R.id.social_media_twitter, "field 'socialMediaTwitter' and method 'onViewClicked'");
    // Only socialMediaFb, viewpager and dotsIndicator are stored on the target. The other views
    // are looked up just to attach listeners.
    ImageView socialMediaTwitter = c_2.a(twitterBt, R.id.social_media_twitter, "field 'socialMediaTwitter'", ImageView.class);
    twitterBt.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View insta = c_2.a(source, R.id.social_media_insta, "field 'socialMediaInsta' and method 'onViewClicked'");
    ImageView socialMediaInsta = c_2.a(insta, R.id.social_media_insta, "field 'socialMediaInsta'", ImageView.class);
    insta.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View youBT = c_2.a(source, R.id.social_media_youtube, "field 'socialMediaYoutube' and method 'onViewClicked'");
    ImageView socialMediaYoutube = c_2.a(youBT, R.id.social_media_youtube, "field 'socialMediaYoutube'", ImageView.class);
    youBT.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View liveBt = c_2.a(source, R.id.live_stream_btn, "field 'liveStreamBtn' and method 'onViewClicked'");
    LinearLayout liveStreamBtn = c_2.a(liveBt, R.id.live_stream_btn, "field 'liveStreamBtn'", LinearLayout.class);
    liveBt.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View linBt = c_2.a(source, R.id.listen_now_btn, "field 'listenNowBtn' and method 'onViewClicked'");
    LinearLayout listenNowBtn = c_2.a(linBt, R.id.listen_now_btn, "field 'listenNowBtn'", LinearLayout.class);
    linBt.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View contactsBt = c_2.a(source, R.id.contact_us_btn, "field 'contactUsBtn' and method 'onViewClicked'");
    LinearLayout contactUsBtn = c_2.a(contactsBt, R.id.contact_us_btn, "field 'contactUsBtn'", LinearLayout.class);
    contactsBt.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View othersBT = c_2.a(source, R.id.others_btn, "field 'othersBtn' and method 'onViewClicked'");
    LinearLayout othersBtn = c_2.a(othersBT, R.id.others_btn, "field 'othersBtn'", LinearLayout.class);
    othersBT.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // viewpager and dotsIndicator get no click handler, but onViewCreated uses both, so
    // fragment_home must contain them.
    target.viewpager = c_2.c(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.dotsIndicator = c_2.c(source, R.id.dots_indicator, "field 'dotsIndicator'", SpringDotsIndicator.class);
  }

  /**
   * Clears nothing, so the target's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
