/*
 * First step of registration: shows a PhoneRegistrationFragment under a themed toolbar titled with
 * the merchant name from shared preferences. Up navigation is turned off, and no menu handling is
 * overridden. Back runs the default behaviour and then applies a slide-right transition.
 */
package com.obvedex.clavo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.fragments.PhoneRegistrationFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

public class RegistrationActivity extends BaseActivity {
  private Toolbar toolbar;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_base);
    Utils.context = this;
    // Must be created before the title is set a few lines below from getMerchantName.
    sharedPreference = new SharedPreference(this);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
    ThemeModel.getInstance().setTheme(themeModel);
    TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
    toolbarTitle.setText(sharedPreference.getMerchantName());
    toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
    Utils.setStatusBarColor();
    ActionBar ab = getSupportActionBar();
    assert ab != null;
    // There is no up arrow, so this screen can only be left with the back key.
    ab.setDisplayHomeAsUpEnabled(false);
    ab.setDisplayShowTitleEnabled(false);

    FragmentManager fm = getSupportFragmentManager();

    // The registration fragment is added only on a first launch, not after recreation.
    if (savedInstanceState == null) {
      Fragment fragment = Fragment.instantiate(this, PhoneRegistrationFragment.TAG, null);
      fm.beginTransaction().add(R.id.flContent, fragment, PhoneRegistrationFragment.TAG).commit();
    }

  }


  /**
   * Declared after onCreate but assigned at its start; the field's position in the class does not
   * matter.
   */
  private SharedPreference sharedPreference;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The transition is applied after super.onBackPressed, so when that finishes the activity the
    // exit slides to the right.
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

}
