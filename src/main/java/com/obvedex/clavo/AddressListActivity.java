/*
 * Hosts the customer's address list. It is started with the extra "PreviousActivity" ("Payment"
 * from the cart and the future-order screen, "Profile" from the profile screen), which
 * CustomerAddressListFragment reads back from this activity's intent. onCreate sets a white window
 * background, themes the toolbar and status bar from the stored account data and, on a fresh
 * start, adds the fragment to the content frame; the fragment sets the toolbar title. Up and back
 * both end in onBackPressed, which plays a slide-out transition.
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
import android.view.View;
import android.widget.TextView;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.fragments.CustomerAddressListFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

public class AddressListActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so uncovered areas show white.
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        getWindow().setBackgroundDrawable(colorDrawable);
        setContentView(R.layout.activity_all_base);
        Utils.context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        // CustomerAddressListFragment writes the title text when it creates its view.
        toolbarTitle.setVisibility(View.VISIBLE);
        Utils.setStatusBarColor();
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        FragmentManager fm = getSupportFragmentManager();

        // After recreation the fragment manager restores the list fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, CustomerAddressListFragment.TAG, null);
            fm.beginTransaction().add(R.id.flContent, fragment, CustomerAddressListFragment.TAG).commit();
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
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
