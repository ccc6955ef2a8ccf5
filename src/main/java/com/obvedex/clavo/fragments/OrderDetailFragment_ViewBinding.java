/*
 * ButterKnife binding that assigns four button fields of OrderDetailFragment and clears them on
 * unbind. Each lookup is optional, so a layout without one of these ids leaves that field null
 * instead of failing, and the fragment must handle null buttons.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared.
   */
  private OrderDetailFragment target;

  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent from the view tree.
    target.rippleButtonFeedBack = Utils.findOptionalViewAsType(source, R.id.rippleButtonFeedBack, "field 'rippleButtonFeedBack'", RippleView.class);
    target.buttonSaveFeedback = Utils.findOptionalViewAsType(source, R.id.buttonSaveFeedback, "field 'buttonSaveFeedback'", Button.class);
    target.rippleButtonReOrder = Utils.findOptionalViewAsType(source, R.id.rippleButtonReOrder, "field 'rippleButtonReOrder'", RippleView.class);
    target.buttonReOrder = Utils.findOptionalViewAsType(source, R.id.buttonReOrder, "field 'buttonReOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are cleared so the fragment no longer holds references to the old view tree.
    target.rippleButtonFeedBack = null;
    target.buttonSaveFeedback = null;
    target.rippleButtonReOrder = null;
    target.buttonReOrder = null;
  }
}
