/*
 * ButterKnife binder for LoginActivity. The constructor finds each required view under source,
 * casts it into the matching activity field, and attaches listeners that forward to
 * onPhoneFocusChange, onClck and onParrantClck. It keeps the three views that have listeners so
 * that unbind can detach those listeners and then clear every field it set. unbind works once; a
 * second call throws.
 */
package com.obvedex.clavo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View phoneCodeView;
  private View forgetPasswordView;
  private View parrantLayoutView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // By default the search starts at the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so the layout must contain every view bound here.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneCode, "field 'phoneCode' and method 'onPhoneFocusChange'");
    target.phoneCode = Utils.castView(view, R.id.phoneCode, "field 'phoneCode'", TextView.class);
    // The view is kept in a field so that unbind can remove this focus listener later.
    phoneCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        target.onPhoneFocusChange(hasFocus);
      }
    });
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", TextInputLayout.class);
    target.rippleButtonSignIn = Utils.findRequiredViewAsType(source, R.id.rippleButtonSignIn, "field 'rippleButtonSignIn'", RippleView.class);
    target.rippleButtonSignUP = Utils.findRequiredViewAsType(source, R.id.rippleButtonSignUP, "field 'rippleButtonSignUP'", RippleView.class);
    target.sign_in_button = Utils.findRequiredViewAsType(source, R.id.email_sign_in_button, "field 'sign_in_button'", Button.class);
    target.signUp = Utils.findRequiredViewAsType(source, R.id.signUp, "field 'signUp'", Button.class);
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword' and method 'onClck'");
    target.forgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one, so a
    // fast double tap starts ForgotActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClck();
      }
    });
    view = Utils.findRequiredView(source, R.id.parrantLayout, "field 'parrantLayout' and method 'onParrantClck'");
    target.parrantLayout = Utils.castView(view, R.id.parrantLayout, "field 'parrantLayout'", LinearLayout.class);
    parrantLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParrantClck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.phoneCode = null;
    target.passwordText = null;
    target.rippleButtonSignIn = null;
    target.rippleButtonSignUP = null;
    target.sign_in_button = null;
    target.signUp = null;
    target.forgetPassword = null;
    target.parrantLayout = null;

    // Removing the listeners stops the kept views from holding the activity through their
    // anonymous listener classes.
    phoneCodeView.setOnFocusChangeListener(null);
    phoneCodeView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    parrantLayoutView.setOnClickListener(null);
    parrantLayoutView = null;
  }
}
