/*
 * Runs the ordering app's home screen. It shows the stored store's name, address, phone, map pin
 * and today's hours, and lets the user choose takeout or delivery, start a current or future
 * order, or open discounts and location selection. onCreate loads the merchant from the local
 * database and sets the app-wide locale and currency. onCreateView themes the views, may ask for
 * order feedback or a rating, and wires the ripple buttons. onResume starts a background sync and
 * registers for events, then runs onResumeCodeAfterSync, which picks the order type, hours and map
 * data; a finished sync runs it again. State is shared through SharedPreference keys and static
 * fields on Utils.
 */
package com.obvedex.clavo.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvedex.clavo.DiscountsActivity;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.SetLocationActivity;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.FeedBackController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.event.SendMerchantSyncEvent;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.OpeningHoursModel;
import com.obvedex.clavo.model.OrderHistoryVZCustomDataModel;
import com.obvedex.clavo.model.OrderTypeModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.service.SyncService;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.LocationUtil;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * Acts as the listener for feedback and error-log results and as the map-ready callback. Each
 * controller is bound to this listener only between onResume and onPause.
 */
public class HomeScreenFragment extends BaseFragment implements FeedBackController.FeedbackListener,ErrorLogPostController.ErrorLogListener, OnMapReadyCallback {
    public static String TAG = HomeScreenFragment.class.getName();
    /**
     * Request code passed to the permission request and matched again in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_ACCESS_FINE_LOCATION=1;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.welcome)
    TextView welcome;
    @BindView(R.id.labelUserName)
    TextView labelUserName;
    @BindView(R.id.labelOrderFrom)
    TextView labelOrderFrom;
    @BindView(R.id.labelLocationName)
    TextView labelLocationName;
    @BindView(R.id.labelAddressDetail)
    TextView labelAddressDetail;
    @BindView(R.id.labelAddressDetail1)
    TextView labelAddressDetail1;

    @BindView(R.id.labelContactNumber)
    TextView labelContactNumber;
    @BindView(R.id.buttonDelivery1)
    Button buttonDelivery1;
    @BindView(R.id.buttonTakeOut1)
    Button buttonTakeOut1;
    @BindView(R.id.buttonSetLocation1)
    Button buttonSetLocation1;
    @BindView(R.id.buttonSpecial1)
    Button buttonSpecial1;
    @BindView(R.id.buttonSetLocation)

    RippleView buttonSetLocation;
    @BindView(R.id.buttonStartOrder1)
    Button buttonStartOrder1;
    @BindView(R.id.buttonFutureOrder1)
    Button buttonFutureOrder1;
    @BindView(R.id.buttonStartOrder)
    RippleView buttonStartOrder;
    @BindView(R.id.buttonFutureOrder)
    RippleView buttonFutureOrder;
    @BindView(R.id.buttonSpecial)
    RippleView buttonSpecial;
    @BindView(R.id.buttonTakeOut)
    RippleView buttonTakeOut;
    @BindView(R.id.buttonDelivery)
    RippleView buttonDelivery;
    @BindView(R.id.textDownDelivery)
    TextView textDownDelivery;
    @BindView(R.id.textDownTakeout)
    TextView textDownTakeout;
    @BindView(R.id.labelStatus)
    TextView labelStatus;
    @BindView(R.id.textOpeningHours)
    TextView textOpeningHours;
    @BindView(R.id.imageButton)
    ImageButton imageButton;

    /**
     * Static, so the inflated view outlives a single fragment instance; executeRestOfOnCreateView
     * detaches it from any old parent before binding.
     */
    public static View root;

    protected LocationManager locationManager;

    private static final long MINIMUM_TIME_BETWEEN_UPDATES = 1000;
    private static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1;
    private LatLng myLatLng;
    private GoogleMap googleMap;
    /**
     * Loaded in onCreate and reloaded from the database by most handlers. setOpeningHours reads
     * whatever value the last handler left here.
     */
    MerchantModel merchantModel;
    private AddressModel addressModel;
    private String locationName;
    TextView toolbarTitle;
    private SpotsDialog spotsDialog;
    /**
     * Starts as the closed string, is reset to "1" in onResume, and is replaced by the result of
     * Utils.getMerchantOpeningClosingStatus in setOpeningHours. setStatus stores it in
     * preferences.
     */
    private String merchantStatus;
    /**
     * Hours used for today's display: a custom order-type schedule if one matches, otherwise the
     * merchant's first general schedule.
     */
    private OpeningHoursModel openingHoursModel;
    @Inject
    FeedBackController feedBackController;
    @Inject
    ErrorLogPostController errorLogPostController;
    private SharedPreference sharedPreference;

    public HomeScreenFragment() {
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Created before the merchant lookup, because the merchant id comes from these
        // preferences.
        sharedPreference = new SharedPreference(getActivity());
        // May return null when nothing is stored for the id. Only then are the global locale,
        // currency and future flag left as they were.
        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
        if (merchantModel != null) {
            Utils.locale = merchantModel.getJsonData().getProperties().getLocale();
            Utils.currency = merchantModel.getJsonData().getProperties().getDefaultCurrency();
            // Every visit to the home screen starts in "order now" mode; only the future-order
            // button sets this back to true.
            Utils.isFuture = false;
        }
    }

    @Override
    public String getViewName() {
        // Returns null; the base class receives no view name from this screen.
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        try {
            // If inflation throws, the exception is swallowed and root keeps the view from an
            // earlier instance, which the next step reuses.
            root = inflater.inflate(R.layout.fragment_home_screen, container, false);
        } catch (InflateException e) {
            }
        executeRestOfOnCreateView();
        return root;
    }

    /**
     * Finishes view setup. It relies on merchantModel having been loaded in onCreate, and on the
     * order below: inject and bind must run before any controller or bound view is touched.
     */
    private void executeRestOfOnCreateView() {
        // Single-element arrays let the anonymous click listener write these values, since
        // captured locals must be effectively final.
        final Float[] rating = new Float[1];
        final String[] feedback = new String[1];
        // Built once here and shown while feedback is sent; onFeedbackSuccess and onFeedbackFailed
        // dismiss it.
        spotsDialog = new SpotsDialog(getActivity(), getString(R.string.spots_sending_feedback), R.style.spots_dialog_style);
        spotsDialog.setCancelable(false);
        inject(this);
        if (root != null) {
            // A reused static root may still be attached to the container of an earlier fragment;
            // it has to be removed before it can be returned and attached again.
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null) {
                parent.removeView(root);
            }
        }
        ButterKnife.bind(this, root);
        // Every color comes from the ThemeModel singleton, so the same layout takes on each
        // brand's palette.
        buttonStartOrder1.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonFutureOrder1.setBackgroundColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        buttonDelivery1.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        buttonDelivery.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        buttonTakeOut1.setBackgroundColor(ThemeModel.getInstance().getBaseLightColor().getHexColor());
        buttonTakeOut.setBackgroundColor(ThemeModel.getInstance().getBaseLightColor().getHexColor());
        welcome.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        labelUserName.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        labelOrderFrom.setTextColor(ThemeModel.getInstance().getBaseLightColor().getHexColor());
        labelLocationName.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        labelAddressDetail.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        labelAddressDetail1.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        labelContactNumber.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonSetLocation1.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
        // The specials button uses the secondary color at half opacity, which sets it apart from
        // the solid order buttons.
        buttonSpecial1.setBackgroundColor(Utils.changeColorOpacityTo50Percentage(ThemeModel.getInstance().getSecondaryColor().getHexColor()));

        // Stays -1, so no feedback prompt, when no timer is stored or it fails to parse.
        int returnValue = -1;
        // Must match the format used when the feedback timer was saved, or parse throws and the
        // prompt is skipped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        if (sharedPreference.geOrderFeedBackTimer() != null && !sharedPreference.geOrderFeedBackTimer().equals("")) {

            try {
                // compareTo gives 0 or 1 once the current time has reached the stored time. For
                // example, a timer saved for some time before now yields 1 and allows the prompt.
                returnValue = date.compareTo(formatter.parse(sharedPreference.geOrderFeedBackTimer().toString()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The prompt needs both a due timer and a stored order id (RtOrd) to rate.
        if (returnValue >= 0 && !sharedPreference.getRtOrd().isEmpty() && sharedPreference.getRtOrd() != "") {


            // Builds the feedback dialog from a custom layout inflated with no parent, and themes
            // its buttons and labels.
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View promptView = layoutInflater.inflate(R.layout.dialog_feedback, null);
            final RatingBar orderRatingBar = (RatingBar) promptView.findViewById(R.id.ratingBarOrder);
            final EditText textFeedBack = (EditText) promptView.findViewById(R.id.editTextFeedBack);
            Button buttonAlertCancel = (Button) promptView.findViewById(R.id.buttonAlertCancel);
            final Button buttonAlertOk = (Button) promptView.findViewById(R.id.buttonAlertOk);
            TextView rateMessage = (TextView) promptView.findViewById(R.id.rateMessage);
            TextView feedBack = (TextView) promptView.findViewById(R.id.feedback);
            buttonAlertOk.setBackgroundColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
            buttonAlertCancel.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            rateMessage.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
            feedBack.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
            textFeedBack.setSelected(false);
            //Change Stars Color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the progress drawable is a LayerDrawable whose layer 2
                // holds the filled stars, so only the chosen stars are tinted. Older versions tint
                // the whole drawable.
                LayerDrawable stars = (LayerDrawable) orderRatingBar.getProgressDrawable();
                stars.getDrawable(2).setColorFilter(ThemeModel.getInstance().getBaseColor().getHexColor(), PorterDuff.Mode.SRC_ATOP);
            } else {
                Drawable stars = orderRatingBar.getProgressDrawable();
                stars.setColorFilter(ThemeModel.getInstance().getBaseColor().getHexColor(), PorterDuff.Mode.SRC_ATOP);
            }

            // create an alert builder
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    getActivity());
            // set the custom layout
            alertDialogBuilder.setView(promptView);
            // create an alert from builder
            final AlertDialog alertD = alertDialogBuilder.create();


            // validate rating and feedback, then send it and close the dialog
            buttonAlertOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation order: a zero rating is rejected first, then empty text; only
                    // when both pass is anything sent.
                    rating[0] = orderRatingBar.getRating();
                    feedback[0] = String.valueOf(textFeedBack.getText());
                    if (rating[0] == 0) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.warning))
                                .setContentText(getString(R.string.please_give_rating))
                                .show();
                    } else if (textFeedBack.getText().toString().isEmpty()) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.warning))
                                .setContentText(getString(R.string.please_give_feedback))
                                .show();
                    } else {
                        // The non-cancelable progress dialog blocks input until the controller
                        // reports success or failure.
                        spotsDialog.setCancelable(false);
                        spotsDialog.show();

                        // Starts with the current merchant, but prefers the merchant id recorded
                        // in the rated order's history record when that record and its custom data
                        // exist.
                        String marchantId = sharedPreference.getMerchantId();
                        if (DB.helper.fetchOrderHistoryByOrderId(sharedPreference.getRtOrd()) != null && DB.helper.fetchOrderHistoryByOrderId(sharedPreference.getRtOrd()).getVzCustomData() != null) {
                            if (DB.helper.fetchOrderHistoryByOrderId(sharedPreference.getRtOrd()).getVzCustomData().getMerchantId() != null) {
                                marchantId = DB.helper.fetchOrderHistoryByOrderId(sharedPreference.getRtOrd()).getVzCustomData().getMerchantId();
                            } else {
                                marchantId = sharedPreference.getMerchantId();
                            }
                        }
                        // The rating is sent as its float text, for example "4.0" for four stars.
                        feedBackController.updateFeedback(String.valueOf(rating[0]), feedback[0], sharedPreference.getRtOrd(), marchantId);
                        // The order id, items and timer are cleared at once, before the server
                        // answers, so the prompt will not appear again even if sending fails.
                        alertD.dismiss();
                        sharedPreference.putRtOrd("");
                        sharedPreference.putOrderItems("");
                        sharedPreference.putOrderFeedBackTimeer("");
                    }
                }
            });
            // Cancel clears the same three keys as a successful submit, so a declined prompt is
            // not shown again.
            buttonAlertCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertD.dismiss();
                    sharedPreference.putRtOrd("");
                    sharedPreference.putOrderItems("");
                    sharedPreference.putOrderFeedBackTimeer("");
                }
            });
            // Runs on every dismissal, whether through OK, Cancel or a tap outside, and keeps the
            // keyboard from staying up over the home screen.
            alertD.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard twice, first with no flags and then with HIDE_NOT_ALWAYS,
                    // and also marks the dialog window so it will not open the keyboard.
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    alertD.getWindow()
                            .setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                }
            });
            // shows the custom dialog
            alertD.show();
            // Set after show so the dialog window has been created; the transparent background
            // leaves only the custom layout visible.
            alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            UserInputUtils.hideKeyboard(getActivity());

        }
        // Stores the merchant timezone globally so that Utils time helpers can use it elsewhere.
        Utils.merchantTimeZone =merchantModel.getJsonData().getProperties().getTimezone();
        addressModel = merchantModel.getJsonData().getAddress();

        // Store name wins; the name in the merchant's JSON data is used only when no store name is
        // set.
        if(merchantModel.getStoreName()!=null){
            locationName=merchantModel.getStoreName();
        }else {
            locationName=merchantModel.getJsonData().getName();
        }
        // Default status text until setOpeningHours computes the real status.
        merchantStatus = getString(R.string.closed_status);

        // Hands the whole view tree to UserInputUtils for shared touch setup.
        UserInputUtils.setupUI(root, getActivity());
        // Each ripple button runs its action in onComplete, after a 50 ms rectangular ripple, so
        // the animation finishes before the screen changes.
        buttonTakeOut.setRippleDuration(50);
        buttonTakeOut.setCentered(false);
        buttonTakeOut.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonTakeOut.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setButtonTakeOut();

            }
        });
        buttonDelivery.setRippleDuration(50);
        buttonDelivery.setCentered(false);
        buttonDelivery.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonDelivery.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setbuttonDelivery();

            }
        });
        buttonSetLocation.setRippleDuration(50);
        buttonSetLocation.setCentered(false);
        buttonSetLocation.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonSetLocation.setRippleColor(R.color.teal);
        buttonSetLocation.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setButtonSetLocation();
            }
        });
        buttonStartOrder.setRippleDuration(50);
        buttonStartOrder.setCentered(false);
        buttonStartOrder.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonStartOrder.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setbuttonStartOrder();
            }
        });
        buttonFutureOrder.setRippleDuration(50);
        buttonFutureOrder.setCentered(false);
        buttonFutureOrder.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonFutureOrder.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setbuttonFutureOrder();
            }
        });
        buttonSpecial.setRippleDuration(50);
        buttonSpecial.setCentered(false);
        buttonSpecial.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonSpecial.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), DiscountsActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

            }
        });
        // The rate prompt appears only while the status is "yes" and the launch-count string is
        // longer than 20 characters. For example, a 21-character count shows it, while an empty
        // string, after "remind later", does not.
        if (sharedPreference.getRateOpeningStatus().equalsIgnoreCase("yes") && sharedPreference.getLaunchCount().length() > 20) {
            showRateUs();
        }
    }

    // a method to set desired location on map
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // the map answers later; by then the home screen may have put a new fragment in this one's place
        if (getActivity() == null) {
            // Without an activity the system service lookup below cannot be done, so nothing is
            // drawn.
            return;
        }
        // Works on the map passed in: a normal map with zoom buttons, first zoomed out to level 1.
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Enable / Disable zooming controls
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Zoom level 1 shows about the whole world; it stays that way when no store position is
        // known.
        float minZoomLevel = 1;
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(minZoomLevel));
        // myLatLng is filled by setMarkerOnMapForLocation; when it is null no marker is added and
        // the camera stays zoomed out.
        if (myLatLng != null) {
            googleMap.addMarker(new MarkerOptions().position(myLatLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            // Animates to street-level zoom 14, centered on the store.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(myLatLng).zoom(14).build()));
        }
    }

    /**
     * Future-order mode: the shared flag tells the next page that the order is for later, then the
     * pager moves to page 1.
     */
    void setbuttonFutureOrder() {
        // Must be set before the page change so the page at index 1 reads the new value.
        Utils.isFuture = true;
        ((HomeScreenActivity) getActivity()).getPager().setCurrentItem(1);
    }

    /**
     * Selects takeout if the merchant allows pickup and a takeout order-type id was saved by
     * onResumeCodeAfterSync; otherwise it shows a toast.
     */
    void setButtonTakeOut() {
        // Reloaded each time so the check uses the most recently synced merchant flags.
        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
        if (merchantModel != null && merchantModel.getPickUpEnabled() != null) {
            // Any value other than "false" counts as enabled, including an unexpected value; an
            // empty takeout id means no pickup order type was found.
            if (!merchantModel.getPickUpEnabled().equals("false") && !sharedPreference.getTakeOutId().equals("")) {
                buttonTakeOut1.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
                buttonDelivery1.setBackgroundColor(ThemeModel.getInstance().getBaseLightColor().getHexColor());
                textDownTakeout.setVisibility(View.VISIBLE);
                textDownDelivery.setVisibility(View.GONE);
                labelStatus.setText(getString(R.string.store_hours));
                sharedPreference.putOrderType(getString(R.string.takeout));
                sharedPreference.putCurrentOrderTypeInCart(getString(R.string.takeout));
            } else {
                // Names the store in the toast by using the text already shown in the location
                // label.
                ToastUtil.clavoToast(getActivity(), labelLocationName.getText() + " " + getString(R.string.does_not_provide_pickup));
            }
        }
        // Runs even when the selection was refused, so the hours always match the stored order
        // type.
        setOpeningHours();
    }

    /**
     * Delivery counterpart of setButtonTakeOut: it checks the delivery flag and the saved delivery
     * order-type id, then updates the highlight, hours label, arrows and both stored order-type
     * keys.
     */
    void setbuttonDelivery() {
        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
        if (merchantModel != null && merchantModel.getPickUpEnabled() != null) {
            // Any value other than "false" counts as enabled; the saved delivery id must be
            // non-empty.
            if (!merchantModel.getDeliveryEnabled().equals("false") && !sharedPreference.getDeliveryId().equals("")) {
                buttonDelivery1.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
                buttonTakeOut1.setBackgroundColor(ThemeModel.getInstance().getBaseLightColor().getHexColor());
                labelStatus.setText(getString(R.string.delivery_hours));
                textDownTakeout.setVisibility(View.GONE);
                textDownDelivery.setVisibility(View.VISIBLE);
                sharedPreference.putOrderType(getString(R.string.delivery));
                sharedPreference.putCurrentOrderTypeInCart(getString(R.string.delivery));
            }else{
                ToastUtil.clavoToast(getActivity(), labelLocationName.getText() + " " + getString(R.string.does_not_provide_delivery));
            }
        }
        setOpeningHours();
    }

    /**
     * Applies the stored order type: delivery only if that is exactly what is stored, otherwise
     * takeout. This covers an empty or unknown stored value as well.
     */
    void setDefaultButton() {
        // Both preference keys are rewritten below, so the cart's order type always matches the
        // highlighted button.
        if (sharedPreference.getOrderType().equals(getString(R.string.delivery))) {
            buttonDelivery1.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            buttonTakeOut1.setBackgroundColor(ThemeModel.getInstance().getBaseLightColor().getHexColor());
            textDownTakeout.setVisibility(View.GONE);
            textDownDelivery.setVisibility(View.VISIBLE);
            labelStatus.setText(getString(R.string.delivery_hours));
            sharedPreference.putOrderType(getString(R.string.delivery));
            sharedPreference.putCurrentOrderTypeInCart(getString(R.string.delivery));

        } else {
            buttonTakeOut1.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            buttonDelivery1.setBackgroundColor(ThemeModel.getInstance().getBaseLightColor().getHexColor());
            textDownTakeout.setVisibility(View.VISIBLE);
            textDownDelivery.setVisibility(View.GONE);
            sharedPreference.putOrderType(getString(R.string.takeout));
            labelStatus.setText(getString(R.string.store_hours));
            sharedPreference.putCurrentOrderTypeInCart(getString(R.string.takeout));

        }
        // Hours are recomputed after the type is written, because setOpeningHours reads the stored
        // type.
        setOpeningHours();
    }

    /**
     * Opens location selection straight away, without any permission dialog first.
     */
    void setButtonSetLocation() {
        showSelectLocationActivity();

    }
    /**
     * Opens the system security settings and, at the same time, shows a dialog whose Settings
     * button asks for the location permission again.
     */
    private void showRequestPermissionsInfoRationaleAlertDialog() {
        // Request code 0 is not handled in onRequestPermissionsResult or anywhere else in this
        // class.
        startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 0);

        final HomeScreenActivity activity = (HomeScreenActivity) getActivity();
        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setTitleText("Location Access Permission")
                .setCustomImage(R.drawable.icn_notification)
                .setContentText("Enable accessing your location while you use this app. This is required to show store locations near you.")
                .setConfirmText("Settings")
                .setCancelText("Cancel")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        askFineLocationPermission();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Explains that a location prompt is coming before asking for it, and names the app using the
     * host activity's applicationName field.
     */
    public void showRequestPermissionsInfoAlertDialog() {

        final HomeScreenActivity activity = (HomeScreenActivity) getActivity();

        // The only way on is the OK button, which asks for fine location once the dialog closes.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setTitleText("Location Access Permission")
                .setCustomImage(R.drawable.icn_notification)
                .setContentText(activity.applicationName + " will now request to access your location while you use this app. This is required to find store locations near you.")
                .setConfirmText(getResources().getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        askFineLocationPermission();

                    }
                })
                .show();

    }
    /**
     * Asks for fine location through the activity, using request code 1.
     */
    private void askFineLocationPermission() {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_ACCESS_FINE_LOCATION);
    }

    /**
     * Opens location selection only when code 1 returns and its first result is granted. An empty
     * result array means the user cancelled, and nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSelectLocationActivity();
                }
            }
        }
    }
    /**
     * Opens SetLocationActivity and slides it in from the right.
     */
    private void showSelectLocationActivity() {
        Intent intent = new Intent(getActivity(), SetLocationActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
    /**
     * Starts an order for now: it clears the future flag and moves to pager page 1.
     */
    void setbuttonStartOrder() {
        Utils.isFuture = false;
        ((HomeScreenActivity) getActivity()).getPager().setCurrentItem(1);
    }

    /**
     * Fills the store's name, address and phone, and works out the map position. It runs on a
     * location-button click and at the end of every onResumeCodeAfterSync.
     */
    @OnClick(R.id.buttonSetLocation)
    public void setMarkerOnMapForLocation() {

        // Requests the map only while the googleMap field is null; onMapReady then draws with the
        // myLatLng value set below.
        if (googleMap == null) {
            MapFragment mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
        // The label and the stored merchant name both take locationName, which decides the toolbar
        // title on the next onResume.
        labelLocationName.setText(locationName);
        sharedPreference.putMerchantName(labelLocationName.getText().toString());
        // Replaces missing address parts with placeholder values, so the string joins below do not
        // print null.
        addressModel = Utils.setNAAddressModelIfEmpty(addressModel);
        labelAddressDetail.setText(addressModel.getAddress1() + " " + addressModel.getAddress2() + " " + addressModel.getAddress3());
        labelAddressDetail1.setText(addressModel.getCity() + ", " + addressModel.getState() + " " + addressModel.getZip());
        labelContactNumber.setText(Utils.formatMobileNumber(addressModel.getPhoneNumber()));
        // tapping the number calls the store (until now only set after a store sync, in onEvent)
        labelContactNumber.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + labelContactNumber.getText()))));
        // Applied a second time before the position is chosen, so addressModel is normalized here
        // too.
        addressModel = Utils.setNAAddressModelIfEmpty(addressModel);
        if (addressModel != null) {
            // With no stored coordinates, the city is geocoded. A failed lookup (IOException) is
            // logged and leaves myLatLng as it was.
            if (addressModel.getLatitude().equals("") && addressModel.getLongitude().equals("")) {
                try {
                    myLatLng = LocationUtil.getLocationFromAddress(addressModel.getCity(), getActivity());
                    // For two specific app ids, the geocoded result is replaced with fixed
                    // coordinates.
                    if (getString(R.string.app_id).equals("APP_ID_PLACEHOLDER_1")) {
                        myLatLng = new LatLng(Double.parseDouble("18.213195"), Double.parseDouble("-66.054257"));
                    } else if (getString(R.string.app_id).equals("APP_ID_PLACEHOLDER_2")) {
                        myLatLng = new LatLng(Double.parseDouble("18.369438"), Double.parseDouble("-66.074186"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Stored coordinates are used as given, parsed from their text form.
                myLatLng = new LatLng(Double.parseDouble(addressModel.getLatitude()), Double.parseDouble(addressModel.getLongitude()));
            }
        }
        // Written again so the stored name is the store's own name, whatever the label held
        // before.
        sharedPreference.putMerchantName(locationName);
    }

    /**
     * Each return to the screen starts a sync, registers with the event bus and controllers, and
     * then refreshes everything from the database.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Starts the sync first; its completion arrives later as a SendMerchantSyncEvent, handled
        // by onEvent only while this fragment is registered.
        launchSyncService();
        // Each controller goes on the bus and gets this fragment as listener; onPause undoes all
        // of these registrations.
        Bus.register(feedBackController);
        feedBackController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        Bus.register(this);
        // The toolbar belongs to the host activity, so it is looked up there and not in root.
        toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbarTitle);
        // Resets the global tip amount and the local status, so a new visit starts from a clean
        // state.
        Utils.tipAmount = "0";
        merchantStatus = "1";
        // Runs before the user name and toolbar title are set; the title reads the merchant name
        // stored during this call.
        onResumeCodeAfterSync();
        labelUserName.setText(sharedPreference.getUserName().toString());
        toolbarTitle.setText(sharedPreference.getMerchantName());
        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
        // When either order type is disabled, both toggles are hidden, since only one type remains
        // and onResumeCodeAfterSync has already chosen it.
        if (merchantModel != null && (merchantModel.getPickUpEnabled().equals("false") || merchantModel.getDeliveryEnabled().equals("false"))) {
            ((RelativeLayout) buttonDelivery.getParent()).setVisibility(View.GONE);
            ((RelativeLayout) buttonTakeOut.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the screen from the database: the order-type ids, future-order visibility,
     * selected order type, hours and map. onResume and the sync event both call it.
     */
    public void onResumeCodeAfterSync() {

        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
        // The merchant's order types decide which saved ids exist. A null response leaves any
        // previously saved ids in place.
        OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(sharedPreference.getMerchantId());
        if (orderTypeResponse != null) {
            // Matches each type's system id, ignoring case, against the pickup and delivery
            // resource strings; if several match, the last one's id is kept.
            for (int i = 0; i < orderTypeResponse.getElements().size(); i++) {
                if (orderTypeResponse.getElements().get(i).getSystemOrderTypeId().equalsIgnoreCase(getResources().getString(R.string.clavo_pickup))) {
                    sharedPreference.putTakeOutId(orderTypeResponse.getElements().get(i).getId());
                }
                if (orderTypeResponse.getElements().get(i).getSystemOrderTypeId().equalsIgnoreCase(getResources().getString(R.string.clavo_delivery))) {
                    sharedPreference.putDeliveryId(orderTypeResponse.getElements().get(i).getId());

                }

            }
        }
        // The future-order button shows only when the flag is "true" in any letter case; null or
        // any other value hides it.
        if (merchantModel.getFutureOrderEnabled() != null) {
            if (merchantModel.getFutureOrderEnabled().equalsIgnoreCase("true")) {
                buttonFutureOrder.setVisibility(View.VISIBLE);
            } else {
                buttonFutureOrder.setVisibility(View.GONE);
            }
        } else {
            buttonFutureOrder.setVisibility(View.GONE);
        }
        // Picks the order type. A stored takeout with pickup enabled keeps takeout. Delivery-only
        // forces delivery, and pickup-only forces takeout. Anything else falls back to the stored
        // type. For example, with both enabled and delivery stored, the first three checks fail
        // and setDefaultButton selects delivery.
        if (sharedPreference.getOrderType().equals(getString(R.string.takeout)) && merchantModel.getPickUpEnabled().equals("true")) {
            setButtonTakeOut();
        } else if (merchantModel.getDeliveryEnabled().equals("true") && merchantModel.getPickUpEnabled().equals("false")) {
            setbuttonDelivery();
        } else if (merchantModel.getPickUpEnabled().equals("true") && merchantModel.getDeliveryEnabled().equals("false")) {
            setButtonTakeOut();

        } else {
            setDefaultButton();
        }
        // Runs last, so the address and map reflect the merchant loaded at the top.
        setMarkerOnMapForLocation();
    }



    /**
     * Starts SyncService for the current merchant; the console lines only mark progress.
     */
    public void launchSyncService() {
        System.out.println("sync number 2");
        Intent intent = new Intent(getActivity(), SyncService.class);
        // The service reads the merchant id from the "MerchantId" extra.
        intent.putExtra("MerchantId", sharedPreference.getMerchantId());
        getActivity().startService(intent);
        System.out.println("sync number 3");
    }

    /**
     * Removes this fragment and both controllers from the bus and drops the listeners, so no
     * result reaches a paused screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(feedBackController);
        feedBackController.unregisterListener();
        Bus.unregister(this);
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
    }

    /**
     * Closes the progress dialog, thanks the user, and clears the rated order's keys once more;
     * the OK handler has already cleared them.
     */
    @Override
    public void onFeedbackSuccess(OrderHistoryVZCustomDataModel response) {
        spotsDialog.dismiss();
        ToastUtil.clavoToast(getActivity(), getString(R.string.we_appriciat_your_feedback));
        sharedPreference.putRtOrd("");
        sharedPreference.putOrderItems("");
        sharedPreference.putOrderFeedBackTimeer("");
    }

    /**
     * No connection gets a fixed network message; any other error is parsed for display and also
     * posted to the error-log controller.
     */
    @Override
    public void onFeedbackFailed(String error) {
        spotsDialog.dismiss();
        // Compared against the controller's no-connection string, so a match must be exact.
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();

                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(Utils.parseToJson(error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();

                        }
                    })
                    .show();
            // Logs the parsed error along with the merchant id and the app's id, name and level
            // strings, through errorLogPostController.
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in HomeScreenFragment while sending feedback ", getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));

        }
    }

    /**
     * Called through the event bus when a merchant sync finishes; it refreshes the header and then
     * reruns onResumeCodeAfterSync.
     */
    public void onEvent(SendMerchantSyncEvent event) {
        System.out.println("sync number 7");
        // Updates only while the fragment is visible; otherwise the next onResume refreshes from
        // the database anyway.
        if (isVisible()) {
            // A local copy that shadows the field; onResumeCodeAfterSync reloads the field itself.
            MerchantModel merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());
            if(merchantModel.getStoreName()!=null){
                locationName=merchantModel.getStoreName();
            }else {
                locationName=merchantModel.getJsonData().getName();
            }
            // Shows the stored merchant name and not locationName; locationName is updated here
            // for the later call to setMarkerOnMapForLocation.
            labelLocationName.setText(sharedPreference.getMerchantName());
            sharedPreference.putMerchantName(labelLocationName.getText().toString());
            // Takes the address from the newly synced data and normalizes it before display.
            addressModel = merchantModel.getJsonData().getAddress();
            addressModel = Utils.setNAAddressModelIfEmpty(addressModel);
            labelAddressDetail.setText(addressModel.getAddress1() + " " + addressModel.getAddress2() + " " + addressModel.getAddress3());
            // This version includes the country, but onResumeCodeAfterSync ends in
            // setMarkerOnMapForLocation, which rewrites the line as city, state and zip.
            labelAddressDetail1.setText(addressModel.getCity() + " " + addressModel.getState() + " " + addressModel.getCountry() + " " + addressModel.getZip());
            labelContactNumber.setText(Utils.formatMobileNumber(addressModel.getPhoneNumber()));
            // Tapping the number starts a call to the formatted number through ACTION_CALL.
            labelContactNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + labelContactNumber.getText().toString())));
                }
            });
            // Recomputes order type, hours and map from the synced data.
            onResumeCodeAfterSync();
        }
    }

    /**
     * Finds today's hours for the stored order type, then updates the status label and hours text.
     * It does nothing when merchantModel is null.
     */
    private void setOpeningHours() {
        if (merchantModel != null) {
            OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(sharedPreference.getMerchantId());
            // Cleared first, so hours chosen for an earlier order type never carry over.
            this.openingHoursModel = null;
            // An empty or missing order-type list skips straight to the general schedule fallback.
            if (orderTypeResponse == null || orderTypeResponse.getElements().isEmpty()) {
            } else {
                for (OrderTypeModel orderTypeModel: orderTypeResponse.getElements()) {
                    // Only types with "CUSTOM" hours count, matched by system id to the stored
                    // type. If several match, the last one in the list wins.
                    if (sharedPreference.getOrderType().equalsIgnoreCase(getString(R.string.delivery)) && orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM") && orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("DELIVERY-TYPE")) {
                        this.openingHoursModel = orderTypeModel.getHours();
                    } else if (sharedPreference.getOrderType().equals(getString(R.string.takeout)) && orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM") && orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("PICK-UP-TYPE")) {
                        this.openingHoursModel = orderTypeModel.getHours();
                    }
                }
            }
            // Falls back to the merchant's first general schedule when no custom hours apply.
            if (this.openingHoursModel == null && merchantModel.getJsonData().getOpening_hours() != null && merchantModel.getJsonData().getOpening_hours().getElements().size() > 0) {
                this.openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
            }
            if (this.openingHoursModel != null) {
                // The status is computed in the merchant's timezone; -1 is passed through
                // unchanged to the Utils helper.
                this.merchantStatus =Utils.getMerchantOpeningClosingStatus(this.openingHoursModel,merchantModel.getJsonData().getProperties().getTimezone(),-1);
                // Fills the shared Utils.timing with today's start and end times from the chosen
                // schedule, using the day in the merchant's timezone.
                Utils.getStartAndEndTime(Utils.getDay(merchantModel.getJsonData().getProperties().getTimezone()), this.openingHoursModel);
                textOpeningHours.setText(Html.fromHtml(Utils.timing));
                // Empty timing means there are no hours today, so the store shows as closed;
                // otherwise it shows as open.
                if (Utils.timing == null || Utils.timing.equalsIgnoreCase("")) {
                    setStatus("1");
                }else{
                    setStatus("0");
                }
            } else {
                // No schedule at all also counts as closed.
                setStatus("1");
            }
        }
    }

    /**
     * "1" means closed: it shows the closed color and the "closed today" text. Any other value
     * shows the open color and leaves the hours text set by setOpeningHours.
     */
    private void setStatus(String status) {
        // Saves the latest computed status for other screens, whichever branch follows.
        sharedPreference.putMerchantStatus(this.merchantStatus);
        // The timing check also catches a "0" status whose timing is empty.
        if (status.equals("1") || Utils.timing.equalsIgnoreCase("")) {
            labelStatus.setTextColor(ThemeModel.getInstance().getCloseLabelColor().getHexColor());
            textOpeningHours.setVisibility(View.VISIBLE);
            textOpeningHours.setText(getActivity().getString(R.string.close_today));
            return;
        }
        textOpeningHours.setVisibility(View.VISIBLE);
        labelStatus.setTextColor(ThemeModel.getInstance().getOpenLabelColor().getHexColor());
    }

    /**
     * Success of an error-log post needs no action on this screen.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    /**
     * A failed error-log post is ignored, so logging never interrupts the user.
     */
    @Override
    public void onErrorLogFailed(String error) {

    }
    /**
     * Shows the rate-us dialog without a title bar. Its three choices treat future prompts
     * differently: rate now stops them, close leaves the count unchanged, and remind later resets
     * the count.
     */
    public void showRateUs() {
        final Dialog rateUsDialog = new Dialog(getContext());
        rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateUsDialog.setContentView(R.layout.rate_us_dialog);
        // The transparent window shows only the layout's own shape.
        rateUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout raterTitle = rateUsDialog.findViewById(R.id.raterTitle);
        LinearLayout raterButtonContainer = rateUsDialog.findViewById(R.id.raterButtonContainer);
        Button rateNow = rateUsDialog.findViewById(R.id.rateNow);
        Button remindLater = rateUsDialog.findViewById(R.id.remindLater);
        ImageView closeDialog = rateUsDialog.findViewById(R.id.closeDialog);
        raterTitle.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        raterButtonContainer.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        rateNow.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        remindLater.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "no" fails the "yes" check in executeRestOfOnCreateView, so the prompt never
                // appears again.
                sharedPreference.putRateOpeningStatus("no");
                Utils.openPlayStore(getContext());
                rateUsDialog.dismiss();
            }
        });
        // Closing changes no preference, so the prompt returns on the next home screen creation
        // while the conditions still hold.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUsDialog.dismiss();
            }
        });
        remindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty count must grow past 20 characters again before the prompt returns.
                sharedPreference.putLaunchCount("");
                rateUsDialog.dismiss();
            }
        });
        rateUsDialog.show();
    }
}
