/*
 * Adds a new address or edits an existing one, using Google Places autocomplete to fill the
 * street, city, state and zip fields from a chosen suggestion. onCreate reads ids from
 * SharedPreference, applies the stored theme and, when Utils.editFlag is set, prefills the form
 * from Utils.addressInfoModel and relabels the button; that label later decides between add and
 * update. Tapping the button validates every field and calls AddressController, whose success
 * callback rewrites the address list in the cached user profile in DB and closes the screen. The
 * controllers are registered with Bus only between onResume and onPause, and the Places client is
 * connected only between onStart and onStop.
 */
package com.obvedex.clavo;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.PlaceDetectionClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvedex.clavo.adapter.PlaceArrayAdapter;
import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.AddressController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.AddressInfoModel;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.AddressResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Acts as the listener for address save results, Places client connection events and error-log
 * posting results, so all of these arrive as callbacks on this activity.
 */
public class NewAddressActivity extends BaseActivity implements AddressController.AddressInfoListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, ErrorLogPostController.ErrorLogListener {

    @Inject
    AddressController addressController;
    @Inject
    ErrorLogPostController errorLogPostController;
    @BindView(R.id.labelAddEditAddress)
    TextView labelAddEditAddress;
    @BindView(R.id.address_screen_name)
    TextInputLayout textField_address_screen_name;
    @BindView(R.id.address)
    TextInputLayout textField_address;
    @BindView(R.id.city)
    TextInputLayout textField_city;
    @BindView(R.id.state)
    TextInputLayout textField_state;
    @BindView(R.id.zipcode)
    TextInputLayout textField_zipcode;
    @BindView(R.id.phone)
    TextInputLayout address_screen_phone;
    @BindView(R.id.switch_default_address)
    SwitchCompat switch_default_address;
    @BindView(R.id.buttonLocationAdd_ripple)
    RippleView buttonLocationAdd;
    @BindView(R.id.buttonLocationAdd)
    Button buttonLocationAdd1;
    /**
     * Progress dialog shown while a save request is in flight; addAddress replaces it with a new
     * instance that has its own text, and every callback path dismisses it.
     */
    private SpotsDialog spotsDialog;
    /**
     * Filled from SharedPreference in onCreate; email stays null when no customer email is stored,
     * and that null is passed on to updateAddress.
     */
    private String merchantId, customerId, fullname, accountNumber, email;
    private SharedPreference sharedPreference;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Set to the added or updated string just before a request is sent; onAddAddressSuccess reads
     * it to tell an add from an update.
     */
    private String message = "";
    private ArrayList<AddressInfoModel> addressInfoModels = null;

    private static final String LOG_TAG = "Google";
    private AutoCompleteTextView mAutocompleteTextView;

    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    /**
     * Fixed bounding box handed to PlaceArrayAdapter, which uses it for its autocomplete queries.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    /**
     * Used by the suggestion click handler to look up full place details from a place ID.
     */
    private GeoDataClient mGeoDataClient;
    private PlaceDetectionClient mPlaceDetectionClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        sharedPreference = new SharedPreference(this);
        mPlaceDetectionClient = Places.getPlaceDetectionClient(this);
        mGeoDataClient = Places.getGeoDataClient(this);

        // When a suggestion is picked, fetches that place's details and splits its formatted
        // address into the form fields.
        AdapterView.OnItemClickListener mAutocompleteClickListener
                = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*
                 Retrieve the place ID of the selected item from the Adapter.
                 The adapter stores each Place suggestion in a PlaceAutocomplete object from which we
                 read the place ID.
                  */
                final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
                // The adapter item holds the place ID and the description shown in the list; only
                // the ID is needed for the lookup.
                final String placeId = String.valueOf(item.placeId);
                Log.i(LOG_TAG, "Selected: " + item.description);
                Task<PlaceBufferResponse> placeResult = mGeoDataClient.getPlaceById(placeId);
                // The lookup is asynchronous, so the form fields change only when this callback
                // runs, after the click handler has returned.
                placeResult.addOnCompleteListener(new OnCompleteListener<PlaceBufferResponse>() {
                    @Override
                    public void onComplete(@NonNull Task<PlaceBufferResponse> task) {
                        // A failed lookup (e.g. no network) leaves the fields as they are.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Only the first place in the response is used.
                        PlaceBufferResponse likelyPlaces = task.getResult();
                        Place place = likelyPlaces.get(0);
                        // Appending an empty string turns the address into a String, and
                        // Html.fromHtml then removes any markup and decodes any entities in it.
                        String address = Html.fromHtml(place.getAddress() + "").toString();
                        // The number of comma-separated parts picks the layout. For example
                        // "Street, City, ST 12345, Country" gives 4 parts, so the street is part
                        // 0, the city part 1, and part 2 holds state and zip.
                        String[] Address = address.split(",");
                        // With 6 parts, the first three are joined with spaces to form the street
                        // line, and city, state and zip move one slot later than in the 4-part
                        // case.
                        if (Address.length == 6) {
                            mAutocompleteTextView.setText(Address[0] + " " + Address[1] + " " + Address[2]);
                            mAutocompleteTextView.clearFocus();
                            // trim drops the leading space left after each comma and keeps the
                            // spaces inside a city name such as "Mountain View".
                            if (!(Address[3].replaceAll("\\s", "").isEmpty()))
                                textField_city.getEditText().setText((Address[3].trim()));
                            // A part such as " ST 12345" splits on whitespace into "", "ST",
                            // "12345", because of its leading space; index 1 is therefore the
                            // state and index 2 the zip.
                            if (!(Address[4].split("\\s")[1].replaceAll("\\s", "").isEmpty())) {
                                textField_state.getEditText().setText((Address[4].split("\\s")[1].replaceAll("\\s", "")));
                                if (textField_state.getEditText().getText().toString().isEmpty()) {
                                    textField_state.getEditText().setText("n/a");
                                }
                            }
                            // The zip is written only when the part splits into exactly three
                            // pieces, as in the " ST 12345" example; otherwise the zip field keeps
                            // its previous value.
                            if (Address[4].split("\\s").length == 3)
                                textField_zipcode.getEditText().setText(Address[4].split("\\s")[2].replaceAll("\\s", ""));
                        } else if (Address.length == 5) {
                            // With 5 parts, the first two are joined with no separator to form the
                            // street line.
                            mAutocompleteTextView.setText(Address[0] + Address[1]);
                            mAutocompleteTextView.clearFocus();
                            if (!(Address[2].replaceAll("\\s", "").isEmpty()))
                                textField_city.getEditText().setText((Address[2].trim()));
                            if (!(Address[3].split("\\s")[1].replaceAll("\\s", "").isEmpty()))
                                textField_state.getEditText().setText((Address[3].split("\\s")[1].replaceAll("\\s", "")));
                            if (Address[3].split("\\s").length == 3)
                                textField_zipcode.getEditText().setText(Address[3].split("\\s")[2].replaceAll("\\s", ""));
                        } else if (Address.length == 4) {
                            mAutocompleteTextView.setText(Address[0]);
                            mAutocompleteTextView.clearFocus();
                            if (!(Address[1].replaceAll("\\s", "").isEmpty()))
                                textField_city.getEditText().setText((Address[1].trim()));
                            if (!(Address[2].split("\\s")[1].replaceAll("\\s", "").isEmpty()))
                                textField_state.getEditText().setText((Address[2].split("\\s")[1].replaceAll("\\s", "")));
                            if (Address[2].split("\\s").length == 3)
                                textField_zipcode.getEditText().setText(Address[2].split("\\s")[2].replaceAll("\\s", ""));
                        } else if (Address.length == 3) {
                            // With 3 parts there is no street, so the address text is cleared. The
                            // city and state come from parts 0 and 1, and the zip is never set.
                            mAutocompleteTextView.setText("");
                            mAutocompleteTextView.clearFocus();
                            if (!(Address[0].replaceAll("\\s", "").isEmpty()))
                                textField_city.getEditText().setText((Address[0].trim()));
                            if (!(Address[1].split("\\s")[1].replaceAll("\\s", "").isEmpty()))
                                textField_state.getEditText().setText((Address[1].split("\\s")[1].replaceAll("\\s", "")));
                        }
                        // Releases the place buffer once its data has been copied into the fields.
                        likelyPlaces.release();
                    }
                });

                Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
            }
        };

        // On Lollipop and newer, sets a 200 ms fade enter transition and a bounds shared-element
        // transition. The toolbar and system bars are excluded, so they stay still while the
        // content animates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fadeTransition = new Fade();
            fadeTransition.setDuration(200);
            fadeTransition.excludeTarget(R.id.toolbar, true);
            fadeTransition.excludeTarget(android.R.id.statusBarBackground, true);
            fadeTransition.excludeTarget(android.R.id.navigationBarBackground, true);
            getWindow().setEnterTransition(fadeTransition);
            ChangeBounds changeBoundsTransition = new ChangeBounds();
            changeBoundsTransition.setDuration(200);
            changeBoundsTransition.excludeTarget(R.id.toolbar, true);
            changeBoundsTransition.excludeTarget(android.R.id.statusBarBackground, true);
            changeBoundsTransition.excludeTarget(android.R.id.navigationBarBackground, true);
            getWindow().setSharedElementEnterTransition(changeBoundsTransition);
        }
        merchantId = sharedPreference.getMerchantId();
        customerId = sharedPreference.getUserId();
        accountNumber = sharedPreference.getaccountId();
        fullname = sharedPreference.getUserName();
        // The email is read only when the stored value is non-empty.
        if (!sharedPreference.getCustomerEmailId().equalsIgnoreCase("")) {
            email = sharedPreference.getCustomerEmailId();
        }
        // inject fills the @Inject controllers and ButterKnife.bind fills the @BindView fields.
        // Both must run before the bound views are used below and before onResume registers the
        // controllers.
        inject(this);
        ButterKnife.bind(this);

        // Reads the theme from the cached account response and stores it in the ThemeModel
        // singleton, which the toolbar, status bar and button colours below read from.
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        setSupportActionBar(toolbar);

        // Get the custom title view
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setVisibility(View.VISIBLE);

        // Change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        }

        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setHomeButtonEnabled(true);

        // Tapping anywhere on the toolbar acts like the back button.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        buttonLocationAdd1.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        labelAddEditAddress.setText(getString(R.string.add_new_address));
        labelAddEditAddress.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());

        // The handler comes from UserInputUtils and is applied to the root view with id R.id.view.
        UserInputUtils.setupUI(findViewById(R.id.view), this);

        // Utils.editFlag and Utils.addressInfoModel are static values set by the screen that opens
        // this one. The flag is cleared here, so the next time the screen opens it is in add mode
        // unless the flag is set again; a screen recreated while editing (e.g. on rotation) finds
        // its mode in the saved state and stays in edit mode.
        if (Utils.editFlag || (savedInstanceState != null && savedInstanceState.getBoolean("editFlag"))) {
            textField_address_screen_name.getEditText().setText(Utils.addressInfoModel.getAddressType());
            textField_address.getEditText().setText(Utils.addressInfoModel.getAddress().getAddress1());
            textField_city.getEditText().setText(Utils.addressInfoModel.getAddress().getCity());
            textField_state.getEditText().setText(Utils.addressInfoModel.getAddress().getState());
            textField_zipcode.getEditText().setText(Utils.addressInfoModel.getAddress().getZip());
            address_screen_phone.getEditText().setText(Utils.addressInfoModel.getAddress().getPhoneNumber());
            // Changing the button label away from the add_address string is what makes addAddress
            // send an update instead of an add.
            buttonLocationAdd1.setText(getString(R.string.update_address));
            labelAddEditAddress.setText(getString(R.string.update_address));
            toolbarTitle.setText(getString(R.string.update_address));
            // isDefault is stored as the text "true" or "false", not as a boolean.
            if (Utils.addressInfoModel.getIsDefault().equals("true"))
                switch_default_address.setChecked(true);
            Utils.editFlag = false;
        }

        // This view has the same id, R.id.textField_address, that the @OnTextChanged and
        // @OnFocusChange handlers are bound to.
        mAutocompleteTextView = (AutoCompleteTextView) findViewById(R.id.textField_address);
        mAutocompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // The client only carries the Places geo data API. It is connected in onStart, and
        // onConnected then passes it to the adapter.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Suggestions start appearing once three characters have been typed.
        mAutocompleteTextView.setThreshold(3);

        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                BOUNDS_MOUNTAIN_VIEW, null);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);
        buttonLocationAdd.setRippleDuration(50);
        buttonLocationAdd.setCentered(false);
        buttonLocationAdd.setRippleType(RippleView.RippleType.RECTANGLE);
        // addAddress runs when the ripple animation finishes, not on the raw click, so saving
        // starts about 50 ms after the tap.
        buttonLocationAdd.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                addAddress();
            }
        });
        // Created here so that the dismiss calls in the callbacks always have a dialog, even
        // before addAddress has made one.
        spotsDialog = new SpotsDialog(this, getResources().getString(R.string.spots_loading), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);
    }

    /**
     * When the address text is emptied, the city, state and zip are cleared too, so values filled
     * in from an earlier suggestion do not stay behind.
     */
    @OnTextChanged(R.id.textField_address)
    public void textFiledAddressChanged() {
        if (textField_address.getEditText().getText().toString().equals("")) {
            textField_state.getEditText().setText("");
            textField_city.getEditText().setText("");
            textField_zipcode.getEditText().setText("");
        }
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("editFlag", !buttonLocationAdd1.getText().toString().equals(getString(R.string.add_address)));
    }

    @Override
    public void onAddAddressSuccess(AddressResponse response) {
        spotsDialog.dismiss();
        CustomerModel customerModel = DB.helper.fetchUserProfileData();
        AddressModel addressModel;
        AddressInfoModel addressInfoModel = null;
        // In update mode, finds the cached entry whose id matches Utils.addressInfoModel and edits
        // its existing AddressModel. This relies on the edited address still being present in the
        // cached profile.
        if (!message.equals(getString(R.string.added))) {
            for (int i = 0; i < customerModel.getAddress().size(); i++) {
                if (TextUtils.equals(Utils.addressInfoModel.getId(), customerModel.getAddress().get(i).getId())) {
                    addressInfoModel = customerModel.getAddress().get(i);
                    break;
                }
            }
            addressModel = addressInfoModel.getAddress();
        } else {
            addressModel = new AddressModel();
            addressInfoModel = new AddressInfoModel();
        }
        addressModel.setAddressType(textField_address_screen_name.getEditText().getText().toString());
        addressModel.setCity(textField_city.getEditText().getText().toString());
        addressModel.setZip(textField_zipcode.getEditText().getText().toString());
        addressModel.setState(textField_state.getEditText().getText().toString());
        addressModel.setPhoneNumber(address_screen_phone.getEditText().getText().toString());
        addressModel.setAddress1(textField_address.getEditText().getText().toString());
        // Uses the account's country when one is set, and "US" otherwise.
        String country = DB.helper.fetchAccountResponce().getJsonData().getCountry();
        if (country != null) {
            addressModel.setCountry(DB.helper.fetchAccountResponce().getJsonData().getCountry());
        } else {
            addressModel.setCountry("US");
        }
        addressInfoModel.setAddress(addressModel);
        addressInfoModel.setAddressType(textField_address_screen_name.getEditText().getText().toString());
        addressInfoModel.setAccountnumber(sharedPreference.getaccountId());
        addressInfoModel.setIsDefault(switch_default_address.isChecked() + "");
        // The id returned by the server is used first. When message equals the literal "Updated",
        // the id of the entry being edited is used instead.
        addressInfoModel.setId(response.getMongo_Addr_id());
        if (message.equals("Updated"))
            addressInfoModel.setId(Utils.addressInfoModel.getId());
        ArrayList<AddressInfoModel> addressList = customerModel.getAddress();
        // Whether the entry is found and removed depends on the equality that AddressInfoModel
        // defines. In either case the entry is then appended to the end of the list.
        if (addressList.contains(addressInfoModel)) {
            addressList.remove(addressInfoModel);
        }
        addressList.add(addressInfoModel);
        // When the default switch is on, every entry is reset to "false" and then the entry with
        // the saved id is set to "true". For example, with entries A, B (default) and C, saving A
        // as default leaves only A marked "true". When the switch is off, the other entries keep
        // their current flags.
        if (switch_default_address.isChecked()) {
            for (int i = 0; i < addressList.size(); i++) {
                addressList.get(i).setIsDefault("false");
                if (addressList.get(i).getId().equals(addressInfoModel.getId())) {
                    addressList.get(i).setIsDefault("true");
                }
            }
        }
        Utils.editFlag = false;
        customerModel.setAddress(addressList);
        // The whole profile is written back as JSON under the key "1".
        DB.helper.updateUserProfile("1", DB.gson.toJson(customerModel));
        spotsDialog.dismiss();
        if (!message.equals("Updated")) {
            ToastUtil.clavoToast(this, getString(R.string.address_added));
        } else
            ToastUtil.clavoToast(this, getString(R.string.address_updated));
        // Clears the shared static selection before leaving, so the next screen does not see a
        // stale address.
        Utils.addressFlagNumber = -1;
        Utils.addressInfoModel = null;
        onBackPressed();
    }

    @Override
    public void onAddAddressFailed(String message) {
        spotsDialog.dismiss();
        if (message.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getString(R.string.network_error))
                    .setCustomImage(R.drawable.orderfailed)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getString(R.string.could_not_add_address))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            // Posts the failure details through ErrorLogPostController; the result comes back to
            // the empty onErrorLog callbacks below.
            errorLogPostController.errorLogPlace(Utils.parseToJson(message), "Error occurred in NewAddressActivity while Adding/Updating address", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH)
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        spotsDialog.dismiss();
        Log.e(LOG_TAG, "Google Places API connection failed with error code: " + connectionResult.getErrorCode());
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE) //Sweet Alert
                .setTitleText(getString(R.string.error))
                .setContentText(getString(R.string.googleplacesapieroor) + connectionResult.getErrorCode())
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Takes the client away from the adapter while the connection is suspended; onConnected
        // hands it back.
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with disconnect in onStop, so the client is connected only while the activity is
        // visible.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bus.register(addressController);
        addressController.registerListener(this);

        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(addressController);
        addressController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each focus handler validates its field when focus leaves it and hides that field's error
     * while it is being edited.
     */
    @OnFocusChange(R.id.textField_address_screen_name)
    void onNameFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            nameValidate();
        } else {
            textField_address_screen_name.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.textField_address)
    void onAddressFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            addressValidate();
        } else {
            textField_address.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.textField_city)
    void onCityFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            cityValidate();
        } else {
            textField_city.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.textField_state)
    void onStateFocusChange(boolean hasfocus) {
        if (!hasfocus) {
            stateNameValidate();
        } else {
            textField_state.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.textField_zipcode)
    void onZipcodeFocusChange(boolean hasfocus) {

        if (!hasfocus) {
            zipcodeValidate();
        } else {
            textField_zipcode.setErrorEnabled(false);
        }
    }

    /**
     * Sends the form only if every validator passes. The && stops at the first invalid field, so
     * only that field shows an error at once. The mode is chosen by comparing the button label
     * with the add_address string.
     */
    public void addAddress() {
        if (nameValidate() && addressValidate() && cityValidate() && stateNameValidate() && zipcodeValidate()) {
            if (buttonLocationAdd1.getText().toString().equals(getResources().getString(R.string.add_address))) {
                spotsDialog = new SpotsDialog(this, getString(R.string.spots_adding), R.style.spots_dialog_style);
                spotsDialog.setCancelable(false);
                spotsDialog.show();
                message = getString(R.string.added);
                // Spaces are removed from the customer id before it is sent.
                addressController.addNewAddress(mAutocompleteTextView.getText().toString(), textField_city.getEditText().getText().toString(), textField_state.getEditText().getText().toString(), textField_zipcode.getEditText().getText().toString(), accountNumber, customerId.replace(" ", ""), switch_default_address.isChecked(), textField_address_screen_name.getEditText().getText().toString());
            } else {
                spotsDialog = new SpotsDialog(this, getString(R.string.spots_updating1), R.style.spots_dialog_style);
                spotsDialog.setCancelable(false);
                spotsDialog.show();
                message = getString(R.string.updated);
                // The stored full name is split on spaces; for example "A B C" gives first name
                // "A" and last name "B", and the third word is not used.
                String[] nameParts = fullname.split(" ");
                String fname = nameParts[0];
                // A single-word name has no last name part
                String lname = nameParts.length > 1 ? nameParts[1] : "";
                // The account number and customer id are each passed twice. The id of the entry
                // being edited comes from Utils.addressInfoModel, which must still be set at this
                // point.
                addressController.updateAddress(fname, lname, customerId, accountNumber, mAutocompleteTextView.getText().toString(), textField_city.getEditText().getText().toString(), textField_state.getEditText().getText().toString(), textField_zipcode.getEditText().getText().toString(), accountNumber, customerId.replace(" ", ""), switch_default_address.isChecked(), textField_address_screen_name.getEditText().getText().toString(), email, Utils.addressInfoModel.getId());
            }
        }
    }

    /**
     * Validates the address type text with Utils.addressValidation. Codes 1 and 2 show the "enter"
     * and "enter valid" messages, and any other code counts as valid and removes the error.
     */
    boolean nameValidate() {
        boolean valid = true;
        int result = Utils.addressValidation(textField_address_screen_name.getEditText().getText().toString());
        textField_address_screen_name.setErrorEnabled(true);
        switch (result) {
            case 1:
                textField_address_screen_name.setError(getString(R.string.enter_address_type));
                valid = false;
                break;
            case 2:
                textField_address_screen_name.setError(getString(R.string.enter_valid_address_type));
                valid = false;
                break;
            default:
                textField_address_screen_name.setErrorEnabled(false);
                break;
        }
        return valid;
    }

    boolean addressValidate() {
        boolean valid = true;

        // Checks the autocomplete text directly. Unlike the other validators, this one never turns
        // the error display on or off; it only sets the error text.
        int result = Utils.addressValidation(mAutocompleteTextView.getText().toString());
        switch (result) {
            case 1:
                textField_address.setError(getString(R.string.enter_address));
                valid = false;
                break;
            case 2:
                textField_address.setError(getString(R.string.enter_valid_address));
                valid = false;
                break;
            default:
                break;
        }
        return valid;
    }

    boolean cityValidate() {
        boolean valid = true;

        // Uses the same result codes as nameValidate: 1 and 2 are errors, and any other code is
        // valid.
        int result = Utils.cityValidation(textField_city.getEditText().getText().toString());
        textField_city.setErrorEnabled(true);
        switch (result) {
            case 1:
                textField_city.setError(getString(R.string.enter_city));
                valid = false;
                break;
            case 2:
                textField_city.setError(getString(R.string.enter_valid_city));
                valid = false;
                break;
            default:
                textField_city.setErrorEnabled(false);
                break;
        }
        return valid;
    }

    boolean stateNameValidate() {
        boolean valid = true;

        // Uses the same result codes: 1 and 2 show the state errors, and any other code clears
        // them.
        int result = Utils.stateValidation(textField_state.getEditText().getText().toString());
        textField_state.setErrorEnabled(true);
        switch (result) {
            case 1:
                textField_state.setError(getString(R.string.enter_state));
                valid = false;
                break;
            case 2:
                textField_state.setError(getString(R.string.enter_valid_state));
                valid = false;
                break;
            default:
                textField_state.setErrorEnabled(false);
                break;
        }
        return valid;
    }

    boolean zipcodeValidate() {
        boolean valid = true;
        // Uses the same result codes: 1 and 2 show the zip errors, and any other code clears them.
        int result = Utils.zipcodeValidation(textField_zipcode.getEditText().getText().toString());
        textField_zipcode.setErrorEnabled(true);

        switch (result) {
            case 1:
                textField_zipcode.setError(getString(R.string.enter_zipcode));
                valid = false;
                break;
            case 2:
                textField_zipcode.setError(getString(R.string.enter_valid_zipcode));
                valid = false;
                break;
            default:
                textField_zipcode.setErrorEnabled(false);
                break;
        }
        return valid;
    }

    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String message) {

    }
}
