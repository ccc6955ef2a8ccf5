/*
 * Displays the privacy policy in a layout that is also used by the terms screen. onCreate colours
 * the toolbar and status bar from the stored account theme and makes the title view visible. On a
 * fresh start only, it adds a PrivacyPolicyFragment to the content frame. Up and back both go
 * through onBackPressed, which finishes when one back-stack entry remains and then runs the
 * default back with a slide-right exit.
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
import com.obvedex.clavo.fragments.PrivacyPolicyFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

public class PrivacyPolicyActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the toolbar, toolbarTitle and flContent ids used below.
        setContentView(R.layout.activity_terms_and_conditions);
        Utils.context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        // Only visibility is set here, not text, so the title keeps whatever text it already has.
        toolbarTitle.setVisibility(View.VISIBLE);
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());

        Utils.setStatusBarColor();
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowTitleEnabled(false);

        FragmentManager fm = getSupportFragmentManager();

        // Skipped after recreation, when the fragment manager has already restored the policy
        // fragment.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, PrivacyPolicyFragment.TAG, null);
            fm.beginTransaction().add(R.id.flContent, fragment, PrivacyPolicyFragment.TAG).commit();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up takes the same path as the back key.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

  @Override
  public void onBackPressed() {
    // finish is called with one entry left, but the default back and the transition still follow.
    if(getSupportFragmentManager().getBackStackEntryCount() == 1){
      finish();
    }
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

}
