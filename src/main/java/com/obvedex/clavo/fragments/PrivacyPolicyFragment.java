/*
 * Shows the privacy policy from a bundled HTML asset in a full-screen web view, and puts the
 * screen's name in the host activity's toolbar.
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

public class PrivacyPolicyFragment extends BaseFragment {

    public static final String TAG = PrivacyPolicyFragment.class.getName();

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
        // The web view is built in code rather than inflated, so the inflater and container go
        // unused.
        WebView webView=new WebView(getActivity());
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on the host activity's layout having a toolbarTitle text view; the title is set
        // on every resume so it returns after another screen changed it.
        TextView toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.privacy_policy));
    }

}
