/*
 * Shows an onboarding page with a start button. Tapping the button first saves the first-time flag
 * as "True", then opens the Permissions activity and finishes the host activity.
 */
package com.lorratec.autocutout.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorratec.autocutout.Activities.Permissions;
import com.lorratec.autocutout.R;
import com.lorratec.autocutout.Utiles.AppPrefs;

public class SecondFragment extends Fragment {
    AppPrefs appPrefs;
    ImageView start;
    /**
     * Takes no arguments, so nothing is placed in the fragment's argument bundle.
     */
    public static SecondFragment newInstance() {
        SecondFragment fragment = new SecondFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_second, container, false);

        start = view.findViewById(R.id.start);
        // Preferences are built from the host activity, so this runs only after the fragment is
        // attached.
        appPrefs = new AppPrefs(getActivity());
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before leaving, so it is already stored when Permissions
                // starts.
                appPrefs.setIsFirstTimeLoading("True");
                startActivity(new Intent(getActivity(), Permissions.class));
                // Finishing the host removes this page from the back stack, so Back from
                // Permissions does not return here.
                getActivity().finish();
            }
        });
        return view;
    }

}
