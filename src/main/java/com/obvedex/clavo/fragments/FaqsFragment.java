/*
 * Shows the FAQ screen: it inflates a fixed layout and, each time the fragment resumes, retitles
 * the host activity's toolbar.
 */
package com.obvedex.clavo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;

public class FaqsFragment extends BaseFragment {

    public static final String TAG = FaqsFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_faqs, container, false);


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
         // The host activity's layout must hold a TextView with id toolbarTitle. The title is set
         // again on every resume, replacing whatever an earlier screen put there.
         TextView toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.faq));
    }

    @Override
    public String getViewName() {
        return null;
    }
}
