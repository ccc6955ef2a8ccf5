/*
 * Connects UserProfileFragment to its inflated layout. The constructor finds each required view by
 * id, assigns it to the matching fragment field, and attaches focus listeners that pass the focus
 * flag to the fragment's three focus handlers. unbind undoes all of this and may be called only
 * once.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private UserProfileFragment target;

  /**
   * The three focus-listened views are kept so unbind can detach their listeners.
   */
  private View view2131624504;

  private View view2131624506;

  private View view2131624508;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type; the quoted string
    // names the field in that error.
    target.first_name = Utils.findRequiredViewAsType(source, R.id.user_profile_first_name, "field 'first_name'", TextInputLayout.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.user_profile_last_name, "field 'last_name'", TextInputLayout.class);
    target.profile_email = Utils.findRequiredViewAsType(source, R.id.user_profile_email, "field 'profile_email'", TextInputLayout.class);
    target.rippleUpdate = Utils.findRequiredViewAsType(source, R.id.rippleUpdateProfile, "field 'rippleUpdate'", RippleView.class);
    target.buttonUpdate = Utils.findRequiredViewAsType(source, R.id.buttonUpdate, "field 'buttonUpdate'", Button.class);
    target.buttonAddLocation = Utils.findRequiredViewAsType(source, R.id.buttonAddLocation, "field 'buttonAddLocation'", Button.class);
    target.rippleAddLocation = Utils.findRequiredViewAsType(source, R.id.rippleGotoAddAddress, "field 'rippleAddLocation'", RippleView.class);
    // Focus listeners go on views found by their own ids, separate from the TextInputLayout fields
    // bound above.
    view = Utils.findRequiredView(source, R.id.userTextFieldFirstName, "method 'onFNameFocusChange'");
    view2131624504 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFNameFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.userTextFieldLastName, "method 'onLNameFocusChange'");
    view2131624506 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onLNameFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.userTextFieldEmail, "method 'onEmailFocusChange'");
    view2131624508 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEmailFocusChange(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name = null;
    target.last_name = null;
    target.profile_email = null;
    target.rippleUpdate = null;
    target.buttonUpdate = null;
    target.buttonAddLocation = null;
    target.rippleAddLocation = null;

    // Removing the listeners means these views no longer hold the fragment through their anonymous
    // listeners.
    view2131624504.setOnFocusChangeListener(null);
    view2131624504 = null;
    view2131624506.setOnFocusChangeListener(null);
    view2131624506 = null;
    view2131624508.setOnFocusChangeListener(null);
    view2131624508 = null;
  }
}
