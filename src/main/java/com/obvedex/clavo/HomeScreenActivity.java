/*
 * Runs the main screen for the selected store: a themed toolbar, a navigation drawer, and a
 * ViewPager holding a home fragment and a category fragment, with the other drawer screens swapped
 * into a FrameLayout on the fragment back stack. When it is started with extras, more than one
 * merchant is stored and the don't-show flag is "true", a merchant picker dialog appears; picks
 * arrive through executeNow, and Done or Cancel runs useThisMerchantData. A store change clears
 * the cart and walks a callback chain: categories, then items, then order type, ending in
 * onOrderTypeSuccess, which caches the order type, stamps the last sync time and rebuilds the
 * drawer and pager through executeOncreate. The injected controllers are registered with Bus and
 * attached as listeners in onResume, and detached in onPause. The loading dialog in spotsDialog is
 * shown when a store change starts and dismissed when the chain finishes or reports an error.
 */
package com.obvedex.clavo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obvedex.clavo.adapter.MerchantDialogAdapter;
import com.obvedex.clavo.adapter.ViewPagerAdapter;
import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderTypeController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.OrderType;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.event.DialogNotificationInterface;
import com.obvedex.clavo.fragments.AboutFragment;
import com.obvedex.clavo.fragments.CategoryFragment;
import com.obvedex.clavo.fragments.HomeScreenFragment;
import com.obvedex.clavo.fragments.NotificationsFragment;
import com.obvedex.clavo.fragments.OrderListFragment;
import com.obvedex.clavo.fragments.UserProfileFragment;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.CategoryResponse;
import com.obvedex.clavo.response.ItemResponse;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.service.SyncService;
import com.obvedex.clavo.util.BadgeUtil;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Implements each controller's listener interface so the store-change chain can call back here,
 * and DialogNotificationInterface so the merchant picker can report the chosen merchant id.
 */
public class HomeScreenActivity extends BaseActivity implements DialogNotificationInterface, CategoryController.CategoryListener, ItemsListController.ItemListener, OrderTypeController.OrderTypeListener, ErrorLogPostController.ErrorLogListener {

    /**
     * Bound by ButterKnife, but executeOncreate and selectDrawerItem also look this view up again
     * with findViewById before using it.
     */
    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.flContent)
    FrameLayout flContent;

    @BindView(R.id.textViewVersion)
    TextView textViewVersion;

    /**
     * Same object as this activity; assigned in onCreate.
     */
    Context mContext;
    ViewPagerAdapter viewPagerAdapter;
    private TextView toolbarTitle;
    RelativeLayout drawerHeader;
    TextView username, nuserMobileNo;
    /**
     * Rebuilt on every executeOncreate call. Index 0 holds the home fragment and index 1 holds the
     * category fragment, which is the order onBackPressed relies on when it returns to page 0.
     */
    private ArrayList<Fragment> fragmentArrayList = null;
    private NavigationView nvDrawer;
    private DrawerLayout mDrawer;
    private SharedPreference sharedPreference;
    /**
     * Keeps the bundle from onCreate so that later calls to executeOncreate during a store change
     * still skip pager setup when the activity was restored from saved state.
     */
    private Bundle savedInstanceState;
    /**
     * Replaced in useThisMerchantData with a dialog built on the activity context; the callbacks
     * dismiss whichever instance is current.
     */
    private SpotsDialog spotsDialog;
    private Toolbar toolbar;
    private List<MerchantModel> merchantData;
    /**
     * Pending merchant chosen in the picker dialog. It starts as the stored id, so pressing Done
     * without picking keeps the current store. It is written to preferences only by the Done
     * button.
     */
    private String merchantId;
    /**
     * Set only in onCreateOptionsMenu; onResume passes it to BadgeUtil to refresh the cart badge.
     */
    private Menu menu;
    public String applicationName;

    /**
     * Filled by inject(this) in onCreate. It must be set before onResume registers it, and before
     * any store change calls it.
     */
    @Inject
    CategoryController categoryController;

    @Inject
    ErrorLogPostController errorLogPostController;

    @Inject
    ItemsListController itemsListController;

    @Inject
    OrderTypeController orderTypeController;

    /**
     * on create method for initialization
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The controllers are injected first so they exist before anything in onCreate or the
        // dialog buttons can start a store change.
        super.onCreate(savedInstanceState);
        inject(this);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_homescreen);
        Bundle bundle = getIntent().getExtras();
        mContext = this;

        // If binding fails, the error is only printed and onCreate continues. The views it needs
        // are fetched again with findViewById later.
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sets the static context held by Utils to this activity, so Utils helpers work against
        // this activity.
        Utils.context = this;

        sharedPreference = new SharedPreference(this);
        applicationName = sharedPreference.getAppName();

        // Loads the theme from the stored account response into the ThemeModel singleton. This
        // must run before any of the getBaseColor or getSecondaryDarkColor calls below.
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);

        // Set a toolbar to replace the action bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());

        // Makes the toolbar the support action bar, which executeOncreate needs when it calls
        // getSupportActionBar.
        setSupportActionBar(toolbar);

        // Set custom title in ActionBar
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(sharedPreference.getMerchantName());

        // Custom loading dialog with theme
        spotsDialog = new SpotsDialog(getBaseContext(), getResources().getString(R.string.spots_loading), R.style.spots_dialog_style);
        // Cannot be dismissed by tapping outside or pressing back; only code in this class closes
        // it.
        spotsDialog.setCancelable(false);
        // Seeds the pending merchant with the current store.
        merchantId = sharedPreference.getMerchantId();

        // Shared transition configuration for first activity on its appearance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionInflater inflater = TransitionInflater.from(this);
            Transition transition = inflater.inflateTransition(R.transition.transition_menu_list);
            getWindow().setSharedElementExitTransition(transition);

            Slide slide = new Slide();
            // Duration in milliseconds for the slide used when the shared element comes back.
            slide.setDuration(500);
            getWindow().setSharedElementReenterTransition(slide);
        }

        // set status bar colour
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window must draw the system bar backgrounds, or setStatusBarColor has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        }

        // The drawer, action bar and pager are built before the merchant dialog can appear, so the
        // screen behind the dialog is already filled.
        executeOncreate();

        merchantData = DB.helper.fetchMerchantData();

        // Merchant switcher dialog
        if (sharedPreference.getDontShowStatus().equals("true") && merchantData.size() > 1 && bundle != null) {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.merrchant_list_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RecyclerView dialogRecyclerView = (RecyclerView) dialog.findViewById(R.id.dialogRecyclerView);
            dialogRecyclerView.setHasFixedSize(true);
            dialogRecyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));

            LinearLayout header = (LinearLayout) dialog.findViewById(R.id.header);
            header.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());

            final CheckBox donotShow = (CheckBox) dialog.findViewById(R.id.donotShow);
            donotShow.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            // The checkbox and the flag are inverted: checking "do not show" stores "false", which
            // keeps the dialog hidden on later launches. Unchecking stores "true" again.
            donotShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (donotShow.isChecked()) {
                        sharedPreference.putDontShowStatus("false");
                    } else {
                        sharedPreference.putDontShowStatus("true");
                    }
                }
            });
            // Merchant switcher cancel button
            Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
            // Cancel does not store the pending merchant, so useThisMerchantData reloads data for
            // the merchant already saved in preferences.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    useThisMerchantData();
                }
            });

            // Merchant switcher done button
            Button doneButton = (Button) dialog.findViewById(R.id.doneButton);
            // The pending id is saved before useThisMerchantData runs, because that method reads
            // the merchant id back from preferences.
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    sharedPreference.putMerchantId(merchantId);
                    useThisMerchantData();
                }
            });

            // Set up the merchant data adapter
            MerchantDialogAdapter detailsAdapter = new MerchantDialogAdapter(this, merchantData, sharedPreference, this);
            dialogRecyclerView.setAdapter(detailsAdapter);

            dialog.show();
        }
    }

    /**
     * method contains everything which need to be executed in oncreate
     */
    private void executeOncreate() {

        // Find our drawer view
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        nvDrawer = (NavigationView) findViewById(R.id.nvView);

        // View for header of navigation view, inflated once: this method runs again when the store changes
        View headerLayout = nvDrawer.getHeaderCount() > 0 ? nvDrawer.getHeaderView(0) : nvDrawer.inflateHeaderView(R.layout.nav_header);

        username = (TextView) headerLayout.findViewById(R.id.userName);
        nuserMobileNo = (TextView) headerLayout.findViewById(R.id.nuserMobileNo);
        drawerHeader = (RelativeLayout) headerLayout.findViewById(R.id.drawerHeader);

        drawerHeader.setBackgroundColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());

        username.setText(sharedPreference.getUserName());
        // The stored user id is formatted as a mobile number for display.
        nuserMobileNo.setText(Utils.formatMobileNumber(sharedPreference.getUserId()));

        textViewVersion = (TextView) findViewById(R.id.textViewVersion);
        textViewVersion.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        String verName = getString(R.string.version);
        // The version label combines the localized version string with a fixed number.
        textViewVersion.setText(verName + " 2.3");

        // Installs the drawer listener again on each rebuild. Then the first drawer entry, home,
        // is marked as checked.
        setupDrawerContent(nvDrawer);
        nvDrawer.getMenu().getItem(0).setChecked(true);

        // show action bar icon
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        // The home-as-up slot shows a user icon. onOptionsItemSelected opens the drawer when it is
        // tapped.
        ab.setHomeAsUpIndicator(R.drawable.user);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        // set fragment to pager adapter
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(HomeScreenFragment.instantiate(this, HomeScreenFragment.class.getName(), null));
        fragmentArrayList.add(CategoryFragment.instantiate(this, CategoryFragment.class.getName(), null));

        // Pager visibility and adapter are set only on a fresh start. After a restore, the pager
        // keeps whatever state the framework restored, and a later rebuild still follows this
        // rule.
        if (savedInstanceState == null) {

            flContent = (FrameLayout) findViewById(R.id.flContent);
            viewPager = (ViewPager) findViewById(R.id.pager);

            // Shows the pager and hides the container used for drawer screens.
            flContent.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            viewPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager(), fragmentArrayList);
            viewPager.setAdapter(viewPagerAdapter);

            // listener for view pager
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    // sync once the pager has come to rest
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // Starts SyncService each time a swipe settles. This includes swipes that
                        // end on the same page.
                        launchSyncService();
                    }
                }
            });
        }
    }

    /**
     * Returns the pager field, which selectDrawerItem may have reassigned and given a new adapter.
     */
    public ViewPager getPager() {
        return viewPager;
    }

    /**
     * this method create action bar menus and its actions
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Stores the menu for later badge refreshes in onResume, then sets the cart badge for the
        // new menu.
        this.menu = menu;
        BadgeUtil.setBadgeCounter(menu, this);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each controller is registered with Bus and given this activity as its listener. onPause
        // reverses both steps in the same pairs.
        Bus.register(categoryController);
        categoryController.registerListener(this);
        Bus.register(itemsListController);
        itemsListController.registerListener(this);
        Bus.register(orderTypeController);
        orderTypeController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        // Refreshes the cart badge and the store title, which can change while another screen such
        // as the cart is in front.
        BadgeUtil.setBadgeCounter(menu, this);
        toolbarTitle.setText(sharedPreference.getMerchantName());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detaches every controller, so none of them holds a listener reference to a paused
        // activity.
        Bus.unregister(categoryController);
        categoryController.unregisterListener();
        Bus.unregister(itemsListController);
        itemsListController.unregisterListener();
        Bus.unregister(orderTypeController);
        orderTypeController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
    }

    /**
     * this method populate item selected actions
     *
     * @param item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Set to true for the two items handled here; other items fall through to the superclass
        // result.
        boolean handled = true;

        switch (item.getItemId()) {
            // open drawer layout
            case android.R.id.home:
                // The up button opens the navigation drawer from the start edge.
                mDrawer.openDrawer(Gravity.START);
                break;

            // shopping cart click
            case R.id.item_cart:
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
                // Plays the cart screen's entry animation, which slides in from the right.
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Only calls the superclass; there is no extra setup after onCreate.
        super.onPostCreate(savedInstanceState);
    }

    /**
     * this method call when configuration change like rotate screen
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only calls the superclass on a configuration change.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * this method replace fragment showing on attached activity
     */
    @Override
    public void onBackPressed() {
        toolbarTitle.setText(sharedPreference.getMerchantName());
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // Whichever branch runs, the drawer shows home as checked.
        nvDrawer.getMenu().getItem(0).setChecked(true);

        if (viewPager.getCurrentItem() > 0 && backStackCount == 0) {

            viewPager.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.GONE);
            viewPager.setCurrentItem(0);

        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {

            viewPager.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.GONE);
            // POP_BACK_STACK_INCLUSIVE with a null name pops every entry, so flContent is emptied.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Method to setup drawer content
     *
     * @param navigationView
     */
    private void setupDrawerContent(NavigationView navigationView) {
        // Returning true marks the tapped item as selected in the drawer.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        return true;
                    }
                });
    }

    /**
     * Method to show the screen for the selected drawer item
     *
     * @param menuItem
     */
    public void selectDrawerItem(MenuItem menuItem) {
        // Create a new fragment and specify the fragment to show based on nav item clicked
        Fragment fragment = null;
        // Stays null for the rate_us entry, which only opens the store listing and sets no screen
        // to show.
        Class fragmentClass = null;

        switch (menuItem.getItemId()) {
            case R.id.nav_home_fragment:
                fragmentClass = HomeScreenFragment.class;
                toolbarTitle.setText(sharedPreference.getMerchantName());
                break;
            case R.id.nav_profile_fragment:
                fragmentClass = UserProfileFragment.class;
                toolbarTitle.setText(getString(R.string.user_profile));
                break;
            case R.id.nav_orderhistory_fragment:
                fragmentClass = OrderListFragment.class;
                toolbarTitle.setText(getString(R.string.orderhistory));
                break;
            case R.id.nav_notification_fragment:
                fragmentClass = NotificationsFragment.class;
                toolbarTitle.setText(getString(R.string.notifications));
                break;
            case R.id.nav_about_fragment:
                // The about screen leaves the toolbar title as it was.
                fragmentClass = AboutFragment.class;
                break;
            case R.id.rate_us:
                Utils.openPlayStore(this);
                break;
            default:
                fragmentClass = HomeScreenFragment.class;
                toolbarTitle.setText(sharedPreference.getMerchantName());
        }

        try {
            // Home clears the back stack and puts a new adapter on the pager over the same
            // fragment list. This is the same visible state as a fresh start.
            if (fragmentClass.getName().equals(HomeScreenFragment.TAG)) {
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                flContent = (FrameLayout) findViewById(R.id.flContent);
                viewPager = (ViewPager) findViewById(R.id.pager);
                flContent.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                viewPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager(), fragmentArrayList);
                viewPager.setAdapter(viewPagerAdapter);
                menuItem.setChecked(true);

            } else {
                flContent = (FrameLayout) findViewById(R.id.flContent);
                viewPager = (ViewPager) findViewById(R.id.pager);
                viewPager.setVisibility(View.GONE);
                flContent.setVisibility(View.VISIBLE);
                // Any other screen hides the pager and builds a new fragment instance for
                // flContent.
                fragment = Fragment.instantiate(this, fragmentClass.getName(), null);

                // Insert the fragment by replacing any existing fragment
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Each selection adds one back-stack entry. onBackPressed treats a count of
                // exactly one as returning to the pager.
                fragmentManager.beginTransaction().replace(R.id.flContent, fragment).addToBackStack(null).commit();

                menuItem.setChecked(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Close the navigation drawer
        mDrawer.closeDrawers();
    }

    /**
     * Method returns the user name label of the drawer header
     *
     * @return text label
     */
    public TextView getUserLabel() {
        return username;
    }

    /**
     * this method launch sync service
     */
    public void launchSyncService() {
        // Passes the merchant id saved in preferences to the sync service under the key
        // "MerchantId".
        Intent syncIntent = new Intent(this, SyncService.class);
        syncIntent.putExtra("MerchantId", sharedPreference.getMerchantId());
        startService(syncIntent);
    }

    /**
     * this method stores the selected merchant id
     *
     * @param newMerchantId
     */
    @Override
    public void executeNow(String newMerchantId) {
        // Called by the merchant dialog adapter for each pick; the id is kept only in memory until
        // Done is pressed.
        merchantId = newMerchantId;
    }

    /**
     * this method to change the merchant
     */
    public void useThisMerchantData() {

        // A new loading dialog on the activity context. It stays up until the store-change chain
        // dismisses it.
        spotsDialog = new SpotsDialog(this, getResources().getString(R.string.spots_loading_menu), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);
        spotsDialog.show();
        // Switching store empties the shopping cart table, clears the stored offer and resets the
        // cart's order type to empty.
        Delete.table(ShoppingCart.class);
        sharedPreference.putOfferObject(null);

        // Set default order type
        sharedPreference.putCurrentOrderTypeInCart("");
        String mId = sharedPreference.getMerchantId();
        // Cached categories for the merchant now saved in preferences. If none are cached, the
        // full network chain starts with categories.
        List<CategoryModel> data = DB.helper.fetchCategoryData(mId);

        OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(mId);

        if (data.isEmpty()) {
            categoryController.fetchCategories(mId, this);

        } else {
            // With categories cached, a cached order type is applied at once and the screen is
            // rebuilt. If no order type is cached, only the order type is requested, and the
            // result continues in onOrderTypeSuccess or onOrderTypeFailed.
            if (orderTypeResponse != null) {
                Utils.manageOrderType(orderTypeResponse, sharedPreference, this);
                executeOncreate();
                spotsDialog.dismiss();
            } else {
                orderTypeController.getOrderType(mId);
            }
        }
    }

    @Override
    public void onCategorySuccess(CategoryResponse response) {
        // The second step of the chain. Items are requested for the stored merchant; the category
        // response itself is not read here.
        itemsListController.fetchItems(sharedPreference.getMerchantId());
    }

    @Override
    public void onCategoryFailed(String error) {
        // Ends the chain. A no-connection error only shows a network message. Any other error
        // shows a menu-load message and is also posted to the error log controller.
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            // The store-change title has its line breaks removed before it is used as the alert
            // title.
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.change_store).replace("\n", ""))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.change_store).replace("\n", ""))
                    .setContentText(getResources().getString(R.string.failed_to_load_menu))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
            errorLogPostController.errorLogPlace(error, "Error occurred in HomeScreenActivity while Fetching Category data",
                    getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                    getString(R.string.app_name));
        }
    }

    /**
     * The result of posting an error log is ignored.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    /**
     * A failed error-log post is also ignored, so logging never triggers more logging.
     */
    @Override
    public void onErrorLogFailed(String error) {

    }

    @Override
    public void onItemSuccess(ItemResponse response) {
        // The third step of the chain: request the order type for the stored merchant.
        orderTypeController.getOrderType(sharedPreference.getMerchantId());
    }

    @Override
    public void onItemFailed(String error) {
        // Follows the same split as onCategoryFailed: connection errors only alert, and other
        // errors alert and are logged.
        if (error.equals(getString(R.string.no_data_connection))) {
            spotsDialog.dismiss();
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.change_store).replace("\n", ""))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
        } else {
            spotsDialog.dismiss();
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.change_store).replace("\n", ""))
                    .setContentText(getResources().getString(R.string.failed_to_load_items))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
            errorLogPostController.errorLogPlace(error, "Error occurred in HomeScreenActivity while Fetching Item data",
                    getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                    getString(R.string.app_name));
        }
    }

    @Override
    public void onOrderTypeSuccess(OrderTypeResponse response) {
        // Applies the order type to preferences, then saves the response as JSON in an OrderType
        // row for the merchant. This row is the cache that useThisMerchantData reads on later
        // store changes.
        Utils.manageOrderType(response, sharedPreference, this);
        OrderType orderType = new OrderType();
        orderType.setMerchantId(sharedPreference.getMerchantId());
        orderType.setOrderModel(DB.gson.toJson(response));
        orderType.save();

        // Current device time in UTC
        long ts = System.currentTimeMillis();
        Date localTime = new Date(ts);
        String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        // The pattern gives a 24-character timestamp: four digits for the year, two each for the
        // other fields, three for milliseconds, and a literal T and Z.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Without the UTC zone the device's local time would be formatted, and the literal Z
        // suffix would then be wrong.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String merchantsCurrentUTCTime = sdf.format(localTime).toString();

        // Update Last Sync Time when response success
        DB.helper.updateMerchantLastSync(sharedPreference.getMerchantId(), merchantsCurrentUTCTime);
        // The drawer and pager are rebuilt for the new store before the loading dialog closes.
        executeOncreate();
        spotsDialog.dismiss();
    }

    @Override
    public void onOrderTypeFailed(String error) {
        // On a connection error, the loading dialog is dismissed at once. The takeout and delivery
        // ids are cleared and the screen rebuilt only after the user confirms the alert.
        if (error.equals(getString(R.string.no_data_connection))) {
            spotsDialog.dismiss();
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            sharedPreference.putTakeOutId("");
                            sharedPreference.putDeliveryId("");
                            executeOncreate();
                            spotsDialog.dismiss();
                        }
                    }).show();
        } else {
            // Other errors are logged first. The loading dialog stays up behind the alert until
            // the user confirms.
            errorLogPostController.errorLogPlace(error, "Error occurred in HomeScreenActivity while Fetching OrderType",
                    getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id),
                    getString(R.string.app_name));
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.failed_to_load_order_type))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // The cleared takeout and delivery ids leave the new store with no
                            // order type selected.
                            sharedPreference.putTakeOutId("");
                            sharedPreference.putDeliveryId("");

                            // Current device time in UTC
                            long ts = System.currentTimeMillis();
                            Date localTime = new Date(ts);
                            String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                            SimpleDateFormat sdf = new SimpleDateFormat(format);
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String merchantsCurrentUTCTime = sdf.format(localTime).toString();

                            // Update Last Sync Time even though the order type could not be loaded
                            DB.helper.updateMerchantLastSync(sharedPreference.getMerchantId(), merchantsCurrentUTCTime);
                            executeOncreate();
                            spotsDialog.dismiss();
                        }
                    }).show();
        }
    }
}
