/*
 * Live stream picker that shows a thumbnail for one of four stream entries looked up in LinkCache
 * by title, starting with the studio. Each camera button swaps streamUrl and reloads the thumbnail
 * for its title. Tapping the thumbnail releases the host's player and opens LiveStreamingActivity
 * with the current URL.
 */
package com.mirilix.yaqeen.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.view.activities.BaseActivity;
import com.mirilix.yaqeen.view.activities.LiveStreamingActivity;

import app.network.LinkCache;

public class LiveStreamFragment extends Fragment {

    @BindView(R.id.thumb)
    public ImageView thumb;

    /**
     * Starts empty and is set in onViewCreated; it is null when LinkCache has no link for the
     * title.
     */
    public String streamUrl = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live_stream, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The studio stream is selected by default.
        String urlName = "video_stream_url_studio";
        streamUrl =  LinkCache.getNidByTitle(urlName);
        // The same title key gives the thumbnail image URL, which Glide loads into thumb.
        Glide.with(getActivity())
                .load(LinkCache.getImageByTitle(urlName))
                .into(thumb);
    }

    @OnClick({R.id.thumb,  R.id.studio_btn, R.id.controll_room_btn, R.id.amman_tv_btn, R.id.city_view_btn})
    public void onViewClicked(View view) {
        String urlName;
        // Each camera case uses one title key for both the stream URL and its image.
        switch (view.getId()) {
            case R.id.studio_btn:
                urlName = "video_stream_url_studio";
                streamUrl =  LinkCache.getNidByTitle(urlName);
                Glide.with(getActivity())
                        .load(LinkCache.getImageByTitle(urlName))
                        .into(thumb);
                break;
            case R.id.controll_room_btn:
                urlName = "video_stream_url_controll_room";
                streamUrl =  LinkCache.getNidByTitle(urlName);
                Glide.with(getActivity())
                        .load(LinkCache.getImageByTitle(urlName))
                        .into(thumb);
                break;
            case R.id.amman_tv_btn:
                urlName = "video_stream_url_amman_tv";
                streamUrl =  LinkCache.getNidByTitle(urlName);
                Glide.with(getActivity())
                        .load(LinkCache.getImageByTitle(urlName))
                        .into(thumb);
                break;
            case R.id.city_view_btn:
                urlName = "video_stream_url_city_view";
                streamUrl =  LinkCache.getNidByTitle(urlName);
                Glide.with(getActivity())
                        .load(LinkCache.getImageByTitle(urlName))
                        .into(thumb);
                break;
            case R.id.thumb:
                // Without a URL the tap does nothing.
                if (streamUrl == null) break;
                ((BaseActivity) getActivity()).releasePlayer();
                Bundle bundle = new Bundle();
                // The URL is passed to the new activity under the key DATA.
                bundle.putString("DATA", streamUrl);

                Context context = getActivity();
                Intent intent = new Intent(context, LiveStreamingActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
        }
    }
}
