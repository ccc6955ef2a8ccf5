/*
 * Binds the phone registration fragment's views into its fields by looking each resource id up in
 * the given root view. It also routes focus changes on the phone and name inputs to the fragment's
 * handlers. The constructor does all the work at bind time, and unbind reverses it by clearing
 * every field and detaching both focus listeners. Unbind may run only once per binding, because
 * the cleared target is how a second call is detected.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class PhoneRegistrationFragment_ViewBinding implements Unbinder {
  private PhoneRegistrationFragment target;

  /**
   * Kept so unbind can remove the focus listener from this exact view after the fragment's own
   * field has been cleared.
   */
  private View editTextPhoneView;
  private View editTextNameView;

  @UiThread
  public PhoneRegistrationFragment_ViewBinding(final PhoneRegistrationFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time when the id is absent from the layout; the description
    // string only names the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.editTextPhone, "field 'editTextPhone' and method 'onPhoneFocusChange'");
    target.editTextPhone = Utils.castView(view, R.id.editTextPhone, "field 'editTextPhone'", AppCompatEditText.class);
    editTextPhoneView = view;
    // Only the new focus state is forwarded; the view argument is ignored because each listener is
    // tied to a single input.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPhoneFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextName, "field 'editTextName' and method 'onNameFocusChange'");
    target.editTextName = Utils.castView(view, R.id.editTextName, "field 'editTextName'", AppCompatEditText.class);
    editTextNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNameFocusChange(p1);
      }
    });
    target.buttonGetCode = Utils.findRequiredViewAsType(source, R.id.rippleButtonGetCode, "field 'buttonGetCode'", RippleView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneNumber'", TextInputLayout.class);
    target.textFieldCountryCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'textFieldCountryCode'", TextView.class);
    target.labelRegsiterWith = Utils.findRequiredViewAsType(source, R.id.labelRegsiterWith, "field 'labelRegsiterWith'", TextView.class);
    target.buttonGetCode1 = Utils.findRequiredViewAsType(source, R.id.buttonGetCode, "field 'buttonGetCode1'", Button.class);
    // These optional lookups leave the field null when the layout lacks the id, so fragment code
    // must check the UK login block and the email and password inputs before use.
    target.email = Utils.findOptionalViewAsType(source, R.id.email, "field 'email'", AppCompatEditText.class);
    target.password = Utils.findOptionalViewAsType(source, R.id.password, "field 'password'", AppCompatEditText.class);
    target.emailText = Utils.findOptionalViewAsType(source, R.id.emailText, "field 'emailText'", TextInputLayout.class);
    target.passwordText = Utils.findOptionalViewAsType(source, R.id.passwordText, "field 'passwordText'", TextInputLayout.class);
    target.confirmPasswordText = Utils.findOptionalViewAsType(source, R.id.confirmPasswordText, "field 'confirmPasswordText'", TextInputLayout.class);
    target.layoutForUKLogin = Utils.findOptionalViewAsType(source, R.id.layoutForUKLogin, "field 'layoutForUKLogin'", LinearLayout.class);
    target.registrationMessage = Utils.findRequiredViewAsType(source, R.id.registrationMessage, "field 'registrationMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRegistrationFragment target = this.target;
    // A null target marks a binding already released, so a second call fails at once rather than
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhone = null;
    target.editTextName = null;
    target.buttonGetCode = null;
    target.name = null;
    target.phoneNumber = null;
    target.textFieldCountryCode = null;
    target.labelRegsiterWith = null;
    target.buttonGetCode1 = null;
    target.email = null;
    target.password = null;
    target.emailText = null;
    target.passwordText = null;
    target.confirmPasswordText = null;
    target.layoutForUKLogin = null;
    target.registrationMessage = null;

    // Listeners are detached after the fragment fields are nulled, using the views saved at bind
    // time, so these views no longer hold a reference back to the fragment.
    editTextPhoneView.setOnFocusChangeListener(null);
    editTextPhoneView = null;
    editTextNameView.setOnFocusChangeListener(null);
    editTextNameView = null;
  }
}
