/*
 * Home screen with a ViewPager2 of programs, a dot indicator, social links and section buttons.
 * When the view is created it requests the programs. A message with what == 2 refills items,
 * restores each program's reminder flag, refreshes the adapter and starts auto-sliding.
 * AutoSlideTimer and PageChangeListener share a one-element stopSliding flag. Section taps go to
 * the host through OnSectionSelectedListener, and onResume hides the host's app bar and title.
 */
package com.mirilix.yaqeen.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.general.MyApplication;
import com.mirilix.yaqeen.view.activities.MainActivity;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import app.api.ActivityHost;
import app.api.ApiClient;
import app.callback.ProgramsCallback;
import app.network.LinkCache;
import app.model.program.Program;
import app.home.AutoSlideTimer;
import app.home.PageChangeListener;
import app.reminder.ReminderAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class HomeFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; onViewClicked uses it for the three section
     * buttons.
     */
    public OnSectionSelectedListener listener;

    @BindView(R.id.social_media_fb)
    public ImageView socialMediaFb;


    @BindView(R.id.viewpager)
    public ViewPager2 viewpager;


    /**
     * This is the list handed to ReminderAdapter; the response handler refills it and then
     * notifies the adapter.
     */
    public ArrayList<Program> items = new ArrayList<>();


    public ReminderAdapter pagerAdapter;

    @BindView(R.id.dots_indicator)
    public SpringDotsIndicator dotsIndicator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two arguments are read into locals only.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding fills the @BindView fields and wires the click handlers through
        // HomeFragment_ViewBinding.
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The adapter is attached to the pager before the indicator is linked to that pager.
        pagerAdapter = new ReminderAdapter(getActivity(), items);
        viewpager.setAdapter(pagerAdapter);
        dotsIndicator.setViewPager2(viewpager);

        ActivityHost itemsActivityHost = new ActivityHost(msg -> {
            // items is cleared before the data is checked, so a reply without a list leaves the
            // pager empty.
            if (msg.what == 2) {
                items.clear();
                if (msg.getData() != null) {
                    ArrayList<Program> list = msg.getData().getParcelableArrayList("DATA");
                    if (list != null) {
                        // Each program's reminder flag is restored from default preferences keyed
                        // by its id, where ReminderAdapter writes it, and defaults to false.
                        for (int i = 0; i < list.size(); i++) {
                            String programId = list.get(i).id;
                            // Each call returns the same default preferences, which store the
                            // flags keyed by program id.
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.appContext);
                            boolean isReminderOn = prefs.getBoolean(programId, false);
                            list.get(i).reminderEnabled = isReminderOn;
                        }
                        items.addAll(list);
                    }
                }
                // notify the adapter's observers that the data changed
                pagerAdapter.notifyDataSetChanged();
                // The one-element array lets the timer and the page listener read and set the same
                // flag.
                final boolean[] stopSliding = {false};

                // A 3000 ms total with a 3000 ms interval gives the timer one interval per run.
                final CountDownTimer timer = new AutoSlideTimer(this,
                        3000L,
                        3000L, stopSliding);

                PageChangeListener viewPagerPageChangeListener = new PageChangeListener(this,
                        stopSliding, timer);
                timer.start();
                // register the page change callback on the pager
                viewpager.registerOnPageChangeCallback(viewPagerPageChangeListener);


            }
        });
        // Errors are ignored, so the pager stays empty.
        ActivityHost errorHost = new ActivityHost(msg -> {});
        ApiClient apiClient = ApiClient.getInstance();
        // The request is asynchronous; the handler above runs when the callback reports.
        apiClient.getService().getPrograms().enqueue(new ProgramsCallback(itemsActivityHost, errorHost));


    }

    // hides the activity's toolbar chrome while the home screen shows
    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is MainActivity. When getSupportActionBar() returns null, the app bar and title
        // are left unchanged.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            if (((MainActivity) getActivity()).appBar != null)
                ((MainActivity) getActivity()).appBar.setVisibility(View.GONE);
            if (((MainActivity) getActivity()).titleTV != null) {
                ((MainActivity) getActivity()).titleTV.setVisibility(View.GONE);
                ((MainActivity) getActivity()).titleTV.setText("");
            }
        }
    }

    /**
     * The host must implement OnSectionSelectedListener, otherwise attaching throws a
     * RuntimeException; MainActivity implements it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSectionSelectedListener) {
            listener = (OnSectionSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means a detached fragment no longer holds its activity.
        listener = null;
    }

    @OnClick({R.id.social_media_fb, R.id.social_media_twitter, R.id.social_media_insta, R.id.social_media_youtube,
            R.id.contact_us_btn,   R.id.live_stream_btn, R.id.others_btn, R.id.listen_now_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.social_media_fb:
                Activity context = getActivity();
                String facebookLink = LinkCache.getNidByTitle("facebook");
                try {
                    String pageName = facebookLink.split("https://www.facebook.com/")[1].trim();
                    context.getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("fb://page/%s", pageName))));
                } catch (Exception e) {
                    // fall back to opening the link itself
                    if (facebookLink != null) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookLink)));
                }
                break;
            case R.id.social_media_insta:
                // The other social links open the cached link for their title through
                // AppUtils.openLink.
                AppUtils.openLink(getActivity(), LinkCache.getNidByTitle("instagram"));
                break;
            case R.id.social_media_twitter:
                AppUtils.openLink(getActivity(), LinkCache.getNidByTitle("twitter"));
                break;
            case R.id.social_media_youtube:
                AppUtils.openLink(getActivity(), LinkCache.getNidByTitle("youtube"));
                break;
            case R.id.live_stream_btn:
            case R.id.others_btn:
            case R.id.contact_us_btn:
                // Forwards the view id, which MainActivity.onSectionSelected switches on.
                listener.onSectionSelected(view.getId());
                break;
            case R.id.listen_now_btn:

                ((MainActivity) Objects.requireNonNull(getActivity())).onHeaderClicked();
                break;
            default:
                break;
        }
    }


    /**
     * Callback to the host, which receives the clicked section's view id.
     */
    public interface OnSectionSelectedListener {
        void onSectionSelected(int id);
    }
}
