/*
 * Looks up the address form's views under a root view, stores them on a NewAddressActivity, and
 * forwards focus changes on five inputs to that activity's handlers. Text edits on the address
 * input are forwarded too. Each view that gets a listener is also kept in a field here, because
 * unbind needs those same views to detach the listeners and to remove the exact TextWatcher that
 * was added. The constructor does all the lookup and wiring at once. unbind undoes it and may run
 * only once per instance.
 */
package com.obvedex.clavo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

public class NewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it so that a second call is refused.
   */
  private NewAddressActivity target;

  /**
   * Views that carry listeners are kept only so unbind can clear those listeners; unbind nulls
   * them afterwards.
   */
  private View addressScreenNameView;

  private View addressView;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added.
   */
  private TextWatcher addressTextWatcher;

  private View cityView;

  private View stateView;

  private View zipcodeView;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // With no root given, the window's decor view is searched, so every bound id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.textField_address = Utils.findRequiredViewAsType(source, R.id.address, "field 'textField_address'", TextInputLayout.class);
    target.textField_address_screen_name = Utils.findRequiredViewAsType(source, R.id.address_screen_name, "field 'textField_address_screen_name'", TextInputLayout.class);
    target.textField_city = Utils.findRequiredViewAsType(source, R.id.city, "field 'textField_city'", TextInputLayout.class);
    target.textField_state = Utils.findRequiredViewAsType(source, R.id.state, "field 'textField_state'", TextInputLayout.class);
    target.textField_zipcode = Utils.findRequiredViewAsType(source, R.id.zipcode, "field 'textField_zipcode'", TextInputLayout.class);
    target.address_screen_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'address_screen_phone'", TextInputLayout.class);
    target.buttonLocationAdd = Utils.findRequiredViewAsType(source, R.id.buttonLocationAdd_ripple, "field 'buttonLocationAdd'", RippleView.class);
    target.buttonLocationAdd1 = Utils.findRequiredViewAsType(source, R.id.buttonLocationAdd, "field 'buttonLocationAdd1'", Button.class);
    target.switch_default_address = Utils.findRequiredViewAsType(source, R.id.switch_default_address, "field 'switch_default_address'", SwitchCompat.class);
    target.labelAddEditAddress = Utils.findRequiredViewAsType(source, R.id.labelAddEditAddress, "field 'labelAddEditAddress'", TextView.class);
    // Listeners go on views found by the textField_* ids, which are different ids from those used
    // for the TextInputLayout fields above.
    view = Utils.findRequiredView(source, R.id.textField_address_screen_name, "method 'onNameFocusChange'");
    addressScreenNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the has-focus flag is passed on; the view argument is dropped.
        target.onNameFocusChange(p1);
      }
    });
    // This one view gets both a focus listener and a text watcher, so its description names both
    // handlers.
    view = Utils.findRequiredView(source, R.id.textField_address, "method 'onAddressFocusChange' and method 'textFiledAddressChanged'");
    addressView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onAddressFocusChange(p1);
      }
    });
    // The watcher is built and stored first, then attached by casting the view to TextView. That
    // cast throws if the view under textField_address is not a TextView.
    addressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Runs on every edit with no arguments passed on; the other two callbacks do nothing.
        target.textFiledAddressChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addressTextWatcher);
    view = Utils.findRequiredView(source, R.id.textField_city, "method 'onCityFocusChange'");
    cityView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCityFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.textField_state, "method 'onStateFocusChange'");
    stateView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onStateFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.textField_zipcode, "method 'onZipcodeFocusChange'");
    zipcodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onZipcodeFocusChange(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddressActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer refers to these views.
    target.textField_address = null;
    target.textField_address_screen_name = null;
    target.textField_city = null;
    target.textField_state = null;
    target.textField_zipcode = null;
    target.address_screen_phone = null;
    target.buttonLocationAdd = null;
    target.buttonLocationAdd1 = null;
    target.switch_default_address = null;
    target.labelAddEditAddress = null;

    // The anonymous listeners capture target, so they are removed before the view fields are
    // dropped; otherwise the views would keep the activity reachable.
    addressScreenNameView.setOnFocusChangeListener(null);
    addressScreenNameView = null;
    // The address view also loses its watcher, using the stored instance, before the watcher and
    // view fields are nulled.
    addressView.setOnFocusChangeListener(null);
    ((TextView) addressView).removeTextChangedListener(addressTextWatcher);
    addressTextWatcher = null;
    addressView = null;
    cityView.setOnFocusChangeListener(null);
    cityView = null;
    stateView.setOnFocusChangeListener(null);
    stateView = null;
    zipcodeView.setOnFocusChangeListener(null);
    zipcodeView = null;
  }
}
