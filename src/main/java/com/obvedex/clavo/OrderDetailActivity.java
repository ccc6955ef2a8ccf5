/*
 * Shows one order's detail under a toolbar coloured from the stored account theme. On a fresh
 * start it places an OrderDetailFragment in the content frame. The fixed title is set again on
 * every resume. The toolbar's up arrow goes through the same back handling as the back key, which
 * finishes the activity when exactly one back-stack entry is left and then plays a slide-right
 * exit.
 */
package com.obvedex.clavo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.fragments.OrderDetailFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

public class OrderDetailActivity extends BaseActivity {

  private Toolbar toolbar;
  private TextView toolbarTitle;
  private String id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_base);
    // Utils.context is a shared static that each activity here overwrites in onCreate, so it
    // refers to whichever activity was created last.
    Utils.context = this;
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The theme is read from the stored account response and copied into the ThemeModel singleton
    // before its base colour is read on the next line.
    ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
    ThemeModel.getInstance().setTheme(themeModel);
    toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
    toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
    toolbarTitle.setText(getString(R.string.order_detail));
    Utils.setStatusBarColor();
    ActionBar ab = getSupportActionBar();
    assert ab != null;
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowTitleEnabled(false);

    FragmentManager fm = getSupportFragmentManager();

    // Adds the fragment only on a first launch. After recreation the fragment manager restores the
    // existing fragment, and adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      Fragment fragment = Fragment.instantiate(this, OrderDetailFragment.TAG, null);
      fm.beginTransaction().add(R.id.flContent, fragment, OrderDetailFragment.TAG).commit();
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Setting the title on every resume restores it whenever this activity returns to the
    // foreground.
    toolbarTitle.setText(getString(R.string.order_detail));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_order_detail, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow takes the same path as the back key.
      case android.R.id.home:
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    // With one entry left, finish is called, yet super.onBackPressed still runs and the exit
    // animation is still applied.
    if(getSupportFragmentManager().getBackStackEntryCount() == 1){
      finish();
    }
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

}
