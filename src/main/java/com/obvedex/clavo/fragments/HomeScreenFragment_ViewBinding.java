/*
 * Connects a HomeScreenFragment to the views in its layout. The constructor looks up every view by
 * id in source, stores it in the fragment field of the same name, and makes the address block call
 * setMarkerOnMapForLocation when tapped. Every lookup is required. unbind nulls every field and
 * removes that listener, after which this binding cannot be used again.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class HomeScreenFragment_ViewBinding implements Unbinder {
  private HomeScreenFragment target;

  /**
   * Raw reference to the address block, held apart from target.addressLayout so unbind can still
   * reach it to detach the click listener.
   */
  private View addressLayoutView;

  @UiThread
  public HomeScreenFragment_ViewBinding(final HomeScreenFragment target, View source) {
    this.target = target;

    // Every lookup here is required. If the layout lacks any of these ids, or a view's class
    // differs from the one named, construction throws with the field name in the message, so the
    // layout and the fragment must change together.
    target.buttonSetLocation1 = Utils.findRequiredViewAsType(source, R.id.buttonSetLocation1, "field 'buttonSetLocation1'", Button.class);
    // Several controls appear twice, once as a RippleView and once as a Button with a 1 suffix.
    // Both are bound independently, and each id must exist.
    target.buttonSetLocation = Utils.findRequiredViewAsType(source, R.id.buttonSetLocation, "field 'buttonSetLocation'", RippleView.class);
    target.buttonSpecial = Utils.findRequiredViewAsType(source, R.id.buttonSpecial, "field 'buttonSpecial'", RippleView.class);
    target.buttonDelivery = Utils.findRequiredViewAsType(source, R.id.buttonDelivery, "field 'buttonDelivery'", RippleView.class);
    target.buttonDelivery1 = Utils.findRequiredViewAsType(source, R.id.buttonDelivery1, "field 'buttonDelivery1'", Button.class);
    target.buttonStartOrder = Utils.findRequiredViewAsType(source, R.id.buttonStartOrder, "field 'buttonStartOrder'", RippleView.class);
    target.buttonFutureOrder = Utils.findRequiredViewAsType(source, R.id.buttonFutureOrder, "field 'buttonFutureOrder'", RippleView.class);
    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", TextView.class);
    target.labelAddressDetail = Utils.findRequiredViewAsType(source, R.id.labelAddressDetail, "field 'labelAddressDetail'", TextView.class);
    target.labelAddressDetail1 = Utils.findRequiredViewAsType(source, R.id.labelAddressDetail1, "field 'labelAddressDetail1'", TextView.class);
    target.textOpeningHours = Utils.findRequiredViewAsType(source, R.id.textOpeningHours, "field 'textOpeningHours'", TextView.class);
    target.labelLocationName = Utils.findRequiredViewAsType(source, R.id.labelLocationName, "field 'labelLocationName'", TextView.class);
    target.labelContactNumber = Utils.findRequiredViewAsType(source, R.id.labelContactNumber, "field 'labelContactNumber'", TextView.class);
    target.labelOrderFrom = Utils.findRequiredViewAsType(source, R.id.labelOrderFrom, "field 'labelOrderFrom'", TextView.class);
    target.buttonTakeOut = Utils.findRequiredViewAsType(source, R.id.buttonTakeOut, "field 'buttonTakeOut'", RippleView.class);
    target.buttonTakeOut1 = Utils.findRequiredViewAsType(source, R.id.buttonTakeOut1, "field 'buttonTakeOut1'", Button.class);
    target.labelUserName = Utils.findRequiredViewAsType(source, R.id.labelUserName, "field 'labelUserName'", TextView.class);
    target.buttonSpecial1 = Utils.findRequiredViewAsType(source, R.id.buttonSpecial1, "field 'buttonSpecial1'", Button.class);
    target.buttonStartOrder1 = Utils.findRequiredViewAsType(source, R.id.buttonStartOrder1, "field 'buttonStartOrder1'", Button.class);
    target.buttonFutureOrder1 = Utils.findRequiredViewAsType(source, R.id.buttonFutureOrder1, "field 'buttonFutureOrder1'", Button.class);
    target.textDownDelivery = Utils.findRequiredViewAsType(source, R.id.textDownDelivery, "field 'textDownDelivery'", TextView.class);
    target.textDownTakeout = Utils.findRequiredViewAsType(source, R.id.textDownTakeout, "field 'textDownTakeout'", TextView.class);
    View view;
    // The message names both the field and the method, since this one view is both a bound field
    // and a click target.
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'setMarkerOnMapForLocation'");
    // castView checks the already-found view against LinearLayout, keeping the type check apart
    // from the lookup so the same view object can also receive the listener.
    target.addressLayout = Utils.castView(view, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutView = view;
    // Rapid repeat taps are ignored, so a fast double tap does not call setMarkerOnMapForLocation
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMarkerOnMapForLocation();
      }
    });
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'imageButton'", ImageButton.class);
    target.welcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'welcome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenFragment target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment no longer holds views from a torn-down layout; reading
    // them afterwards yields null.
    target.buttonSetLocation1 = null;
    target.buttonSetLocation = null;
    target.buttonSpecial = null;
    target.buttonDelivery = null;
    target.buttonDelivery1 = null;
    target.buttonStartOrder = null;
    target.buttonFutureOrder = null;
    target.labelStatus = null;
    target.labelAddressDetail = null;
    target.labelAddressDetail1 = null;
    target.textOpeningHours = null;
    target.labelLocationName = null;
    target.labelContactNumber = null;
    target.labelOrderFrom = null;
    target.buttonTakeOut = null;
    target.buttonTakeOut1 = null;
    target.labelUserName = null;
    target.buttonSpecial1 = null;
    target.buttonStartOrder1 = null;
    target.buttonFutureOrder1 = null;
    target.textDownDelivery = null;
    target.textDownTakeout = null;
    target.addressLayout = null;
    target.imageButton = null;
    target.welcome = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment captured in
    // the constructor.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
