/*
 * Connects ConfirmOrderFragment's view fields to the views in an inflated layout and clears them
 * again on unbind. The constructor stores the target and looks up each view by id, and unbind
 * nulls the same fields so the fragment holds no views after teardown.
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
import com.obvedex.clavo.util.SubwayLayout;

public class ConfirmOrderFragment_ViewBinding implements Unbinder {
  private ConfirmOrderFragment target;

  @UiThread
  public ConfirmOrderFragment_ViewBinding(ConfirmOrderFragment target, View source) {
    this.target = target;

    // The subway layout is looked up as optional, so the field may be null when the layout lacks
    // that id. The other three views are required, and the lookup fails for them when the id is
    // absent.
    target.subwayLayout = Utils.findOptionalViewAsType(source, R.id.subwaylayout, "field 'subwayLayout'", SubwayLayout.class);
    target.buttonConfirmPay = Utils.findRequiredViewAsType(source, R.id.buttonConfirmPay, "field 'buttonConfirmPay'", Button.class);
    target.button_confirm_and_pay_ripple = Utils.findRequiredViewAsType(source, R.id.button_confirm_and_pay_ripple, "field 'button_confirm_and_pay_ripple'", RippleView.class);
    target.textViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ConfirmOrderFragment target = this.target;
    // unbind may run only once: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subwayLayout = null;
    target.buttonConfirmPay = null;
    target.button_confirm_and_pay_ripple = null;
    target.textViewMsg = null;
  }
}
