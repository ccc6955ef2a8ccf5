/*
 * Finds four views under a root view and assigns them to fields of a SetLocationActivity. unbind
 * clears those fields and the stored target, and throws if it is called a second time. No
 * listeners are attached, so nothing else needs undoing.
 */
package com.obvedex.clavo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

public class SetLocationActivity_ViewBinding implements Unbinder {
  private SetLocationActivity target;

  @UiThread
  public SetLocationActivity_ViewBinding(SetLocationActivity target) {
    // With no root given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLocationActivity_ViewBinding(SetLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong class.
    target.buttonUseLocation = Utils.findRequiredViewAsType(source, R.id.buttonUseLocation, "field 'buttonUseLocation'", RippleView.class);
    target.buttonUseLocation1 = Utils.findRequiredViewAsType(source, R.id.buttonUseLocation1, "field 'buttonUseLocation1'", Button.class);
    target.locationStatus = Utils.findRequiredViewAsType(source, R.id.locationStatus, "field 'locationStatus'", TextView.class);
    target.lnearfragment = Utils.findRequiredViewAsType(source, R.id.lnearfragment, "field 'lnearfragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLocationActivity target = this.target;
    // A repeated unbind fails here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonUseLocation = null;
    target.buttonUseLocation1 = null;
    target.locationStatus = null;
    target.lnearfragment = null;
  }
}
