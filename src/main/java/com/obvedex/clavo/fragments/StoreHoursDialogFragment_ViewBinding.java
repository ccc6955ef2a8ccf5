/*
 * Binds the store hours dialog's title text and day-hours list from its root view into the dialog
 * fragment's fields, and clears them on unbind.
 */
package com.obvedex.clavo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvedex.clavo.R;

public class StoreHoursDialogFragment_ViewBinding implements Unbinder {
  private StoreHoursDialogFragment target;

  @UiThread
  public StoreHoursDialogFragment_ViewBinding(StoreHoursDialogFragment target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is missing, matching the fields' @Nullable
    // marks, instead of failing at bind time.
    target.recyclerViewDayHours = Utils.findOptionalViewAsType(source, R.id.recyclerViewDayHours, "field 'recyclerViewDayHours'", RecyclerView.class);
    target.textViewStoreHours = Utils.findOptionalViewAsType(source, R.id.textViewStoreHours, "field 'textViewStoreHours'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHoursDialogFragment target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDayHours = null;
    target.textViewStoreHours = null;
  }
}
