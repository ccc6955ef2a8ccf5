/*
 * Binds the views of one order-history row into a CartViewHolder by resource id and clears them
 * again on unbind. Each lookup is optional, so a missing id leaves that field null instead of
 * failing, which matches the @Nullable fields in the holder.
 */
package com.obvedex.clavo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class OrderHistoryAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.CartViewHolder target;

  @UiThread
  public OrderHistoryAdapter$CartViewHolder_ViewBinding(OrderHistoryAdapter.CartViewHolder target,
      View source) {
    this.target = target;

    target.order_item_name = Utils.findOptionalViewAsType(source, R.id.order_history_row_name, "field 'order_item_name'", TextView.class);
    target.order_item_price = Utils.findOptionalViewAsType(source, R.id.order_history_row_price, "field 'order_item_price'", TextView.class);
    target.order_history_row_date = Utils.findOptionalViewAsType(source, R.id.order_history_row_date, "field 'order_history_row_date'", TextView.class);
    target.labelOrderStatus = Utils.findOptionalViewAsType(source, R.id.labelOrderStatus, "field 'labelOrderStatus'", TextView.class);
    target.buttonRe_Order = Utils.findOptionalViewAsType(source, R.id.buttonRe_Order, "field 'buttonRe_Order'", RippleView.class);
    target.buttonRe_Order1 = Utils.findOptionalViewAsType(source, R.id.buttonRe_Order1, "field 'buttonRe_Order1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryAdapter.CartViewHolder target = this.target;
    // unbind may run once per binding; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding keeps no hold
    // on the holder afterwards.
    this.target = null;

    target.order_item_name = null;
    target.order_item_price = null;
    target.order_history_row_date = null;
    target.labelOrderStatus = null;
    target.buttonRe_Order = null;
    target.buttonRe_Order1 = null;
  }
}
