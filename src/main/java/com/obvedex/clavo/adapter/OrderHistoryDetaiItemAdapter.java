/*
 * Shows one past order as a RecyclerView list: one row per cart item, then a single summary row
 * with tax, total, discount, tip, convenience fee, delivery fee, a star rating and a feedback box.
 * The constructor derives the order type from whether the response carries a delivery address, and
 * formats the creation date once. getItemCount reports the item count plus one, and
 * getItemViewType marks the last position as type 0. onCreateViewHolder inflates the summary
 * layout for that type, and onBindViewHolder fills either kind of row, parsing money strings from
 * the response as doubles and dividing them by 100 before formatting. The summary row writes the
 * current rating and feedback into the static fields Utils.rating and Utils.feedback, where they
 * stay after binding.
 */
package com.obvedex.clavo.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvedex.clavo.R;
import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.OrderHistoryVZCustomDataModel;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.response.SingleOrderDetailResponse;
import com.obvedex.clavo.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class OrderHistoryDetaiItemAdapter extends RecyclerView.Adapter<OrderHistoryDetaiItemAdapter.CartViewHolder> {
    private final Activity mContext;
    ArrayList<ShoppingCartModel> shoppingCartModels;
    SingleOrderDetailResponse response;
    /**
     * Holds the most recently inflated row; onCreateViewHolder overwrites it on every call.
     */
    View view;
    /**
     * Custom data taken from the response in the constructor. The summary row reads the stored
     * rating, feedback, tip and convenience fee from it.
     */
    OrderHistoryVZCustomDataModel vZCustomDataModel;
    OrderHistoryVZCustomDataModel orderHistoryVZCustomDataModel;
    AddressModel addressModel;
    LayerDrawable drawable = null;
    /**
     * Delivery fee as passed in. Unlike the response amounts, it is formatted without dividing by
     * 100.
     */
    double deliveryFee = 0.0;
    /**
     * Localized delivery or takeout label. onBindViewHolder compares it with the takeout string to
     * decide whether to drop the delivery fee row.
     */
    String orderType;
    String orderId, orderDate;

    /**
     * response, its getVzCustomData() and its getCompOrder() must be non-null, or construction
     * throws. The displayed date is built from the response's created time.
     */
    public OrderHistoryDetaiItemAdapter(Activity ctx,
                                        ArrayList<ShoppingCartModel> shoppingCartModels,
                                        SingleOrderDetailResponse response,
                                        OrderHistoryVZCustomDataModel orderHistoryVZCustomDataModel, double deliveryFee, AddressModel addressModel, String orderId, String date) {
        this.mContext = ctx;
        this.shoppingCartModels = shoppingCartModels;
        this.orderHistoryVZCustomDataModel = orderHistoryVZCustomDataModel;
        vZCustomDataModel = response.getVzCustomData();
        this.response = response;
        this.deliveryFee = deliveryFee;

        AddressModel deliveryAddress = response.getVzCustomData().getDelAddress();

        // A delivery address means a delivery order and null means takeout. The same null check
        // later hides the address block on the first item row.
        if (deliveryAddress != null) {
            orderType = mContext.getString(R.string.delivery);
        } else {
            orderType = mContext.getString(R.string.takeout);

        }
        this.addressModel = deliveryAddress;
        this.orderId = orderId;
        // Long.parseLong throws NumberFormatException if the created time is null or not a whole
        // number. Utils.getDate turns the number into text with the pattern MMM dd, yyyy.
        this.orderDate = Utils.getDate(Long.parseLong(response.getCompOrder().getCreatedTime()), "MMM dd, yyyy");

    }


    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated for every row, and for type 0 the summary layout replaces
        // it. The holder's optional bindings leave null any id missing from whichever layout was
        // chosen.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_history_item, parent, false);
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_detail_sumary, parent, false);
        }
        return new CartViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // 0 = order summary row after the last item, 1 = item row
        return position == shoppingCartModels.size() ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(final CartViewHolder holder, int position) {

        // The summary sits one past the last item. With three items, positions 0 to 2 are items
        // and position 3 is the summary; with an empty list, the summary alone is at position 0.
        if (position == shoppingCartModels.size()) {

            holder.labelDeliveryFee.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.labelConvenienceFee.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.convenienceFee.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.textViewTax.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.textViewFee.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.textViewTot.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            holder.textViewTextMsg.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.labelTipAmount.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.tipAmountTexView.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.textTax.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            holder.labelDiscount.setTextColor(ThemeModel.getInstance().getBackgroundViewDarkColor().getHexColor());
            // The statics are reset before this row repopulates them, so values from an earlier
            // bind do not survive.
            Utils.feedback = "";
            Utils.rating = "";

            // The assert only runs when Java assertions are enabled. Otherwise, a summary layout
            // without ratingBar fails with a NullPointerException on the next line.
            assert holder.ratingBar != null;
            holder.ratingBar.setNumStars(5);

            // From Lollipop on, the progress drawable is cast to LayerDrawable and only its third
            // layer is tinted with the base color; the cast throws ClassCastException for any
            // other drawable type. Older versions tint the whole drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = (LayerDrawable) holder.ratingBar.getProgressDrawable();
                drawable.getDrawable(2).setColorFilter(ThemeModel.getInstance().getBaseColor().getHexColor(), PorterDuff.Mode.SRC_ATOP);
            } else {
                Drawable drawable = holder.ratingBar.getProgressDrawable();
                drawable.setColorFilter(ThemeModel.getInstance().getBaseColor().getHexColor(), PorterDuff.Mode.SRC_ATOP);
            }
            holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Stored as the float's string form, so three stars become "3.0".
                    Utils.rating = String.valueOf(rating);
                }
            });


            // For example, a tax string "1250" parses to 1250.0, is divided to 12.5 and is passed
            // to Utils.formatDecimal, and a non-breaking space is appended.
            holder.textTax.setText(Utils.formatDecimal(Double.parseDouble(response.getVzCustomData().getTaxAmount()) / 100D) + "\u00A0");
            holder.txt_total.setText(Utils.formatDecimal(Double.parseDouble(response.getVzCustomData().getTotalAmount()) / 100D) + "\u00A0");
            holder.txt_total.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            // The null check comes first so parseDouble never receives null. A zero or negative
            // discount leaves the label as inflated.
            if (response.getVzCustomData().getTotalDiscountAmount() != null && Double.parseDouble(response.getVzCustomData().getTotalDiscountAmount()) > 0.0) {
                holder.labelDiscount.setText("" + mContext.getString(R.string.discount1) + " $" + Utils.formatDecimal(Double.parseDouble(response.getVzCustomData().getTotalDiscountAmount()) / 100D) + "\u00A0");
            }

            // A stored rating is shown and the bar is disabled so the user cannot change it.
            // Float.valueOf throws if the stored value is not a number.
            if (vZCustomDataModel.getCustomerRating() != null) {

                holder.ratingBar.setRating(Float.valueOf(vZCustomDataModel.getCustomerRating()));
                holder.ratingBar.setEnabled(false);
            }
            if (vZCustomDataModel.getFeedbackNotes() != null) {
                holder.textFeedBack.setText(vZCustomDataModel.getFeedbackNotes());
                holder.textFeedBack.setEnabled(false);
            }

            // The tip row is made visible only when a tip is present; otherwise it keeps its
            // inflated visibility.
            if (vZCustomDataModel.getTipAmount() != null) {
                holder.lineTipAmount.setVisibility(View.VISIBLE);
                holder.tipAmountTexView.setText(Utils.formatDecimal(Double.parseDouble(response.getVzCustomData().getTipAmount()) / 100D) + "\u00A0");
            }

            if (vZCustomDataModel.getConvenienceFee() != null) {
                holder.lineConvenience.setVisibility(View.VISIBLE);
                holder.convenienceFee.setText(Utils.formatDecimal(Double.parseDouble(vZCustomDataModel.getConvenienceFee()) / 100D) + "\u00A0");
            }

            // For takeout, the fee label and its caption are hidden and lineDelivery is removed
            // from its line1 parent, so it stays gone from this view. The comparison matches only
            // because the constructor set orderType from the same string resources.
            if (orderType.equals(mContext.getString(R.string.takeout))) {
                holder.labelDeliveryFee.setVisibility(View.GONE);
                holder.textViewFee.setVisibility(View.GONE);
                LinearLayout ll = (LinearLayout) holder.itemView.findViewById(R.id.line1);
                ll.removeView(holder.lineDelivery);
            }

            // A fee of 0 or less leaves the label's inflated text. A fee of 3.5 goes to
            // formatDecimal as 3.5, not 0.035.
            if (deliveryFee > 0) {
                holder.labelDeliveryFee.setText(Utils.formatDecimal(deliveryFee) + "\u00A0");
            }
            holder.textFeedBack.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Utils.feedback = s.toString();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });


            // Seeding the statics here makes them hold any stored feedback and rating, even if the
            // user never touches the row.
            Utils.feedback = holder.textFeedBack.getEditableText().toString();
            Utils.rating = String.valueOf(holder.ratingBar.getRating());
        } else {


            // The header is hidden by default so a recycled holder that showed it at position 0
            // does not keep it elsewhere. Only the first item row shows the order date, id, type
            // and address.
            holder.linearLayoutDetailHistory.setVisibility(View.GONE);
            if (position == 0) {
                holder.linearLayoutDetailHistory.setVisibility(View.VISIBLE);
                holder.showOrderDate.setText(orderDate);
                holder.showOrderDate.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                holder.labelOrderId.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                holder.labelAddress.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());

                holder.labelOrderId.setText(orderId);
                holder.labelOrderType.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                if (addressModel != null) {
                    holder.labelOrderType.setText(mContext.getResources().getString(R.string.delivery));

                    // The address is set only when city and state are both non-empty: address1,
                    // then "city, state", then zip, each on its own line. Otherwise the label
                    // keeps its inflated text.
                    if (!addressModel.getCity().equals("") && !addressModel.getState().equals("")) {
                        holder.labelAddress.setText(addressModel.getAddress1() + "\n" + addressModel.getCity() + ", " + addressModel.getState() + "\n" + addressModel.getZip());
                    }
                } else {
                    holder.labelOrderType.setText(mContext.getResources().getString(R.string.takeout));
                    holder.layoutAddress.setVisibility(View.GONE);
                }


            }
            // Unit price is the sum of all modifier prices plus the base item price; it is then
            // multiplied by quantity and divided by 100 below. For modifier prices "50" and "25",
            // item price "$1,200" and quantity "2": 75 + 1200 = 1275, times 2 gives 2550, divided
            // by 100 gives 25.5.
            Double totalItemPrice = 0.0;
            for (int i = 0; i < shoppingCartModels.get(position).getModifiersCollection().size(); i++) {
                totalItemPrice = totalItemPrice + Double.parseDouble(shoppingCartModels.get(position).getModifiersCollection().get(i).getModifiersPrice()); // price = price + selected modifier price
            }

            // The first replace drops anything other than commas, dots, word characters and
            // whitespace, such as a currency sign. The second drops commas, and the third drops
            // non-breaking spaces, which Java's \s does not match by default. So "$1,200" followed
            // by a non-breaking space becomes "1200".
            totalItemPrice = totalItemPrice + Double.parseDouble(shoppingCartModels.get(position).getitemPrice().replaceAll("[^,.\\w\\s]", "").replace(",", "").replaceAll("\u00A0", ""));
            holder.order_item_name.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor()); // set theme color
            holder.order_item_name.setText(shoppingCartModels.get(position).getitemName());//set item name
            holder.labelOrderItemQuantity.setText(shoppingCartModels.get(position).getitemQuantity());
            holder.labelOrderItemQuantity.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.order_item_price.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            holder.order_item_price.setText(Utils.formatDecimal((totalItemPrice * Double.parseDouble((shoppingCartModels.get(position).getitemQuantity()))) / 100D) + "\u00A0");//set item final price (price * quantity)

            // For each modifier, all modifiers in its group are joined with ", " (itself included,
            // matched with the null-tolerant TextUtils.equals), and the last ", " becomes a space.
            // Modifiers sharing a group build the same string, so the set keeps one entry per
            // group. Cheese and Bacon in one group and Large in another give "Cheese, Bacon " and
            // "Large ".
            final ArrayList<SelectedModifiersModel> modifiers = shoppingCartModels.get(position).getModifiersCollection();
            String modifiersItem = "";
            if (!modifiers.isEmpty()) {

                Set<String> modifiersSet = new HashSet<>();
                for (int i = 0; i < modifiers.size(); i++) {
                    for (int j = 0; j < modifiers.size(); j++) {
                        if (TextUtils.equals(modifiers.get(i).getModifiersGroup(), modifiers.get(j).getModifiersGroup())) {
                            modifiersItem += (modifiers.get(j).getModifiers()) + ", ";
                        }
                    }
                    // Each appended name ends with ", ", so a non-empty string has at least two
                    // characters and charAt(length - 2) stays in range.
                    if (modifiersItem.length() > 0 && modifiersItem.charAt(modifiersItem.length() - 2) == ',') {    // to remove last comma
                        modifiersItem = modifiersItem.substring(0, modifiersItem.length() - 2) + " ";
                    }
                    modifiersSet.add(modifiersItem); // add modifiers to unique set
                    modifiersItem = "";
                }
                holder.labelModifiers.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
                // HashSet has no defined order, so the groups may appear in any order. The joined
                // text is then parsed with Html.fromHtml, so markup inside modifier names is
                // interpreted.
                Iterator itr = modifiersSet.iterator();
                holder.labelModifiers.setText("");
                while (itr.hasNext()) {
                    holder.labelModifiers.setText(holder.labelModifiers.getText() + (itr.next().toString()));
                }
                holder.labelModifiers.setText(Html.fromHtml(holder.labelModifiers.getText().toString()));
            } else {
                // Clearing the label keeps a recycled holder from showing the previous item's
                // modifiers.
                holder.labelModifiers.setText(modifiersItem);
            }
        }
    }


    @Override
    public int getItemCount() {
        // items plus the order summary row
        return shoppingCartModels.size() + 1;
    }

    /**
     * One holder type serves both layouts, so every field is nullable. A field stays null when its
     * id is absent from the inflated layout.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.order_history_row_name)
        TextView order_item_name;

        @Nullable
        @BindView(R.id.order_history_row_price)
        TextView order_item_price;

        @Nullable
        @BindView(R.id.labelOrderItemQuantity)
        TextView labelOrderItemQuantity;

        @Nullable
        @BindView(R.id.labelModifiers)
        TextView labelModifiers;

        @Nullable
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        @Nullable
        @BindView(R.id.textFeedBack)
        AppCompatEditText textFeedBack;

        @Nullable
        @BindView(R.id.textTax)
        TextView textTax;

        @Nullable
        @BindView(R.id.labelDeliveryFee)
        TextView labelDeliveryFee;

        @Nullable
        @BindView(R.id.labelTotalPrice)
        TextView txt_total;

        @Nullable
        @BindView(R.id.labelDiscount)
        TextView labelDiscount;

        @Nullable
        @BindView(R.id.line1)
        LinearLayout line1;

        @Nullable
        @BindView(R.id.lineDelivery)
        LinearLayout lineDelivery;

        @Nullable
        @BindView(R.id.labelOrderId)
        TextView labelOrderId;

        @Nullable
        @BindView(R.id.txtdate)
        TextView showOrderDate;

        @Nullable
        @BindView(R.id.labelOrderType)
        TextView labelOrderType;

        @Nullable
        @BindView(R.id.labelAddress)
        TextView labelAddress;

        @Nullable
        @BindView(R.id.textViewTax)
        TextView textViewTax;

        @Nullable
        @BindView(R.id.textViewFee)
        TextView textViewFee;

        @Nullable
        @BindView(R.id.textViewTot)
        TextView textViewTot;

        @Nullable
        @BindView(R.id.textViewTextMsg)
        TextView textViewTextMsg;

        @Nullable
        @BindView(R.id.linearLayoutDetailHistory)
        LinearLayout linearLayoutDetailHistory;

        @Nullable
        @BindView(R.id.layoutAddress)
        LinearLayout layoutAddress;

        @Nullable
        @BindView(R.id.labelTipAmount)
        TextView labelTipAmount;

        @Nullable
        @BindView(R.id.tipAmountTexView)
        TextView tipAmountTexView;

        @Nullable
        @BindView(R.id.convenienceFee)
        TextView convenienceFee;

        @Nullable
        @BindView(R.id.labelConvenienceFee)
        TextView labelConvenienceFee;

        @Nullable
        @BindView(R.id.lineTipAmount)
        LinearLayout lineTipAmount;

        @Nullable
        @BindView(R.id.lineConvenience)
        LinearLayout lineConvenience;

        public CartViewHolder(View view) {
            super(view);
            // ButterKnife.bind runs the CartViewHolder_ViewBinding constructor for this holder.
            // The Unbinder it returns is not kept here.
            ButterKnife.bind(this, view);
        }

    }
}
