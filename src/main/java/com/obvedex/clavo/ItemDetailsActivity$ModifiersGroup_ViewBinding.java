/*
 * Looks up the group-name label, the selection label and the modifiers layout of a ModifiersGroup
 * holder in a given view, stores them on the holder, and clears them again on unbind.
 */
package com.obvedex.clavo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItemDetailsActivity$ModifiersGroup_ViewBinding implements Unbinder {
  private ItemDetailsActivity.ModifiersGroup target;

  @UiThread
  public ItemDetailsActivity$ModifiersGroup_ViewBinding(ItemDetailsActivity.ModifiersGroup target,
      View source) {
    this.target = target;

    // This call throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.labelModifiersGroupName = Utils.findRequiredViewAsType(source, R.id.labelModifiersGroupName, "field 'labelModifiersGroupName'", TextView.class);
    target.labelModifiersSelection = Utils.findRequiredViewAsType(source, R.id.labelModifiersSelection, "field 'labelModifiersSelection'", TextView.class);
    target.modifiers = Utils.findRequiredViewAsType(source, R.id.modifiers, "field 'modifiers'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailsActivity.ModifiersGroup target = this.target;
    // A second unbind fails here instead of passing silently, since target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelModifiersGroupName = null;
    target.labelModifiersSelection = null;
    target.modifiers = null;
  }
}
