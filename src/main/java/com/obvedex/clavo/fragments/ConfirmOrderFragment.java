/*
 * Shows the shopping cart for a last confirmation, places the order, then charges for it, and
 * moves to the order summary or handles the failure. onCreateView reads the payment model, address
 * model and encrypted card from the arguments and sets up the views. onResume subscribes four
 * controllers to Bus, sets this fragment as their listener, and rebuilds the cart list from the
 * database. A tap on the ripple button runs onClick, which checks the lead time for future orders
 * and then calls placeOrder. placeOrder leads to onPlacedOrderSuccess, which starts
 * payController.pay, and the pay callbacks finish the flow. Payment type, future-order flags and
 * totals are shared with other screens through static fields on Utils.
 */
package com.obvedex.clavo.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;
import com.obvedex.clavo.adapter.ShoppingCartAdapter;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.PayController;
import com.obvedex.clavo.controller.PostOrderController;
import com.obvedex.clavo.controller.TaxAndDiscountController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.OpeningHoursModel;
import com.obvedex.clavo.model.OrderTypeModel;
import com.obvedex.clavo.model.PaymentModel;
import com.obvedex.clavo.model.PostOrderModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.TaxAndDiscountObjectModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.response.PayResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.SubwayLayout;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Implements four controller listener interfaces. The controllers are registered in onResume and
 * unregistered in onPause, so callbacks reach this fragment only while it is resumed.
 */
public class ConfirmOrderFragment extends BaseFragment implements PostOrderController.PlacedOrderListener,
        PayController.PayListener, TaxAndDiscountController.TaxAndDiscountListener,
        ErrorLogPostController.ErrorLogListener {
    /**
     * Holds the fully qualified class name, the same form that Fragment.instantiate takes when
     * other fragments' TAG values are used below.
     */
    public static final String TAG = ConfirmOrderFragment.class.getName();
    /**
     * The label is set in onCreateView from Utils.paymentType and changed to the plain confirm
     * text after a switch to cash.
     */
    @BindView(R.id.buttonConfirmPay)
    Button buttonConfirmPay;
    /**
     * Clicks are handled through this ripple's completion listener, not through the button's own
     * click listener.
     */
    @BindView(R.id.button_confirm_and_pay_ripple)
    RippleView button_confirm_and_pay_ripple;
    /**
     * The injected controllers stay null until inject(this) runs in onCreateView.
     */
    @Inject
    PostOrderController postOrderController;
    @Inject
    PayController payController;
    @Inject
    TaxAndDiscountController taxAndDiscountController;
    @Inject
    ErrorLogPostController errorLogPostController;
    Double minOrderAmount = 0.0;
    Double maxOrderAmount;
    /**
     * Display rows built by itemsToCart; the adapters created after a switch to cash reuse this
     * same list.
     */
    ArrayList<ShoppingCartModel> cartItems = new ArrayList<>();
    RecyclerView cartRecyclerView;
    /**
     * Raw cart rows read from the database on each resume.
     */
    ArrayList<ShoppingCartModel> cartItemList;
    /**
     * Comes from the "addressModel" argument; it is sent as the delivery address and passed on to
     * the summary screen.
     */
    AddressModel defaultAddressModel;
    MerchantModel merchantModel;
    private View root;
    @Nullable
    @BindView(R.id.subwaylayout)
    SubwayLayout subwayLayout;
    private SharedPreference sharedPreference;
    private AddressModel merchantAddressModel;
    /**
     * Set only when the server confirms a placed order.
     */
    private String orderId;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    /**
     * Comes from the argument key "enrypt" and is handed to payController.pay and to every
     * ShoppingCartAdapter built here.
     */
    private String encryptedCard;
    private RecyclerView.Adapter mAdapter;
    private PaymentModel paymentModel;
    private boolean paymentFailedFlag = false;
    /**
     * Created in placeOrder. Every order and payment callback dismisses it, so those callbacks
     * depend on placeOrder having run first.
     */
    private SpotsDialog spotsDialog;

    @Override
    public String getViewName() {
        return null;
    }

    /**
     * Binds views, injects controllers, loads the current merchant and the arguments, and connects
     * the ripple to onClick. The cart itself is loaded later, in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_confirm_order, container, false);
        // Binding has to come before any @BindView field is used, and inject before any controller
        // is used.
        ButterKnife.bind(this, root);
        inject(this);
        sharedPreference = new SharedPreference(getActivity());
        // A payment type of "CASH" gives the confirm-only label; any other value gives
        // confirm-and-pay.
        if (Utils.paymentType.equals("CASH"))
            buttonConfirmPay.setText(getContext().getString(R.string.confirm_order));
        else
            buttonConfirmPay.setText(getContext().getString(R.string.confirm_and_pay));

        buttonConfirmPay.setBackgroundColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        textViewMsg.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        cartRecyclerView = (RecyclerView) root.findViewById(R.id.listItemsOrderConfirm);

        UserInputUtils.setupUI(root, getActivity());

        // Looks up the merchant by the id stored in preferences; onClick and onPayFailed read its
        // hours, timezone and payment types later.
        merchantModel = DB.helper.fetchMerchantDataById(sharedPreference.getMerchantId());

        merchantAddressModel = Utils.setNAAddressModelIfEmpty(merchantModel.getJsonData().getAddress());
        // When no arguments are given, paymentModel, defaultAddressModel and encryptedCard all
        // stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentModel = (PaymentModel) bundle.getSerializable("paymentModel");
            defaultAddressModel=(AddressModel)bundle.getSerializable("addressModel");
            encryptedCard = bundle.getString("enrypt");
        }
        // For every order type except takeout, defaultAddressModel is dereferenced here, so those
        // orders need the "addressModel" argument.
        if (!sharedPreference.getOrderType().equals(getResources().getString(R.string.takeout))) {
            AddressModel customerAddressModel = new AddressModel();
            customerAddressModel.setAddress1(defaultAddressModel.getAddress1());
            customerAddressModel.setCity(defaultAddressModel.getCity());
            customerAddressModel.setState(defaultAddressModel.getState());
            customerAddressModel.setCountry("US");
            customerAddressModel.setZip(defaultAddressModel.getZip());
        }
        assert subwayLayout != null;
        subwayLayout.setView(sharedPreference.getCurrentTheme(), sharedPreference.getOrderType(), Utils.isFuture, 4);
        // The 50 ms rectangular ripple plays to the end before onComplete fires, so the order is
        // started only after the animation finishes.
        button_confirm_and_pay_ripple.setRippleDuration(50);
        button_confirm_and_pay_ripple.setCentered(false);
        button_confirm_and_pay_ripple.setRippleType(RippleView.RippleType.RECTANGLE);
        button_confirm_and_pay_ripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick();
            }
        });
        return root;
    }

    /**
     * Each register here is matched by an unregister in onPause, which keeps controllers from
     * calling back into a paused fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bus.register(postOrderController);
        postOrderController.registerListener(this);
        Bus.register(payController);
        payController.registerListener(this);
        Bus.register(taxAndDiscountController);
        taxAndDiscountController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cart is read again on every resume, so changes made on other screens appear when the
        // user returns.
        cartItemList = (ArrayList) DB.helper.fetchShoppingCartData();
        if (cartItemList != null) {
            itemsToCart();
        }
        // Makes the root view focusable in touch mode and gives it focus, so key events are
        // delivered to it.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(postOrderController);
        postOrderController.unregisterListener();
        Bus.unregister(payController);
        payController.unregisterListener();
        Bus.unregister(taxAndDiscountController);
        taxAndDiscountController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();

    }

    /**
     * Runs after the server accepts the order. It saves the order id, stores the time when
     * feedback should be asked for, and only then starts the payment, because pay needs the new
     * order id.
     */
    @Override
    public void onPlacedOrderSuccess(PostOrderModel response) {
        System.out.println("Order id : " + response.getOrderId());
        sharedPreference.putOfferObject("");
        orderId = response.getOrderId();
        // The stored time follows this pattern, for example "2024-05-01 14:50:00" once formatted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sharedPreference.putOrderId(orderId);
        sharedPreference.putRtOrd(orderId);
        Calendar mCalendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        // For orders placed now, the time is formatted in the device's default zone; future orders
        // switch to Utils.merchantTimeZone below.
        sdf.setTimeZone(TimeZone.getTimeZone(tz.getID()));
        // For a future order the base is the chosen order time, not now. Because the Calendar
        // object is assigned directly, the add calls below change the instance held in
        // Utils.orderDateTimeString.
        if (Utils.isFuture) {
            mCalendar = Utils.orderDateTimeString;
            mCalendar.add(Calendar.SECOND, 0);
            mCalendar.add(Calendar.MILLISECOND, 0);
            sdf.setTimeZone(TimeZone.getTimeZone(Utils.merchantTimeZone));
        }
        // Adds the average preparation time and then the rating delay. For example, now 14:00 with
        // avgOrderTime "20" and a rating duration of "30" gives 14:50. Each value must parse as an
        // integer.
        if (Utils.avgOrderTime != null) {
            mCalendar.add(Calendar.MINUTE, Integer.parseInt(Utils.avgOrderTime));
        } else {
            mCalendar.add(Calendar.MINUTE, 0);
        }
        // The rating delay is added only when both the app config and its duration are present.
        if(DB.helper.fetchAccountResponce().getJsonData().getAppConfig()!=null && DB.helper.fetchAccountResponce().getJsonData().getAppConfig().getOrderRatingDuration()!=null)
            mCalendar.add(Calendar.MINUTE, Integer.parseInt(DB.helper.fetchAccountResponce().getJsonData().getAppConfig().getOrderRatingDuration()));
        sharedPreference.putOrderFeedBackTimeer(sdf.format(mCalendar.getTime()).toString().toUpperCase());
        // The progress dialog stays on screen until one of the pay callbacks dismisses it.
        payController.pay(encryptedCard, paymentModel, sharedPreference.getMerchantId(), response.getOrderId());
    }

    /**
     * A failure message equal to the no_data_connection string counts as a network problem and
     * gets a generic dialog without logging. Any other message is parsed for display and sent to
     * the error log.
     */
    @Override
    public void onPlacedOrderFailed(String error) {
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setCustomImage(R.drawable.orderfailed)
                    .setContentText(Utils.parseToJson(error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in ConfirmOrderFragment while placing order",
                    getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }
    }

    /**
     * Copies the cart into Utils.shoppingCartModels before deleting the cart table, so the summary
     * still has the items after the database is emptied.
     */
    @Override
    public void onPaySuccess(PayResponse response) {
        Utils.shoppingCartModels = (ArrayList) DB.helper.fetchShoppingCartData();
        Delete.table(ShoppingCart.class);
        // Clears the stored offer with null, while onPlacedOrderSuccess cleared it with an empty
        // string.
        sharedPreference.putOfferObject(null);
        spotsDialog.dismiss();
        FragmentTransaction mfragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentModel", paymentModel);
        bundle.putSerializable("addressModel", defaultAddressModel);
        mfragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        // Passes the same payment and address models on and adds the step to the back stack, so
        // back returns here.
        Fragment fragment = Fragment.instantiate(getActivity(), OrderSummaryFragment.TAG, null);
        fragment.setArguments(bundle);
        mfragmentTransaction.replace(R.id.flContent, fragment, OrderSummaryFragment.TAG);
        mfragmentTransaction.addToBackStack(null).commit();
    }

    /**
     * There are three outcomes: a network error message; a card failure at a merchant that lists
     * CASH or no payment types, which offers a switch to cash; and anything else, which explains
     * the failure and returns to payment entry. The last two outcomes are logged.
     */
    @Override
    public void onPayFailed(String error) {
        paymentFailedFlag = true;
        spotsDialog.dismiss();
        if (error.equals(getString(R.string.no_data_connection))) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setCustomImage(R.drawable.carddecline)
                    .setContentText(getResources().getString(R.string.network_error))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else if (Utils.paymentType.equals("CARD") && (merchantModel.getPaymentType().contains("CASH") || merchantModel.getPaymentType().isEmpty())) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setCustomImage(R.drawable.carddecline)
                    .setContentText(getString(R.string.pay_error))
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Choosing cash rebuilds the adapter with a null payment model and
                            // relabels the button. The order was already placed, so the next tap
                            // goes through onClick and placeOrder again.
                            Utils.paymentType = "CASH";
                            sweetAlertDialog.dismissWithAnimation();
                            mAdapter = new ShoppingCartAdapter(getActivity(), cartItems, false,
                                    sharedPreference.getMerchantId(), taxAndDiscountController
                                    , sharedPreference.getOrderType().toString(), null, null, defaultAddressModel, encryptedCard);
                            cartRecyclerView.setAdapter(mAdapter);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mLayoutManager.setSmoothScrollbarEnabled(true);
                            cartRecyclerView.setLayoutManager(mLayoutManager);
                            cartRecyclerView.setHasFixedSize(true);
                            buttonConfirmPay.setText(getString(R.string.confirm_order));
                            // Shows a toast saying the tip is left out whenever Utils.tipAmount is
                            // any value other than "0".
                            if (!Utils.tipAmount.equals("0"))
                                ToastUtil.clavoToast(getActivity(), getString(R.string.tip_exclude_message));
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Declining keeps card as the payment type and resets navigation to
                            // the payment entry screen.
                            Utils.paymentType = "CARD";
                            goBackToPaymentInfoFragment(sweetAlertDialog);
                        }
                    })
                    .show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in ConfirmOrderFragment while making payment",
                    getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        } else {
            String alertMessage;
            if (Utils.paymentType.equals("CARD")) {
                alertMessage = getString(R.string.card_payment_failed);
            } else {
                // This message uses the order type stored with the cart, not getOrderType, to
                // choose between the takeout and cash texts.
                if (sharedPreference.getCurrentOrderTypeInCart().equals(getString(R.string.takeout))) {
                    alertMessage = getString(R.string.store_payment_failed);
                } else {
                    alertMessage = getString(R.string.cash_payment_failed);
                }
            }
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setCustomImage(R.drawable.carddecline)
                    .setContentText(alertMessage)
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            goBackToPaymentInfoFragment(sweetAlertDialog);
                        }
                    })
                    .show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in ConfirmOrderFragment while making payment",
                    getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));

        }

    }

    /**
     * A declined card always leads to the cash switch, with no check of the merchant's payment
     * types and no cancel button. This outcome is not sent to the error log.
     */
    @Override
    public void onDECLINED() {
        spotsDialog.dismiss();
        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.error))
                .setCustomImage(R.drawable.carddecline)
                .setContentText(getResources().getString(R.string.pay_error))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        Utils.paymentType = "CASH";
                        sweetAlertDialog.dismissWithAnimation();
                        mAdapter = new ShoppingCartAdapter(getActivity(), cartItems, false,
                                sharedPreference.getMerchantId(), taxAndDiscountController
                                , sharedPreference.getOrderType().toString(), null, null, defaultAddressModel, encryptedCard);
                        cartRecyclerView.setAdapter(mAdapter);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        mLayoutManager.setSmoothScrollbarEnabled(true);
                        cartRecyclerView.setLayoutManager(mLayoutManager);
                        cartRecyclerView.setHasFixedSize(true);
                        buttonConfirmPay.setText(getString(R.string.confirm_order));
                        if (!Utils.tipAmount.equals("0"))
                            ToastUtil.clavoToast(getActivity(), getString(R.string.tip_exclude_message));
                    }
                })
                .show();
    }

    /**
     * Reports totals recalculated through the controller that each ShoppingCartAdapter receives.
     * They are stored on Utils, and the list is redrawn so the rows can show them.
     */
    @Override
    public void onTaxAndDiscountSuccess(TaxAndDiscountObjectModel response) {
        Utils.totalAmount = response.getTotals().getGrandTotal();
        Utils.tax = response.getTotals().getTotalTax();
        Utils.discount = response.getTotals().getTotalDiscounts();
        // A null convenience fee leaves the previous value in Utils.convenienceFee unchanged.
        if (response.getTotals().getConvenienceFee() != null)
            Utils.convenienceFee = response.getTotals().getConvenienceFee();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Tax errors are only logged; the user sees no dialog and the old totals remain.
     */
    @Override
    public void onTaxAndDiscountFailed(String error) {
        errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in ConfirmOrderFragment while calculating tax and discount",
                getString(R.string.level), sharedPreference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
    }

    /**
     * Finds the opening hours for the current order type, then either places the order or shows a
     * warning about the chosen future time.
     */
    void onClick() {

        OpeningHoursModel openingHoursModel = null;
        OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(sharedPreference.getMerchantId());
        if (orderTypeResponse != null) {
            // Only the entry that matches the selected type (delivery or pick-up) sets the hours.
            // Its custom hours are used when it is marked "CUSTOM"; otherwise the merchant's first
            // opening-hours entry is used. If nothing matches, the hours stay null.
            for (OrderTypeModel orderTypeModel : orderTypeResponse.getElements()) {
                if (orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("DELIVERY-TYPE") && sharedPreference.getOrderType().equalsIgnoreCase(getString(R.string.delivery))) {
                    openingHoursModel = null;
                    if (orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM")) {
                        openingHoursModel = orderTypeModel.getHours();
                    }
                    if (openingHoursModel == null && merchantModel.getJsonData().getOpening_hours() != null && (merchantModel.getJsonData().getOpening_hours().getElements().size() > 0)) {
                        openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
                    }
                }
                if (orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("PICK-UP-TYPE") && sharedPreference.getOrderType().equalsIgnoreCase(getString(R.string.takeout))) {
                    openingHoursModel = null;
                    if (orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM")) {
                        openingHoursModel = orderTypeModel.getHours();
                    }
                    if (openingHoursModel == null && merchantModel.getJsonData().getOpening_hours() != null && (merchantModel.getJsonData().getOpening_hours().getElements().size() > 0)) {
                        openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
                    }
                }
            }
        }


        Calendar currentDate = Calendar.getInstance();
        // Orders for now skip every check. A future order is compared in the merchant's timezone
        // against now plus the merchant's alert minutes, unless Utils.flagFutureDate is set. For
        // example, now 10:00 with an alert of "30" gives a limit of 10:30: an order at 10:45 goes
        // through and one at 10:20 is warned.
        if (Utils.isFuture) {
            currentDate.setTimeZone(TimeZone.getTimeZone(merchantModel.getJsonData().getProperties().getTimezone()));
            Calendar orderDate = Calendar.getInstance();
            orderDate.setTimeZone(TimeZone.getTimeZone(merchantModel.getJsonData().getProperties().getTimezone()));
            orderDate.setTimeInMillis(Utils.orderDateTime);
            if (!Utils.flagFutureDate) {
                if (merchantModel.getFutureOrderAlertTime() != null)
                    currentDate.add(Calendar.MINUTE, Integer.parseInt(merchantModel.getFutureOrderAlertTime()));
            }
            if (orderDate.after(currentDate)) {
                placeOrder();
            } else {
                // Takes the alert minutes back off, so the weekday passed on below comes from the
                // current moment and not the shifted one.
                if (!Utils.flagFutureDate) {
                    if (merchantModel.getFutureOrderAlertTime() != null)
                        currentDate.add(Calendar.MINUTE, -Integer.parseInt(merchantModel.getFutureOrderAlertTime()));
                }
                // Date.getDay gives the weekday, with 0 meaning Sunday.
                Utils.getMerchantOpeningClosingStatus(openingHoursModel, merchantModel.getJsonData().getProperties().getTimezone(), currentDate.getTime().getDay());
                String status;
                int m = 12;
                int h = 11;
                if (Utils.getOpenCloseStatus(h + "." + m).equalsIgnoreCase("1"))
                    status = getString(R.string.invalid_store_fitire_timing);
                else {
                    if (!Utils.flagFutureDate) {
                        if (merchantModel.getFutureOrderAlertTime() != null)
                            currentDate.add(Calendar.MINUTE, Integer.parseInt(merchantModel.getFutureOrderAlertTime()));
                    }
                    // A null alert time is shown as "0" through Utils.ConvertSecondToHHMMString.
                    status = getString(R.string.future_order_time_should_be) + " " + Utils.ConvertSecondToHHMMString(Integer.parseInt(merchantModel.getFutureOrderAlertTime() != null ? merchantModel.getFutureOrderAlertTime() : "0")) + " " + getString(R.string.from_current_time);
                }

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.warning))
                        .setContentText(status)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        } else
            placeOrder();
    }

    /**
     * Sends the order: takeout uses the takeout id, an empty address map and true; any other type
     * uses the delivery id, the address from defaultAddressModel and false.
     */
    private void placeOrder() {

        // Splits only at the first space: "Ana Maria Lopez" gives "Ana" and "Maria Lopez".
        String[] nameParts = sharedPreference.getUserName().split(" ", 2);
        String firstName = nameParts[0];
        // Single-word user names have no last name part
        String lastName = nameParts.length > 1 ? nameParts[1] : "";
        spotsDialog = new SpotsDialog(getActivity(), getString(R.string.spots_placing_order), R.style.spots_dialog_style);
        // The dialog cannot be cancelled, which blocks further taps until a callback dismisses it.
        spotsDialog.setCancelable(false);
        spotsDialog.show();
        if (TextUtils.equals(sharedPreference.getOrderType(), getResources().getString(R.string.takeout)))
            postOrderController.placeOrder(sharedPreference.getMerchantId(), sharedPreference.getTakeOutId(), new HashMap<String, String>(),
                    true, sharedPreference.getaccountId(), firstName, lastName, sharedPreference.getUserId(), sharedPreference.getOfferObject());
        else {
            Map<String, String> eaddress = new HashMap<>();
            eaddress.put("address1", defaultAddressModel.getAddress1());
            eaddress.put("address2", defaultAddressModel.getAddress2());
            eaddress.put("address3", defaultAddressModel.getAddress3());
            eaddress.put("city", defaultAddressModel.getCity());
            eaddress.put("state", defaultAddressModel.getState());
            eaddress.put("zip", defaultAddressModel.getZip());
            // A blank address type becomes "Home". The model itself is changed, so the summary
            // screen receives "Home" as well.
            if (defaultAddressModel.getAddressType().trim().equals("")) {
                defaultAddressModel.setAddressType("Home");
            }
            System.out.println("aaddress type" + defaultAddressModel.getAddressType());
            eaddress.put("addressType", defaultAddressModel.getAddressType());

            postOrderController.placeOrder(sharedPreference.getMerchantId(), sharedPreference.getDeliveryId(), eaddress,
                    false, sharedPreference.getaccountId(), firstName, lastName, sharedPreference.getUserId(), sharedPreference.getOfferObject());
        }
    }


    /**
     * Replaces the content with a new PaymentInfoFragment and empties the back stack. The pops are
     * queued before the commit, so they run first and back does not return to this screen.
     */
    public void goBackToPaymentInfoFragment(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        FragmentTransaction mfragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The four animations cover the forward move and the later pop.
        mfragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        Fragment fragment = Fragment.instantiate(getActivity(), PaymentInfoFragment.TAG, null);
        mfragmentTransaction.replace(R.id.flContent, fragment, PaymentInfoFragment.TAG);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The count is read once before the loop, so one pop is queued for each entry present at
        // that moment.
        int count = fm.getBackStackEntryCount();
        for (int i = 0; i < count; ++i) {
            fm.popBackStack();
        }
        // Not added to the back stack, which makes the payment screen the new bottom entry.
        mfragmentTransaction.commit();
    }

    /**
     * Builds display rows from the stored cart. Each row joins the stored quantity, tax, item id
     * and modifiers with the item's current name and price from the database. It also saves the
     * item names and attaches a new adapter.
     */
    public void itemsToCart() {
        cartItems = new ArrayList<>();
        if (cartItemList != null) {
            String orderItems = "";
            for (int i = 0; i < cartItemList.size(); i++) {
                Double modifiersPrice;
                String itemPriceWithModifiers;
                ShoppingCartModel cartModel = new ShoppingCartModel();
                // Each cart row's item id must have a matching item in the database.
                ItemModel itemModel = DB.helper.fetchItemData(cartItemList.get(i).getItemId().toString());
                cartModel.setitemQuantity(cartItemList.get(i).getitemQuantity());
                cartModel.setId(itemModel.getId());
                cartModel.setitemName(itemModel.getName());
                // Names are joined with a trailing comma: two items give "Latte,Bagel,".
                orderItems += itemModel.getName() + ",";
                modifiersPrice = Utils.getModifiersPrice(cartItemList.get(i).getModifiersCollection(), itemModel);
                // Base price plus modifier total, stored as text: "4.50" plus 1.25 gives "5.75".
                // Quantity is not applied here; it is kept on the row separately.
                itemPriceWithModifiers = String.valueOf(modifiersPrice + Double.parseDouble(itemModel.getPrice()));
                cartModel.setitemPrice(itemPriceWithModifiers);
                cartModel.setTax(cartItemList.get(i).getTax());
                cartModel.setItemId(cartItemList.get(i).getItemId());
                cartModel.setModifiersCollection(cartItemList.get(i).getModifiersCollection());
                cartItems.add(cartModel);
            }
            sharedPreference.putOrderItems(orderItems);
        // This adapter receives the payment model, while those built after a switch to cash
        // receive null in its place.
        mAdapter = new ShoppingCartAdapter(getActivity(), cartItems, false,
                sharedPreference.getMerchantId(), taxAndDiscountController, sharedPreference.getOrderType().toString(), null, paymentModel, defaultAddressModel, encryptedCard);
        cartRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        cartRecyclerView.setLayoutManager(mLayoutManager);
        cartRecyclerView.setHasFixedSize(true);
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.alert))
                    .setCustomImage(R.drawable.shopping_cart)
                    .setContentText(getString(R.string.cart_is_empty))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }


    }

    /**
     * Results of error-log posts are ignored, so a failed log never affects the order flow.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }
}
