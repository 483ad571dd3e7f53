/*
 * Moves the home pager one page forward when the countdown finishes, wrapping from the last page
 * back to the first. It does nothing if the shared one-element flag array says the user is
 * scrolling.
 */
package app.home;

import android.os.CountDownTimer;

import com.mirilix.yaqeen.view.fragments.HomeFragment;

public class AutoSlideTimer extends CountDownTimer {
    public final HomeFragment fragment;
    public final boolean[] userScrolling;

    public AutoSlideTimer(HomeFragment fragment, long millis, long countDownInterval, boolean[] userScrolling) {
        super(millis, countDownInterval);
        this.fragment = fragment;
        this.userScrolling = userScrolling;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (userScrolling[0]) {
            return;
        }
        int position = fragment.viewpager.getCurrentItem();
        boolean lastPage = position == fragment.pagerAdapter.getItemCount() - 1;
        // With 4 pages, position 3 is the last page, so the next position is 0. Position 1 moves
        // to 2.
        int nextPosition = !lastPage? position + 1: 0;
        fragment.viewpager.setCurrentItem(nextPosition, true);
    }
}
