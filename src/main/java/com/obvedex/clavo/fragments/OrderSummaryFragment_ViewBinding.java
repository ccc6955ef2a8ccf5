/*
 * Connects an OrderSummaryFragment to its inflated layout by finding the confirm-and-pay button,
 * its ripple wrapper and the message text in the source view and storing them in the fragment's
 * fields. unbind clears those fields again. All three lookups are required, so a layout missing
 * any of them makes the constructor throw.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class OrderSummaryFragment_ViewBinding implements Unbinder {
  private OrderSummaryFragment target;

  @UiThread
  public OrderSummaryFragment_ViewBinding(OrderSummaryFragment target, View source) {
    this.target = target;

    target.buttonConfirmPay = Utils.findRequiredViewAsType(source, R.id.buttonConfirmPay, "field 'buttonConfirmPay'", Button.class);
    target.button_confirm_and_pay_ripple = Utils.findRequiredViewAsType(source, R.id.button_confirm_and_pay_ripple, "field 'button_confirm_and_pay_ripple'", RippleView.class);
    target.textViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSummaryFragment target = this.target;
    // A second call finds target already null and throws, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonConfirmPay = null;
    target.button_confirm_and_pay_ripple = null;
    target.textViewMsg = null;
  }
}
