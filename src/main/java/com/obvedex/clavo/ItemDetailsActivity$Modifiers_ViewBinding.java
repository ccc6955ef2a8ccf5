/*
 * Wires a Modifiers row holder to its views. It looks up the checkbox, price label, row layout,
 * ripple views, plus and minus buttons and quantity label inside the given view. Checkbox changes
 * are forwarded to onChecked and row clicks to onRowclicked. On unbind it nulls those fields and
 * detaches both listeners. The checkbox and row views are also kept in fields of this object, so
 * unbind can still reach them after the holder's fields are cleared.
 */
package com.obvedex.clavo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

public class ItemDetailsActivity$Modifiers_ViewBinding implements Unbinder {
  private ItemDetailsActivity.Modifiers target;

  private View checkBoxModifiersNameView;

  private View modifierRowView;

  @UiThread
  public ItemDetailsActivity$Modifiers_ViewBinding(final ItemDetailsActivity.Modifiers target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here because the untyped view is also needed to attach a listener;
    // the message names both the field and the handler method for the error text.
    view = Utils.findRequiredView(source, R.id.checkBoxModifiersName, "field 'checkBoxModifiersName' and method 'onChecked'");
    target.checkBoxModifiersName = Utils.castView(view, R.id.checkBoxModifiersName, "field 'checkBoxModifiersName'", CheckBox.class);
    checkBoxModifiersNameView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked();
      }
    });
    target.labelModifiersPrice = Utils.findRequiredViewAsType(source, R.id.labelModifiersPrice, "field 'labelModifiersPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modifierRow, "field 'modifierRow' and method 'onRowclicked'");
    target.modifierRow = Utils.castView(view, R.id.modifierRow, "field 'modifierRow'", RelativeLayout.class);
    modifierRowView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap calls onRowclicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowclicked();
      }
    });
    target.modifierButtonDecreaseRippleView = Utils.findRequiredViewAsType(source, R.id.modifierButtonDecreaseRippleView, "field 'modifierButtonDecreaseRippleView'", RippleView.class);
    target.modifierButtonIncreaseRippleView = Utils.findRequiredViewAsType(source, R.id.modifierButtonIncreaseRippleView, "field 'modifierButtonIncreaseRippleView'", RippleView.class);
    target.modifierButtonIncrease = Utils.findRequiredViewAsType(source, R.id.modifierButtonIncrease, "field 'modifierButtonIncrease'", Button.class);
    target.modifierButtonDecrease = Utils.findRequiredViewAsType(source, R.id.modifierButtonDecrease, "field 'modifierButtonDecrease'", Button.class);
    target.textFieldModifierTotalQuantity = Utils.findRequiredViewAsType(source, R.id.textFieldModifierTotalQuantity, "field 'textFieldModifierTotalQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailsActivity.Modifiers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxModifiersName = null;
    target.labelModifiersPrice = null;
    target.modifierRow = null;
    target.modifierButtonDecreaseRippleView = null;
    target.modifierButtonIncreaseRippleView = null;
    target.modifierButtonIncrease = null;
    target.modifierButtonDecrease = null;
    target.textFieldModifierTotalQuantity = null;

    ((CompoundButton) checkBoxModifiersNameView).setOnCheckedChangeListener(null);
    checkBoxModifiersNameView = null;

    modifierRowView.setOnClickListener(null);
    modifierRowView = null;
  }
}
