/*
 * Shows a fixed layout with no logic of its own. The view is inflated without attaching, because
 * the fragment manager adds it to the container.
 */
package com.mirilix.yaqeen.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mirilix.yaqeen.R;

/**
 * Fragment that shows the other-channels layout.
 */
public class OtherChannelsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_channels, container, false);
    }
}
