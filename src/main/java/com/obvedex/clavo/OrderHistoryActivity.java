/*
 * Hosts the order history list. onCreate colours the toolbar and status bar from the stored
 * account theme and shows a fixed, visible title. On a fresh start only, it adds an
 * OrderListFragment to the content frame. Up navigation goes through onBackPressed, which finishes
 * the activity when the fragment back stack holds exactly one entry and then lets the default back
 * behaviour run. No custom transition is applied here.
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
import com.obvedex.clavo.fragments.OrderListFragment;
import com.obvedex.clavo.fragments.UserProfileFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

public class OrderHistoryActivity extends BaseActivity {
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
    // The title view is made visible explicitly before its text is set.
    toolbarTitle.setVisibility(View.VISIBLE);
    toolbarTitle.setText(getString(R.string.orderhistory));
    Utils.setStatusBarColor();
    ActionBar ab = getSupportActionBar();
    assert ab != null;
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowTitleEnabled(false);

    FragmentManager fm = getSupportFragmentManager();

    // Skipped after recreation, because the fragment manager restores the list fragment itself.
    if (savedInstanceState == null) {
      Fragment fragment = Fragment.instantiate(this, OrderListFragment.TAG, null);
      fm.beginTransaction().add(R.id.flContent, fragment, UserProfileFragment.TAG).commit();
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    // The title is set again on each resume so it is correct whenever the screen comes back.
    toolbarTitle.setText(getString(R.string.orderhistory));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up uses the same handling as the back key.
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    // One remaining entry triggers finish, and super.onBackPressed is still called afterwards.
    if(getSupportFragmentManager().getBackStackEntryCount() == 1){
      finish();
    }
    super.onBackPressed();
  }

}
