/*
 * Hosts the payment flow, starting with a PaymentInfoFragment in the content frame under a themed
 * toolbar with its title hidden. Back handling depends on which fragment is on screen.
 * getVisibleFragment scans the fragment manager, and onBackPressed uses the result to hold the
 * user on the order summary fragment. The window background is set to white before the layout is
 * inflated.
 */
package com.obvedex.clavo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.fragments.PaymentInfoFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

import java.util.List;

public class PaymentInfoActivity extends BaseActivity {

  private Toolbar toolbar;
  private TextView toolbarTitle;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utils.context = this;
    // Set before setContentView, so any area the layout leaves uncovered shows white.
    ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
    getWindow().setBackgroundDrawable(colorDrawable);
    setContentView(R.layout.activity_all_base);
    toolbar = (Toolbar) findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);
    ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
    ThemeModel.getInstance().setTheme(themeModel);
    toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
    toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
    // Unlike the other screens, the title text view is hidden here.
    toolbarTitle.setVisibility(View.GONE);
    Utils.setStatusBarColor();
    ActionBar ab = getSupportActionBar();
    assert ab != null;
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowTitleEnabled(false);

    FragmentManager fm = getSupportFragmentManager();

    // Only on a fresh start; after recreation the restored fragments are kept as they are.
    if (savedInstanceState == null) {
      Fragment fragment = Fragment.instantiate(this, PaymentInfoFragment.TAG, null);
      fm.beginTransaction().add(R.id.flContent, fragment, PaymentInfoFragment.TAG).commit();
    }

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returns true without inflating a menu, so this activity adds no items of its own.
    return true;
  }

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
    // Back navigation is blocked while the order summary is shown.
    Fragment currentFragment = getVisibleFragment();
    // The match is on the tag string, so the summary fragment must be added with exactly this tag
    // for back to be blocked. Any other visible fragment, one without a tag, or none at all gets
    // the default back behaviour and the slide-right exit.
    if (currentFragment == null || !"com.obvedex.clavo.fragments.OrderSummaryFragment".equals(currentFragment.getTag())) {
      super.onBackPressed();
      overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
  }

  /**
   * Returns the first non-null, visible fragment in the manager's list order, or null when none is
   * visible. If several are visible, the earliest in the list wins.
   */
  public Fragment getVisibleFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    List<Fragment> fragments = fragmentManager.getFragments();
    for (Fragment fragment : fragments) {
      // Null entries in the list are skipped.
      if (fragment != null && fragment.isVisible())
        return fragment;
    }
    return null;
  }

}
