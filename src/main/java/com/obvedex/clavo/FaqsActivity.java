/*
 * Shows the FAQ screen. It themes the toolbar and, on newer devices, the status bar from the
 * stored account data, turns on the up arrow, and adds FaqsFragment on a fresh start. Up and back
 * both end in onBackPressed, which plays a slide-out transition.
 */
package com.obvedex.clavo;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.fragments.FaqsFragment;
import com.obvedex.clavo.model.ThemeModel;

/**
 * Class name: FaqsActivity
 * Purpose: To display the frequently asked questions.
 */
public class FaqsActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The theme goes into the ThemeModel singleton first, because the colors below are read
        // back from that singleton.
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        }
        // enable the back button for toolbar
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            // Fragment.instantiate takes a class name, so FaqsFragment.TAG must hold that
            // fragment's full class name.
            Fragment fragment = Fragment.instantiate(this, FaqsFragment.TAG, null);
            fragmentManager.beginTransaction().add(R.id.flContent, fragment, FaqsFragment.TAG).commit();
        }
    }

    // To handle home button click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry the activity is finished first; super.onBackPressed()
        // still runs for every count.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_to_right);
    }

}
