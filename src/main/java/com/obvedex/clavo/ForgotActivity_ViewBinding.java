/*
 * Connects ForgotActivity's annotated fields and click handlers to the views under a root view,
 * and undoes this in unbind. Most fields use optional lookups that leave null when the layout
 * lacks the view. parrantLayout and resendCode are required because click handlers are attached to
 * them. Those two views are kept so unbind can detach their listeners after the fields are
 * cleared. unbind clears every field and may run only once.
 */
package com.obvedex.clavo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

public class ForgotActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds null and throws.
   */
  private ForgotActivity target;

  private View parrantLayoutView;
  private View resendCodeView;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    // An activity binds against its window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookup: a missing id leaves null here instead of failing, which matches the
    // @Nullable fields in ForgotActivity.
    target.emailText = Utils.findOptionalViewAsType(source, R.id.emailText, "field 'emailText'", TextInputLayout.class);
    target.email = Utils.findOptionalViewAsType(source, R.id.email, "field 'email'", AppCompatEditText.class);
    target.rippleButtonGetCode = Utils.findOptionalViewAsType(source, R.id.rippleButtonGetCode, "field 'rippleButtonGetCode'", RippleView.class);
    target.buttonGetCode = Utils.findOptionalViewAsType(source, R.id.buttonGetCode, "field 'buttonGetCode'", Button.class);
    target.rippleButtonUpdate = Utils.findOptionalViewAsType(source, R.id.rippleButtonUpdate, "field 'rippleButtonUpdate'", RippleView.class);
    target.buttonUpdate = Utils.findOptionalViewAsType(source, R.id.buttonUpdate, "field 'buttonUpdate'", Button.class);
    target.newPasswordText = Utils.findOptionalViewAsType(source, R.id.newPasswordText, "field 'newPasswordText'", TextInputLayout.class);
    target.newPassword = Utils.findOptionalViewAsType(source, R.id.newPassword, "field 'newPassword'", AppCompatEditText.class);
    target.editTextPhone = Utils.findOptionalViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", AppCompatEditText.class);
    target.phone = Utils.findOptionalViewAsType(source, R.id.phone, "field 'phone'", TextInputLayout.class);
    target.phoneCode = Utils.findOptionalViewAsType(source, R.id.phoneCode, "field 'phoneCode'", TextView.class);
    target.verificationCodeText = Utils.findOptionalViewAsType(source, R.id.verificationCodeText, "field 'verificationCodeText'", TextInputLayout.class);
    target.verificationCode = Utils.findOptionalViewAsType(source, R.id.verificationCode, "field 'verificationCode'", AppCompatEditText.class);
    target.credentialUpdateLayout = Utils.findOptionalViewAsType(source, R.id.credentialUpdateLayout, "field 'credentialUpdateLayout'", LinearLayout.class);
    target.getCodeLayout = Utils.findOptionalViewAsType(source, R.id.getCodeLayout, "field 'getCodeLayout'", LinearLayout.class);
    // Required lookup: if the layout lacks this id, binding fails at once, and the text names
    // onParrantClck as the member that needed it.
    view = Utils.findRequiredView(source, R.id.parrantLayout, "method 'onParrantClck'");
    target.parrantLayout = Utils.castView(view, R.id.parrantLayout, "field 'parrantLayout'", LinearLayout.class);
    // Kept here so unbind can still remove the listener after target.parrantLayout is set to null.
    parrantLayoutView = view;
    // The debouncing listener ignores taps that arrive before it resets, so a quick double tap
    // calls onParrantClck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParrantClck();
      }
    });
    // This uses the same required-view pattern; debouncing keeps one double tap from sending two
    // resend requests.
    view = Utils.findRequiredView(source, R.id.resendCode, "method 'onresendCode'");
    target.resendCode = Utils.castView(view, R.id.resendCode, "field 'resendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onresendCode();
      }
    });
    target.labelUpdateCredential = Utils.findOptionalViewAsType(source, R.id.labelUpdateCredential, "field 'labelUpdateCredential'", TextView.class);
    target.confirmPasswordText = Utils.findOptionalViewAsType(source, R.id.confirmPasswordText, "field 'confirmPasswordText'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotActivity target = this.target;
    // Guards against a second unbind, since the fields and saved views below are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailText = null;
    target.email = null;
    target.rippleButtonGetCode = null;
    target.buttonGetCode = null;
    target.rippleButtonUpdate = null;
    target.buttonUpdate = null;
    target.newPasswordText = null;
    target.newPassword = null;
    target.editTextPhone = null;
    target.phone = null;
    target.phoneCode = null;
    target.verificationCodeText = null;
    target.verificationCode = null;
    target.credentialUpdateLayout = null;
    target.getCodeLayout = null;
    target.parrantLayout = null;
    target.resendCode = null;
    target.labelUpdateCredential = null;
    target.confirmPasswordText = null;

    // Removing the listeners drops the anonymous handlers, and with them the final target they
    // hold, so the views no longer call into the activity.
    parrantLayoutView.setOnClickListener(null);
    parrantLayoutView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
