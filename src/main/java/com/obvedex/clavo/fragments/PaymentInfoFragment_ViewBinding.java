/*
 * Wires a PaymentInfoFragment to its layout and routes user input back into it. The constructor
 * fills the fragment's view fields, then attaches listeners that forward the expiry click, the
 * cash checkbox toggle, focus changes and card-number edits to fragment methods. unbind nulls
 * those fields and then detaches every listener through the binder's own view references. Those
 * references are needed because the fragment's fields are already cleared by then, and five of the
 * listened-to text fields never had a fragment field.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;
import com.obvedex.clavo.util.SubwayLayout;

public class PaymentInfoFragment_ViewBinding implements Unbinder {
  private PaymentInfoFragment target;

  /**
   * Each view that received a listener is held here so unbind can detach it; each is set once in
   * the constructor and nulled in unbind.
   */
  private View view2131624471;

  private View view2131624482;

  /**
   * The exact watcher instance added to the card-number view, kept because
   * removeTextChangedListener needs that same object.
   */
  private TextWatcher view2131624469TextWatcher;

  private View view2131624474;

  private View view2131624472;

  private View view2131624476;

  private View view2131624469;

  private View view2131624466;

  /**
   * Optional lookups leave a field null when the layout lacks that id, so the fragment must
   * null-check those fields. Required lookups throw instead.
   */
  @UiThread
  public PaymentInfoFragment_ViewBinding(final PaymentInfoFragment target, View source) {
    this.target = target;

    View view;
    target.subwayLayout = Utils.findOptionalViewAsType(source, R.id.subwaylayout, "field 'subwayLayout'", SubwayLayout.class);
    target.textFieldCardNumber = Utils.findOptionalViewAsType(source, R.id.cardNumber, "field 'textFieldCardNumber'", TextInputLayout.class);
    target.imageViewProvider = Utils.findOptionalViewAsType(source, R.id.imageViewProvider, "field 'imageViewProvider'", ImageView.class);
    target.textFieldCardName = Utils.findOptionalViewAsType(source, R.id.cardName, "field 'textFieldCardName'", TextInputLayout.class);
    // expDate plays two roles: it is cast into the textFieldExpDate field and also gets a click
    // handler. The cast throws if the view is not a TextInputLayout.
    view = Utils.findRequiredView(source, R.id.expDate, "method 'setTextFieldExpDate'");
    target.textFieldExpDate = Utils.castView(view, R.id.expDate, "field 'textFieldExpDate'", TextInputLayout.class);
    view2131624471 = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps does not run
    // setTextFieldExpDate several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextFieldExpDate();
      }
    });
    target.textFieldCVVCode = Utils.findOptionalViewAsType(source, R.id.cvvNumber, "field 'textFieldCVVCode'", TextInputLayout.class);
    target.textFieldZipCode = Utils.findOptionalViewAsType(source, R.id.zipCode, "field 'textFieldZipCode'", TextInputLayout.class);
    target.buttonReviewConfirmRipple = Utils.findOptionalViewAsType(source, R.id.buttonReviewConfirm_ripple, "field 'buttonReviewConfirmRipple'", RippleView.class);
    target.relativeLayout2 = Utils.findOptionalViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", LinearLayout.class);
    target.lineforcash = Utils.findOptionalViewAsType(source, R.id.lineforcash, "field 'lineforcash'", LinearLayout.class);
    target.payByCashLayout = Utils.findOptionalViewAsType(source, R.id.payByCashLayout, "field 'payByCashLayout'", LinearLayout.class);
    target.textViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    // onChecked is called without the new checked state, so the fragment has to read payByCash
    // itself; the cast to CompoundButton below is what exposes the checked-change listener.
    view = Utils.findRequiredView(source, R.id.payByCash, "field 'payByCash' and method 'onChecked'");
    target.payByCash = Utils.castView(view, R.id.payByCash, "field 'payByCash'", CheckBox.class);
    view2131624482 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked();
      }
    });
    target.or = Utils.findOptionalViewAsType(source, R.id.or, "field 'or'", TextView.class);
    target.buttonReviewConfirm = Utils.findRequiredViewAsType(source, R.id.buttonReviewConfirm, "field 'buttonReviewConfirm'", Button.class);
    target.subwayLineLeft = Utils.findOptionalViewAsType(source, R.id.subwayLineLeft, "field 'subwayLineLeft'", LinearLayout.class);
    target.orLeft = Utils.findRequiredViewAsType(source, R.id.orLeft, "field 'orLeft'", LinearLayout.class);
    target.orRight = Utils.findRequiredViewAsType(source, R.id.orRight, "field 'orRight'", LinearLayout.class);
    target.cardPaymentLayout = Utils.findRequiredViewAsType(source, R.id.cardPaymentLayout, "field 'cardPaymentLayout'", LinearLayout.class);
    target.tipAmountExcludeMessage = Utils.findRequiredViewAsType(source, R.id.tipAmountExcludeMessage, "field 'tipAmountExcludeMessage'", TextView.class);
    // hasFocus is passed straight through, so the lostFocus methods get true on gaining focus and
    // false on losing it and must test the flag; for example, leaving the expiry field calls
    // lostFocustextFieldExpDate(false).
    view = Utils.findRequiredView(source, R.id.textFieldExpDate, "method 'lostFocustextFieldExpDate'");
    view2131624472 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.lostFocustextFieldExpDate(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.textFieldCVVCode, "method 'lostFocusCVVCode'");
    view2131624474 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.lostFocusCVVCode(p1);
      }
    });
    // This view gets both a focus listener and a text watcher; adding the watcher casts it to
    // TextView.
    view = Utils.findRequiredView(source, R.id.textFieldCardNumber, "method 'lostFocustextFieldCardNumber' and method 'textFieldCardNumberChanged'");
    view2131624469 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.lostFocustextFieldCardNumber(p1);
      }
    });
    view2131624469TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded. Its text is cast to Editable, which castParam rejects
        // with an exception if the type differs.
        target.textFieldCardNumberChanged(
          Utils.castParam(p0, "onTextChanged", 0, "textFieldCardNumberChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624469TextWatcher);
    view = Utils.findRequiredView(source, R.id.textFieldZipCode, "method 'onZipcodeFocusChange'");
    view2131624476 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onZipcodeFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.textFieldCardName, "method 'lostFocusNameOnCard'");
    view2131624466 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.lostFocusNameOnCard(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentInfoFragment target = this.target;
    // Clearing target first makes any repeat call fail here rather than touch detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subwayLayout = null;
    target.textFieldCardNumber = null;
    target.imageViewProvider = null;
    target.textFieldCardName = null;
    target.textFieldExpDate = null;
    target.textFieldCVVCode = null;
    target.textFieldZipCode = null;
    target.buttonReviewConfirmRipple = null;
    target.relativeLayout2 = null;
    target.lineforcash = null;
    target.payByCashLayout = null;
    target.textViewMsg = null;
    target.payByCash = null;
    target.or = null;
    target.buttonReviewConfirm = null;
    target.subwayLineLeft = null;
    target.orLeft = null;
    target.orRight = null;
    target.cardPaymentLayout = null;
    target.tipAmountExcludeMessage = null;

    // Most of these views have no fragment field, so only the stored references can reach them;
    // payByCash is cast back to CompoundButton to clear its checked listener.
    view2131624471.setOnClickListener(null);
    view2131624471 = null;
    ((CompoundButton) view2131624482).setOnCheckedChangeListener(null);
    view2131624482 = null;
    view2131624472.setOnFocusChangeListener(null);
    view2131624472 = null;
    view2131624474.setOnFocusChangeListener(null);
    view2131624474 = null;
    // The stored watcher is removed before its reference is nulled, because nulling it first would
    // leave the watcher attached and still calling the fragment.
    view2131624469.setOnFocusChangeListener(null);
    ((TextView) view2131624469).removeTextChangedListener(view2131624469TextWatcher);
    view2131624469TextWatcher = null;
    view2131624469 = null;
    view2131624476.setOnFocusChangeListener(null);
    view2131624476 = null;
    view2131624466.setOnFocusChangeListener(null);
    view2131624466 = null;
  }
}
