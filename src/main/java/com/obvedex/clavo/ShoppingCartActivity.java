/*
 * Hosts the shopping cart. onCreate sets a white window background, then inflates the shared base
 * layout. It colours the toolbar and status bar from the stored account theme and, on a fresh
 * start, adds a ShoppingCartFragment to the content frame. The toolbar title is not touched. The
 * up arrow goes to onBackPressed, which runs the default back and then plays a slide-right exit.
 */
package com.obvedex.clavo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.fragments.ShoppingCartFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

public class ShoppingCartActivity extends BaseActivity {

  private Toolbar toolbar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before setContentView, so uncovered areas show white rather than the theme's default
    // background.
    ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
    getWindow().setBackgroundDrawable(colorDrawable);
    setContentView(R.layout.activity_all_base);
    Utils.context = this;
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // The stored theme must be placed in the ThemeModel singleton before its base colour is read
    // for the toolbar.
    ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
    ThemeModel.getInstance().setTheme(themeModel);
    toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
    Utils.setStatusBarColor();
    ActionBar ab = getSupportActionBar();
    assert ab != null;
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowTitleEnabled(false);

    FragmentManager fm = getSupportFragmentManager();

    // After recreation the fragment manager restores the cart fragment, so it is added only when
    // there is no saved state.
    if (savedInstanceState == null) {
      Fragment fragment = Fragment.instantiate(this, ShoppingCartFragment.TAG, null);
      fm.beginTransaction().add(R.id.flContent, fragment, ShoppingCartFragment.TAG).commit();
    }

  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up is handled exactly like the back key.
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    // The slide-right transition follows the default back, so it applies when that back finishes
    // the activity.
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }
}
