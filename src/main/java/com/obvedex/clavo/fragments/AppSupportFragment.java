/*
 * Shows a static support screen: onCreateView only inflates the layout, and each resume writes the
 * support title into the hosting activity's toolbar.
 */
package com.obvedex.clavo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;

public class AppSupportFragment extends BaseFragment {


    /**
     * Fully qualified class name, usable as a fragment tag.
     */
    public static final String TAG = AppSupportFragment.class.getName();

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View root = inflater.inflate(R.layout.fragment_app_support, container, false);

        return root;
    }

    @Override
    public String getViewName() {
        return null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Looked up on each resume from the activity's views, because the toolbar is not part of
        // this fragment's layout.
        TextView  toolbarTitle = (TextView)getActivity().findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.support));

    }


}
