/*
 * ButterKnife binding that assigns six view fields of NotificationsFragment from its inflated
 * layout and clears them again on unbind. Every lookup is required, so binding fails when any of
 * these ids is missing from the layout or has a different view type.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // A required lookup throws if the view is absent, and the description string names the field
    // in that error.
    target.push_notifications_offer = Utils.findRequiredViewAsType(source, R.id.push_notifications_offer, "field 'push_notifications_offer'", SwitchCompat.class);
    target.showLocation = Utils.findRequiredViewAsType(source, R.id.showLocation, "field 'showLocation'", SwitchCompat.class);
    target.email_notifications_offers = Utils.findRequiredViewAsType(source, R.id.email_notifications_offers, "field 'email_notifications_offers'", SwitchCompat.class);
    target.buttonNotificationsSave = Utils.findRequiredViewAsType(source, R.id.rippleButtonSave, "field 'buttonNotificationsSave'", RippleView.class);
    target.buttonSaveNotifiation = Utils.findRequiredViewAsType(source, R.id.buttonSaveNotifiation, "field 'buttonSaveNotifiation'", Button.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind sees the cleared
    // state.
    this.target = null;

    target.push_notifications_offer = null;
    target.showLocation = null;
    target.email_notifications_offers = null;
    target.buttonNotificationsSave = null;
    target.buttonSaveNotifiation = null;
    target.editTextEmail = null;
  }
}
