/*
 * Hosts the home screen and three sections (live stream, other channels, contact us) in one
 * container view. onCreate shows HomeFragment, and HomeFragment calls onSectionSelected with the
 * id of the tapped button. That method swaps in the matching fragment through showFragment, then
 * turns the inherited toolbar into an up-navigation bar with an icon, a visible app bar and a
 * section title in titleTV. Section fragments go on the back stack and home does not, so Back
 * returns to HomeFragment, whose onResume hides the app bar and title again.
 */
package com.mirilix.yaqeen.view.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.view.fragments.HomeFragment;
import com.mirilix.yaqeen.view.fragments.LiveStreamFragment;
import com.mirilix.yaqeen.view.fragments.OtherChannelsFragment;
import com.google.android.material.appbar.AppBarLayout;

import app.home.ContactUsFragment;

public class MainActivity extends BaseActivity implements HomeFragment.OnSectionSelectedListener {

    /**
     * Filled by MainActivity_ViewBinding from R.id.appBar. The section branches show it and
     * HomeFragment.onResume hides it.
     */
    @BindView(R.id.appBar)
    public AppBarLayout appBar;


    @Override
    public int getLayoutId() {
        // The layout must contain R.id.container and R.id.appBar, because MainActivity_ViewBinding
        // looks both up as required views.
        return R.layout.content_main;
    }

    @Override
    public void setupViews() {
        // Blanks the toolbar's own title; section titles are shown through titleTV instead.
        if (toolbar != null)
            toolbar.setTitle("");

    }

    @Override
    public boolean hasBottomSheet() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every fragment created here gets the same two empty string arguments, param1 and param2.
        Fragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", "");
        fragment.setArguments(args);
        // The home tag keeps this first transaction off the back stack, so HomeFragment is the
        // base screen that Back returns to.
        showFragment(fragment, getString(R.string.home_fragment));
    }

    /**
     * Replaces whatever is in R.id.container and commits. Any tag other than the home string adds
     * a back stack entry named by that tag. For example, showing LiveStreamFragment adds one
     * entry, and Back then restores HomeFragment.
     */
    public final void showFragment(final Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replaces the current fragment in the container
        fragmentTransaction.replace(R.id.container, fragment, tag);
        // The check compares string text, so any tag whose text equals the home fragment string is
        // treated as home.
        if (!tag.equals(getString(R.string.home_fragment))) {
            // add to the back stack under the tag
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    /**
     * The id is a view id forwarded by HomeFragment's buttons. Each branch swaps the fragment
     * first, then reattaches the toolbar as the support action bar and configures it.
     */
    @Override
    public void onSectionSelected(int id) {
        Fragment fragment = null;

        switch (id) {

            case R.id.live_stream_btn:
                fragment = new LiveStreamFragment();
                Bundle liveStreamArgs = new Bundle();
                liveStreamArgs.putString("param1", "");
                liveStreamArgs.putString("param2", "");
                fragment.setArguments(liveStreamArgs);
                showFragment(fragment, getString(R.string.live_stream_fragment));
                // Setting the toolbar as the support action bar here is what lets
                // getSupportActionBar below return a bar backed by this toolbar.
                setSupportActionBar(toolbar);
                // onBackPressed pops the entry that showFragment just added, which brings back
                // HomeFragment.
                if (toolbar != null)
                    toolbar.setNavigationOnClickListener(v -> onBackPressed());
                // When getSupportActionBar() returns null the branch stops here, leaving the navigation icon, app
                // bar and title as they were.
                if (getSupportActionBar() == null)
                    return;
                // HomeFragment.onResume turns both of these flags off again when the home screen
                // returns.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                // Replaces the default up arrow with the app's own drawable.
                toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.asset_1));
                if (appBar != null) {
                    // Only this branch calls setElevation(0.0F) and gives the app bar a transparent
                    // background. The other sections leave the background as it already is.
                    getSupportActionBar().setElevation(0.0F);
                    appBar.setVisibility(View.VISIBLE);
                    appBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                // Returning here ends the method just as break would, because nothing follows the
                // switch.
                if (titleTV == null) return;
                titleTV.setVisibility(View.VISIBLE);
                // Section title for the live stream screen.
                titleTV.setText("البث المباشر");
                break;

            // Same steps as the live stream branch, except that elevation and background stay
            // unchanged.
            case R.id.others_btn:
                fragment = new OtherChannelsFragment();
                Bundle othersArgs = new Bundle();
                othersArgs.putString("param1", "");
                othersArgs.putString("param2", "");
                fragment.setArguments(othersArgs);
                showFragment(fragment, getString(R.string.other_fragment));
                setSupportActionBar(toolbar);
                if (toolbar != null)
                    toolbar.setNavigationOnClickListener(v -> onBackPressed());
                if (getSupportActionBar() == null)
                    return;
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.asset_1));
                if (appBar != null)
                    appBar.setVisibility(View.VISIBLE);

                if (titleTV == null) return;
                titleTV.setVisibility(View.VISIBLE);
                titleTV.setText("قنوات أخرى");
                break;

            // Same steps again, using ContactUsFragment from the app.home package.
            case R.id.contact_us_btn:
                fragment = new ContactUsFragment();
                Bundle contactUsArgs = new Bundle();
                contactUsArgs.putString("param1", "");
                contactUsArgs.putString("param2", "");
                fragment.setArguments(contactUsArgs);
                showFragment(fragment, getString(R.string.contact_us_fragment));
                setSupportActionBar(toolbar);
                if (toolbar != null)
                    toolbar.setNavigationOnClickListener(v -> onBackPressed());
                if (getSupportActionBar() == null)
                    return;
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.asset_1));
                if (appBar != null)
                    appBar.setVisibility(View.VISIBLE);

                if (titleTV == null) return;
                titleTV.setVisibility(View.VISIBLE);
                titleTV.setText("تواصل معنا");
                break;
            // Ids other than the three section buttons change nothing.
            default:

                break;
        }
    }


}
