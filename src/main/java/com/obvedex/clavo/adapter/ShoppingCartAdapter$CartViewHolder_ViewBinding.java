/*
 * Wires the row views of ShoppingCartAdapter.CartViewHolder to its fields and later detaches them,
 * following the ButterKnife Unbinder contract. The constructor looks up every view id under the
 * source view and writes each result straight into the holder's fields, and unbind nulls the same
 * fields again. Each lookup is optional, so one holder class can be bound over layouts that
 * contain only some of these ids. Views a layout lacks stay null, so code reading the holder must
 * null-check the fields that layout does not provide. Both the constructor and unbind are meant
 * for the UI thread, and unbind succeeds once per binding.
 */
package com.obvedex.clavo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.obvedex.clavo.R;

public class ShoppingCartAdapter$CartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, and a null value here
   * is how unbind detects that it has already run.
   */
  private ShoppingCartAdapter.CartViewHolder target;

  /**
   * Performs every lookup in one pass, so the holder's fields are usable as soon as this returns.
   * source is the root view whose descendants are searched by id.
   */
  @UiThread
  public ShoppingCartAdapter$CartViewHolder_ViewBinding(ShoppingCartAdapter.CartViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent from source instead of throwing,
    // but it still checks the found view against the given class. A view of the wrong type fails
    // here, and the quoted description names the field in that error message.
    target.labelPrice = Utils.findOptionalViewAsType(source, R.id.labelPrice, "field 'labelPrice'", TextView.class);
    target.labelItemName = Utils.findOptionalViewAsType(source, R.id.labelItemName, "field 'labelItemName'", TextView.class);
    target.labelModifier = Utils.findOptionalViewAsType(source, R.id.labelModifier, "field 'labelModifier'", TextView.class);
    target.labelItemQuantity = Utils.findOptionalViewAsType(source, R.id.labelItemQuantity, "field 'labelItemQuantity'", TextView.class);
    // The requested class must match the view declared in the layout. If the layout's edit control
    // stopped being a RippleView, this cast would fail at bind time rather than later on click.
    target.buttonEdit = Utils.findOptionalViewAsType(source, R.id.buttonEdit, "field 'buttonEdit'", RippleView.class);
    target.labelTotalPrice = Utils.findOptionalViewAsType(source, R.id.labelTotalPrice, "field 'labelTotalPrice'", TextView.class);
    target.labelSubTotal = Utils.findOptionalViewAsType(source, R.id.labelSubTotal, "field 'labelSubTotal'", TextView.class);
    target.subTotal = Utils.findOptionalViewAsType(source, R.id.subTotal, "field 'subTotal'", TextView.class);
    target.labelTax = Utils.findOptionalViewAsType(source, R.id.labelTax, "field 'labelTax'", TextView.class);
    target.textFieldPromoCode = Utils.findOptionalViewAsType(source, R.id.textFieldPromoCode, "field 'textFieldPromoCode'", EditText.class);
    target.buttonDeleteItem = Utils.findOptionalViewAsType(source, R.id.buttonDeleteItem, "field 'buttonDeleteItem'", RippleView.class);
    // Here the resource id and the field name differ (delivery_charges fills deliveryCharges). The
    // description string follows the field, so an error names the field, not the id. The same
    // holds for convenience_charges on the next line and taxlabel further down.
    target.deliveryCharges = Utils.findOptionalViewAsType(source, R.id.delivery_charges, "field 'deliveryCharges'", TextView.class);
    target.convenienceCharges = Utils.findOptionalViewAsType(source, R.id.convenience_charges, "field 'convenienceCharges'", TextView.class);
    target.labelDeliveryCharges = Utils.findOptionalViewAsType(source, R.id.labelDeliveryCharges, "field 'labelDeliveryCharges'", TextView.class);
    target.labelConvenienceCharges = Utils.findOptionalViewAsType(source, R.id.labelConvenienceCharges, "field 'labelConvenienceCharges'", TextView.class);
    target.labelDiscountOnItem = Utils.findOptionalViewAsType(source, R.id.labelDiscountOnItem, "field 'labelDiscountOnItem'", TextView.class);
    target.lineDelivery = Utils.findOptionalViewAsType(source, R.id.lineDelivery, "field 'lineDelivery'", LinearLayout.class);
    target.lineConvenience = Utils.findOptionalViewAsType(source, R.id.lineConvenience, "field 'lineConvenience'", LinearLayout.class);
    target.comfirmLinearLayout = Utils.findOptionalViewAsType(source, R.id.comfirmLinearLayout, "field 'comfirmLinearLayout'", LinearLayout.class);
    target.couponId = Utils.findOptionalViewAsType(source, R.id.couponId, "field 'couponId'", TextView.class);
    target.taxlabelTax = Utils.findOptionalViewAsType(source, R.id.taxlabel, "field 'taxlabelTax'", TextView.class);
    target.labelMerchantName = Utils.findOptionalViewAsType(source, R.id.labelMerchantName, "field 'labelMerchantName'", TextView.class);
    target.labelMerchantAddress = Utils.findOptionalViewAsType(source, R.id.labelMerchantAddress, "field 'labelMerchantAddress'", TextView.class);
    target.labelMerchantAddress1 = Utils.findOptionalViewAsType(source, R.id.labelMerchantAddress1, "field 'labelMerchantAddress1'", TextView.class);
    target.labelMerchantPhone = Utils.findOptionalViewAsType(source, R.id.labelMerchantPhone, "field 'labelMerchantPhone'", TextView.class);
    target.labelEstimatedTime = Utils.findOptionalViewAsType(source, R.id.labelEstimatedTime, "field 'labelEstimatedTime'", TextView.class);
    target.labelOrderType = Utils.findOptionalViewAsType(source, R.id.labelOrderType, "field 'labelOrderType'", TextView.class);
    target.labelCustomerName = Utils.findOptionalViewAsType(source, R.id.labelCustomerName, "field 'labelCustomerName'", TextView.class);
    target.labelAddress = Utils.findOptionalViewAsType(source, R.id.labelAddress, "field 'labelAddress'", TextView.class);
    target.labelAddress1 = Utils.findOptionalViewAsType(source, R.id.labelAddress1, "field 'labelAddress1'", TextView.class);
    target.labelPhoneNumber = Utils.findOptionalViewAsType(source, R.id.labelPhoneNumber, "field 'labelPhoneNumber'", TextView.class);
    target.labelPaymentType = Utils.findOptionalViewAsType(source, R.id.labelPaymentType, "field 'labelPaymentType'", TextView.class);
    target.labelCardEnding = Utils.findOptionalViewAsType(source, R.id.labelCardEnding, "field 'labelCardEnding'", TextView.class);
    // The type check is against the support library CardView, so the layout must declare
    // android.support.v7.widget.CardView for this id to bind.
    target.relativeustomer = Utils.findOptionalViewAsType(source, R.id.relativeustomer, "field 'relativeustomer'", CardView.class);
    target.textviewDelevery = Utils.findOptionalViewAsType(source, R.id.textviewDelevery, "field 'textviewDelevery'", TextView.class);
    target.LabelEstimation = Utils.findOptionalViewAsType(source, R.id.LabelEstimation, "field 'LabelEstimation'", TextView.class);
    target.labelEstimationDate = Utils.findOptionalViewAsType(source, R.id.labelEstimationDate, "field 'labelEstimationDate'", TextView.class);
    target.imageViewcard_provider = Utils.findOptionalViewAsType(source, R.id.imageViewcard_provider, "field 'imageViewcard_provider'", ImageView.class);
    target.layoutTipAmountChildGroup = Utils.findOptionalViewAsType(source, R.id.layoutTipAmountChildGroup, "field 'layoutTipAmountChildGroup'", LinearLayout.class);
    target.lineTipAmount = Utils.findOptionalViewAsType(source, R.id.lineTipAmount, "field 'lineTipAmount'", LinearLayout.class);
    target.labelTipAmount = Utils.findOptionalViewAsType(source, R.id.labelTipAmount, "field 'labelTipAmount'", TextView.class);
    target.tipAmountTexView = Utils.findOptionalViewAsType(source, R.id.tipAmountTexView, "field 'tipAmountTexView'", TextView.class);
    target.textAddTip = Utils.findOptionalViewAsType(source, R.id.textAddTip, "field 'textAddTip'", TextView.class);
    target.selectOffers = Utils.findOptionalViewAsType(source, R.id.selectOffers, "field 'selectOffers'", TextView.class);
    // The offer-removal control is bound under two separate ids, once as a RippleView and once as
    // a Button. Either may be null independently, depending on which views the layout contains.
    target.buttonRemoveApplyOfferRipple = Utils.findOptionalViewAsType(source, R.id.buttonRemoveApplyOfferRipple, "field 'buttonRemoveApplyOfferRipple'", RippleView.class);
    target.buttonRemoveApplyOffer = Utils.findOptionalViewAsType(source, R.id.buttonRemoveApplyOffer, "field 'buttonRemoveApplyOffer'", Button.class);
    target.radioGroupTipAmount = Utils.findOptionalViewAsType(source, R.id.radioGroupTipAmount, "field 'radioGroupTipAmount'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.CartViewHolder target = this.target;
    // A repeated call fails fast with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder reachable for the resets below, while this binding drops its
    // own reference and marks itself spent.
    this.target = null;

    // Every field assigned in the constructor is reset here. A new binding added above without a
    // matching reset would leave that view referenced after unbind.
    target.labelPrice = null;
    target.labelItemName = null;
    target.labelModifier = null;
    target.labelItemQuantity = null;
    target.buttonEdit = null;
    target.labelTotalPrice = null;
    target.labelSubTotal = null;
    target.subTotal = null;
    target.labelTax = null;
    target.textFieldPromoCode = null;
    target.buttonDeleteItem = null;
    target.deliveryCharges = null;
    target.convenienceCharges = null;
    target.labelDeliveryCharges = null;
    target.labelConvenienceCharges = null;
    target.labelDiscountOnItem = null;
    target.lineDelivery = null;
    target.lineConvenience = null;
    target.comfirmLinearLayout = null;
    target.couponId = null;
    target.taxlabelTax = null;
    target.labelMerchantName = null;
    target.labelMerchantAddress = null;
    target.labelMerchantAddress1 = null;
    target.labelMerchantPhone = null;
    target.labelEstimatedTime = null;
    target.labelOrderType = null;
    target.labelCustomerName = null;
    target.labelAddress = null;
    target.labelAddress1 = null;
    target.labelPhoneNumber = null;
    target.labelPaymentType = null;
    target.labelCardEnding = null;
    target.relativeustomer = null;
    target.textviewDelevery = null;
    target.LabelEstimation = null;
    target.labelEstimationDate = null;
    target.imageViewcard_provider = null;
    target.layoutTipAmountChildGroup = null;
    target.lineTipAmount = null;
    target.labelTipAmount = null;
    target.tipAmountTexView = null;
    target.textAddTip = null;
    target.selectOffers = null;
    target.buttonRemoveApplyOfferRipple = null;
    target.buttonRemoveApplyOffer = null;
    target.radioGroupTipAmount = null;
  }
}
