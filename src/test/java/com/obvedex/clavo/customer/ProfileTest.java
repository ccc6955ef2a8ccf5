/*
 * Drives the signed-in app through the profile and notification-settings screens reached from the
 * home screen's drawer, typing into fields and tapping the save buttons. Each test then checks the
 * same change in up to three places: the backend's user record, the local database's stored
 * profile and the shared preferences, along with the latest toast. Each test signs up under its
 * own phone number because the backend keeps its records across the whole run. The text and error
 * helpers read views from whichever activity the driver currently shows.
 */
package com.obvedex.clavo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.model.CustomerProfileInfoModel;
import com.obvedex.clavo.util.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J32 edit the profile, J33 notification settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void freshBus() {
        Steps.freshBus();
    }

    /**
     * Sign-up uses the name "Ann Lee", so the profile opens with that name split across the first
     * and last name fields.
     */
    @Test
    public void profileEditIsSentAndStored() {
        // The ten digits given here reappear in backend lookups as "+1-" followed by the same
        // digits.
        Steps.signedIn(driver, "5553200001");
        Activity home = Steps.drawer(driver, R.id.nav_profile_fragment);
        assertEquals("Ann", text(R.id.userTextFieldFirstName));
        assertEquals("Lee", text(R.id.userTextFieldLastName));

        // The first name is left as "Ann", so the joined name expected below is "Ann" + " " +
        // "Leeds".
        driver.type(R.id.userTextFieldLastName, "Leeds");
        driver.type(R.id.userTextFieldEmail, "ann@example.com");
        driver.tap(R.id.rippleUpdateProfile);

        // The backend record must hold both edited fields, which shows the update request was
        // sent.
        JsonObject user = AppDriver.backend().user("+1-5553200001");
        assertEquals("Leeds", user.get("lastName").getAsString());
        assertEquals("ann@example.com", user.get("email").getAsString());
        // The local copy of the profile must be updated as well as the backend record.
        CustomerProfileInfoModel stored = DB.helper.fetchUserProfileData().getCustProfileInfo();
        assertEquals("Leeds", stored.getLastName());
        assertEquals("ann@example.com", stored.getEmail());
        // Shared preferences keep the joined full name and the e-mail separately from the profile
        // record.
        SharedPreference preference = new SharedPreference(driver.app);
        assertEquals("Ann Leeds", preference.getUserName());
        assertEquals("ann@example.com", preference.getCustomerEmailId());
        // The profile is shown inside the home screen, so the activity returned by drawer is a
        // HomeScreenActivity, and its user label must already show the new name without being
        // reopened.
        assertEquals("Ann Leeds", ((HomeScreenActivity) home).getUserLabel().getText().toString());
        assertEquals(driver.app.getString(R.string.profile_update_success), ShadowToast.getTextOfLatestToast());
    }

    /** A last name and a valid e-mail are required; nothing is sent until they are there. */
    @Test
    public void profileChecksItsFieldsBeforeSending() {
        // This customer has a last name from sign-up but no e-mail, so the e-mail check is the
        // first to fail.
        Steps.signedIn(driver, "5553200002");
        Steps.drawer(driver, R.id.nav_profile_fragment);

        // With the e-mail empty, the empty-field message is shown on the e-mail layout.
        driver.tap(R.id.rippleUpdateProfile);
        assertEquals(driver.app.getString(R.string.enter_email_id), error(R.id.user_profile_email));
        // Without an "@", the text is refused with the invalid-e-mail message instead.
        driver.type(R.id.userTextFieldEmail, "ann.example.com");
        driver.tap(R.id.rippleUpdateProfile);
        assertEquals(driver.app.getString(R.string.enter_valid_email_id), error(R.id.user_profile_email));
        driver.type(R.id.userTextFieldEmail, "ann@example.com");
        // Once the e-mail is valid, clearing the last name makes the last-name layout show its
        // error.
        driver.type(R.id.userTextFieldLastName, "");
        driver.tap(R.id.rippleUpdateProfile);
        assertEquals(driver.app.getString(R.string.enter_last_name), error(R.id.user_profile_last_name));

        // The backend's request log has no update for this customer, so none of the three taps
        // reached the backend.
        assertFalse(AppDriver.backend().requests().contains("POST /customers/+1-5553200002"));
        // The backend record still has a JSON null e-mail, as it had after sign-up.
        assertTrue(AppDriver.backend().user("+1-5553200002").get("email").isJsonNull());
    }

    @Test
    public void notificationSettingsAreSaved() {
        Steps.signedIn(driver, "5553300001");
        // Both switches start on, and the e-mail field is shown while e-mail offers are on.
        Activity home = Steps.drawer(driver, R.id.nav_notification_fragment);
        SwitchCompat push = home.findViewById(R.id.push_notifications_offer);
        SwitchCompat email = home.findViewById(R.id.email_notifications_offers);
        assertTrue(push.isChecked() && email.isChecked());
        assertTrue(home.findViewById(R.id.editTextEmail).isShown());

        driver.tap(email);
        // Turning e-mail offers off hides the e-mail field.
        assertFalse(home.findViewById(R.id.editTextEmail).isShown());
        driver.tap(push);
        driver.tap(R.id.showLocation);
        // The location tap is checked before saving because the save replaces the latest toast.
        assertEquals("false", new SharedPreference(driver.app).getDontShowStatus());
        assertEquals(driver.app.getString(R.string.change_location_toast), ShadowToast.getTextOfLatestToast());
        driver.tap(R.id.rippleButtonSave);

        // The backend stores both flags as the string "false", not as booleans, and the local
        // profile mirrors that.
        JsonObject user = AppDriver.backend().user("+1-5553300001");
        assertEquals("false", user.get("pushNotification").getAsString());
        assertEquals("false", user.get("emailNotification").getAsString());
        CustomerProfileInfoModel stored = DB.helper.fetchUserProfileData().getCustProfileInfo();
        assertEquals("false", stored.getPushNotification());
        assertEquals("false", stored.getEmailNotification());
        assertEquals(driver.app.getString(R.string.notification_setting_saved), ShadowToast.getTextOfLatestToast());
    }

    /** E-mail offers need an e-mail: a wrong one is refused, a good one is saved first, then push is registered again. */
    @Test
    public void emailOffersAskForAnEmailAndPushRegistersAgain() {
        Steps.signedIn(driver, "5553300002");
        Steps.drawer(driver, R.id.nav_notification_fragment);
        // Push endpoints are matched by the backend user's _id, not by phone number.
        String userId = AppDriver.backend().user("+1-5553300002").get("_id").getAsString();
        // A count taken before saving, so the later check needs exactly one new endpoint whatever
        // this user already had.
        long endpoints = AppDriver.backend().endpoints().stream().filter(e -> e.get("userId").getAsString().equals(userId)).count();

        // "ann@" has no domain, so it is refused on the e-mail layout and the backend e-mail stays
        // null.
        driver.type(R.id.editTextNotificationEmail, "ann@");
        driver.tap(R.id.rippleButtonSave);
        assertEquals(driver.app.getString(R.string.enter_valid_email_id), error(R.id.editTextEmail));
        assertTrue(AppDriver.backend().user("+1-5553300002").get("email").isJsonNull());

        driver.type(R.id.editTextNotificationEmail, "ann@example.com");
        driver.tap(R.id.rippleButtonSave);

        // A valid e-mail is saved to the backend and to the local profile before the new push
        // registration is counted.
        assertEquals("ann@example.com", AppDriver.backend().user("+1-5553300002").get("email").getAsString());
        assertEquals("ann@example.com", DB.helper.fetchUserProfileData().getCustProfileInfo().getEmail());
        assertEquals(endpoints + 1,
            AppDriver.backend().endpoints().stream().filter(e -> e.get("userId").getAsString().equals(userId)).count());
        assertEquals(driver.app.getString(R.string.notification_setting_saved), ShadowToast.getTextOfLatestToast());
    }

    /** A one-word stored name fills the first name only; one of three words keeps the last two as the last name. */
    @Test
    public void profileShowsAOneWordOrAThreeWordName() {
        Steps.signedIn(driver, "5553200003");
        SharedPreference preference = new SharedPreference(driver.app);
        // The fields are filled from the stored name, so overwriting it before the drawer opens
        // the profile decides what they show.
        preference.putUserName("Ann");
        Steps.drawer(driver, R.id.nav_profile_fragment);
        assertEquals("Ann", text(R.id.userTextFieldFirstName));
        // A one-word name leaves the last name empty.
        assertEquals("", text(R.id.userTextFieldLastName));
        preference.putUserName("Mary Ann Lee");
        // Opening the drawer item again reloads the fields from the new stored name, so "Mary Ann
        // Lee" splits into "Mary" and "Ann Lee".
        Steps.drawer(driver, R.id.nav_profile_fragment);
        assertEquals("Mary", text(R.id.userTextFieldFirstName));
        assertEquals("Ann Lee", text(R.id.userTextFieldLastName));
    }

    /** A customer stored without profile details opens the notification settings and saves an e-mail there. */
    @Test
    public void notificationSettingsOfACustomerStoredWithoutProfileDetails() {
        Steps.signedIn(driver, "5553300003");
        CustomerModel customer = DB.helper.fetchUserProfileData();
        // The profile details are removed from the local customer, which is then written back, so
        // the screen opens with no profile.
        customer.setCustProfileInfo(null);
        DB.helper.updateUserProfile("1", DB.gson.toJson(customer));
        Activity home = Steps.drawer(driver, R.id.nav_notification_fragment);
        SwitchCompat email = home.findViewById(R.id.email_notifications_offers);
        // With no stored profile the e-mail switch starts off, so it is turned on before an e-mail
        // is typed.
        assertFalse(email.isChecked());
        driver.tap(email);
        driver.type(R.id.editTextNotificationEmail, "ann@example.com");
        driver.tap(R.id.rippleButtonSave);
        assertEquals("ann@example.com", AppDriver.backend().user("+1-5553300003").get("email").getAsString());
        assertEquals(driver.app.getString(R.string.notification_setting_saved), ShadowToast.getTextOfLatestToast());
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView on the current screen.
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) driver.current().findViewById(id)).getError();
        // Returns null when no error is set, so a failed assertEquals shows null and not a
        // NullPointerException.
        return error == null ? null : error.toString();
    }
}
