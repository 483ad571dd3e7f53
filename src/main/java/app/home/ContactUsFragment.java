/*
 * Shows the contact-us screen. onCreateView inflates its layout without attaching it to the
 * container, then binds this fragment's ButterKnife-annotated members to the inflated view.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mirilix.yaqeen.R;

import butterknife.ButterKnife;

public class ContactUsFragment extends Fragment {
    public ContactUsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without a Bundle, so reading from
        // it without this check would throw a NullPointerException.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Binding needs the inflated hierarchy, so it has to run after inflate and before the view
        // is returned.
        ButterKnife.bind(this, view);
        return view;
    }
}
