/*
 * Renders a shopping cart as a RecyclerView list with one row per cart line and one extra
 * order-summary row after the last line. Item rows show name, quantity, price and grouped
 * modifiers, and in read-only mode the first row also shows a merchant, customer, payment and
 * estimated-time header. The summary row reads prices as cent strings from static fields in Utils,
 * shows "calculating" while the total is "0", and then asks the tax-and-discount controller to
 * price the cart. It also drives promo-code apply and remove through the offer object stored in
 * SharedPreference, and the tip choice through the stored current tip. Offer checks in the summary
 * row compare against discountsItem, which only holds the ids of item rows bound so far.
 */
package com.obvedex.clavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.DiscountsActivity;
import com.obvedex.clavo.ItemDetailsActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.controller.DiscountController;
import com.obvedex.clavo.controller.TaxAndDiscountController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.DiscountModel;
import com.obvedex.clavo.model.PaymentModel;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.DiscountResponse;
import com.obvedex.clavo.util.PaymentUtil;
import com.obvedex.clavo.util.RestUtils;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.CartViewHolder> {

    /**
     * Database row id of the cart line picked for deletion. The delete click sets it from the row
     * list fetched from the database at this row's position.
     */
    public String dbrowId = "";
    /**
     * The view most recently inflated by onCreateViewHolder, whichever layout that was. Binding
     * and callValidateAPI use it for a context, for resources and for the tax request body, so it
     * is not necessarily the row being bound.
     */
    private View view;
    /**
     * Key being built for the current row with modifiers: the item name, then each modifier id
     * repeated by its count, then the special instruction. It is reused from row to row without
     * being reset for rows that have no modifiers.
     */
    private String modifiersIds = "";
    /**
     * Distinct modifier keys, kept in the order rows are first bound. A linear scan skips any key
     * already present.
     */
    private ArrayList<String> modifiersIdsCollection = new ArrayList<>();
    /**
     * Item ids of every item row bound so far. The summary row matches offer item lists against
     * it, and nothing in this class removes ids from it.
     */
    private Set<String> discountsItem = new HashSet<String>();
    /**
     * Order total in currency units, parsed from the formatted Utils.totalAmount. It is the base
     * that the tip is added to, and the total shown when there is no tip.
     */
    private Double tempTotalAmount = 0.0;
    private Double totalAmountWithTipCalculation = 0.0;
    /**
     * Recreated from the inflated view's context on every bind before it is read.
     */
    private SharedPreference preference;
    /**
     * Set through setFragmentObject, and passed to hideSoftKeyboard when the apply/remove button
     * is pressed.
     */
    private FragmentActivity fragmentActivity;
    private final Activity mContext;
    private ArrayList<ShoppingCartModel> mData;
    /**
     * True for an editable cart, which shows promo, tip, edit and delete controls. False for the
     * confirmation view, which hides those controls and shows the header on row 0.
     */
    private Boolean flag;
    private String mId;
    private TaxAndDiscountController taxAndDiscountController;
    /**
     * An order type containing "OUT" hides the delivery-charge line in the summary.
     */
    private String orderType;
    /**
     * Supplies the card number that picks the provider icon and the last four digits when the
     * payment type is CARD.
     */
    private PaymentModel paymentModel;
    /**
     * The customer address shown in the delivery header. Only address1, city, state and zip are
     * read from it.
     */
    private AddressModel defaultAddressModel;
    private Animation animation;
    private String encryptedCard;
    DiscountController discountController;
    private View.OnClickListener mOnClickListener;
    /**
     * Tip button labels. Each label's index is also its radio button id, and setTipAmountValue
     * reads the percent from the first two characters of a label.
     */
    ArrayList<String> tipAmountPercentageList;

    /**
     * Stores the collaborators and builds the four tip labels. Their order fixes radio button ids
     * 0 to 3, which the checked-change handler compares against list indexes.
     */
    public ShoppingCartAdapter(final Activity context, ArrayList<ShoppingCartModel> data, boolean flag, String mId, TaxAndDiscountController taxAndDiscountController, String orderType,
                               DiscountController discountController, PaymentModel paymentModel, AddressModel defaultAddressModel, String encryptedCard) {
        mContext = context;
        this.mData = data;
        this.flag = flag;
        this.mId = mId;
        this.taxAndDiscountController = taxAndDiscountController;
        this.orderType = orderType;
        this.paymentModel = paymentModel;
        this.defaultAddressModel = defaultAddressModel;
        this.encryptedCard = encryptedCard;
        animation = AnimationUtils.loadAnimation(mContext, R.anim.right_to_left);
        this.discountController = discountController;
        tipAmountPercentageList = new ArrayList<>();
        tipAmountPercentageList.add("NO TIP");
        tipAmountPercentageList.add("10%");
        tipAmountPercentageList.add("15%");
        tipAmountPercentageList.add("20%");

    }

    /**
     * Return the view by inflating the layout and returning view holder.
     */
    @Override
    public CartViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The item layout is inflated first and replaced by the summary layout when viewType is 0,
        // which getItemViewType returns only for position mData.size(). Either way the result
        // stays in the shared view field.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_cart_item_layout, parent, false);
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_summary_layout, parent, false);
        }
        // The holder binds both layouts' fields with ButterKnife, and fields missing from the
        // inflated layout stay null.
        CartViewHolder viewHolder = new CartViewHolder(view);
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        };


        return viewHolder;
    }

    /**
     * Binds the order summary at the last position, otherwise a cart item row.
     */
    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        // mData.size() is the one extra position added by getItemCount, and it holds the order
        // summary. Every smaller position is a cart line.
        if (position == mData.size()) {
            holder.labelTax.setText("0.0");
            if (!holder.labelTax.getText().toString().isEmpty() || !holder.labelTax.getText().toString().equals("") || holder.labelTax.getText().toString() != null) {
                holder.buttonRemoveApplyOfferRipple.setRippleDuration(50);
            }
            preference = new SharedPreference(view.getContext());
            // JSON of the chosen DiscountModel, or an empty string once the offer is removed by
            // the button handler below.
            String offerObject = preference.getOfferObject();
            holder.labelSubTotal.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.labelOrderType.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            holder.labelTotalPrice.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            holder.labelDeliveryCharges.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.labelConvenienceCharges.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.deliveryCharges.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.convenienceCharges.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.taxlabelTax.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.labelDiscountOnItem.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.labelTipAmount.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.tipAmountTexView.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.labelTax.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.subTotal.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.couponId.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.textAddTip.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.selectOffers.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            // Takeout hides the tip controls. hideTipView also sets Utils.tipAmount to "0" and
            // shows the total without a tip.
            if (preference.getCurrentOrderTypeInCart().equalsIgnoreCase(mContext.getString(R.string.takeout))) {
                hideTipView(holder);
            }
            // The button's text selects the action. "Apply" looks the typed code up among the
            // discounts cached in the database. A match is stored as the offer object by
            // isDiscountCodeIsAvailable and then repriced; no match remembers the code and fetches
            // discounts from the server. Any other text removes the stored offer, sets the
            // discount to "0" and reprices.
            holder.buttonRemoveApplyOfferRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    UserInputUtils.hideSoftKeyboard(fragmentActivity);
                    if (holder.buttonRemoveApplyOffer.getText().toString().equals(mContext.getString(R.string.apply))) {
                        Boolean isValidCode = false;
                        // When no discounts are cached this returns null, isValidCode stays false,
                        // and the code goes to the server fetch path.
                        DiscountResponse discountResponse = DB.helper.getDiscount();
                        if (discountResponse != null) {
                            ArrayList<DiscountModel> discountDBList = discountResponse.getDiscountList();
                            isValidCode = isDiscountCodeIsAvailable(discountDBList, holder);

                        }
                        if (isValidCode) {
                            callValidateAPI(holder);
                        } else {
                            // Remembered so that the next bind of this row can show the
                            // invalid-coupon message below.
                            Utils.currentOfferCode = holder.textFieldPromoCode.getText().toString();
                            discountController.fetchDiscounts(preference.getMerchantId(), preference.getUserId());
                        }
                    } else {
                        preference.putOfferObject("");
                        Utils.discount = "0";
                        callValidateAPI(holder);
                    }
                }
            });

            // Runs when a remembered code is still set and no failure was flagged. It marks the
            // field red with "invalid coupon" and a remove button, then clears the code so the
            // message appears only on this bind.
            if (Utils.currentOfferCode != null && !Utils.isDiscountFailed) {
                holder.textFieldPromoCode.setBackgroundResource(R.drawable.error_red_dorder);
                holder.couponId.setTextColor(Color.RED);
                holder.couponId.setText(mContext.getString(R.string.invalid_coupon) + "\u00a0\u00a0");
                setRemoveButton(holder);
                holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
                Utils.currentOfferCode = null;
            }
            // A failed discount request shows one toast and resets the flag, so later binds do not
            // repeat it.
            if (Utils.isDiscountFailed) {
                ToastUtil.clavoToast(mContext, mContext.getString(R.string.offer_failed) + "\u00a0\u00a0");
                Utils.isDiscountFailed = false;
            }

            // Every edit turns the button back into "Apply" with the default coupon prompt.
            // Emptying the field hides the button and restores the plain border.
            holder.textFieldPromoCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // This also fires when the code below sets the promo text itself. That is why
                    // setRemoveButton is called after each such setText: in the other order, the
                    // watcher would turn the button back into "Apply".
                    holder.buttonRemoveApplyOffer.setVisibility(View.VISIBLE);
                    holder.buttonRemoveApplyOfferRipple.setVisibility(View.VISIBLE);
                    holder.buttonRemoveApplyOffer.setText(mContext.getString(R.string.apply));
                    holder.couponId.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                    holder.couponId.setText(mContext.getString(R.string.have_coupon));
                    holder.buttonRemoveApplyOffer.setBackgroundColor(ThemeModel.getInstance().getOfferBGColor().getHexColor());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if ((holder.textFieldPromoCode.getText().toString()).isEmpty()) {
                        holder.buttonRemoveApplyOffer.setVisibility(View.GONE);
                        holder.buttonRemoveApplyOfferRipple.setVisibility(View.GONE);
                        holder.couponId.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                        holder.couponId.setText(mContext.getString(R.string.have_coupon));
                        holder.textFieldPromoCode.setBackgroundResource(R.drawable.square);
                        holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
                    }
                }
            });

            // The stored offer is parsed here. An empty offer string yields no model, which the
            // null check and the empty-string check below guard against.
            DiscountModel discountModel = DB.gson.fromJson(offerObject, DiscountModel.class);
            // A total of "0" means the cart is not yet priced. All price lines are blanked, the
            // tip, convenience and button rows are hidden, and pricing is requested with the cart
            // lines and their cent total.
            if (Utils.totalAmount.equals("0")) {
                holder.labelTotalPrice.setText(mContext.getString(R.string.calculating));
                holder.labelTax.setText("");
                holder.taxlabelTax.setText(" ");
                holder.labelDiscountOnItem.setText(" ");
                holder.labelDeliveryCharges.setText(" ");
                holder.deliveryCharges.setText(" ");
                holder.subTotal.setText(" ");
                holder.labelSubTotal.setText(" ");
                holder.lineTipAmount.setVisibility(View.GONE);
                holder.lineConvenience.setVisibility(View.GONE);
                holder.buttonRemoveApplyOffer.setVisibility(View.GONE);
                holder.buttonRemoveApplyOfferRipple.setVisibility(View.GONE);
                // For an item-level offer, the error is shown only if none of the offer's item ids
                // belongs to a bound row. For example, offer items {"A","B"} against rows {"C"}
                // leave isDiscount true and the error shows; rows {"B","C"} clear it.
                if (discountModel != null && discountModel.getDiscountLevel().equalsIgnoreCase("ITEM")) {
                    String[] items = discountModel.getItems();
                    Boolean isDiscount = true;
                    for (int i = 0; i < items.length; i++) {
                        if (discountsItem.contains(items[i])) {
                            isDiscount = false;
                        }
                    }
                    if (isDiscount) {
                        Utils.itemDiscount = true;
                        holder.textFieldPromoCode.setText(discountModel.getCode().toString());
                        holder.couponId.setTextColor(view.getResources().getColor(R.color.colorRed));
                        holder.couponId.setText(mContext.getString(R.string.this_offer_is_not_valid_for_selected_items));
                        holder.textFieldPromoCode.setBackgroundResource(R.drawable.error_red_dorder);
                        holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
                        setRemoveButton(holder);
                    }
                }
                // The request body is built from the cart lines, the preferences, getTotalAmount
                // in cents and the shared view.
                taxAndDiscountController.fetchTaxAndDiscount(mId, RestUtils.createTaxRequestBody(mData, preference, getTotalAmount(), view));
            } else {
                // Utils amounts are cent strings, so "1250" is shown as 12.50 in the format of
                // Utils.formatDecimal.
                holder.labelTotalPrice.setText(Utils.formatDecimal(Double.parseDouble(Utils.totalAmount) / 100.00) + "\u00a0\u00a0");
                // The formatted total is turned back into a number. Characters other than commas,
                // dots, word characters and whitespace are stripped, then commas and non-breaking
                // spaces are removed; a text of "$1,234.50" would become 1234.5.
                tempTotalAmount = Double.parseDouble(Utils.formatDecimal(Double.parseDouble(Utils.totalAmount) / 100.00).replaceAll("[^,.\\w\\s]", "").replace(",", "").replaceAll("\u00a0", ""));
                holder.subTotal.setText(Utils.formatDecimal(Double.parseDouble(Utils.subTotals) / 100.00) + "\u00a0\u00a0");
                holder.labelSubTotal.setText(mContext.getString(R.string.sub_total));
                holder.taxlabelTax.setText(mContext.getString(R.string.tax));
                holder.labelTax.setText(Utils.formatDecimal(Double.parseDouble(Utils.tax) / 100.00) + "\u00a0");
                // An empty discount string skips the whole discount, offer and tip block,
                // including building the tip buttons.
                if (!Utils.discount.equals("")) {
                    if (Double.parseDouble(Utils.discount) > 0) {
                        holder.labelDiscountOnItem.setText(mContext.getString(R.string.discount1) + " " + Utils.formatDecimal(Double.parseDouble(Utils.discount) / 100.00) + "\u00a0\u00a0");

                    } else {
                        holder.labelDiscountOnItem.setText(mContext.getString(R.string.no_descount_applied));
                    }
                    // With a stored offer, the code is shown with a remove button. Order-level
                    // offers turn green or red according to Utils.discountStatus, and every other
                    // level is handled as item-level below.
                    if (!offerObject.equals("")) {
                        holder.textFieldPromoCode.setText(discountModel.getCode().toString());
                        setRemoveButton(holder);
                        if (discountModel.getDiscountLevel().equalsIgnoreCase("ORDER")) {
                            Utils.itemDiscount = false;
                            // A false status keeps the code in the field but reports "please add
                            // some more items" and no discount, with a red border.
                            if (Utils.discountStatus) {
                                holder.couponId.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
                                holder.textFieldPromoCode.setBackgroundResource(R.drawable.right_green_border);
                                holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
                                holder.couponId.setText(mContext.getString(R.string.coupon_applied));
                            } else {
                                holder.couponId.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
                                holder.labelDiscountOnItem.setText(mContext.getResources().getString(R.string.no_descount_applied));
                                holder.couponId.setTextColor(view.getResources().getColor(R.color.colorRed));
                                holder.couponId.setText(mContext.getString(R.string.please_add_some_more_item));
                                holder.textFieldPromoCode.setBackgroundResource(R.drawable.error_red_dorder);
                                holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
                                setRemoveButton(holder);
                            }
                        } else {
                            // Offer items found among the bound row ids are collected and passed
                            // to Utils.setSelectedItemWithOffer. If none match, itemHasDiscount
                            // stays true and the offer is reported as not valid for the selected
                            // items.
                            Boolean itemHasDiscount = true;
                            String[] items = discountModel.getItems();
                            Set<String> itemSelectedForOffers = new HashSet<String>();
                            for (int i = 0; i < items.length; i++) {
                                if (discountsItem.contains(items[i])) {
                                    itemSelectedForOffers.add(items[i]);
                                    itemHasDiscount = false;
                                }
                            }
                            Utils.itemDiscount = false;
                            Utils.setSelectedItemWithOffer(itemSelectedForOffers);
                            holder.buttonRemoveApplyOffer.setVisibility(View.VISIBLE);
                            holder.buttonRemoveApplyOfferRipple.setVisibility(View.VISIBLE);
                            holder.couponId.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
                            if (itemHasDiscount) {
                                holder.labelDiscountOnItem.setText(mContext.getResources().getString(R.string.no_descount_applied));
                                holder.textFieldPromoCode.setText(discountModel.getCode().toString());
                                holder.couponId.setTextColor(view.getResources().getColor(R.color.colorRed));
                                holder.couponId.setText(mContext.getString(R.string.this_offer_is_not_valid_for_selected_items));
                                holder.textFieldPromoCode.setBackgroundResource(R.drawable.error_red_dorder);
                                holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
                            } else {
                                holder.couponId.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
                                holder.couponId.setText(mContext.getString(R.string.coupon_applied));
                                holder.textFieldPromoCode.setBackgroundResource(R.drawable.right_green_border);
                                holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
                            }
                        }
                    }
                    // Tip buttons are built only for card payment on a delivery order. Otherwise
                    // hideTipView zeroes the tip.
                    if (Utils.paymentType.equals("CARD") && preference.getCurrentOrderTypeInCart().equals(mContext.getString(R.string.delivery))) {
                        holder.radioGroupTipAmount.setWeightSum(tipAmountPercentageList.size());
                        holder.radioGroupTipAmount.setBackgroundColor(ThemeModel.getInstance().getOfferBGColor().getHexColor());
                        // this row is bound again after each pricing: its tip choices are made anew
                        holder.radioGroupTipAmount.setOnCheckedChangeListener(null);
                        // Clearing the group keeps it at four buttons. Without this, each re-bind
                        // would append another set.
                        holder.radioGroupTipAmount.removeAllViews();
                        for (int i = 0; i < tipAmountPercentageList.size(); i++) {
                            RadioButton radioButton = new RadioButton(mContext);
                            // Zero width with weight 1, against a weight sum equal to the label
                            // count, gives each button an equal share of the row.
                            RadioGroup.LayoutParams childParam = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                            // The id equals the label index, which the checked-change handler
                            // relies on to find the chosen label.
                            radioButton.setId(i);
                            childParam.setMargins(0, 0, 2, 0);
                            radioButton.setGravity(Gravity.CENTER);
                            radioButton.setLayoutParams(childParam);
                            radioButton.setBackground(null);
                            radioButton.setTextSize(12);
                            radioButton.setText(tipAmountPercentageList.get(i));
                            radioButton.setTypeface(null, Typeface.BOLD);
                            radioButton.setTextColor(ThemeModel.getInstance().getOfferBGColor().getHexColor());
                            radioButton.setBackgroundColor(Color.WHITE);
                            radioButton.setButtonDrawable(null);
                            // The saved tip label starts checked and highlighted, and is applied
                            // at once so the total shown includes that tip. If the saved tip
                            // matches no label, no button starts checked.
                            if (tipAmountPercentageList.get(i).equals(preference.getCurrentTip())) {
                                radioButton.setChecked(true);
                                radioButton.setBackgroundColor(ThemeModel.getInstance().getOfferBGColor().getHexColor());
                                radioButton.setTextColor(Color.WHITE);
                                setTipAmountValue(preference.getCurrentTip(), holder);
                            }
                            holder.radioGroupTipAmount.addView(radioButton, childParam);

                        }
                    } else {
                        hideTipView(holder);
                    }
                    // On a change, the loop walks indexes 0 to 3 and finds each button by its
                    // index id. The checked one is highlighted, saved as the current tip and
                    // applied; the others are unchecked and reset to white.
                    holder.radioGroupTipAmount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                            for (int i = 0; i < tipAmountPercentageList.size(); i++) {
                                if (checkedId == i) {
                                    RadioButton button = (RadioButton) radioGroup.findViewById(checkedId);
                                    button.setChecked(true);
                                    button.setBackgroundColor(ThemeModel.getInstance().getOfferBGColor().getHexColor());
                                    button.setTextColor(Color.WHITE);
                                    preference.putCurrentTip(tipAmountPercentageList.get(i));
                                    setTipAmountValue(preference.getCurrentTip(), holder);
                                } else {
                                    RadioButton button = (RadioButton) radioGroup.findViewById(i);
                                    button.setChecked(false);
                                    button.setBackgroundColor(Color.WHITE);
                                    button.setTextColor(ThemeModel.getInstance().getOfferBGColor().getHexColor());
                                }
                            }
                        }
                    });
                }
                // A type such as a takeout value containing "OUT" hides the delivery line.
                // Otherwise the delivery charge is shown from cents.
                if (orderType.contains("OUT")) {
                    holder.lineDelivery.setVisibility(View.GONE);
                } else {
                    holder.lineDelivery.setVisibility(View.VISIBLE);
                    holder.labelDeliveryCharges.setText(mContext.getResources().getString(R.string.delivery_charges));
                    holder.deliveryCharges.setText(Utils.formatDecimal(Double.parseDouble(Utils.deliveryCharges) / 100.00) + "\u00a0");
                }
                // The convenience line is shown only for a non-"0" fee. Otherwise it keeps
                // whatever visibility it already has.
                if (!Utils.convenienceFee.equals("0")) {
                    holder.lineConvenience.setVisibility(View.VISIBLE);
                    holder.convenienceCharges.setText(Utils.formatDecimal(Double.parseDouble(Utils.convenienceFee) / 100.00) + "\u00a0");

                }
            }
            // Read-only mode hides the promo and tip controls. It runs after the pricing branch,
            // so it overrides the visibility set there.
            if (!flag) {
                holder.textFieldPromoCode.setEnabled(false);
                holder.couponId.setText("");
                holder.textFieldPromoCode.setBackgroundResource(R.drawable.square);
                holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
                holder.selectOffers.setVisibility(View.GONE);
                holder.textFieldPromoCode.setVisibility(View.GONE);
                holder.buttonRemoveApplyOffer.setVisibility(View.GONE);
                holder.buttonRemoveApplyOfferRipple.setVisibility(View.GONE);
                holder.layoutTipAmountChildGroup.setVisibility(View.GONE);
                holder.textAddTip.setVisibility(View.GONE);
            }
            SpannableString content = new SpannableString(mContext.getString(R.string.select_offer));
            // The underline spans the whole "select offer" text.
            content.setSpan(new UnderlineSpan(), 0, mContext.getString(R.string.select_offer).length(), 0);
            holder.selectOffers.setText(content);
            // Opens the discount list, tagged with the "shopping" caller extra, using a slide
            // transition.
            holder.selectOffers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DiscountsActivity.class);
                    intent.putExtra("activity", "shopping");
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }
            });
        } else {
            // Item row: the cart line at this position.
            preference = new SharedPreference(view.getContext());
            final ShoppingCartModel item = mData.get(position);
            holder.labelItemName.setText(item.getitemName());
            // The id is recorded here for the summary row's offer checks.
            discountsItem.add(item.getItemId());
            // Only the first row of a read-only cart shows the header. Its views stay as the
            // layout defines them on other rows.
            if (position == 0 && !flag) {
                holder.comfirmLinearLayout.setVisibility(View.VISIBLE);
                holder.labelMerchantName.setText(preference.getMerchantName());
                holder.labelMerchantName.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                holder.labelMerchantAddress.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                holder.labelMerchantAddress1.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                holder.labelMerchantPhone.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                holder.labelEstimatedTime.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
                //Merchant Address
                AddressModel addressModel = Utils.setNAAddressModelIfEmpty(DB.helper.fetchMerchantDataById(preference.getMerchantId()).getJsonData().getAddress());
                // Address parts are joined with single spaces: street lines on one label, city,
                // state, country and zip on the next.
                holder.labelMerchantAddress.setText(addressModel.getAddress1() + " " + addressModel.getAddress2() + " " + addressModel.getAddress3());
                holder.labelMerchantAddress1.setText(addressModel.getCity() + " " + addressModel.getState() + " " + addressModel.getCountry() + " " + addressModel.getZip());
                holder.labelMerchantPhone.setText(Utils.formatMobileNumber(addressModel.getPhoneNumber()));
                // Estimated time
                holder.labelEstimatedTime.setText("");
                // The estimate is the current time plus avgOrderTime minutes, or just now when
                // that is null. For example, 2:10 PM with "25" shows "2:35 PM" in the "h:mm aa"
                // pattern, upper-cased.
                Calendar now = Calendar.getInstance();
                if (Utils.avgOrderTime != null)
                    now.add(Calendar.MINUTE, Integer.parseInt(Utils.avgOrderTime));
                else
                    now.add(Calendar.MINUTE, 0);
                SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa");
                holder.labelEstimatedTime.setText(sdf.format(now.getTime()).toString().toUpperCase());
                // Future orders replace the estimate with the stored date and time.
                if (Utils.isFuture) {
                    holder.labelEstimationDate.setText(Utils.featureDate);
                    holder.labelEstimatedTime.setText(Utils.featureTime.toUpperCase());
                }
                //Card Provider
                if (Utils.paymentType.equals("CARD")) {
                    // The generic icon is set first. The type code from detectCardType then picks
                    // a brand drawable, and any code outside 0 to 10 keeps the generic icon.
                    holder.imageViewcard_provider.setImageResource(R.drawable.card_provider);
                    switch (PaymentUtil.detectCardType(paymentModel.getCardNumber())) {
                        case 0:
                            holder.imageViewcard_provider.setImageResource(R.drawable.visa);
                            break;
                        case 1:
                            holder.imageViewcard_provider.setImageResource(R.drawable.mastercard);
                            break;
                        case 2:
                            holder.imageViewcard_provider.setImageResource(R.drawable.amex);
                            break;
                        case 3:
                            holder.imageViewcard_provider.setImageResource(R.drawable.discover);
                            break;
                        case 4:
                            holder.imageViewcard_provider.setBackgroundResource(R.drawable.dinar);
                            break;
                        case 5:
                            holder.imageViewcard_provider.setBackgroundResource(R.drawable.jcb);
                            break;
                        case 6:
                            holder.imageViewcard_provider.setBackgroundResource(R.drawable.maestro);
                            break;
                        case 7:
                            holder.imageViewcard_provider.setBackgroundResource(R.drawable.dankort);
                            break;
                        case 8:
                            holder.imageViewcard_provider.setBackgroundResource(R.drawable.union);
                            break;
                        case 9:
                            holder.imageViewcard_provider.setBackgroundResource(R.drawable.instapayment);
                            break;
                        case 10:
                            holder.imageViewcard_provider.setBackgroundResource(R.drawable.bcg);
                            break;
                        default:
                            holder.imageViewcard_provider.setImageResource(R.drawable.card_provider);
                    }
                    // Non-word characters are stripped before taking the last four digits, so
                    // "4111 1111 1111 1234" becomes "**** 1234".
                    String cardNumber = paymentModel.getCardNumber().toString().replaceAll("\\W", "");
                    holder.labelCardEnding.setText("**** " + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
                } else {
                    // For cash payments, takeout reads "pay at store" and anything else reads "pay
                    // by cash". The payment type label is hidden either way.
                    if (preference.getCurrentOrderTypeInCart().equals(mContext.getString(R.string.takeout))) {
                        holder.labelCardEnding.setText(mContext.getString(R.string.pay_at_store));
                    } else {
                        holder.labelCardEnding.setText(mContext.getString(R.string.pay_by_cash));
                    }
                    holder.labelPaymentType.setVisibility(View.GONE);
                }
                //Order Type
                if (preference.getOrderType().equals(mContext.getResources().getString(R.string.takeout))) {
                    // Takeout hides the delivery text and the customer card, and labels the
                    // estimate as takeout time.
                    holder.labelOrderType.setText(mContext.getString(R.string.collect_from));
                    holder.textviewDelevery.setVisibility(View.GONE);
                    holder.relativeustomer.setVisibility(View.GONE);
                    holder.LabelEstimation.setText(mContext.getResources().getString(R.string.takeout_time));
                } else {
                    // Delivery copies the default address into a new model with the country fixed
                    // to "US". City, state, country and zip are shown comma-separated, and the
                    // user id is shown formatted as the phone number.
                    AddressModel customerAddress = new AddressModel();
                    customerAddress.setAddress1(defaultAddressModel.getAddress1());
                    holder.labelOrderType.setText(mContext.getString(R.string.delivery_from_upper));
                    customerAddress.setCity(defaultAddressModel.getCity());
                    customerAddress.setState(defaultAddressModel.getState());
                    customerAddress.setCountry("US");
                    customerAddress.setZip(defaultAddressModel.getZip());
                    holder.labelCustomerName.setText(preference.getUserName());
                    holder.labelPhoneNumber.setText(Utils.formatMobileNumber(preference.getUserId()));
                    holder.labelAddress.setText(customerAddress.getAddress1());
                    holder.labelAddress1.setText(customerAddress.getCity() + ", " + customerAddress.getState() + ", " + customerAddress.getCountry() + ", " + customerAddress.getZip());
                    holder.LabelEstimation.setText(mContext.getResources().getString(R.string.delivery_time));
                    // A future delivery shows its date in the merchant's time zone as "EEE, MMM dd
                    // yyyy".
                    if (Utils.isFuture) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("EEE, MMM dd yyyy");
                        sdf1.setTimeZone(TimeZone.getTimeZone(Utils.merchantTimeZone));
                        holder.labelEstimationDate.setText(sdf1.format(Utils.orderDateTimeString.getTime()));
                        holder.labelEstimatedTime.setText(Utils.featureTime.toUpperCase());
                    }
                    //text color theme
                    holder.labelCustomerName.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                    holder.labelPhoneNumber.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                    holder.labelAddress.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                    holder.labelAddress1.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                    holder.labelPaymentType.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                    holder.labelCardEnding.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                }
            }
            holder.labelItemQuantity.setText(item.getitemQuantity());
            holder.labelItemQuantity.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.labelItemName.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.labelModifier.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.labelPrice.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.labelModifier.setText("");
            // The price is in cents and multiplied by quantity. For example, "450" with quantity
            // "3" gives 4.5 × 3 = 13.5 before formatting.
            double price = Double.parseDouble(item.getitemPrice().toString()) / 100.0;
            Double quantity = Double.parseDouble(item.getitemQuantity().toString());
            holder.labelPrice.setText(Utils.formatDecimal(quantity * price));
            // For each modifier i, the inner loop collects every modifier in the same group, each
            // repeated by its count, into a line such as "<b>EXTRAS</b> : Cheese, Cheese, Bacon
            // <br>". Modifiers sharing a group produce identical lines, which the set keeps once.
            // The id key still grows on every pass.
            ArrayList<SelectedModifiersModel> modifiers = item.getModifiersCollection();
            if (!modifiers.isEmpty()) {
                String modifiersItem = "";
                Set modifiersSet = new HashSet();
                modifiersIds = item.getitemName();
                String modifiersGroupName;
                for (int i = 0; i < modifiers.size(); i++) {
                    for (int j = 0; j < modifiers.size(); j++) {
                        if (TextUtils.equals(modifiers.get(i).getModifiersGroup(), modifiers.get(j).getModifiersGroup())) {
                            for (int m = 0; m < modifiers.get(j).getModifierCount(); m++) {
                                modifiersItem = modifiersItem + modifiers.get(j).getModifiers() + ", ";
                                modifiersIds = modifiersIds + modifiers.get(j).getModifiersId();
                            }
                        }
                    }
                    modifiersGroupName = modifiers.get(i).getModifiersGroup();
                    // The trailing ", " is trimmed by checking the second-to-last character and
                    // replaced by a space, so "Cheese, Bacon, " becomes "Cheese, Bacon ".
                    if (modifiersItem.length() > 0 && modifiersItem.charAt(modifiersItem.length() - 2) == ',') {
                        modifiersItem = modifiersItem.substring(0, modifiersItem.length() - 2) + " ";
                    }
                    modifiersSet.add("<b>" + modifiersGroupName.toUpperCase() + "</b> : " + modifiersItem + "<br>");
                    modifiersItem = "";
                }
                // The special instruction ends the key. String concatenation turns a null
                // instruction into "null".
                modifiersIds = modifiersIds + (item.getItemSpecialInstruction());
                // The key is added only if it is not already in the collection.
                if (modifiersIdsCollection.isEmpty())
                    modifiersIdsCollection.add(modifiersIds);
                else {
                    Boolean status = true;
                    for (int i = 0; i < modifiersIdsCollection.size(); i++) {
                        if (modifiersIdsCollection.get(i).equals(modifiersIds)) {
                            status = false;
                        }
                    }
                    if (status)
                        modifiersIdsCollection.add(modifiersIds);

                }
                Iterator itr = modifiersSet.iterator();
                while (itr.hasNext()) {
                    // Set entries are appended in the set's iteration order, which is not defined,
                    // so groups may appear in any order. The HTML is then converted to bold spans.
                    holder.labelModifier.setText(holder.labelModifier.getText() + itr.next().toString());
                }
                holder.labelModifier.setText(Html.fromHtml(holder.labelModifier.getText().toString()));
            } else {
                //Empty text
                holder.labelModifier.setText("");
                // For a row without modifiers, an empty collection receives the current
                // modifiersIds value. Otherwise "<position>noModifiers" is added once, for example
                // "2noModifiers" at position 2.
                if (modifiersIdsCollection.isEmpty())
                    modifiersIdsCollection.add(modifiersIds);
                else {
                    Boolean status = true;
                    for (int i = 0; i < modifiersIdsCollection.size(); i++) {
                        if (modifiersIdsCollection.get(i).equals(String.valueOf(position) + "noModifiers")) {
                            status = false;
                        }
                    }
                    if (status)

                        modifiersIdsCollection.add(String.valueOf(position) + "noModifiers");
                }
            }
            // this row's own modifiers key for the edit screen: the collection above is kept in
            // the order rows are first bound, which is not the row order once the list is scrolled
            final String rowModifiersIds = modifiers.isEmpty() ? String.valueOf(position) + "noModifiers" : modifiersIds;
            // Read-only mode hides the edit and delete buttons.
            if (!flag) {
                holder.buttonDeleteItem.setVisibility(View.GONE);
                holder.buttonEdit.setVisibility(View.GONE);
            }
            holder.buttonDeleteItem.setRippleDuration(50);
            // The database row is taken at this row's position, so the fetched list must be in the
            // same order as mData. The confirmation capitalises the first letter of the prompt and
            // appends the item name.
            holder.buttonDeleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ShoppingCart> shoppingCarts = DB.helper.fetchShoppingCartDataWithRowId();
                    dbrowId = "" + shoppingCarts.get(position).getId();
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(mContext.getString(R.string.warning))
                            .setCustomImage(R.drawable.shopping_cart)
                            .setContentText(Character.toUpperCase(mContext.getString(R.string.do_you_want_to_delete).charAt(0)) + mContext.getString(R.string.do_you_want_to_delete).substring(1) + item.getitemName() + " ? ")
                            .setConfirmText(mContext.getResources().getString(R.string.yes))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sDialog) {
                                    // After the toast and a 400 ms delay, the dialog closes, the
                                    // database row and the list entry are removed, and the
                                    // activity restarts so the cart is rebuilt from storage.
                                    ToastUtil.clavoToast(mContext, item.getitemName() + " " + mContext.getString(R.string.deleted));
                                    // Delete after a short delay, then restart the activity without animation
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            sDialog.dismissWithAnimation();
                                            DB.helper.deleteFromShoppingCart(dbrowId);
                                            mData.remove(position);
                                            // The current intent is reused, with zero transitions
                                            // around finish and start plus the no-animation flag,
                                            // so the restart shows no transition.
                                            Intent intent = mContext.getIntent();
                                            mContext.overridePendingTransition(0, 0);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            mContext.finish();
                                            mContext.overridePendingTransition(0, 0);
                                            mContext.startActivity(intent);
                                        }
                                    }, 400);
                                }
                            })
                            .setCancelText(mContext.getResources().getString(R.string.no))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            });
            // Opens the item editor with the item id, the cart id, a 1-based row id (position +
            // 1), the special instruction and this row's own modifier key.
            holder.buttonEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ItemDetailsActivity.class);
                    intent.putExtra("Id", item.getItemId());
                    intent.putExtra("cartId", String.valueOf(item.getId()));
                    intent.putExtra("rowId", "" + (position + 1));
                    intent.putExtra("specIns", item.getItemSpecialInstruction());
                    intent.putExtra("modifiersIdesCollection", rowModifiersIds);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }
            });
            // Dials the displayed merchant number directly with ACTION_CALL, which needs the
            // call-phone permission.
            holder.labelMerchantPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                            holder.labelMerchantPhone.getText().toString())));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One more than the cart size, for the summary row.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the summary row and 1 an item row, matching the layout choice in
        // onCreateViewHolder.
        return (position == mData.size()) ? 0 : 1;
    }

    public Double getTotalAmount() {
        // the lines in cents; summed while binding, each re-bind of the rows had counted them again
        Double totalAmountInCent = 0.0;
        for (ShoppingCartModel line : mData) {
            // Price in cents times quantity. Lines "450" × "2" and "300" × "1" sum to 1200.0.
            totalAmountInCent = totalAmountInCent + Double.parseDouble(line.getitemPrice()) * Double.parseDouble(line.getitemQuantity());
        }
        return totalAmountInCent;
    }

    /**
     * "No tip" matches the "NO TIP" label ignoring case, clears the tip and shows the base total.
     * Other labels take their percent from the first two characters, so "15%" gives 15. The tip is
     * on the subtotal: "4000" cents is 40.00, 15% of that is 6.00, and a base total of 45.50 then
     * shows 51.50.
     */
    public void setTipAmountValue(String value, CartViewHolder holder) {
        if (value.equalsIgnoreCase("No tip")) {
            holder.lineTipAmount.setVisibility(View.GONE);
            Utils.tipAmount = "0";
            holder.labelTotalPrice.setText(Utils.formatDecimal(tempTotalAmount) + "\u00a0\u00a0");
        } else {
            double subTotal = (Double.parseDouble(Utils.subTotals) / 100.00);
            int tipPercentage = Integer.parseInt(value.substring(0, 2));
            double tipAmount = (tipPercentage * subTotal) / 100;
            // The tip is stored as the formatted text stripped down to a plain number, using the
            // same cleaning as tempTotalAmount.
            Utils.tipAmount = Utils.formatDecimal(tipAmount).replaceAll("[^,.\\w\\s]", "").replace(",", "").replaceAll("\u00a0", "");
            holder.lineTipAmount.setVisibility(View.VISIBLE);
            holder.tipAmountTexView.setText(Utils.formatDecimal(tipAmount) + "\u00a0\u00a0");
            totalAmountWithTipCalculation = tempTotalAmount + Double.parseDouble(Utils.tipAmount.replaceAll("[^,.\\w\\s]", "").replace(",", ".").replaceAll("\u00a0", ""));
            holder.labelTotalPrice.setText(Utils.formatDecimal(totalAmountWithTipCalculation) + "\u00a0\u00a0");
        }
    }


    public class CartViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.labelItemQuantity)
        TextView labelItemQuantity;
        @Nullable
        @BindView(R.id.labelItemName)
        TextView labelItemName;
        @Nullable
        @BindView(R.id.labelPrice)
        TextView labelPrice;
        @Nullable
        @BindView(R.id.labelModifier)
        TextView labelModifier;
        @Nullable
        @BindView(R.id.labelSubTotal)
        TextView labelSubTotal;
        @Nullable
        @BindView(R.id.subTotal)
        TextView subTotal;
        @Nullable
        @BindView(R.id.taxlabel)
        TextView taxlabelTax;
        @Nullable
        @BindView(R.id.labelTax)
        TextView labelTax;
        @Nullable
        @BindView(R.id.labelOrderType)
        TextView labelOrderType;
        @Nullable
        @BindView(R.id.labelTotalPrice)
        TextView labelTotalPrice;
        @Nullable
        @BindView(R.id.labelDeliveryCharges)
        TextView labelDeliveryCharges;
        @Nullable
        @BindView(R.id.labelConvenienceCharges)
        TextView labelConvenienceCharges;
        @Nullable
        @BindView(R.id.textFieldPromoCode)
        EditText textFieldPromoCode;
        @Nullable
        @BindView(R.id.labelDiscountOnItem)
        TextView labelDiscountOnItem;
        @Nullable
        @BindView(R.id.delivery_charges)
        TextView deliveryCharges;
        @Nullable
        @BindView(R.id.convenience_charges)
        TextView convenienceCharges;
        @Nullable
        @BindView(R.id.couponId)
        TextView couponId;
        @Nullable
        @BindView(R.id.textviewDelevery)
        TextView textviewDelevery;
        @Nullable
        @BindView(R.id.relativeustomer)
        CardView relativeustomer;
        @Nullable
        @BindView(R.id.lineConvenience)
        LinearLayout lineConvenience;
        @Nullable
        @BindView(R.id.lineDelivery)
        LinearLayout lineDelivery;
        @Nullable
        @BindView(R.id.buttonEdit)
        RippleView buttonEdit;
        @Nullable
        @BindView(R.id.buttonDeleteItem)
        RippleView buttonDeleteItem;
        @Nullable
        @BindView(R.id.buttonRemoveApplyOffer)
        Button buttonRemoveApplyOffer;
        @Nullable
        @BindView(R.id.buttonRemoveApplyOfferRipple)
        RippleView buttonRemoveApplyOfferRipple;
        @Nullable
        @BindView(R.id.labelCustomerName)
        TextView labelCustomerName;
        @Nullable
        @BindView(R.id.labelAddress)
        TextView labelAddress;
        @Nullable
        @BindView(R.id.labelAddress1)
        TextView labelAddress1;
        @Nullable
        @BindView(R.id.labelEstimatedTime)
        TextView labelEstimatedTime;
        @Nullable
        @BindView(R.id.labelEstimationDate)
        TextView labelEstimationDate;
        @Nullable
        @BindView(R.id.LabelEstimation)
        TextView LabelEstimation;
        @Nullable
        @BindView(R.id.labelPhoneNumber)
        TextView labelPhoneNumber;
        @Nullable
        @BindView(R.id.labelPaymentType)
        TextView labelPaymentType;
        @Nullable
        @BindView(R.id.labelCardEnding)
        TextView labelCardEnding;
        @Nullable
        @BindView(R.id.imageViewcard_provider)
        ImageView imageViewcard_provider;
        @Nullable
        @BindView(R.id.labelMerchantName)
        TextView labelMerchantName;
        @Nullable
        @BindView(R.id.labelMerchantPhone)
        TextView labelMerchantPhone;
        @Nullable
        @BindView(R.id.labelMerchantAddress)
        TextView labelMerchantAddress;
        @Nullable
        @BindView(R.id.labelMerchantAddress1)
        TextView labelMerchantAddress1;
        @Nullable
        @BindView(R.id.comfirmLinearLayout)
        LinearLayout comfirmLinearLayout;
        @Nullable
        @BindView(R.id.selectOffers)
        TextView selectOffers;
        @Nullable
        @BindView(R.id.labelTipAmount)
        TextView labelTipAmount;
        @Nullable
        @BindView(R.id.tipAmountTexView)
        TextView tipAmountTexView;
        @Nullable
        @BindView(R.id.lineTipAmount)
        LinearLayout lineTipAmount;
        @Nullable
        @BindView(R.id.textAddTip)
        TextView textAddTip;
        @Nullable
        @BindView(R.id.radioGroupTipAmount)
        RadioGroup radioGroupTipAmount;
        @Nullable
        @BindView(R.id.layoutTipAmountChildGroup)
        LinearLayout layoutTipAmountChildGroup;
        public View container;

        public CartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            container = view;
        }

    }

    /**
     * Must be set before the apply/remove button is used, because its activity is what the soft
     * keyboard is hidden from.
     */
    public void setFragmentObject(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Shows the button as "remove offer" in the base colour. Because its text is no longer
     * "Apply", the next press removes the offer.
     */
    public void setRemoveButton(CartViewHolder holder) {
        holder.buttonRemoveApplyOffer.setVisibility(View.VISIBLE);
        holder.buttonRemoveApplyOfferRipple.setVisibility(View.VISIBLE);
        holder.buttonRemoveApplyOffer.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        holder.buttonRemoveApplyOffer.setText(mContext.getString(R.string.remove_offer));
    }

    /**
     * Hides every tip view, zeroes Utils.tipAmount and shows the total without a tip.
     */
    public void hideTipView(CartViewHolder holder) {
        holder.lineTipAmount.setVisibility(View.GONE);
        holder.layoutTipAmountChildGroup.setVisibility(View.GONE);
        holder.textAddTip.setVisibility(View.GONE);
        holder.labelTotalPrice.setText(Utils.formatDecimal(tempTotalAmount) + "\u00a0\u00a0");
        Utils.tipAmount = "0";
    }

    /**
     * Resets the promo field and the coupon prompt, blanks every price line as the "0" total
     * branch does, and requests pricing for the current cart.
     */
    public void callValidateAPI(CartViewHolder holder) {
        holder.couponId.setText(view.getResources().getString(R.string.have_coupon));
        holder.textFieldPromoCode.setBackgroundResource(R.drawable.square);
        holder.textFieldPromoCode.setPadding(12, 12, 12, 12);
        // Clearing the text fires the promo watcher, which hides the apply/remove button because
        // the field is now empty.
        holder.textFieldPromoCode.setText("");
        holder.couponId.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        holder.labelTotalPrice.setText(mContext.getString(R.string.calculating));
        holder.labelTax.setText("");
        holder.taxlabelTax.setText(" ");
        holder.labelDiscountOnItem.setText(" ");
        holder.subTotal.setText(" ");
        holder.labelSubTotal.setText(" ");
        holder.labelDeliveryCharges.setText(" ");
        holder.deliveryCharges.setText(" ");
        holder.lineTipAmount.setVisibility(View.GONE);
        holder.lineConvenience.setVisibility(View.GONE);
        holder.buttonRemoveApplyOffer.setVisibility(View.GONE);
        holder.buttonRemoveApplyOfferRipple.setVisibility(View.GONE);
        taxAndDiscountController.fetchTaxAndDiscount(mId, RestUtils.createTaxRequestBody(mData, preference, getTotalAmount(), view));
    }

    /**
     * Looks for a cached discount whose code exactly equals the typed text, case-sensitively. The
     * first match is saved as the offer JSON and true is returned; an empty list or no match
     * returns false and saves nothing.
     */
    public boolean isDiscountCodeIsAvailable(ArrayList<DiscountModel> discountDBList, CartViewHolder holder) {
        boolean isValidCode = false;
        for (int i = 0; i < discountDBList.size(); i++) {
            DiscountModel discountModel = discountDBList.get(i);
            if (discountModel.getCode().equals(holder.textFieldPromoCode.getText().toString())) {
                preference.putOfferObject(DB.gson.toJson(discountModel));
                isValidCode = true;
                break;
            }
        }
        return isValidCode;
    }
}
