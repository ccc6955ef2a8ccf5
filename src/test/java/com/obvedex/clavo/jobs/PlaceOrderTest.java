/*
 * Runs whole orders through checkout against the fake backend that AppDriver.backend exposes, with
 * the KnownAddressGeocoder shadow resolving delivery addresses and a fixed screen size. Each test
 * builds a cart with Checkout and pays by card or at the store. It then reads the stored order and
 * payment back from the backend's lists. lastOrder picks the user's newest order by phone number,
 * and payment picks that order's newest payment. Tests that change the store or an item on the
 * backend put the original back in a finally block, so later tests see unchanged data.
 */
package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** J24 place and pay the order, J25 its confirmation and e-mailed receipt, J26 rate it from home; a declined payment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KnownAddressGeocoder.class, qualifiers = "w360dp-h780dp")
public class PlaceOrderTest {

    @Test
    public void deliveryOrderIsPlacedThenPaidByCardForItsWholeTotal() {
        // A cart with two burgers for a user of its own.
        Checkout user = new Checkout().cart("5550012401", 2);
        // The street is one the shadow geocoder knows, about 0.8 miles from the Main Street store,
        // so the address can be used for delivery.
        user.deliverTo("350 5th Ave", "New York", "NY", "10118");
        user.tapText("Home");
        user.driver.tap(R.id.buttonGoToPayment);
        user.card("4111111111111111", Checkout.thisMonth(), Checkout.thisYear() + 2, "123");
        user.driver.tap(R.id.buttonReviewConfirm_ripple);
        user.driver.tap(R.id.button_confirm_and_pay_ripple);
        assertTrue(user.sees("Thank you! Your order has been placed."));

        JsonObject order = lastOrder(user);
        // OT102 is the Main Street store's delivery order type.
        assertEquals("OT102", order.get("orderTypeId").getAsString());
        assertEquals("350 5th Ave", order.getAsJsonObject("delAddress").get("address1").getAsString());
        // One element more than the two burgers: the delivery fee line.
        assertEquals(2, order.getAsJsonObject("compLineItems").getAsJsonArray("elements").size() - 1); // and the fee
        // Two burgers, tax, delivery and convenience fees: the card pays that total, and the 20% tip on top.
        JsonObject totals = order.getAsJsonObject("totals");
        // The grand total is stored as a string, while the payment amount below is read as a
        // number, and the two must match.
        assertEquals("2356", totals.get("grandTotal").getAsString());
        JsonObject payment = payment(order);
        assertEquals("CARD", payment.get("paymentType").getAsString());
        assertEquals(2356, payment.get("amount").getAsLong());
        // The tip is kept apart from the amount; 360 matches 20% of the two $8.99 burgers (1798)
        // rounded from 359.6.
        assertEquals(360, payment.get("tipAmount").getAsLong());
        assertEquals("1111", payment.get("last4").getAsString());
        assertEquals("APPROVED", payment.get("result").getAsString());
        // After an approved payment the local cart is gone.
        assertNull(DB.helper.fetchShoppingCartData());
        // The placed order's id is saved as the order to rate later, which the rating test relies
        // on.
        assertEquals(order.getAsJsonObject("compOrder").get("id").getAsString(), user.prefs.getRtOrd());
    }

    @Test
    public void confirmationShowsTheOrderAndSendsTheReceiptToTheEmailGiven() {
        Checkout user = new Checkout().cart("5550012501", 1);
        // Paying at the store ends on the confirmation, whose dialog holds the email field.
        payAtTheStore(user);
        JsonObject order = lastOrder(user);
        String orderId = order.getAsJsonObject("compOrder").get("id").getAsString();
        assertTrue(user.sees(orderId));
        assertTrue(user.sees("TAKE OUT"));
        JsonObject payment = payment(order);
        assertEquals("CASH", payment.get("paymentType").getAsString());
        // A cash payment is recorded for the whole grand total with no tip.
        assertEquals(order.getAsJsonObject("totals").get("grandTotal").getAsLong(), payment.get("amount").getAsLong());
        assertEquals(0, payment.get("tipAmount").getAsLong());

        // The latest dialog is the confirmation, which holds the email field and its OK button.
        Dialog placed = ShadowDialog.getLatestDialog();
        EditText email = placed.findViewById(R.id.editTextOrderEmail);
        // An address with nothing after the @ is refused, and no receipt naming this order is
        // sent.
        email.setText("ann@");
        user.driver.tap(placed.findViewById(R.id.buttonalertOk));
        assertTrue(user.sees("Enter a valid email address"));
        assertTrue(AppDriver.backend().orderEmails().stream().noneMatch(sent -> sent.toString().contains(orderId)));
        email.setText("ann.lee@example.com");
        user.driver.tap(placed.findViewById(R.id.buttonalertOk));
        assertEquals("A confirmation will be sent to your email.", ShadowToast.getTextOfLatestToast());
        // A valid address closes the dialog after the toast.
        assertFalse(placed.isShowing());
        JsonObject receipt = null;
        // Every sent receipt is scanned, and the last one for this order id is kept.
        for (JsonObject sent : AppDriver.backend().orderEmails()) {
            if (orderId.equals(sent.get("orderId").getAsString())) {
                receipt = sent;
            }
        }
        assertNotNull(receipt);
        assertEquals("ann.lee@example.com", receipt.get("userEmail").getAsString());
        // The given email is also saved on the backend user and in the local profile.
        assertEquals("ann.lee@example.com", AppDriver.backend().user(user.prefs.getUserId()).get("email").getAsString());
        assertEquals("ann.lee@example.com", DB.helper.fetchUserProfileData().getCustProfileInfo().getEmail());

        // The same button now leads back to the home screen.
        user.driver.tap(R.id.button_confirm_and_pay_ripple);
        assertTrue(user.driver.current() instanceof HomeScreenActivity);
    }

    @Test
    public void lastOrderIsRatedFromTheHomeScreenOnceItIsDue() {
        Checkout user = new Checkout().cart("5550012601", 1);
        payAtTheStore(user);
        String orderId = lastOrder(user).getAsJsonObject("compOrder").get("id").getAsString();
        // Skipping the email leaves the confirmation open, and no rating is asked for straight
        // away.
        user.tapText("Skip");
        user.driver.tap(R.id.button_confirm_and_pay_ripple);
        assertFalse(user.sees("How was your last order?"));

        // Later, once the rating time has come, the app is opened again.
        user.prefs.putOrderFeedBackTimeer("2000-01-01 00:00:00");
        user.driver.open(new Intent(user.driver.app, HomeScreenActivity.class));
        assertTrue(user.sees("How was your last order?"));
        Dialog rate = ShadowDialog.getLatestDialog();
        // OK is tapped three times: with no rating, with a rating but no words, and with both;
        // only the last is accepted.
        user.driver.tap(rate.findViewById(R.id.buttonAlertOk));
        assertTrue(user.sees("Please give a rating"));
        ((RatingBar) rate.findViewById(R.id.ratingBarOrder)).setRating(4);
        user.driver.tap(rate.findViewById(R.id.buttonAlertOk));
        assertTrue(user.sees("Please write a few words of feedback"));
        ((EditText) rate.findViewById(R.id.editTextFeedBack)).setText("Hot and quick");
        user.driver.tap(rate.findViewById(R.id.buttonAlertOk));

        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        // The rating and notes are stored on the same order under vzCustomData.
        JsonObject rated = lastOrder(user).getAsJsonObject("vzCustomData");
        assertEquals(orderId, lastOrder(user).getAsJsonObject("compOrder").get("id").getAsString());
        assertEquals(4.0, rated.get("customerRating").getAsDouble(), 0);
        assertEquals("Hot and quick", rated.get("feedbackNotes").getAsString());
        // Rating clears the saved order id, so the prompt does not come back.
        assertEquals("", user.prefs.getRtOrd());
    }

    @Test
    public void declinedPaymentIsShownAndPayingAtTheStoreIsOffered() throws Exception {
        Checkout user = new Checkout().cart("5550012701", 1);
        user.driver.tap(R.id.buttonCheckOut);
        user.card("4111111111111111", Checkout.thisMonth(), Checkout.thisYear() + 1, "123");
        user.driver.tap(R.id.buttonReviewConfirm_ripple);
        // The store raises the burger's price after the cart was priced: the card's amount no longer covers the order.
        JsonObject burger = JsonParser.parseReader(new InputStreamReader(
                new URL("http://127.0.0.1:8089/MAINST01/items/I101").openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A deep copy is changed, so burger still holds the original for the restore.
        JsonObject dearer = burger.deepCopy();
        dearer.addProperty("price", "999");
        AppDriver.backend().changeItem("MAINST01", dearer);
        // The original is restored even if the tap throws, so later tests price the burger as
        // before.
        try {
            user.driver.tap(R.id.button_confirm_and_pay_ripple);
        } finally {
            AppDriver.backend().changeItem("MAINST01", burger);
        }
        assertTrue(user.sees("The payment could not be completed."));
        JsonObject payment = payment(lastOrder(user));
        assertEquals("DECLINED", payment.get("result").getAsString());
        assertEquals("The amount does not cover the order total", payment.get("failureMessage").getAsString());
        // A declined payment keeps the cart and does not show the thank-you text.
        assertNotNull(DB.helper.fetchShoppingCartData());
        assertFalse(user.sees("Thank you! Your order has been placed."));

        // Ok on the decline message switches to paying at the store, shown by CASH and the
        // "Confirm order" button.
        user.tapText("Ok");
        assertEquals("CASH", Utils.paymentType);
        assertTrue(user.sees("Confirm order"));
    }

    /** A store with no alert time: a future order whose time has passed by the review is held back with a warning. */
    @Test
    public void futureOrderWhoseTimeHasPassedIsHeldBackAtAStoreWithoutAlertTime() throws Exception {
        // An empty path reads the store record itself.
        JsonObject store = mainStreet("");
        JsonObject noAlert = store.deepCopy();
        // A copy of the store with no futureOrderAlertTime is put on the backend; the original is
        // restored in finally.
        noAlert.remove("futureOrderAlertTime");
        AppDriver.backend().changeMerchant("MAINST01", noAlert, null);
        try {
            Checkout user = new Checkout().cart("5550012901", 1);
            // Ticking future order before checkout leads to the date and time pickers.
            Steps.tap(user.driver, R.id.checkBoxFutureOrder);
            Steps.tap(user.driver, R.id.buttonCheckOut);
            Steps.tap(user.driver, R.id.btnSelectDate);
            // Tomorrow is taken in New York time, and noon is chosen on that day.
            Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
            tomorrow.add(Calendar.DATE, 1);
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
            user.driver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
            Steps.tap(user.driver, R.id.btnSelectTime);
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(12, 0);
            user.driver.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
            Steps.tap(user.driver, R.id.btnSubmitDate1);
            user.driver.tap(R.id.payByCash);
            user.driver.tap(R.id.buttonReviewConfirm_ripple);
            // The order count is taken before confirming so the check can show that no order was
            // added.
            int orders = AppDriver.backend().orders().size();
            // Moving the chosen time one minute into the past makes it look as if the time passed
            // while the user was on the review.
            Utils.orderDateTime = System.currentTimeMillis() - 60000;   // the time chosen has passed meanwhile
            user.driver.tap(R.id.button_confirm_and_pay_ripple);
            // Confirming is refused with the minimum-time warning instead of sending the order.
            assertTrue(Steps.alertText().startsWith("The time must be at least"));
            assertEquals(orders, AppDriver.backend().orders().size());
        } finally {
            AppDriver.backend().changeMerchant("MAINST01", store, null);
        }
    }

    /**
     * Reads a JSON record of the Main Street store from the fake backend, with the path appended
     * to the store's address.
     */
    private static JsonObject mainStreet(String path) throws Exception {
        AppDriver.backend();
        return JsonParser.parseReader(new InputStreamReader(
                new URL("http://127.0.0.1:8089/MAINST01" + path).openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** From the cart: check out as take-out, pay at the store, confirm; ends on the order confirmation. */
    private static void payAtTheStore(Checkout user) {
        user.driver.tap(R.id.buttonCheckOut);
        user.driver.tap(R.id.payByCash);
        user.driver.tap(R.id.buttonReviewConfirm_ripple);
        user.driver.tap(R.id.button_confirm_and_pay_ripple);
        assertTrue(user.sees("Thank you! Your order has been placed."));
    }

    /**
     * Keeps the last order whose phoneNumber equals the user's id, so a later order replaces an
     * earlier one, and fails the test if there is none.
     */
    private static JsonObject lastOrder(Checkout user) {
        JsonObject last = null;
        for (JsonObject order : AppDriver.backend().orders()) {
            if (order.get("phoneNumber").getAsString().equals(user.prefs.getUserId())) {
                last = order;
            }
        }
        assertNotNull(last);
        return last;
    }

    /**
     * Searches the payments from the newest back, so a later payment for the same order wins over
     * an earlier one; if none matches, it fails with the order id.
     */
    private static JsonObject payment(JsonObject order) {
        String orderId = order.getAsJsonObject("compOrder").get("id").getAsString();
        List<JsonObject> payments = AppDriver.backend().payments();
        for (int i = payments.size() - 1; i >= 0; i--) {
            if (payments.get(i).get("orderId").getAsString().equals(orderId)) {
                return payments.get(i);
            }
        }
        throw new AssertionError("no payment for " + orderId);
    }
}
