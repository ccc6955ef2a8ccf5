/*
 * Shows the app support screen. It themes the toolbar and status bar from the stored account data,
 * turns on the up arrow, and adds AppSupportFragment on a fresh start; that fragment sets the
 * toolbar title when it resumes. Up and back both end in onBackPressed, which plays a slide-out
 * transition.
 */
package com.obvedex.clavo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.fragments.AppSupportFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

/**
 * Class name: AppSupportActivity
 * Purpose: To host the app support screen.
 */
public class AppSupportActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_base);
        Utils.context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        // AppSupportFragment writes the title text in its onResume.
        toolbarTitle.setVisibility(View.VISIBLE);
        Utils.setStatusBarColor();
        // enable the back button for toolbar
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, AppSupportFragment.TAG, null);
            fragmentManager.beginTransaction().add(R.id.flContent, fragment, AppSupportFragment.TAG).commit();
        }
    }

    // To handle home button click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
