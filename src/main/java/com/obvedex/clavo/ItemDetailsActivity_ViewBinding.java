/*
 * Binds the views of ItemDetailsActivity: the add-to-cart controls, the quantity and
 * special-instruction fields, the increase and decrease controls, and the name, description,
 * quantity, instruction and price labels. A watcher on the quantity field calls onChange on each
 * edit. unbind nulls every bound field and removes that watcher, using the view and watcher
 * references kept here.
 */
package com.obvedex.clavo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

public class ItemDetailsActivity_ViewBinding implements Unbinder {
  private ItemDetailsActivity target;

  private View textFieldTotalQuantityView;

  private TextWatcher textFieldTotalQuantityWatcher;

  @UiThread
  public ItemDetailsActivity_ViewBinding(ItemDetailsActivity target) {
    // The decor view is the root of the activity's whole window, so lookups span the full layout.
    // The content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemDetailsActivity_ViewBinding(final ItemDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The resource id buttonAddToCart fills the Button field buttonAddToCart1. The field
    // buttonAddToCart is a RippleView filled from buttonAddToCartLayout further down.
    target.buttonAddToCart1 = Utils.findRequiredViewAsType(source, R.id.buttonAddToCart, "field 'buttonAddToCart1'", Button.class);
    view = Utils.findRequiredView(source, R.id.textFieldTotalQuantity, "field 'textFieldTotalQuantity' and method 'onChange'");
    target.textFieldTotalQuantity = Utils.castView(view, R.id.textFieldTotalQuantity, "field 'textFieldTotalQuantity'", EditText.class);
    textFieldTotalQuantityView = view;
    // The watcher is kept in a field because removeTextChangedListener needs the same instance
    // that was added.
    textFieldTotalQuantityWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // onChange fires on every edit. For example, typing "12" fires it twice. It also fires
        // when code calls setText, so a text update made inside onChange runs onChange again.
        target.onChange();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textFieldTotalQuantityWatcher);
    target.textFieldSpecialInstructions = Utils.findRequiredViewAsType(source, R.id.textFieldSpecialInstructions, "field 'textFieldSpecialInstructions'", EditText.class);
    // buttonIncrease and buttonDecrease are RippleView fields, while buttonIncrease1 and
    // buttonDecrease1 below are Button fields with their own ids.
    target.buttonIncrease = Utils.findRequiredViewAsType(source, R.id.buttonIncrease, "field 'buttonIncrease'", RippleView.class);
    target.buttonDecrease = Utils.findRequiredViewAsType(source, R.id.buttonDecrease, "field 'buttonDecrease'", RippleView.class);
    target.labelItemDescription = Utils.findRequiredViewAsType(source, R.id.labelItemDescription, "field 'labelItemDescription'", TextView.class);
    target.buttonDecrease1 = Utils.findRequiredViewAsType(source, R.id.buttonDecrease1, "field 'buttonDecrease1'", Button.class);
    target.buttonIncrease1 = Utils.findRequiredViewAsType(source, R.id.buttonIncrease1, "field 'buttonIncrease1'", Button.class);
    target.labelItemName = Utils.findRequiredViewAsType(source, R.id.labelItemName, "field 'labelItemName'", TextView.class);
    target.labelQuantity = Utils.findRequiredViewAsType(source, R.id.labelQuantity, "field 'labelQuantity'", TextView.class);
    target.labelSpecialInstruction = Utils.findRequiredViewAsType(source, R.id.labelSpecialInstruction, "field 'labelSpecialInstruction'", TextView.class);
    target.labelItemPrice = Utils.findRequiredViewAsType(source, R.id.labelItemPrice, "field 'labelItemPrice'", TextView.class);
    target.labelTotalPrice = Utils.findRequiredViewAsType(source, R.id.labelTotalPrice, "field 'labelTotalPrice'", TextView.class);
    target.buttonAddToCart = Utils.findRequiredViewAsType(source, R.id.buttonAddToCartLayout, "field 'buttonAddToCart'", RippleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailsActivity target = this.target;
    // Calling unbind a second time throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonAddToCart1 = null;
    target.textFieldTotalQuantity = null;
    target.textFieldSpecialInstructions = null;
    target.buttonIncrease = null;
    target.buttonDecrease = null;
    target.labelItemDescription = null;
    target.buttonDecrease1 = null;
    target.buttonIncrease1 = null;
    target.labelItemName = null;
    target.labelQuantity = null;
    target.labelSpecialInstruction = null;
    target.labelItemPrice = null;
    target.labelTotalPrice = null;
    target.buttonAddToCart = null;

    ((TextView) textFieldTotalQuantityView).removeTextChangedListener(textFieldTotalQuantityWatcher);
    textFieldTotalQuantityWatcher = null;
    textFieldTotalQuantityView = null;
  }
}
