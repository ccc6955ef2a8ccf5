/*
 * Connects CodeRegistrationFragment's view fields to the views of its inflated layout. The
 * constructor looks up five views by id and casts each to its field's type; unbind clears those
 * fields and the stored target, and may run only once.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

/**
 * Butterknife injection decorator
 */
public class CodeRegistrationFragment_ViewBinding implements Unbinder {
    private CodeRegistrationFragment target;

    @UiThread
    public CodeRegistrationFragment_ViewBinding(CodeRegistrationFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, naming the
        // field in the message.
        target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'editTextCode'", AppCompatEditText.class);
        target.labelMobileNumber = Utils.findRequiredViewAsType(source, R.id.labelMobileNumber, "field 'labelMobileNumber'", AppCompatTextView.class);
        // The ripple wrapper's id fills buttonResendCode, while the inner Button's id fills
        // buttonResendCode1.
        target.buttonResendCode = Utils.findRequiredViewAsType(source, R.id.rippleButtonResendCode, "field 'buttonResendCode'", RippleView.class);
        target.buttonResendCode1 = Utils.findRequiredViewAsType(source, R.id.buttonResendCode, "field 'buttonResendCode1'", Button.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeRegistrationFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextCode = null;
        target.labelMobileNumber = null;
        target.buttonResendCode = null;
        target.buttonResendCode1 = null;
        target.verifyCode = null;
    }
}
