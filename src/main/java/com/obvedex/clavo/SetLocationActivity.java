/*
 * Lists the stores of the Merchant table as swipeable cards (AddressPagerAdapter), nearest first
 * when the device's last known location is available. Stores farther than the account's maximum
 * radius (SharedPreference.getMaxRadius(), miles) are left out; stores without coordinates come last, without a
 * distance. "Use this store" switches the app to the card on screen the way the store chooser
 * does: the cart and offer are cleared, the store's menu and order types are loaded ({mid}/categories, /items, /order_types)
 * unless they are cached, and the home screen is started again for the new store. The controllers
 * are registered on the Bus only between onResume and onPause.
 */
package com.obvedex.clavo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.adapter.AddressPagerAdapter;
import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.controller.OrderTypeController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.OrderType;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.CategoryResponse;
import com.obvedex.clavo.response.ItemResponse;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.util.AddressDistanceHelper;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Sets up the store cards and the request for the location permission, then, on "Use this store",
 * switches the app to the card on screen. A switch that needs data chains category, item and
 * order-type fetches through the three listener callbacks. Each chain ends on the home screen,
 * whether a step succeeds or fails.
 */
public class SetLocationActivity extends BaseActivity implements CategoryController.CategoryListener,
        ItemsListController.ItemListener, OrderTypeController.OrderTypeListener {

    /**
     * The same value is checked in onRequestPermissionsResult to recognise the answer to this
     * request.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * Location.distanceTo returns metres, which this divisor turns into miles: 3218 m gives 2.0
     * miles.
     */
    private static final float METERS_PER_MILE = 1609;

    /**
     * The view fields are package-private because SetLocationActivity_ViewBinding assigns them.
     */
    @BindView(R.id.buttonUseLocation)
    RippleView buttonUseLocation;
    @BindView(R.id.buttonUseLocation1)
    Button buttonUseLocation1;
    @BindView(R.id.locationStatus)
    TextView locationStatus;
    @BindView(R.id.lnearfragment)
    LinearLayout lnearfragment;

    /**
     * The three controllers are injected in onCreate and listened to only while the activity is
     * resumed.
     */
    @Inject
    CategoryController categoryController;
    @Inject
    ItemsListController itemsListController;
    @Inject
    OrderTypeController orderTypeController;

    private Toolbar toolbar;
    private ViewPager addressPager;
    private SharedPreference sharedPreference;
    private SpotsDialog spotsDialog;
    /**
     * The stores on the cards, in card order.
     */
    private List<MerchantModel> merchantModels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_location);
        // Injection and view binding happen before any bound field or controller is touched below.
        inject(this);
        ButterKnife.bind(this);
        Utils.context = this;
        sharedPreference = new SharedPreference(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.set_location_title));
        Utils.setStatusBarColor();
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        // Created here but shown only when switchStore has to fetch; every success or failure path
        // dismisses it.
        spotsDialog = new SpotsDialog(this, getString(R.string.spots_loading_menu), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);

        addressPager = (ViewPager) findViewById(R.id.addressPager);
        locationStatus.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonUseLocation1.setBackgroundColor(ThemeModel.getInstance().getButtonsBGColor().getHexColor());
        buttonUseLocation.setRippleDuration(50);
        buttonUseLocation.setCentered(false);
        buttonUseLocation.setRippleType(RippleView.RippleType.RECTANGLE);
        // The switch starts only after the ripple animation completes, not on the touch itself.
        buttonUseLocation.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                useSelectedStore();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showStores(getLastKnownLocation());
        } else {
            // The stores are shown at once; they are sorted again if the permission is granted.
            showStores(null);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since one permission was asked for. A denial keeps the
        // unsorted cards shown in onCreate.
        if (requestCode == REQUEST_ACCESS_FINE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showStores(getLastKnownLocation());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each register here is paired with an unregister in onPause, so callbacks that arrive
        // while the screen is hidden are not delivered to it.
        Bus.register(categoryController);
        categoryController.registerListener(this);
        Bus.register(itemsListController);
        itemsListController.registerListener(this);
        Bus.register(orderTypeController);
        orderTypeController.registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bus.unregister(categoryController);
        categoryController.unregisterListener();
        Bus.unregister(itemsListController);
        itemsListController.unregisterListener();
        Bus.unregister(orderTypeController);
        orderTypeController.unregisterListener();
    }

    /**
     * The newest fix any enabled provider has, or null. Only called with the location permission.
     */
    @SuppressWarnings("MissingPermission")
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and the fix with the latest timestamp wins. If no
        // provider has a fix, null is returned and the cards stay unsorted.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Fills the cards from the Merchant table. With a location, each store with coordinates gets
     * its distance in miles (one decimal on the card), stores beyond the maximum radius are
     * dropped, and the rest are sorted nearest first. The card of the current store is shown first.
     */
    private void showStores(Location location) {
        // The radius preference is parsed as a float; a non-numeric value makes parseFloat throw.
        float maxRadius = Float.parseFloat(sharedPreference.getMaxRadius());
        ArrayList<AddressDistanceHelper> stores = new ArrayList<>();
        for (MerchantModel merchantModel : DB.helper.fetchMerchantData()) {
            AddressModel addressModel = Utils.setNAAddressModelIfEmpty(merchantModel.getJsonData().getAddress());
            AddressDistanceHelper store = new AddressDistanceHelper();
            store.setMerchantModel(merchantModel);
            store.setAddressModel(addressModel);
            // Unknown distances sort last.
            store.setDistance(Float.MAX_VALUE);
            // A store with an empty latitude or longitude, or any store when there is no location,
            // is kept with no distance and is never filtered by the radius. With a radius of 10, a
            // store 12.3 miles away is skipped, while one 4.26 miles away stays and shows "4.3".
            if (location != null && !addressModel.getLatitude().equals("") && !addressModel.getLongitude().equals("")) {
                Location storeLocation = new Location("");
                storeLocation.setLatitude(Double.parseDouble(addressModel.getLatitude()));
                storeLocation.setLongitude(Double.parseDouble(addressModel.getLongitude()));
                float miles = location.distanceTo(storeLocation) / METERS_PER_MILE;
                if (miles > maxRadius) {
                    continue;
                }
                store.setDistance(miles);
                addressModel.setDistance(String.format(Locale.US, "%.1f", miles));
            }
            stores.add(store);
        }
        // Sorted by AddressDistanceHelper's natural order; the stores without coordinates carry
        // Float.MAX_VALUE.
        Collections.sort(stores);

        // merchantModels is replaced together with the adapter below, so the pager position used
        // in useSelectedStore always indexes the same list the cards show.
        merchantModels = new ArrayList<>();
        ArrayList<AddressModel> addressModels = new ArrayList<>();
        // If the current store is not among the cards, for example because it lies beyond the
        // radius, the pager opens on the first card.
        int currentStore = 0;
        for (int i = 0; i < stores.size(); i++) {
            merchantModels.add(stores.get(i).getMerchantModel());
            addressModels.add(stores.get(i).getAddressModel());
            if (stores.get(i).getMerchantModel().getMerchantId().equals(sharedPreference.getMerchantId())) {
                currentStore = i;
            }
        }
        // A new adapter is set on each call, so the call after a permission grant replaces all
        // cards.
        addressPager.setAdapter(new AddressPagerAdapter(this, merchantModels, addressModels, sharedPreference));
        addressPager.setCurrentItem(currentStore);

        // With no stores the button is hidden, so useSelectedStore never reads from an empty list.
        // Without a location, the list can only be empty when the Merchant table is empty.
        if (stores.isEmpty()) {
            locationStatus.setText(getString(R.string.set_location_none_in_range, sharedPreference.getMaxRadius()));
            buttonUseLocation.setVisibility(View.GONE);
        } else if (location == null) {
            locationStatus.setText(getString(R.string.set_location_no_location));
            buttonUseLocation.setVisibility(View.VISIBLE);
        } else {
            locationStatus.setText(getString(R.string.set_location_in_range, stores.size(), sharedPreference.getMaxRadius()));
            buttonUseLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the store on screen; the current store just closes this screen. A non-empty cart
     * is emptied by the switch, so the user confirms first.
     */
    private void useSelectedStore() {
        // The card on screen is taken by pager position, which matches the order of
        // merchantModels.
        final MerchantModel merchantModel = merchantModels.get(addressPager.getCurrentItem());
        if (merchantModel.getMerchantId().equals(sharedPreference.getMerchantId())) {
            onBackPressed();
            return;
        }
        // Any cart row counts as a non-empty cart and triggers the confirmation.
        if (DB.helper.fetchShoppingCartData() != null) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.warning))
                    .setContentText(getString(R.string.it_would_make_your_cart_empty))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            switchStore(merchantModel);
                        }
                    })
                    .setCancelText(getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            switchStore(merchantModel);
        }
    }

    /**
     * The preferences are written first, because the fetch callbacks read the new id back through
     * getMerchantId. The store name falls back to the merchant name when it is null or empty.
     * Missing categories start the chain categories → items → order types. Cached categories with
     * no cached order types fetch only the order types. When both are cached, the switch goes
     * straight home.
     */
    private void switchStore(MerchantModel merchantModel) {
        String mId = merchantModel.getMerchantId();
        sharedPreference.putMerchantId(mId);
        if (merchantModel.getStoreName() == null || merchantModel.getStoreName().isEmpty()) {
            sharedPreference.putMerchantName(merchantModel.getName());
        } else {
            sharedPreference.putMerchantName(merchantModel.getStoreName());
        }
        Delete.table(ShoppingCart.class);
        sharedPreference.putOfferObject(null);
        sharedPreference.putCurrentOrderTypeInCart("");

        OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(mId);
        if (DB.helper.fetchCategoryData(mId).isEmpty()) {
            spotsDialog.show();
            categoryController.fetchCategories(mId, this);
        } else if (orderTypeResponse == null) {
            spotsDialog.show();
            orderTypeController.getOrderType(mId);
        } else {
            Utils.manageOrderType(orderTypeResponse, sharedPreference, this);
            goToHomeScreen();
        }
    }

    /**
     * Starts the home screen again (without extras, so the store chooser stays closed) for the
     * store now in the preferences.
     */
    private void goToHomeScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        // CLEAR_TOP removes any activities above an existing home screen in the task, so the app
        // returns to a single home screen for the new store.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCategorySuccess(CategoryResponse response) {
        // Second step of the chain: the categories arrived, so the items of the store just written
        // to the preferences are fetched.
        itemsListController.fetchItems(sharedPreference.getMerchantId());
    }

    @Override
    public void onCategoryFailed(String error) {
        showLoadError(error, getString(R.string.failed_to_load_menu));
    }

    @Override
    public void onItemSuccess(ItemResponse itemResponse) {
        // Third step: after the items, the order types are fetched, and their callback finishes
        // the switch.
        orderTypeController.getOrderType(sharedPreference.getMerchantId());
    }

    @Override
    public void onItemFailed(String error) {
        showLoadError(error, getString(R.string.failed_to_load_items));
    }

    @Override
    public void onOrderTypeSuccess(OrderTypeResponse response) {
        Utils.manageOrderType(response, sharedPreference, this);
        // The order types are cached per merchant, so a later switch to this store finds them
        // through fetchOrderTypeData and skips this fetch.
        OrderType orderType = new OrderType();
        orderType.setMerchantId(sharedPreference.getMerchantId());
        orderType.setOrderModel(DB.gson.toJson(response));
        orderType.save();
        DB.helper.updateMerchantLastSync(sharedPreference.getMerchantId(), Utils.getCurrentUTCTime());
        spotsDialog.dismiss();
        goToHomeScreen();
    }

    @Override
    public void onOrderTypeFailed(String errorResponse) {
        // As on the home screen, a store without order types is used with both types off.
        sharedPreference.putTakeOutId("");
        sharedPreference.putDeliveryId("");
        showLoadError(errorResponse, getString(R.string.failed_to_load_order_type));
    }

    /**
     * The store is already switched, so after any failure the home screen is shown for it.
     */
    private void showLoadError(String error, String message) {
        // A failure in any step ends here. The spinner is closed and the dialog's OK goes home,
        // because the preferences already name the new store. A lost connection shows the network
        // message instead of the step's own message.
        spotsDialog.dismiss();
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.change_store).replace("\n", ""))
                .setContentText(getString(R.string.no_data_connection).equals(error) ? getString(R.string.network_error) : message)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        goToHomeScreen();
                    }
                })
                .show();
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
        // The slide runs after the default back handling, which finishes this screen when nothing
        // else consumes the key.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
