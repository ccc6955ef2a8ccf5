/*
 * Shows the current merchant's shopping cart, lets the user switch between take-out and delivery,
 * and decides whether checkout may proceed based on store hours, order-type availability and order
 * amount limits. onCreate loads the cached order-type and merchant records. onCreateView aligns
 * the order-type label and toggle button with the stored preferences. onResume rebuilds the cart
 * rows from the database, resets the totals kept in static Utils fields and subscribes the three
 * controllers to the Bus, which onPause undoes. Server totals arrive in onTaxAndDiscountSuccess,
 * which enables checkout; setButtonCheckOut then routes to the future-order screen, the address
 * list or the payment screen.
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.AddressListActivity;
import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.adapter.ShoppingCartAdapter;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.DiscountController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.TaxAndDiscountController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.DatabaseHelper;
import com.obvedex.clavo.database.Discount;
import com.obvedex.clavo.model.DiscountModel;
import com.obvedex.clavo.model.ErrorSuccessModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.MerchantModel;
import com.obvedex.clavo.model.OpeningHoursModel;
import com.obvedex.clavo.model.OrderTypeModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.TaxAndDiscountObjectModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.DiscountResponse;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.RestUtils;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.ArrayList;

import javax.inject.Inject;

public class ShoppingCartFragment extends BaseFragment implements TaxAndDiscountController.TaxAndDiscountListener, ErrorLogPostController.ErrorLogListener, DiscountController.DiscountListener {
    public DatabaseHelper helper = new DatabaseHelper();
    public static String TAG = ShoppingCartFragment.class.getName();
    @BindView(R.id.cartRecyclerView)
    RecyclerView cartRecyclerView;
    @BindView(R.id.buttonCheckOut)
    RippleView buttonCheckOut;
    @BindView(R.id.textViewEmptyCart)
    TextView textViewEmptyCart;
    /**
     * Holds the raw rows fetched in onResume, then is replaced by the enriched list built in
     * itemsToCart. Null here means the database returned no cart, which switches the screen to the
     * empty-cart view.
     */
    ArrayList<ShoppingCartModel> cartItemList;
    private RecyclerView.LayoutManager mLayoutManager;

    //TaxesAndDiscount
    @Inject
    TaxAndDiscountController taxAndDiscountController;
    @Inject
    ErrorLogPostController errorLogPostController;
    @Inject
    DiscountController discountController;

    View root;
    /**
     * Enriched cart rows with item names and modifier-inclusive prices; the same list is passed to
     * the adapter and reused when a tax request is retried.
     */
    ArrayList<ShoppingCartModel> cartItems;
    private ShoppingCartAdapter mAdapter;

    @BindView(R.id.relativeLayout4)
    RelativeLayout relativeLayout4;
    @BindView(R.id.checkBoxFutureOrder)
    CheckBox checkBoxFutureOrder;
    @BindView(R.id.labelOrderFrom)
    TextView labelOrderFrom;
    @BindView(R.id.labelOrderType)
    TextView labelOrderType;
    @BindView(R.id.buttonChangeOrderType)
    RippleView buttonChangeOrderType;
    @BindView(R.id.buttonChangeOrderType1)
    Button buttonChangeOrderType1;
    @BindView(R.id.buttonCheckOut1)
    Button buttonCheckOut1;
    @BindView(R.id.labelCurrentOrder)
    TextView labelCurrentOrder;
    /**
     * Order amount limits in the same scale as the subtotal after its division by 100.
     * getStoreOrderType fills them, and a maximum of 0 makes validateMinMax skip the limit check
     * entirely.
     */
    Double minOrderAmount = 0.0;
    Double maxOrderAmount = 0.0;
    private SharedPreference preference;
    /**
     * Hours used for the open/closed decision; getStoreOrderType sets them, and setButtonCheckOut
     * resets and recomputes them on every checkout tap.
     */
    private OpeningHoursModel openingHoursModel;
    private OrderTypeResponse orderTypeResponse;
    private MerchantModel merchantModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before anything touches the three controller fields, which
        // onResume registers with the Bus.
        inject(this);
        preference = new SharedPreference(getActivity());
        orderTypeResponse = DB.helper.fetchOrderTypeData(preference.getMerchantId());
        // Limits and hours are loaded only when cached order-type data exists and at least one of
        // the take-out or delivery ids is stored. Otherwise the limits stay at 0.0, so no amount
        // limit applies until checkout reloads them.
        if (orderTypeResponse != null && (!preference.getTakeOutId().equals("") || !preference.getDeliveryId().equals(""))) {
            getStoreOrderType();
        }
        // Cached merchant record whose pickup, delivery and future-order flags drive the toggle,
        // the checkbox and every checkout branch.
        merchantModel = DB.helper.fetchMerchantDataById(preference.getMerchantId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_shopping_cart, container, false);

        ButterKnife.bind(this, root);

        // Label and checkbox text use the theme's base color, while both action buttons use its
        // secondary color.
        labelCurrentOrder.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        labelOrderType.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        checkBoxFutureOrder.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        buttonChangeOrderType1.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonCheckOut1.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

        UserInputUtils.setupUI(root, getActivity());
        // This is only a default, because every branch below sets the button text again.
        buttonChangeOrderType1.setText(getActivity().getResources().getString(R.string.change_to_take_out));
        // With no cart type stored yet, the general order type decides. Any value other than
        // take-out, including an empty one, falls to delivery, and both preferences are written so
        // that later reads agree.
        if (preference.getCurrentOrderTypeInCart().equals("")) {
            if (preference.getOrderType().equals(getResources().getString(R.string.takeout))) {
                buttonChangeOrderType1.setText(getActivity().getResources().getString(R.string.change_to_delivery));
                labelOrderType.setText(getActivity().getResources().getString(R.string.takeout) + "\u00A0");
                preference.putOrderType(getActivity().getResources().getString(R.string.takeout));
                preference.putCurrentOrderTypeInCart(getActivity().getResources().getString(R.string.takeout));
            } else {
                buttonChangeOrderType1.setText(getActivity().getResources().getString(R.string.change_to_take_out));
                labelOrderType.setText(getActivity().getResources().getString(R.string.delivery) + "\u00A0");
                preference.putOrderType(getActivity().getResources().getString(R.string.delivery));
                preference.putCurrentOrderTypeInCart(getActivity().getResources().getString(R.string.delivery));
            }
        } else {

            // Once a cart type exists it wins, with the same rule that anything not take-out means
            // delivery. The label always ends in a non-breaking space, which refreshTotalAmount
            // strips off again.
            if (preference.getCurrentOrderTypeInCart().equals(getResources().getString(R.string.takeout))) {
                buttonChangeOrderType1.setText(getActivity().getResources().getString(R.string.change_to_delivery));
                labelOrderType.setText(getActivity().getResources().getString(R.string.takeout) + "\u00A0");
                preference.putOrderType(getActivity().getResources().getString(R.string.takeout));
                preference.putCurrentOrderTypeInCart(getActivity().getResources().getString(R.string.takeout));
            } else {
                buttonChangeOrderType1.setText(getActivity().getResources().getString(R.string.change_to_take_out));
                labelOrderType.setText(getActivity().getResources().getString(R.string.delivery) + "\u00A0");
                preference.putOrderType(getActivity().getResources().getString(R.string.delivery));
                preference.putCurrentOrderTypeInCart(getActivity().getResources().getString(R.string.delivery));
            }
        }
        // The checkbox writes straight into the static Utils.isFuture, which onResume reads back
        // and setButtonCheckOut checks first.
        checkBoxFutureOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Utils.isFuture = isChecked;
            }
        });
        buttonChangeOrderType.setRippleDuration(50);
        buttonChangeOrderType.setCentered(false);
        buttonChangeOrderType.setRippleColor(R.color.teal);
        buttonChangeOrderType.setRippleType(RippleView.RippleType.RECTANGLE);
        // The action runs in the ripple's completion callback, so it fires only after the 50 ms
        // rectangular animation ends, not on touch.
        buttonChangeOrderType.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setbuttonChangeOrderType();
            }
        });

        buttonCheckOut.setRippleDuration(50);
        buttonCheckOut.setCentered(false);
        buttonCheckOut.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonCheckOut.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                setButtonCheckOut();
            }
        });


        return root;
    }

    /**
     * The button text doubles as the current state: offering take-out means the cart is on
     * delivery. A switch needs the merchant flag to be anything but the string "false" and a
     * non-empty stored id for the target type. Otherwise a toast names the merchant, and nothing
     * changes.
     */
    void setbuttonChangeOrderType() {


        if (buttonChangeOrderType1.getText().equals(getActivity().getResources().getString(R.string.change_to_take_out))) {
            if ((!merchantModel.getPickUpEnabled().equals("false") && !preference.getTakeOutId().equals(""))) {
                buttonChangeOrderType1.setText(getActivity().getResources().getString(R.string.change_to_delivery));
                labelOrderType.setText(getActivity().getResources().getString(R.string.takeout) + "\u00A0");
                preference.putCurrentOrderTypeInCart(getActivity().getResources().getString(R.string.takeout));
                // On success the preference is updated first, because the restart in
                // refreshTotalAmount rebuilds the screen from the preferences.
                refreshTotalAmount();
            } else {
                ToastUtil.clavoToast(getActivity(), preference.getMerchantName() + " " + getString(R.string.does_not_provide_pickup));
            }

        } else {
            if (!merchantModel.getDeliveryEnabled().equals("false") && !preference.getDeliveryId().equals("")) {
                buttonChangeOrderType1.setText(getActivity().getResources().getString(R.string.change_to_take_out));
                labelOrderType.setText(getActivity().getResources().getString(R.string.delivery) + "\u00A0");
                preference.putCurrentOrderTypeInCart(getActivity().getResources().getString(R.string.delivery));
                refreshTotalAmount();
            } else {
                ToastUtil.clavoToast(getActivity(), preference.getMerchantName() + " " + getString(R.string.does_not_provide_delivery));
            }

        }

    }

    private void refreshTotalAmount() {
        preference.putOrderType(labelOrderType.getText().toString().substring(0, labelOrderType.getText().toString().length() - 1));
        ToastUtil.clavoToast(getActivity(), getString(R.string.order_type_is_changed_to) + preference.getOrderType());
        Intent intent = getActivity().getIntent();
        // Zero transitions around both finish and startActivity, plus FLAG_ACTIVITY_NO_ANIMATION,
        // make the restart appear in place instead of sliding.
        getActivity().overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        getActivity().startActivity(intent);
    }

    /**
     * Scans every order-type element. Only an element whose system type matches the cart's current
     * type updates the stored id, limits, hours and average time. If several elements match, the
     * last one processed wins.
     */
    public void getStoreOrderType() {
        for (int i = 0; i < orderTypeResponse.getElements().size(); i++) {
            if (orderTypeResponse.getElements().get(i).getSystemOrderTypeId().equalsIgnoreCase(getString(R.string.clavo_pickup))) {
                if (preference.getCurrentOrderTypeInCart().toString().equalsIgnoreCase(getString(R.string.takeout))) {
                    preference.putTakeOutId(orderTypeResponse.getElements().get(i).getId());

                    // The minimum is overwritten only when the element has one, otherwise the
                    // previous value (initially 0.0) stays. For example "1500" becomes 15.0.
                    if (orderTypeResponse.getElements().get(i).getMinOrderAmount() != null) {
                        minOrderAmount = Double.parseDouble(orderTypeResponse.getElements().get(i).getMinOrderAmount()) / 100;
                    }
                    // The maximum is parsed on every match, for example "5000" becomes 50.0. A
                    // parsed 0 leaves validateMinMax disabled.
                    maxOrderAmount = Double.parseDouble(orderTypeResponse.getElements().get(i).getMaxOrderAmount()) / 100;
                    openingHoursModel = orderTypeResponse.getElements().get(i).getHours();
                    // Take-out takes its time estimate from the custom data, while delivery
                    // (below) uses the element's average order time. Either is set only when the
                    // general order type also contains that type's name.
                    if (preference.getOrderType().contains(getString(R.string.takeout)))
                        Utils.avgOrderTime = orderTypeResponse.getElements().get(i).getVzCustomData().getEstimatedTakeoutTime();
                }
            }
            if (orderTypeResponse.getElements().get(i).getSystemOrderTypeId().equalsIgnoreCase(getString(R.string.clavo_delivery))) {
                if (preference.getCurrentOrderTypeInCart().toString().equalsIgnoreCase(getString(R.string.delivery))) {

                    preference.putDeliveryId(orderTypeResponse.getElements().get(i).getId());
                    if (orderTypeResponse.getElements().get(i).getMinOrderAmount() != null) {
                        minOrderAmount = Double.parseDouble(orderTypeResponse.getElements().get(i).getMinOrderAmount()) / 100;
                    }
                    maxOrderAmount = Double.parseDouble(orderTypeResponse.getElements().get(i).getMaxOrderAmount()) / 100;
                    openingHoursModel = orderTypeResponse.getElements().get(i).getHours();
                    if (preference.getOrderType().contains(getString(R.string.delivery)))
                        Utils.avgOrderTime = orderTypeResponse.getElements().get(i).getAvgOrderTime();
                }
            }
        }
    }

    @Override
    public String getViewName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the payment type and zeroes the totals, so stale amounts from an
        // earlier visit never reach checkout. Real values return through onTaxAndDiscountSuccess.
        Utils.paymentType = "CARD";
        // The toggle is hidden whenever either type is flagged off, since switching needs both
        // types to be available.
        if (merchantModel != null && (merchantModel.getPickUpEnabled().equals("false") || merchantModel.getDeliveryEnabled().equals("false"))) {
            buttonChangeOrderType.setVisibility(View.GONE);
        }
        // Checkout stays disabled until onTaxAndDiscountSuccess delivers totals. That method is
        // the only place in this class that enables it.
        buttonCheckOut.setEnabled(false);
        cartItemList = (ArrayList<ShoppingCartModel>) DB.helper.fetchShoppingCartData();
        mLayoutManager = new LinearLayoutManager(getActivity());
        cartRecyclerView.setHasFixedSize(true);
        cartRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        Utils.totalAmount = "0";
        Utils.tax = "0";
        Utils.discount = "0";
        // The store name gets the same trailing non-breaking space as the order-type label.
        labelOrderFrom.setText(DB.helper.fetchMerchantDataById(preference.getMerchantId()).getStoreName() + "\u00A0");
        if (cartItemList != null) {
            buttonCheckOut.setEnabled(false);
            itemsToCart();
        } else {
            textViewEmptyCart.setVisibility(View.VISIBLE);
            textViewEmptyCart.setText(getString(R.string.cart_is_empty));
            buttonCheckOut.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.GONE);
        }
        // Registration is paired with the unregistration in onPause, so controller callbacks reach
        // this fragment only while it is resumed.
        Bus.register(taxAndDiscountController);
        taxAndDiscountController.registerListener(this);
        Bus.register(errorLogPostController);
        errorLogPostController.registerListener(this);
        Bus.register(discountController);
        discountController.registerListener(this);
        // The checkbox shows only when the flag is exactly "true"; a null or any other value hides
        // it. Its checked state is restored from Utils.isFuture, which the listener keeps in step.
        if (merchantModel.getFutureOrderEnabled() != null) {
            if (merchantModel.getFutureOrderEnabled().equals("true")) {
                checkBoxFutureOrder.setVisibility(View.VISIBLE);
                if (Utils.isFuture) {
                    checkBoxFutureOrder.setChecked(true);
                } else {
                    checkBoxFutureOrder.setChecked(false);
                }
            } else {
                checkBoxFutureOrder.setVisibility(View.GONE);
            }
        } else {
            checkBoxFutureOrder.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(taxAndDiscountController);
        taxAndDiscountController.unregisterListener();
        Bus.unregister(errorLogPostController);
        errorLogPostController.unregisterListener();
        Bus.unregister(discountController);
        discountController.unregisterListener();
    }

    /**
     * Builds one display row per stored cart row by looking up the item record, which supplies the
     * name and base price. The row's price is the base price plus its modifier prices, for one
     * unit. For example a base of "4.5" with modifiers worth 1.0 becomes "5.5".
     */
    void itemsToCart() {
        cartItems = new ArrayList<>();
        if (cartItemList != null) {
            for (int i = 0; i < cartItemList.size(); i++) {

                ShoppingCartModel cartModel = new ShoppingCartModel();
                ItemModel itemModel = DB.helper.fetchItemData(cartItemList.get(i).getItemId().toString());

                cartModel.setitemQuantity(cartItemList.get(i).getitemQuantity());
                cartModel.setId(cartItemList.get(i).getId());
                cartModel.setitemName(itemModel.getName());
                cartModel.setItemId(cartItemList.get(i).getItemId());
                cartModel.setItemSpecialInstruction(cartItemList.get(i).getItemSpecialInstruction());
                Double modifiersPrice = Utils.getModifiersPrice(cartItemList.get(i).getModifiersCollection(), itemModel);
                // Concatenating with "" formats the sum with Double's default text form, so whole
                // numbers carry ".0".
                String itemPriceWithModifiers = "" + (modifiersPrice + Double.parseDouble(itemModel.getPrice()));
                cartModel.setitemPrice(itemPriceWithModifiers);
                cartModel.setModifiersCollection(cartItemList.get(i).getModifiersCollection());

                cartItems.add(cartModel);

            }

            // The adapter receives the current order type and both controllers, so it is rebuilt
            // whenever onResume runs, including after the restart from refreshTotalAmount.
            mAdapter = new ShoppingCartAdapter(getActivity(), cartItems, true, preference.getMerchantId(), taxAndDiscountController, preference.getOrderType().toString(), discountController, null, null, null);
            mAdapter.setFragmentObject(getActivity());
            // From here on, cartItemList points at the enriched rows instead of the raw database
            // rows.
            cartItemList = cartItems;
            cartRecyclerView.setAdapter(mAdapter);

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onTaxAndDiscountSuccess(TaxAndDiscountObjectModel response) {
        // Server totals are copied into static Utils fields. Later steps, such as validateMinMax
        // reading the subtotal, use them from there.
        Utils.totalAmount = response.getTotals().getGrandTotal();
        Utils.tax = response.getTotals().getTotalTax();
        Utils.discount = response.getTotals().getTotalDiscounts();
        Utils.subTotals = response.getTotals().getSubTotal();
        Utils.deliveryCharges = response.getTotals().getDeliveryFee();
        // Enabling checkout here ensures a tap can only happen after totals for the current cart
        // are known.
        buttonCheckOut.setEnabled(true);
        // The convenience fee is overwritten only when the response includes one, so otherwise the
        // previous value is kept.
        if (response.getTotals().getConvenienceFee() != null) {
            Utils.convenienceFee = response.getTotals().getConvenienceFee();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaxAndDiscountFailed(final String error) {
        // A no-connection error gets a retry dialog, whose confirm button requests totals again
        // with the current rows and the adapter's total.
        if (error.equals(getString(R.string.no_data_connection))) {

            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setCustomImage(R.drawable.shopping_cart)
                    .setTitleText(getResources().getString(R.string.network_error))
                    .setConfirmText(getResources().getString(R.string.retrys))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            if (error.contains("This offer has expired or not valid.")) {
                                preference.putOfferObject("");
                            }
                            taxAndDiscountController.fetchTaxAndDiscount(preference.getMerchantId(), RestUtils.createTaxRequestBody(cartItems, preference, mAdapter.getTotalAmount(), root));

                        }
                    })
                    .show();
        } else {

            // Other errors show the parsed message and are also sent to the error log. Only an
            // error containing "403" makes the confirm button act: it drops the stored offer,
            // zeroes the discount, requests totals again without the offer, then dismisses the
            // dialog.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.error))
                    .setCustomImage(R.drawable.shopping_cart)
                    .setContentText(Utils.parseToJson(error))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            if (error.contains("403")) {
                                preference.putOfferObject("");
                                Utils.discount = "0";
                                taxAndDiscountController.fetchTaxAndDiscount(preference.getMerchantId(), RestUtils.createTaxRequestBody(cartItems, preference, mAdapter.getTotalAmount(), root));
                                sweetAlertDialog.dismissWithAnimation();
                            }

                        }
                    })
                    .show();
            errorLogPostController.errorLogPlace(Utils.parseToJson(error), "Error occurred in ShoppingCartFragment while validating tax and discount", getString(R.string.level), preference.getMerchantId(), getString(R.string.app_id), getString(R.string.app_name));
        }

    }

    /**
     * Picks the hours for the current order type and turns them into an open or closed status
     * stored in preferences. It then branches on the future-order flag, the closed status and the
     * availability of order types, ending in the future-order screen, the next checkout screen or
     * an alert.
     */
    void setButtonCheckOut() {
        OrderTypeResponse orderTypeResponse = DB.helper.fetchOrderTypeData(preference.getMerchantId());

        // Cleared first so that hours from getStoreOrderType or an earlier tap cannot decide this
        // check.
        openingHoursModel = null;
        if (orderTypeResponse != null) {
            for (OrderTypeModel orderTypeModel : orderTypeResponse.getElements()) {
                // Only elements with CUSTOM hours supply hours here. The delivery test ignores
                // case, while the take-out test needs an exact match, and a later matching element
                // overwrites an earlier one.
                if (preference.getOrderType().equalsIgnoreCase(getString(R.string.delivery)) && orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM") && orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("DELIVERY-TYPE")) {
                    openingHoursModel = orderTypeModel.getHours();
                    Utils.avgOrderTime = orderTypeModel.getAvgOrderTime();
                } else if (preference.getOrderType().equals(getString(R.string.takeout)) && orderTypeModel.getHoursAvailable().equalsIgnoreCase("CUSTOM") && orderTypeModel.getSystemOrderTypeId().equalsIgnoreCase("PICK-UP-TYPE")) {
                    openingHoursModel = orderTypeModel.getHours();
                    Utils.avgOrderTime = orderTypeModel.getVzCustomData().getEstimatedTakeoutTime();
                }
            }
        }
        // Without type-specific custom hours, the merchant's first general opening-hours entry is
        // used.
        if (openingHoursModel == null && merchantModel.getJsonData().getOpening_hours() != null && merchantModel.getJsonData().getOpening_hours().getElements().size() > 0) {
            openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
        }

        // With no hours found at all, the status stays "1", which is treated as closed.
        String openingStatusCode = "1";
        if (openingHoursModel != null) {
            openingStatusCode = Utils.getMerchantOpeningClosingStatus(openingHoursModel, merchantModel.getJsonData().getProperties().getTimezone(), -1);
        }

        if ("1".equals(openingStatusCode)) {
            preference.putMerchantStatus(getString(R.string.closed));
        } else {
            preference.putMerchantStatus(getString(R.string.open1));
        }

        // A future order skips the hours check and is gated only by the amount limits in
        // goForFutuureOrder.
        if (Utils.isFuture) {
            goForFutuureOrder();
        } else if (preference.getMerchantStatus().equalsIgnoreCase(getString(R.string.closed_status))) {
            // A closed store clears the future flag. When future orders are allowed, the user is
            // then asked whether to place one.
            Utils.isFuture = false;
            if(merchantModel.getFutureOrderEnabled() != null && merchantModel.getFutureOrderEnabled().equals("true")){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setTitleText(getString(R.string.alert))
                        .setContentText(getString(R.string.store_hours_closed_message_to_go_for_future_order))
                        .setConfirmText(getResources().getString(R.string.yes))
                        .setCancelText(getResources().getString(R.string.no))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                if(merchantModel.getFutureOrderEnabled() != null && merchantModel.getFutureOrderEnabled().equals("true")){
                                    // Checking the box must come before goForFutuureOrder, because
                                    // that method copies the checkbox state back into
                                    // Utils.isFuture.
                                    checkBoxFutureOrder.setChecked(true);
                                    goForFutuureOrder();
                                }
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).setCustomImage(R.drawable.closed)
                        .show();
            }else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setTitleText(getString(R.string.alert))
                        .setContentText(getString(R.string.restaurant_is_closed_now))
                        .setConfirmText(getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                if(merchantModel.getFutureOrderEnabled() != null && merchantModel.getFutureOrderEnabled().equals("true")){
                                    goForFutuureOrder();
                                }
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).setCustomImage(R.drawable.closed)
                        .show();
            }

        } else  {
            if (orderTypeResponse != null) {
                if(Utils.isFuture)
                    goForFutuureOrder();
                else {
                    String status = getString(R.string.closed_status);
                    // Reloads limits, hours and the average time for the cart's current type
                    // before validating, because these may differ from what onCreate loaded.
                    getStoreOrderType();
                    if (openingHoursModel != null) {
                        openingStatusCode = Utils.getMerchantOpeningClosingStatus(openingHoursModel, merchantModel.getJsonData().getProperties().getTimezone(), -1);

                    } else {
                        // Falls back to the merchant's first general hours entry when the
                        // order-type scan found none.
                        openingHoursModel = merchantModel.getJsonData().getOpening_hours().getElements().get(0);
                        openingStatusCode = Utils.getMerchantOpeningClosingStatus(openingHoursModel, merchantModel.getJsonData().getProperties().getTimezone(), -1);

                    }

                    // With both pickup and delivery flagged off, checkout is refused outright,
                    // whatever the hours.
                    if (merchantModel.getDeliveryEnabled().equals("false") && merchantModel.getPickUpEnabled().equals("false")) {

                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.alert))
                                .setCustomImage(R.drawable.shopping_cart)
                                .setContentText(getString(R.string.both_pickup_and_delivery_disabled))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();

                    } else if (openingStatusCode.equals(status)) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.alert))
                                .setCustomImage(R.drawable.closed)
                                .setContentText(getString(R.string.store_is_closed_for) + preference.getOrderType().toString())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();

                    } else {
                        // Only a subtotal within the limits moves on to the next screen.
                        if(validateMinMax()){
                            goToNextScreen();
                        }

                    }
                }
            } else {
                // Without cached order-type data, no order type can be chosen, so checkout is
                // refused.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.alert))
                        .setCustomImage(R.drawable.shopping_cart)
                        .setContentText(getString(R.string.order_type_is_not_available))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Delivery carts go to the address list, tagged with "Payment" as the previous screen. Any
     * other cart type goes straight to payment info.
     */
    private void goToNextScreen() {
        if (preference.getCurrentOrderTypeInCart().equals(getString(R.string.delivery))) {
            Intent intent = new Intent(getActivity(), AddressListActivity.class);
            intent.putExtra("PreviousActivity", "Payment");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else {
            Intent intent = new Intent(getActivity(), PaymentInfoActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }


    /**
     * Runs only when the amount limits pass. It swaps the flContent container for the future-order
     * screen and adds the transaction to the back stack, so Back returns to the cart.
     */
    private void goForFutuureOrder() {
        if(validateMinMax()) {
            Utils.isFuture = checkBoxFutureOrder.isChecked();
            FragmentTransaction mfragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mfragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            Fragment fragment = Fragment.instantiate(getActivity(), FutureOrderScreenFragment.TAG, null);
            mfragmentTransaction.replace(R.id.flContent, fragment, FutureOrderScreenFragment.TAG);
            mfragmentTransaction.addToBackStack(null).commit();
        }
    }

    private boolean validateMinMax() {
        boolean status = true;
        // Limits apply only when a positive maximum is loaded. The subtotal is divided by 100 to
        // match their scale: a subtotal of "1200" becomes 12.0, which fails a 15.0 minimum and
        // shows the minimum-amount dialog.
        if (maxOrderAmount > 0) {
            Double totalorderAmount = Double.parseDouble(Utils.subTotals) / 100;
            if (totalorderAmount < minOrderAmount) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setTitleText(getString(R.string.minimum_amount))
                        .setCustomImage(R.drawable.minamt)
                        .setContentText(getString(R.string.our_facility_supports_order_above) + Utils.formatDecimal(minOrderAmount) + ". " + getString(R.string.please_add_some_more_item))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();

                status = false;
            } else if (totalorderAmount > maxOrderAmount) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setTitleText(getString(R.string.maximum_amount))
                        .setCustomImage(R.drawable.maxamt)
                        .setContentText(getString(R.string.our_facility_supports_order_upto) + Utils.formatDecimal(maxOrderAmount) + ". " + getString(R.string.please_remove_some_item))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();

                status = false;
            } else if (!(totalorderAmount <= maxOrderAmount && totalorderAmount >= minOrderAmount)) {
                // Amounts that cannot be compared (NaN) are rejected
                status = false;
            }
        }
        return status;
    }

    /**
     * Error-log results need no handling here; both callbacks exist to satisfy the listener
     * interface.
     */
    @Override
    public void onErrorLogSuccess(ErrorSuccessModel response) {

    }

    @Override
    public void onErrorLogFailed(String error) {

    }

    @Override
    public void onDiscountSuccess(DiscountResponse response) {
        // The Discount table is cleared and then holds a single row with the whole response as
        // JSON, which getDiscount reads back below.
        Delete.table(Discount.class);
        Discount discountDB = new Discount();
        discountDB.setDiscountObject(DB.gson.toJson(response));
        discountDB.save();
        // The stored offer and discount are cleared before the search, so they stay empty unless a
        // code matches.
        preference.putOfferObject("");
        Utils.discount = "0";
        DiscountResponse discountResponse = DB.helper.getDiscount();
        ArrayList<DiscountModel> discountDBList = discountResponse.getDiscountList();
        for (int i = 0; i < discountDBList.size(); i++) {
            DiscountModel discountModel = discountDBList.get(i);
            // A match needs Utils.currentOfferCode to equal a listed code. When that code is null,
            // nothing matches, and the offer stays cleared.
            if (discountModel.getCode().equals(Utils.currentOfferCode)) {
                preference.putOfferObject(DB.gson.toJson(discountModel));
                // Clearing the code after a match stops a later discount response from applying
                // the same offer again.
                Utils.currentOfferCode = null;
                // the summary row prices the cart again, now with the offer
                Utils.totalAmount = "0";
                break;
            }
        }
        // The rows are redrawn so the adapter shows the new offer state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDiscountFailed(String error) {
        // The failure is kept in a static flag, and the rows are redrawn.
        Utils.isDiscountFailed = true;
        mAdapter.notifyDataSetChanged();
    }
}
