/*
 * Shows the signed-in customer's saved addresses from the local database. Here the user can add an
 * address, and when the screen is opened from the payment step, pick one and go on to payment once
 * it passes a delivery-radius check. onResume registers the address and error-log controllers on
 * the Bus and as listeners, and onPause undoes this, so callbacks arrive only while the screen is
 * in front. The list adapter gets the controller, this fragment and the shared progress dialog.
 * When that dialog is showing, onAddAddressSuccess takes the response as a finished deletion of
 * the address held in Utils.addressInfoModel. The chosen address and its flag are read from static
 * fields on Utils.
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.NewAddressActivity;
import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.adapter.CustomerAddressAdapter;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.AddressController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.AddressInfoModel;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.OrderTypeModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.AddressResponse;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.GeocodingLocation;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.SubwayLayout;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class CustomerAddressListFragment extends BaseFragment implements AddressController.AddressInfoListener, ErrorLogPostController.ErrorLogListener {

    public static final String TAG = CustomerAddressListFragment.class.getName();
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @Inject
    AddressController addressController;
    @Inject
    ErrorLogPostController errorLogPostController;
    @BindView(R.id.buttonAddNewAddress)
    FloatingActionButton buttonAddNewAddress;
    @BindView(R.id.labelAddressCounter)
    TextView labelAddressCounter;
    @BindView(R.id.textViewMessage)
    TextView textViewMessage;
    /**
     * Stays null until setAdapter finds a stored profile. The continue handler treats null or
     * empty as having no addresses and asks the user to add one.
     */
    ArrayList<AddressInfoModel> addressInfoModels = null;
    /**
     * Set by isWithinMerchantsRange from the delivery order type's max radius, in miles. It keeps
     * its last value when no delivery type is found.
     */
    private float maxRange;
    /**
     * Read from the hosting activity's intent extra "PreviousActivity"; the value "Payment" puts
     * the screen into selection mode.
     */
    String previousActivity;
    @Nullable
    @BindView(R.id.subwaylayout)
    SubwayLayout subwayLayout;
    private SharedPreference sharedPreference;
    AddressModel addressModel;
    private static final String orderTypeTakeOut="TAKE OUT";
    /**
     * The system order type id whose max radius sets the delivery range.
     */
    private static final String orderTypeLabel="DELIVERY-TYPE";
    @BindView(R.id.buttonGoToPayment)
    RippleView buttonGoToPayment;
    @BindView(R.id.buttonGoToPayment1)Button buttonGoToPayment1;
    /**
     * Shared with the list adapter. Whether it is showing is how onAddAddressSuccess tells that a
     * delete is pending.
     */
    private SpotsDialog spotsDialog;

    public CustomerAddressListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onCreateView reads the theme, order type and merchant
        // id from it.
        sharedPreference = new SharedPreference(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customer_address_list, container, false);
        ButterKnife.bind(this, root);
        // Fills the @Inject controllers, which onResume then registers on the Bus.
        inject(this);
        TextView title = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        title.setText(getString(R.string.addresslist));
        // One dialog serves two flows: it starts with the deleting message, and the continue
        // handler switches it to the validating message once it shows (its text view exists only then).
        spotsDialog = new SpotsDialog(getActivity(), getActivity().getResources().getString(R.string.spots_deleting_address), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);
        buttonAddNewAddress.setBackgroundTintList(ColorStateList.valueOf(ThemeModel.getInstance().getBaseColor().getHexColor()));
        buttonAddNewAddress.setRippleColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
         previousActivity = getActivity().getIntent().getExtras().getString("PreviousActivity");

        // In payment mode the counter is hidden and the continue button is shown. Otherwise the
        // button, the subway layout and the hint message are hidden.
        if (previousActivity != null && previousActivity.equals("Payment")) {
            labelAddressCounter.setVisibility(View.GONE);
            buttonGoToPayment.setVisibility(View.VISIBLE);
            textViewMessage.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        } else {
            buttonGoToPayment.setVisibility(View.GONE);
            subwayLayout.setVisibility(View.GONE);
            textViewMessage.setVisibility(View.GONE);
        }
       buttonGoToPayment1.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonGoToPayment.setRippleDuration(50);
        // With a 50 ms ripple, this listener runs after the ripple animation ends, not at the
        // moment of the tap.
        buttonGoToPayment.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Payment goes on only when an address is selected, meaning Utils.addressInfoModel
                // is set and addressFlagNumber is not -1. Otherwise the toast asks the user to add
                // an address when the list is null or empty, and to select one when the list has
                // entries.
                if ((Utils.addressInfoModel != null) && (Utils.addressFlagNumber != -1)) {
                    spotsDialog.show();
                    spotsDialog.setMessage(getString(R.string.spots_validating_address));
                    // The range check, including geocoding, runs on a worker thread so the screen
                    // stays responsive; its result comes back to the main thread, and the dialog
                    // is dismissed on both outcomes.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final boolean withinRange = isWithinMerchantsRange();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded())
                                        return;
                                    if (withinRange) {
                                        spotsDialog.dismiss();
                                        Intent intent = new Intent(getActivity(), PaymentInfoActivity.class);
                                        getActivity().startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                                    } else {
                                        spotsDialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                .setTitleText(getString(R.string.address))
                                                .setCustomImage(R.drawable.orderfailed)
                                                .setContentText(getString(R.string.we_do_not_deliver_at_this_location))
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            });
                        }
                    }).start();
                } else if (addressInfoModels == null || addressInfoModels.size() == 0) {
                    ToastUtil.clavoToast(getActivity(), getString(R.string.add_delivery_address));
                } else
                    ToastUtil.clavoToast(getActivity(), getString(R.string.select_address));
            }
        });
        assert subwayLayout != null;
        // The step indicator is set up from the stored theme, the order type and Utils.isFuture.
        subwayLayout.setView(sharedPreference.getCurrentTheme(), sharedPreference.getOrderType(), Utils.isFuture,2);
        return root;
    }

    @OnClick(R.id.buttonAddNewAddress)
    void setButtonAddNewAddress() {
        Intent intent = new Intent(getActivity(), NewAddressActivity.class);
        // On API 21 and up, the floating button is a shared element named "profile" for the
        // transition. Older versions fall back to slide animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buttonAddNewAddress.setTransitionName("profile");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    buttonAddNewAddress, "profile");
            getActivity().startActivity(intent, options.toBundle());
        } else {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Bus.register(addressController);
        addressController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        // The payment type is reset to "CARD" whenever this screen resumes.
        Utils.paymentType = "CARD";
        // The list is rebuilt on every resume, so an address added in NewAddressActivity appears
        // on return.
        setAdapter();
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
    public void onAddAddressSuccess(AddressResponse response) {
        try {
            // The response is acted on only while the dialog is showing, which means a delete is
            // in progress; otherwise it is ignored. Only the first address whose id matches is
            // removed, and the selection is cleared so a deleted address cannot go on to payment.
            // The profile is then saved back as JSON under key "1".
            if (spotsDialog.isShowing()) {
                CustomerModel customerModel = DB.helper.fetchUserProfileData();
                ArrayList<AddressInfoModel> addressList = customerModel.getAddress();
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).getId().equals(Utils.addressInfoModel.getId())) {
                        addressList.remove(i);
                        Utils.addressInfoModel = null;
                        break;
                    }
                }
                customerModel.setAddress(addressList);
                DB.helper.updateUserProfile("1", DB.gson.toJson(customerModel));
                spotsDialog.dismiss();
                ToastUtil.clavoToast(getActivity(), getString(R.string.address_deleted));
                setAdapter();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAddAddressFailed(String error) {
        // The dialog is dismissed first on every failure.
        spotsDialog.dismiss();
        // A failure matching the no-data-connection string shows a generic network error. Any
        // other failure shows the parsed server message and also posts it to the error log with
        // the merchant and app ids.
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(Utils.parseToJson(error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in CustomerAddressListFragment while adding address", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }

    }

    /**
     * The result of posting to the error log is not acted on, whether it succeeds or fails.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }

    /**
     * Reads the profile fresh on each call. If no profile is stored, the previous
     * addressInfoModels is kept. getView() must already exist, which holds when this is called
     * from onResume or after a deletion.
     */
    void setAdapter() {
        CustomerModel customerModel = DB.helper.fetchUserProfileData();
        if (customerModel != null) {
            addressInfoModels = customerModel.getAddress();
        }
        if (addressInfoModels != null) {
            mRecyclerView = (RecyclerView) getView().findViewById(R.id.listView);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Reverses the fetched list in place, so the last stored address is shown at the top.
            Collections.reverse(addressInfoModels);
            // The adapter gets the controller, this fragment and the dialog so it can start
            // deletes whose result comes back to onAddAddressSuccess.
            mAdapter = new CustomerAddressAdapter(getActivity(), addressInfoModels, addressController, this, spotsDialog,previousActivity);
            mRecyclerView.setAdapter(mAdapter);
        }
        labelAddressCounter.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        // Counter text uses the plural for more than one address: 3 entries give "3 " followed by
        // the saved and addresses strings. Null or empty shows the empty message at a smaller
        // size. Exactly one uses the singular string.
        if (addressInfoModels != null && addressInfoModels.size() > 1)
            labelAddressCounter.setText(addressInfoModels.size() + " " + getString(R.string.saved) + getString(R.string.addresses));
        else if (addressInfoModels == null || addressInfoModels.size() == 0 || addressInfoModels.isEmpty()) {
            labelAddressCounter.setText(getString(R.string.empty_address));
            labelAddressCounter.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            labelAddressCounter.setTextSize(getActivity().getResources().getDimension(R.dimen.textSize10));
        }

        else
            labelAddressCounter.setText(addressInfoModels.size() + " " + getString(R.string.saved) +  getString(R.string.address));

    }

    /**
     * Decides whether the selected address is inside the merchant's delivery radius. It takes the
     * max radius from the last DELIVERY-TYPE order type, and any radius below 1, such as "0",
     * accepts every address. Otherwise it geocodes the address text, measures the straight-line
     * distance in metres and divides by 1609 to compare in miles. Example: with radius 5 and a
     * distance of 8045 m, 8045/1609 = 5.0, and 5 >= 5 passes. If the merchant address is missing,
     * distance stays 0 and the check passes.
     */
    private boolean isWithinMerchantsRange() {
        boolean rangeFlag;
        AddressModel merchantAddressModel = DB.helper.fetchMerchantAddressData(sharedPreference.getMerchantId());
        float distance = 0;
        OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(sharedPreference.getMerchantId());
        ArrayList<OrderTypeModel> orderTypeList = orderTypeResponse.getElements();
        OrderTypeModel orderTypeModel;
        for (int i = 0; i < orderTypeList.size(); i++) {
            orderTypeModel = orderTypeList.get(i);
            if (orderTypeModel.getSystemOrderTypeId().equals(orderTypeLabel)) {
                maxRange = Float.parseFloat(orderTypeModel.getMaxRadius());
            }


        }

        if (maxRange < 1) {

            rangeFlag = true;
        } else {
            if (merchantAddressModel != null) {
                Location user_location = new Location("");
                Location merchant_location = new Location("");
                merchant_location.setLatitude(Double.parseDouble(merchantAddressModel.getLatitude()));
                merchant_location.setLongitude(Double.parseDouble(merchantAddressModel.getLongitude()));
                String deliveryLatLong;
                addressModel = Utils.addressInfoModel.getAddress();
                String delAddressString = addressModel.toString();
               // The check uses the returned "lat,long" string; the handler is only passed along
               // to GeocodingLocation.
               deliveryLatLong = GeocodingLocation.getLatLongFromAddress(delAddressString, getActivity(), new GeocoderHandler());

                if (deliveryLatLong != null) {
                    // For example, "40.1,-73.9" gives latitude 40.1 and longitude -73.9. If
                    // geocoding returns null, user_location keeps its initial coordinates.
                    String[] lat_long = deliveryLatLong.split(",");
                    if (lat_long[0] != null && lat_long[1] != null) {
                        user_location.setLatitude(Double.valueOf(lat_long[0].toString()));
                        user_location.setLongitude(Double.valueOf(lat_long[1].toString()));
                    }
                }
                distance = user_location.distanceTo(merchant_location);

            }
            System.out.println("max range is " + maxRange + " distance is " + distance / 1609);
            rangeFlag = maxRange >= (distance / 1609);
        }
        return rangeFlag;
    }

    @Override
    public String getViewName() {
        return "";
    }

    /**
     * Receives messages from GeocodingLocation. For what 1 it reads the data bundle, and the range
     * check does not depend on it. It runs on the main looper, as the range check that makes it runs
     * on a worker thread.
     */
    private class GeocoderHandler extends Handler {
        GeocoderHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 1:
                    message.getData();
                    break;
                default:
                    break;
            }

        }
    }
}
