/*
 * Drives the cart under Robolectric through the Steps helpers. Each test signs up with Steps.home,
 * adds menu items by id and options, opens the cart, and reads the labels the cart fills from the
 * backend's pricing. Promo codes go in through the promo field and the one button that both
 * applies and removes an offer. The chosen offer is kept as JSON in SharedPreference, while
 * totals, tip and the future flag are kept in static Utils fields. Check-out is followed either to
 * the screen it opens or to the alert it raises.
 */
package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvedex.clavo.AddressListActivity;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.ShoppingCartActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.DiscountModel;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J14 the cart with the backend's totals, J15 promo codes, J16 tip, J17 order type in the cart, J18 check out;
 * the rules of totals and tax, tip and offer validity. Amounts come from stubs/backend-data.json (Main Street:
 * tax 8.875% on taxed items, convenience fee $0.99, delivery fee $2.99 and minimum $15.00).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CartJobsTest {

    /**
     * Reads the offer stored in preferences; when nothing is stored the result is the empty
     * string, otherwise the stored JSON is parsed as a DiscountModel for its code.
     */
    private static String offerCode(AppDriver driver) {
        String offer = new SharedPreference(driver.app).getOfferObject();
        return offer.isEmpty() ? "" : DB.gson.fromJson(offer, DiscountModel.class).getCode();
    }

    /**
     * Applying and removing share one button: with no offer it applies the code typed, and with
     * one applied it removes it, as the promo test shows.
     */
    private static void applyCode(AppDriver driver, String code) {
        driver.type(R.id.textFieldPromoCode, code);
        driver.tap(R.id.buttonRemoveApplyOfferRipple);
    }

    @Test
    public void cartShowsTheTotalsTheBackendPriced() {
        AppDriver driver = Steps.home("5550121401");
        // One medium classic burger with cheese, two lemonades and one bottled water.
        Steps.add(driver, "I101", 1, "Cheese", "Medium");
        Steps.add(driver, "I105", 2);
        Steps.add(driver, "I106", 1);
        Steps.cart(driver);

        // The two lemonades show as one line of $4.98.
        assertTrue(driver.visibleTexts().containsAll(java.util.Arrays.asList("Classic Burger", "$9.99", "Lemonade", "$4.98",
            "Bottled Water", "$1.50")));
        Steps.summary(driver);
        // $9.99 + $4.98 taxed at 8.875% ($1.33), the water untaxed, no delivery fee
        assertEquals("$16.47", Steps.label(driver, R.id.subTotal));
        assertEquals("$1.33", Steps.label(driver, R.id.labelTax));
        assertEquals("$0.99", Steps.label(driver, R.id.convenience_charges));
        assertEquals("No discount applied", Steps.label(driver, R.id.labelDiscountOnItem));
        // $16.47 + $1.33 tax + $0.99 fee = $18.79; the tax is 8.875% of the $14.97 taxed, $1.3286,
        // rounded to $1.33.
        assertEquals("$18.79", Steps.label(driver, R.id.labelTotalPrice));
        // Take-out is the starting order type, so no delivery line shows.
        assertEquals(View.GONE, driver.current().findViewById(R.id.lineDelivery).getVisibility());
        // Utils.totalAmount keeps the total in cents, as a string.
        assertEquals("1879", Utils.totalAmount);
        assertTrue(driver.current().findViewById(R.id.buttonCheckOut).isEnabled());
        // The totals come from the store's validate request to the backend stub.
        assertTrue(AppDriver.backend().requests().contains("POST /MAINST01/orders/validate"));
    }

    @Test
    public void promoCodeIsAppliedAndRemoved() {
        AppDriver driver = Steps.home("5550121501");
        Steps.add(driver, "I101", 1, "Bacon", "Medium");
        Steps.add(driver, "I105", 1);
        Steps.cart(driver);
        Steps.summary(driver);
        // A bacon burger at $10.49 and one lemonade at $2.49 make $12.98 taxed, then $1.15 tax and
        // the $0.99 fee.
        assertEquals("$15.12", Steps.label(driver, R.id.labelTotalPrice));

        applyCode(driver, "SAVE10");
        assertEquals("SAVE10", offerCode(driver));
        assertEquals("Coupon applied", Steps.label(driver, R.id.couponId));
        // SAVE10 takes 10% of $12.98, which is $1.30; tax is then taken on the $11.68 left, $1.04,
        // so $11.68 + $1.04 + $0.99 = $13.71.
        assertEquals("Discount $1.30", Steps.label(driver, R.id.labelDiscountOnItem));
        assertEquals("$1.04", Steps.label(driver, R.id.labelTax));
        assertEquals("$13.71", Steps.label(driver, R.id.labelTotalPrice));
        // The shared button now reads as a removal.
        assertEquals("Remove offer", Steps.label(driver, R.id.buttonRemoveApplyOffer));

        // Tapping it again drops the offer from preferences and restores the undiscounted total
        // and the coupon prompt.
        driver.tap(R.id.buttonRemoveApplyOfferRipple);
        assertEquals("", offerCode(driver));
        assertEquals("No discount applied", Steps.label(driver, R.id.labelDiscountOnItem));
        assertEquals("$15.12", Steps.label(driver, R.id.labelTotalPrice));
        assertEquals("Have a coupon?", Steps.label(driver, R.id.couponId));
    }

    @Test
    public void offersApplyOnlyWhereValid() {
        AppDriver driver = Steps.home("5550121601");
        Steps.add(driver, "I101", 1, "Cheese", "Medium");
        // an offer chosen earlier that has expired since: the backend refuses it, the cart drops it and prices again
        new SharedPreference(driver.app).putOfferObject("{\"code\":\"OLD15\",\"name\":\"15% off (expired)\","
            + "\"amount\":\"0\",\"percentage\":\"15\",\"minOrderAmount\":\"0\",\"discountLevel\":\"ORDER\",\"items\":[]}");
        // Counted before the cart opens, so exactly one new error log is expected from the refused
        // offer.
        int errorLogs = AppDriver.backend().errorLogs().size();
        Steps.cart(driver);
        assertEquals("This offer has expired or not valid.", Steps.alertText());
        assertEquals(errorLogs + 1, AppDriver.backend().errorLogs().size());
        // Confirming the alert clears the stored offer and prices the cart again without it: $9.99
        // + $0.89 tax + $0.99 = $11.87.
        driver.tap(Steps.alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals("", offerCode(driver));
        assertEquals("$11.87", Steps.label(driver, R.id.labelTotalPrice));

        // an order offer below its minimum ($9.99 of $10.00) gives nothing
        applyCode(driver, "SAVE10");
        assertEquals("Please add some more items.", Steps.label(driver, R.id.couponId));
        assertEquals("No discount applied", Steps.label(driver, R.id.labelDiscountOnItem));
        assertEquals("$11.87", Steps.label(driver, R.id.labelTotalPrice));
        // Removes the refused code before the next one is tried.
        driver.tap(R.id.buttonRemoveApplyOfferRipple);

        // an item offer for items not in the cart
        applyCode(driver, "FRIES50");
        assertEquals("This offer is not valid for the items in your cart.", Steps.label(driver, R.id.couponId));
        assertEquals("No discount applied", Steps.label(driver, R.id.labelDiscountOnItem));

        // a code the store does not offer is dropped
        applyCode(driver, "NOPE");
        assertEquals("Invalid coupon", Steps.label(driver, R.id.couponId));
        // An unknown code is not kept, and the total stays as before.
        assertEquals("", offerCode(driver));
        assertEquals("$11.87", Steps.label(driver, R.id.labelTotalPrice));
    }

    @Test
    public void tipIsAPartOfTheDeliverySubtotal() {
        AppDriver driver = Steps.home("5550121701");
        // Delivery is chosen on the home screen before adding items, so the cart prices a delivery
        // fee and a tip.
        Steps.tap(driver, R.id.buttonDelivery);
        Steps.add(driver, "I101", 1, "Bacon", "Medium");
        Steps.add(driver, "I105", 2);
        Steps.cart(driver);
        Steps.summary(driver);

        // $15.47 + tax $1.37 + delivery $2.99 + fee $0.99 = $20.82, and 20% of $15.47 unless chosen otherwise
        assertEquals("$3.09", Steps.label(driver, R.id.tipAmountTexView));
        // $20.82 + $3.09 tip = $23.91, where 20% of $15.47 is $3.094.
        assertEquals("$23.91", Steps.label(driver, R.id.labelTotalPrice));
        // Unlike totalAmount, the tip is kept as a dollar string.
        assertEquals("3.09", Utils.tipAmount);

        RadioGroup tips = driver.current().findViewById(R.id.radioGroupTipAmount);
        // The second choice is 10%: $1.547 rounds to $1.55, giving $22.37.
        driver.tap(tips.getChildAt(1));
        assertEquals("10%", new SharedPreference(driver.app).getCurrentTip());
        assertEquals("$1.55", Steps.label(driver, R.id.tipAmountTexView));
        assertEquals("$22.37", Steps.label(driver, R.id.labelTotalPrice));

        // The first choice is no tip: the amount goes to 0 and its line is hidden.
        driver.tap(tips.getChildAt(0));
        assertEquals("0", Utils.tipAmount);
        assertEquals(View.GONE, driver.current().findViewById(R.id.lineTipAmount).getVisibility());
        assertEquals("$20.82", Steps.label(driver, R.id.labelTotalPrice));

        // priced again with an offer: still the four choices, still no tip
        applyCode(driver, "SAVE10");
        // Pricing again did not add more tip choices.
        assertEquals(4, tips.getChildCount());
        // 10% off $15.47 is $1.55, leaving $13.92; tax of $1.24, plus $2.99 delivery and the $0.99
        // fee, makes $19.14 with no tip.
        assertEquals("$19.14", Steps.label(driver, R.id.labelTotalPrice));
    }

    @Test
    public void orderTypeChangesInTheCart() {
        AppDriver driver = Steps.home("5550121801");
        Steps.add(driver, "I105", 1);
        Steps.cart(driver);
        // A new order starts as take-out.
        assertEquals("TAKE OUT", Steps.label(driver, R.id.labelOrderType));

        Steps.tap(driver, R.id.buttonChangeOrderType);
        // The change stays in the cart and is stored both as the order type and as the cart's
        // order type.
        assertEquals("The order type is now DELIVERY", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof ShoppingCartActivity);
        SharedPreference preference = new SharedPreference(driver.app);
        assertEquals("DELIVERY", preference.getOrderType());
        assertEquals("DELIVERY", preference.getCurrentOrderTypeInCart());
        assertEquals("DELIVERY", Steps.label(driver, R.id.labelOrderType));
        assertEquals("Change to take-out", Steps.label(driver, R.id.buttonChangeOrderType1));
        // Delivery adds its fee to the summary.
        assertEquals("$2.99", Steps.label(driver, R.id.delivery_charges));

        Steps.tap(driver, R.id.checkBoxFutureOrder);
        // Ticking the future box sets the static Utils.isFuture flag.
        assertTrue(Utils.isFuture);
    }

    @Test
    public void checkoutGoesToPaymentOrToTheAddressAboveTheMinimum() {
        AppDriver driver = Steps.home("5550121901");
        // Water alone, as take-out: no minimum stops it and check-out goes straight to payment.
        Steps.add(driver, "I105", 1);
        Steps.cart(driver);
        Steps.tap(driver, R.id.buttonCheckOut);
        assertTrue(driver.current() instanceof PaymentInfoActivity);

        // Reopens the cart to switch the same order to delivery.
        Steps.cart(driver);
        Steps.tap(driver, R.id.buttonChangeOrderType);
        Steps.tap(driver, R.id.buttonCheckOut);
        // As delivery, $1.50 is under the $15.00 minimum, so the cart stays open with an alert.
        assertTrue(driver.current() instanceof ShoppingCartActivity);
        assertEquals("Minimum amount", ((TextView) Steps.alert().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals("Orders must be at least $15.00. Please add some more items.", Steps.alertText());

        // Two medium burgers raise the order over the minimum.
        Steps.add(driver, "I101", 2, "Medium");
        Steps.cart(driver);
        Steps.tap(driver, R.id.buttonCheckOut);
        // Delivery goes to the address list first, which is told that payment comes next.
        assertTrue(driver.current() instanceof AddressListActivity);
        assertEquals("Payment", driver.current().getIntent().getStringExtra("PreviousActivity"));
        assertFalse(Utils.isFuture);
    }

    /** With no order types stored for the store, the cart opens and check-out says the order type is not available. */
    @Test
    public void checkOutWithoutStoredOrderTypesSaysTheyAreNotAvailable() {
        AppDriver driver = Steps.home("5550121901");
        Steps.add(driver, "I105", 1);
        // Deletes every stored order type with DBFlow after the item is added, so the cart opens
        // with none.
        com.raizlabs.android.dbflow.sql.language.Delete.table(com.obvedex.clavo.database.OrderType.class);
        Steps.cart(driver);
        Steps.tap(driver, R.id.buttonCheckOut);
        // The alert text is compared with the app's own string resource.
        assertEquals(driver.app.getString(R.string.order_type_is_not_available), Steps.alertText());
    }
}
