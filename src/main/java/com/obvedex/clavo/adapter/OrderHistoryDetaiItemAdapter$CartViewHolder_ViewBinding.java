/*
 * Wires a CartViewHolder to the views inside one inflated row, and later releases them. The
 * constructor looks up each id under the given root view and stores the result in the matching
 * holder field. unbind clears those same fields again. Every lookup is optional, so an id that the
 * inflated layout lacks leaves its field null instead of throwing; this is what lets the item
 * layout and the summary layout share one holder type. The object must be created before the
 * holder's fields are read, and unbind may run at most once.
 */
package com.obvedex.clavo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvedex.clavo.R;

public class OrderHistoryDetaiItemAdapter$CartViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is kept so unbind can clear its fields, and unbind sets it to
     * null to mark the bindings as released.
     */
    private OrderHistoryDetaiItemAdapter.CartViewHolder target;

    /**
     * Must run on the UI thread. Each Utils.findOptionalViewAsType call searches source for the
     * id, casts the found view to the given class, and returns null when the id is absent. The
     * quoted text only describes the field in error messages. Field names do not always match ids:
     * txt_total comes from labelTotalPrice and showOrderDate from txtdate.
     */
    @UiThread
    public OrderHistoryDetaiItemAdapter$CartViewHolder_ViewBinding(OrderHistoryDetaiItemAdapter.CartViewHolder target, View source) {
        this.target = target;
        target.order_item_name = Utils.findOptionalViewAsType(source, R.id.order_history_row_name, "field 'order_item_name'", TextView.class);
        target.order_item_price = Utils.findOptionalViewAsType(source, R.id.order_history_row_price, "field 'order_item_price'", TextView.class);
        target.labelOrderItemQuantity = Utils.findOptionalViewAsType(source, R.id.labelOrderItemQuantity, "field 'labelOrderItemQuantity'", TextView.class);
        target.labelModifiers = Utils.findOptionalViewAsType(source, R.id.labelModifiers, "field 'labelModifiers'", TextView.class);
        target.ratingBar = Utils.findOptionalViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.textFeedBack = Utils.findOptionalViewAsType(source, R.id.textFeedBack, "field 'textFeedBack'", AppCompatEditText.class);
        target.textTax = Utils.findOptionalViewAsType(source, R.id.textTax, "field 'textTax'", TextView.class);
        target.labelDeliveryFee = Utils.findOptionalViewAsType(source, R.id.labelDeliveryFee, "field 'labelDeliveryFee'", TextView.class);
        target.txt_total = Utils.findOptionalViewAsType(source, R.id.labelTotalPrice, "field 'txt_total'", TextView.class);
        target.labelDiscount = Utils.findOptionalViewAsType(source, R.id.labelDiscount, "field 'labelDiscount'", TextView.class);
        target.line1 = Utils.findOptionalViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
        target.lineDelivery = Utils.findOptionalViewAsType(source, R.id.lineDelivery, "field 'lineDelivery'", LinearLayout.class);
        target.labelOrderId = Utils.findOptionalViewAsType(source, R.id.labelOrderId, "field 'labelOrderId'", TextView.class);
        target.showOrderDate = Utils.findOptionalViewAsType(source, R.id.txtdate, "field 'showOrderDate'", TextView.class);
        target.labelOrderType = Utils.findOptionalViewAsType(source, R.id.labelOrderType, "field 'labelOrderType'", TextView.class);
        target.labelAddress = Utils.findOptionalViewAsType(source, R.id.labelAddress, "field 'labelAddress'", TextView.class);
        target.textViewTax = Utils.findOptionalViewAsType(source, R.id.textViewTax, "field 'textViewTax'", TextView.class);
        target.textViewFee = Utils.findOptionalViewAsType(source, R.id.textViewFee, "field 'textViewFee'", TextView.class);
        target.textViewTot = Utils.findOptionalViewAsType(source, R.id.textViewTot, "field 'textViewTot'", TextView.class);
        target.textViewTextMsg = Utils.findOptionalViewAsType(source, R.id.textViewTextMsg, "field 'textViewTextMsg'", TextView.class);
        target.linearLayoutDetailHistory = Utils.findOptionalViewAsType(source, R.id.linearLayoutDetailHistory, "field 'linearLayoutDetailHistory'", LinearLayout.class);
        target.layoutAddress = Utils.findOptionalViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", LinearLayout.class);
        target.labelTipAmount = Utils.findOptionalViewAsType(source, R.id.labelTipAmount, "field 'labelTipAmount'", TextView.class);
        target.tipAmountTexView = Utils.findOptionalViewAsType(source, R.id.tipAmountTexView, "field 'tipAmountTexView'", TextView.class);
        target.convenienceFee = Utils.findOptionalViewAsType(source, R.id.convenienceFee, "field 'convenienceFee'", TextView.class);
        target.labelConvenienceFee = Utils.findOptionalViewAsType(source, R.id.labelConvenienceFee, "field 'labelConvenienceFee'", TextView.class);
        target.lineTipAmount = Utils.findOptionalViewAsType(source, R.id.lineTipAmount, "field 'lineTipAmount'", LinearLayout.class);
        target.lineConvenience = Utils.findOptionalViewAsType(source, R.id.lineConvenience, "field 'lineConvenience'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHistoryDetaiItemAdapter.CartViewHolder target = this.target;
        // A second call finds target already null and throws IllegalStateException, so callers
        // must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are nulled, so this call alone marks the bindings
        // as released. The local copy keeps the holder reachable for the assignments below.
        this.target = null;

        // Nulling every view field drops the holder's references to the row views, so they can be
        // collected once the row itself is gone.
        target.order_item_name = null;
        target.order_item_price = null;
        target.labelOrderItemQuantity = null;
        target.labelModifiers = null;
        target.ratingBar = null;
        target.textFeedBack = null;
        target.textTax = null;
        target.labelDeliveryFee = null;
        target.txt_total = null;
        target.labelDiscount = null;
        target.line1 = null;
        target.lineDelivery = null;
        target.labelOrderId = null;
        target.showOrderDate = null;
        target.labelOrderType = null;
        target.labelAddress = null;
        target.textViewTax = null;
        target.textViewFee = null;
        target.textViewTot = null;
        target.textViewTextMsg = null;
        target.linearLayoutDetailHistory = null;
        target.layoutAddress = null;
        target.labelTipAmount = null;
        target.tipAmountTexView = null;
        target.convenienceFee = null;
        target.labelConvenienceFee = null;
        target.lineTipAmount = null;
        target.lineConvenience = null;
    }
}
