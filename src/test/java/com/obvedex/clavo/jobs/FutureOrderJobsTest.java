/*
 * Tests the future order screen. Each test adds an item, ticks the future box in the cart and
 * checks out to it, then picks dates and times through the platform date and time picker dialogs.
 * It reads the error line, the submit button's state and the store hours dialog. Dates are built
 * in the New York zone so that day offsets follow the stores' calendar. Chosen values land in
 * static Utils fields (featureDate, featureTime, orderDateTime), which the first test compares
 * with what the screen shows. One test changes the stub store's settings and puts them back when
 * it ends.
 */
package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** J19 a future date and time within the store's hours, and the store hours per order type. */
@RunWith(RobolectricTestRunner.class)
public class FutureOrderJobsTest {

    /**
     * Days are counted in this zone, not the JVM's default, so today and tomorrow follow the
     * stores' calendar wherever the tests run.
     */
    private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");

    /** The stores' day, this many days from today. */
    private static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance(NEW_YORK);
        // add rolls the month and year over as needed; -1 gives yesterday.
        day.add(Calendar.DATE, fromToday);
        return day;
    }

    /** From a cart marked for later, check out to the future order screen. */
    private static void futureScreen(AppDriver driver, String itemId) {
        Steps.add(driver, itemId, 1);
        Steps.cart(driver);
        // With the future box ticked, check-out opens the future order screen.
        Steps.tap(driver, R.id.checkBoxFutureOrder);
        Steps.tap(driver, R.id.buttonCheckOut);
    }

    private static void pickDate(AppDriver driver, Calendar day) {
        Steps.tap(driver, R.id.btnSelectDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, as the picker's do, so the month is passed unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        driver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(AppDriver driver, int hour, int minute) {
        Steps.tap(driver, R.id.btnSelectTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is on the 24-hour clock, so 13 means 1 PM.
        picker.updateTime(hour, minute);
        driver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String message(AppDriver driver) {
        return Steps.label(driver, R.id.textViewErrorMessage);
    }

    private static boolean canSubmit(AppDriver driver) {
        return driver.current().findViewById(R.id.btnSubmitDate1).isEnabled();
    }

    @Test
    public void futureOrderTakesADateAndTimeAndShowsTheStoreHours() {
        AppDriver driver = Steps.home("5550111901");
        futureScreen(driver, "I105");
        assertTrue(driver.visibleTexts().contains("You can order up to 7 days ahead."));

        Calendar tomorrow = day(1);
        pickDate(driver, tomorrow);
        pickTime(driver, 12, 0);
        // The date button shows the same text the screen stored in Utils.featureDate.
        assertEquals(Utils.featureDate, Steps.label(driver, R.id.btnSelectDate));
        assertEquals("12:00 PM", Steps.label(driver, R.id.btnSelectTime));
        // the time given to the order is the chosen one plus the store's alert time (30 minutes)
        assertEquals("12:30 PM", Utils.featureTime);
        Calendar chosen = day(1);
        chosen.set(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        // orderDateTime keeps the chosen time itself, without the alert time; both sides are
        // compared in whole minutes because set() leaves day(1)'s current milliseconds in place.
        assertEquals(chosen.getTimeInMillis() / 60000, Utils.orderDateTime / 60000);
        assertTrue(canSubmit(driver));

        driver.tap(driver.current().findViewById(R.id.textStoreHoursView));
        List<String> texts = driver.visibleTexts();
        // Both order types are listed, with this store's day-long hours.
        assertTrue(texts.containsAll(Arrays.asList("Store hours", "DELIVERY", "TAKE OUT", "Mon", "Sun", "12:00 AM to 12:00 AM")));
        // Every dialog shown so far is dismissed, including the hours dialog, iterating over a
        // copy of the list, before submitting.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            dialog.dismiss();
        }

        Steps.tap(driver, R.id.btnSubmitDate1);
        assertTrue(driver.current() instanceof PaymentInfoActivity);
        // The future flag set in the cart holds into payment.
        assertTrue(Utils.isFuture);
    }

    @Test
    public void futureDateAndTimeStayWithinTheDaysAndHoursOfTheStore() {
        AppDriver driver = Steps.signedUp("5550112001");
        // the Harbor store: 3 days ahead, closed on Sundays, take-out 11-15 and 17-22, delivery hours of its own
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            // Sign-up leaves a store-choice dialog open, the one with a done button; its list is
            // scrolled so the second store is laid out, then that store is tapped by name and
            // confirmed.
            if (dialog.isShowing() && dialog.findViewById(R.id.doneButton) != null) {
                ((RecyclerView) dialog.findViewById(R.id.dialogRecyclerView)).scrollToPosition(1);
                driver.settle();
                driver.tap(Steps.shown(driver, "Clavo Cafe Harbor"));
                driver.tap(dialog.findViewById(R.id.doneButton));
            }
        }
        // The chosen store is stored as the current merchant, and its own item I204 is ordered.
        assertEquals("HARBOR02", new SharedPreference(driver.app).getMerchantId());
        futureScreen(driver, "I204");

        // take-out keeps the store's hours, delivery has its own (listed below, scrolled to)
        driver.tap(driver.current().findViewById(R.id.textStoreHoursView));
        // Take-out has two ranges a day, shown on two lines of one label.
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("TAKE OUT", "Mon", "11:00 AM to 03:00 PM\n05:00 PM to 10:00 PM")));
        Dialog hours = ShadowDialog.getLatestDialog();
        ((RecyclerView) hours.findViewById(R.id.recyclerViewDayHours)).scrollToPosition(15);
        // Settling lets the scrolled list lay out the delivery rows before they are read.
        driver.settle();
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.containsAll(Arrays.asList("DELIVERY", "05:00 PM to 09:30 PM", "Sun", "Closed")));
        hours.dismiss();

        // A time cannot be chosen before a date.
        Steps.tap(driver, R.id.btnSelectTime);
        assertEquals("Please select a date first", message(driver));

        pickDate(driver, day(-1));
        assertEquals("That date has passed. Select today or a later date.", message(driver));
        // Five days exceeds this store's limit of three, and the refused date is cleared from the
        // button.
        pickDate(driver, day(5));
        assertEquals("Future orders can be placed up to 3days ahead.", message(driver));
        assertEquals("Select date", Steps.label(driver, R.id.btnSelectDate));

        // Two days ahead, unless that day is a Sunday, when the store is closed; then tomorrow, a
        // Saturday.
        Calendar open = day(2).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? day(1) : day(2);
        pickDate(driver, open);
        // As take-out, 10 AM is before the 11 AM opening, while 1 PM below falls inside the 11-15
        // range.
        pickTime(driver, 10, 0);
        assertEquals("The store is not open at that time. Select another time.", message(driver));
        assertFalse(canSubmit(driver));
        pickTime(driver, 13, 0);
        assertTrue(canSubmit(driver));
    }

    /** An hour before the clock's time now, on the stores' day this many days from today. */
    private static void pickEarlierClockTime(AppDriver driver, int fromToday) {
        pickDate(driver, day(fromToday));
        // The hour comes from the default zone's clock, not New York's; near midnight it wraps to
        // 23, and only the hour and minute are used.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.HOUR_OF_DAY, -1);
        pickTime(driver, earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
    }

    /** The last day that may be chosen is a later day like the others: its time is not held to today's clock. */
    @Test
    public void theLastDayAllowedTakesAnEarlierClockTime() {
        AppDriver driver = Steps.home("5550112101");
        futureScreen(driver, "I105");
        // Seven days ahead is this store's last allowed day.
        pickEarlierClockTime(driver, 7);
        assertTrue(canSubmit(driver));
    }

    /** A store with no alert time and no limit of days: a time on a later day is taken. */
    @Test
    public void aStoreWithoutAlertTimeOrDayLimitTakesATimeOnALaterDay() throws Exception {
        // Starts the backend stub before its store record is read over HTTP.
        AppDriver.backend();
        JsonObject store = JsonParser.parseReader(new InputStreamReader(
                new URL("http://127.0.0.1:8089/MAINST01").openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A deep copy, so the original record stays whole for the restore in finally.
        JsonObject open = store.deepCopy();
        open.remove("futureOrderAlertTime");
        open.remove("maximumFutureOrderDays");
        // The changed store is served from here on; finally puts the original back so later tests
        // see it unchanged.
        AppDriver.backend().changeMerchant("MAINST01", open, null);
        try {
            AppDriver driver = Steps.home("5550112201");
            futureScreen(driver, "I105");
            pickEarlierClockTime(driver, 2);
            assertTrue(canSubmit(driver));
        } finally {
            AppDriver.backend().changeMerchant("MAINST01", store, null);
        }
    }
}
