/*
 * Tracks the pager's scroll state in a one-element boolean array shared with the auto-slide timer.
 * Each time the pager comes to rest, it restarts the timer's countdown. While the user drags or
 * the pager settles, the flag is true, so the timer's finish handler skips advancing.
 */
package app.home;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.mirilix.yaqeen.view.fragments.HomeFragment;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final boolean[] userScrolling;
    public final CountDownTimer timer;

    /**
     * The fragment argument is not stored. The flag array must be the same instance the timer
     * holds, so that writes here are seen in its onFinish.
     */
    public PageChangeListener(HomeFragment fragment, boolean[] userScrolling, CountDownTimer timer) {
        this.userScrolling = userScrolling;
        this.timer = timer;
    }
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("state", "" + state);
        // Dragging and settling count as scrolling; any other state restarts the auto-slide countdown
        userScrolling[0] = (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING);
        if (!userScrolling[0]) {
            // Cancelling before start resets the countdown to its full length rather than leaving
            // an earlier run going.
            timer.cancel();
            timer.start();
        }
    }
}
