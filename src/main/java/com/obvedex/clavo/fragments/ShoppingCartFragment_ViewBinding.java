/*
 * Binds the shopping cart fragment's checkout and order-type controls, labels, empty-cart text,
 * layout container and cart list from the inflated root view into the fragment's fields, and
 * clears them again on unbind. Every lookup is required, so binding fails at once if the layout
 * lacks any of these ids or holds a view of another type. No listeners are attached, so unbinding
 * only nulls fields.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // Each ripple wrapper and its inner button are bound as separate fields with distinct ids.
    target.buttonCheckOut = Utils.findRequiredViewAsType(source, R.id.buttonCheckOut, "field 'buttonCheckOut'", RippleView.class);
    target.buttonCheckOut1 = Utils.findRequiredViewAsType(source, R.id.buttonCheckOut1, "field 'buttonCheckOut1'", Button.class);
    target.checkBoxFutureOrder = Utils.findRequiredViewAsType(source, R.id.checkBoxFutureOrder, "field 'checkBoxFutureOrder'", CheckBox.class);
    target.buttonChangeOrderType = Utils.findRequiredViewAsType(source, R.id.buttonChangeOrderType, "field 'buttonChangeOrderType'", RippleView.class);
    target.buttonChangeOrderType1 = Utils.findRequiredViewAsType(source, R.id.buttonChangeOrderType1, "field 'buttonChangeOrderType1'", Button.class);
    target.labelOrderType = Utils.findRequiredViewAsType(source, R.id.labelOrderType, "field 'labelOrderType'", TextView.class);
    target.labelCurrentOrder = Utils.findRequiredViewAsType(source, R.id.labelCurrentOrder, "field 'labelCurrentOrder'", TextView.class);
    target.labelOrderFrom = Utils.findRequiredViewAsType(source, R.id.labelOrderFrom, "field 'labelOrderFrom'", TextView.class);
    target.textViewEmptyCart = Utils.findRequiredViewAsType(source, R.id.textViewEmptyCart, "field 'textViewEmptyCart'", TextView.class);
    target.relativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'relativeLayout4'", RelativeLayout.class);
    target.cartRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartRecyclerView, "field 'cartRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Throws on a second unbind because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment drop its references to a destroyed view tree while the
    // fragment instance lives on.
    target.buttonCheckOut = null;
    target.buttonCheckOut1 = null;
    target.checkBoxFutureOrder = null;
    target.buttonChangeOrderType = null;
    target.buttonChangeOrderType1 = null;
    target.labelOrderType = null;
    target.labelCurrentOrder = null;
    target.labelOrderFrom = null;
    target.textViewEmptyCart = null;
    target.relativeLayout4 = null;
    target.cartRecyclerView = null;
  }
}
