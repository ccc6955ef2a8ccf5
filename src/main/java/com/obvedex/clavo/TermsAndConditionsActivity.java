/*
 * Shows the terms and conditions screen. onCreate inflates the layout and registers this activity
 * as the context Utils uses. It also applies the account theme stored in DB to the toolbar and
 * status bar, and on a first launch it places a TermsAndConditionsFragment into flContent. The
 * toolbar's up arrow goes through onBackPressed, which finishes the activity when one back stack
 * entry remains and plays a slide-out animation.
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
import com.obvedex.clavo.fragments.TermsAndConditionsFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

/**
 * This class is used to set all the terms and conditons.
 */
public class TermsAndConditionsActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        // Set before the Utils calls further down in this method.
        Utils.context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Reads the theme from the stored account response and installs it in the ThemeModel
        // singleton. This must happen before getBaseColor is read for the toolbar.
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();

        ThemeModel.getInstance().setTheme(themeModel);

        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        // The toolbar's own title is hidden below, so this layout TextView shows the title
        // instead.
        toolbarTitle.setVisibility(View.VISIBLE);

        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        Utils.setStatusBarColor();

        ActionBar actionBar = getSupportActionBar();
        // Only checks when assertions are enabled. setSupportActionBar above is what makes this
        // non-null.
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // On recreation the FragmentManager restores the fragment on its own, so adding it again
        // would stack a second copy in flContent.
        if (savedInstanceState == null) {
            // Fragment.instantiate uses TAG as the fragment's class name. The fragment is added
            // without addToBackStack.
            Fragment mAnchorFragment = Fragment.instantiate(this, TermsAndConditionsFragment.TAG, null);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.flContent, mAnchorFragment, TermsAndConditionsFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's up arrow is handled exactly like the hardware back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // With exactly one back stack entry the activity finishes. super.onBackPressed still runs
        // in every case, and the slide animation is applied afterwards.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
