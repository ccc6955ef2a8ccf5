/*
 * Connects a CustomerAddressListFragment to the views of its inflated layout. The constructor
 * looks up each view by id in source, stores it in the matching fragment field, and wires the
 * add-address button to the fragment's setButtonAddNewAddress. unbind later nulls those fields and
 * detaches the listener. The constructor must run before the fragment touches any of these fields,
 * and unbind may run only once.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;
import com.obvedex.clavo.util.SubwayLayout;

public class CustomerAddressListFragment_ViewBinding implements Unbinder {
  private CustomerAddressListFragment target;

  /**
   * Kept apart from the fragment field so unbind can still remove the click listener after that
   * field has been cleared.
   */
  private View buttonAddNewAddressView;

  @UiThread
  public CustomerAddressListFragment_ViewBinding(final CustomerAddressListFragment target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type, so the layout must
    // contain each of these views.
    target.labelAddressCounter = Utils.findRequiredViewAsType(source, R.id.labelAddressCounter, "field 'labelAddressCounter'", TextView.class);
    target.buttonGoToPayment1 = Utils.findRequiredViewAsType(source, R.id.buttonGoToPayment1, "field 'buttonGoToPayment1'", Button.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.buttonAddNewAddress, "field 'buttonAddNewAddress' and method 'setButtonAddNewAddress'");
    target.buttonAddNewAddress = Utils.castView(view, R.id.buttonAddNewAddress, "field 'buttonAddNewAddress'", FloatingActionButton.class);
    buttonAddNewAddressView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // setButtonAddNewAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButtonAddNewAddress();
      }
    });
    // This is the only optional lookup here. If the layout has no subwaylayout view, the field is
    // left null and fragment code must check it.
    target.subwayLayout = Utils.findOptionalViewAsType(source, R.id.subwaylayout, "field 'subwayLayout'", SubwayLayout.class);
    target.buttonGoToPayment = Utils.findRequiredViewAsType(source, R.id.buttonGoToPayment, "field 'buttonGoToPayment'", RippleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddressListFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelAddressCounter = null;
    target.buttonGoToPayment1 = null;
    target.textViewMessage = null;
    target.buttonAddNewAddress = null;
    target.subwayLayout = null;
    target.buttonGoToPayment = null;

    buttonAddNewAddressView.setOnClickListener(null);
    buttonAddNewAddressView = null;
  }
}
