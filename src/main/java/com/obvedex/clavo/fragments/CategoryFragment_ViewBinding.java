/*
 * Binds a CategoryFragment's labelMenu text view and expandableListView recycler view from its
 * layout, and clears both again on unbind.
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

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // These are required lookups: Butterknife fails, naming the quoted field in its message, if
    // the id is absent or the view has another type.
    target.labelMenu = Utils.findRequiredViewAsType(source, R.id.labelMenu, "field 'labelMenu'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the fragment no longer holds these views after unbind.
    target.labelMenu = null;
    target.expandableListView = null;
  }
}
