/*
 * Drives the payment screen with a Checkout helper, either from a cart after checkout or opened
 * directly with no sign-in. Each test fills in the card fields and taps the review button; it then
 * checks whether the review screen appears or which error text is shown instead. Fields are
 * cleared with setText before keys are typed, because typing adds to what the field already holds.
 * The rotation test rebuilds PaymentInfoActivity from its saved state and finishes the expiry
 * picker that the new activity owns.
 */
package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.util.Utils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** J23: enter a card or choose to pay at the store; the checks on the card's number, name, expiry and CVV. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @Test
    public void cardOrPayingAtTheStoreGoesToTheReview() {
        Checkout user = new Checkout().cart("5550012301", 1);
        user.driver.tap(R.id.buttonCheckOut);
        // The signed-up user's name is already on the payment screen.
        assertTrue(user.sees("Ann Lee"));
        user.card("4111111111111111", Checkout.thisMonth(), Checkout.thisYear() + 1, "123");
        // The typed number is shown in groups of four.
        assertTrue(user.sees("4111-1111-1111-1111"));
        user.driver.tap(R.id.buttonReviewConfirm_ripple);
        assertTrue(user.sees("Review your order"));
        // The review shows only the last four digits of the card.
        assertTrue(user.sees("**** 1111"));
        assertTrue(user.sees("Confirm and pay"));

        // Going back returns to the payment screen; settling lets the pending work run before the
        // next tap.
        user.driver.current().onBackPressed();
        user.driver.settle();
        // Paying at the store sets Utils.paymentType to CASH and disables the card number field.
        user.driver.tap(R.id.payByCash);
        assertEquals("CASH", Utils.paymentType);
        assertFalse(user.driver.current().findViewById(R.id.textFieldCardNumber).isEnabled());
        user.driver.tap(R.id.buttonReviewConfirm_ripple);
        assertTrue(user.sees("Review your order"));
        assertTrue(user.sees("Pay at the store"));
        // With cash the final button reads "Confirm order" rather than "Confirm and pay".
        assertTrue(user.sees("Confirm order"));
    }

    @Test
    public void onlyANumberOfAKnownCardThatPassesItsCheckDigitGoesOn() {
        Checkout user = paymentScreen();
        // Without sign-in the name field already holds a one-word guest name, so it is cleared
        // before the full name is typed.
        field(user, R.id.textFieldCardName).setText("");
        user.keys(R.id.textFieldCardName, "Ann Lee");
        user.card("4111111111111111", Checkout.thisMonth(), Checkout.thisYear() + 1, "123");
        // The other fields are valid, so only the number can cause a refusal. For the accepted
        // number, the check digit test doubles every second digit from the right: the leading 4
        // becomes 8 and seven 1s become 2s (14), plus eight undoubled 1s (8), giving 30, which
        // ends in 0. The last digit 2 instead gives 31, so it is refused.
        String[] refused = {
                "4111111111111112", // check digit wrong
                "9000000000000001", // no card issuer starts with 9
                "411111111117",     // too short
        };
        // Each number is passed as the assertion message so a failure names the number that got
        // through.
        for (String number : refused) {
            cardNumber(user, number);
            user.driver.tap(R.id.buttonReviewConfirm_ripple);
            assertTrue(number, user.sees("Enter a valid card number"));
            assertFalse(number, user.sees("Review your order"));
        }
        cardNumber(user, "4111111111111111");
        user.driver.tap(R.id.buttonReviewConfirm_ripple);
        assertTrue(user.sees("Review your order"));
    }

    @Test
    public void nameExpiryAndSecurityCodeAreChecked() {
        Checkout user = paymentScreen();
        user.keys(R.id.textFieldCardNumber, "4111111111111111");
        user.keys(R.id.textFieldZipCode, "10001");
        // The guest's one-word name is refused, so the name error comes first, before any date
        // check.
        tapReview(user, "Enter the name on the card");   // a guest's name, one word
        field(user, R.id.textFieldCardName).setText("");
        user.keys(R.id.textFieldCardName, "Ann Lee");
        tapReview(user, "Select date");

        // A card is good to the end of its month: a month gone by is refused, this month is taken.
        if (Checkout.thisMonth() > 1) {  // (in January no month gone by can be picked)
            // The previous month is refused and the expiry field is left empty.
            user.pickExpiry(Checkout.thisMonth() - 1, Checkout.thisYear());
            assertTrue(user.sees("Select a valid expiry date"));
            assertEquals("", field(user, R.id.textFieldExpDate).getText().toString());
        }
        user.pickExpiry(Checkout.thisMonth(), Checkout.thisYear());
        // The expiry is shown as month/year with no leading zero on the month.
        assertEquals(Checkout.thisMonth() + "/" + Checkout.thisYear(), field(user, R.id.textFieldExpDate).getText().toString());

        // A two-digit CVV is refused for the Visa number.
        user.keys(R.id.textFieldCVVCode, "12");
        tapReview(user, "Enter a valid CVV");
        // For the American Express number the three-digit CVV that suited Visa is refused too.
        cardNumber(user, "378282246310005"); // American Express: four digits on the front
        field(user, R.id.textFieldCVVCode).setText("");
        user.keys(R.id.textFieldCVVCode, "123");
        tapReview(user, "Enter a valid CVV");
        // The key adds to the existing "123", making the four digits "1234" that this card needs.
        user.keys(R.id.textFieldCVVCode, "4");
        user.driver.tap(R.id.buttonReviewConfirm_ripple);
        assertTrue(user.sees("Review your order"));
    }

    /** The expiry picker, open when the phone is turned, still fills in the expiry once turned. */
    @Test
    public void expiryPickedAfterThePhoneIsTurnedIsFilledIn() {
        Checkout user = paymentScreen();
        Activity before = user.driver.current();
        // Focusing the expiry field opens the picker before the screen is turned.
        before.findViewById(R.id.textFieldExpDate).requestFocus();
        user.driver.settle();
        // turned: the screen is made again from its saved state, as Android does
        Bundle state = new Bundle();
        // The old activity's state is saved into the bundle, the way Android does before a
        // rotation.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(before, state);
        // A fresh PaymentInfoActivity is built from the same intent and the saved state, standing
        // in for the screen made again after turning.
        Activity turned = Robolectric.buildActivity(PaymentInfoActivity.class, before.getIntent()).setup(state).get();
        user.driver.settle();
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            // Only a showing picker owned by the new activity is used; the old screen's dialog
            // would write into a view that is no longer on screen.
            if (dialog.isShowing() && dialog.getOwnerActivity() == turned && dialog.findViewById(R.id.picker_year) != null) {
                ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(Checkout.thisYear() + 1);
                user.driver.tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
            }
        }
        assertEquals(Checkout.thisMonth() + "/" + (Checkout.thisYear() + 1),
                ((EditText) turned.findViewById(R.id.textFieldExpDate)).getText().toString());
    }

    /** The payment screen for a take-out order, reached without signing in (the card checks need no account). */
    private static Checkout paymentScreen() {
        // The app is launched first, then the payment screen is opened directly from an intent, so
        // no cart or account is involved.
        Checkout user = new Checkout();
        user.driver.launch();
        user.driver.open(new Intent(user.driver.app, PaymentInfoActivity.class));
        return user;
    }

    /**
     * Checks both that the given error appears and that the review screen did not open.
     */
    private static void tapReview(Checkout user, String error) {
        user.driver.tap(R.id.buttonReviewConfirm_ripple);
        assertTrue(error, user.sees(error));
        assertFalse(user.sees("Review your order"));
    }

    /**
     * Clears the number field first so the typed number replaces the earlier one instead of being
     * added to it.
     */
    private static void cardNumber(Checkout user, String number) {
        field(user, R.id.textFieldCardNumber).setText("");
        user.keys(R.id.textFieldCardNumber, number);
    }

    private static EditText field(Checkout user, int id) {
        // Looks the view up in whichever activity is current at the time of the call.
        return user.driver.current().findViewById(id);
    }
}
