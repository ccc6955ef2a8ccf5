/*
 * Shows the license agreement from a bundled HTML asset in a full-screen web view, and sets the
 * host activity's toolbar title to the terms and conditions string.
 */
package com.obvedex.clavo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvedex.clavo.R;
import com.obvedex.clavo.base.BaseFragment;

public class TermsAndConditionsFragment extends BaseFragment {

    public static final String TAG = TermsAndConditionsFragment.class.getName();

    @Override
    public String getViewName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than inflated, so the inflater and container go unused; the page
        // loads from the app's assets.
        WebView webView=new WebView(getActivity());
        webView.loadUrl("file:///android_asset/License_agreement.html");
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on the host activity having a toolbarTitle text view, which is refreshed on each
        // resume.
        TextView toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.term_and_condition));
    }

}
