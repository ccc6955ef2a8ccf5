package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obvedex.clavo.AddressListActivity;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.R;
import com.obvedex.clavo.ShoppingCartActivity;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * A person going through the checkout screens (issue 12's jobs): what they tap and type, on top of AppDriver.
 * It clears the checkout state that the app keeps in static fields, as a new app process would have it.
 */
class Checkout {

    final AppDriver driver = new AppDriver();
    final SharedPreference prefs = new SharedPreference(driver.app);

    Checkout() {
        AppDriver.backend();
        Utils.paymentType = "CARD";
        Utils.addressInfoModel = null;
        Utils.addressFlagNumber = -1;
        Utils.editFlag = false;
        Utils.isFuture = false;
        Utils.tipAmount = "0";
        Utils.totalAmount = "0";
        Utils.shoppingCartModels = null;
        // and with no screen subscribed to the event bus (a test that failed midway leaves its screens there)
        com.obvedex.clavo.FreshBus.reset();
    }

    /** Signs up, then puts {@code count} classic burgers (cooked medium) in the cart through the menu. */
    Checkout cart(String phone, int count) {
        driver.signUp("Ann Lee", phone);
        driver.tap(R.id.buttonStartOrder);
        tapText("Burgers");
        tapText("Classic Burger");
        tapText("Medium");
        for (int i = 1; i < count; i++) {
            driver.tap(R.id.buttonIncrease);
        }
        driver.tap(R.id.buttonAddToCartLayout);
        driver.open(new Intent(driver.app, ShoppingCartActivity.class));
        return this;
    }

    /** From the cart, as delivery: checks out to the address list and adds this address there. */
    void deliverTo(String street, String city, String state, String zip) {
        driver.tap(R.id.buttonChangeOrderType);
        driver.tap(R.id.buttonCheckOut);
        driver.tap(R.id.buttonAddNewAddress);
        fillAddress("Home", street, city, state, zip);
        driver.tap(R.id.buttonLocationAdd_ripple);
        back();
    }

    void fillAddress(String type, String street, String city, String state, String zip) {
        keys(R.id.textField_address_screen_name, type);
        keys(R.id.textField_address, street);
        keys(R.id.textField_city, city);
        keys(R.id.textField_state, state);
        keys(R.id.textField_zipcode, zip);
    }

    void openAddressList(String previousActivity) {
        driver.open(new Intent(driver.app, AddressListActivity.class).putExtra("PreviousActivity", previousActivity));
    }

    /** Types the card on the payment screen: number key by key, expiry in its picker, CVV and zip. */
    void card(String number, int month, int year, String cvv) {
        keys(R.id.textFieldCardNumber, number);
        pickExpiry(month, year);
        keys(R.id.textFieldCVVCode, cvv);
        keys(R.id.textFieldZipCode, "10001");
    }

    /** Focuses the expiry field, which opens the month/year picker, and picks month (1-12) and year. */
    void pickExpiry(int month, int year) {
        driver.current().findViewById(R.id.textFieldExpDate).requestFocus();
        driver.settle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(year);
        driver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static int thisMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    static int thisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Types into a field key by key, as a keyboard does (the card field dashes its number as it grows). */
    void keys(int id, String text) {
        TextView field = driver.current().findViewById(id);
        field.requestFocus();
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        driver.settle();
    }

    /** Taps the text on the screen, or on the dialog showing over it, where a finger would (its clickable row). */
    void tapText(String text) {
        View view = Steps.find(driver.current().getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = Steps.find(dialog.getWindow().getDecorView(), text);
        }
        assertTrue("on the screen: " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        driver.tap(view);
    }

    /** Whether the text shows on the current screen or on a dialog it has open (not one left on an earlier screen). */
    boolean sees(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context context = dialog == null ? null : dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        boolean own = context == driver.current() && dialog.isShowing();
        return Steps.find(driver.current().getWindow().getDecorView(), text) != null
                || own && Steps.find(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * The app closed the current screen (finish): shows the one below it again. AppDriver follows only screens
     * that the app starts, so the screen below is opened again with its own intent, as it is when Android
     * re-creates it.
     */
    void back() {
        assertTrue("closed: " + driver.current(), driver.current().isFinishing());
        driver.open(driver.screens.get(driver.screens.size() - 2).getIntent());
    }
}
