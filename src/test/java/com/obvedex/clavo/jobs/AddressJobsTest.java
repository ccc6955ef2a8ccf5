/*
 * Drives the address screens end to end under Robolectric, with geocoding answered by the
 * KnownAddressGeocoder shadow. Each test makes a fresh Checkout, which resets the static checkout
 * state in Utils, then signs up or fills a cart and taps through the address list and form.
 * Results are checked in four places: the latest toast, text on the current screen or its dialog,
 * the user record the backend stub keeps, and the local database read through DB.helper. Each
 * signed-up test uses a phone number of its own, so it reads back its own user from the shared
 * backend stub.
 */
package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.NewAddressActivity;
import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.AddressInfoModel;
import com.obvedex.clavo.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J20 choose a delivery address, J21 add or edit one, J22 delete one; the checks on the address form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KnownAddressGeocoder.class, qualifiers = "w360dp-h780dp")
public class AddressJobsTest {

    @Test
    public void deliveryGoesOnOnlyWithAChosenAddressInTheStoresRange() {
        // Two burgers rather than one, so the order passes the delivery minimum at check-out and
        // reaches the address list.
        Checkout user = new Checkout().cart("5550012001", 2);
        // The cart starts as take-out; switching to delivery makes check-out open the address list
        // instead of payment.
        user.driver.tap(R.id.buttonChangeOrderType);
        user.driver.tap(R.id.buttonCheckOut);
        // No address is saved yet, so going on is refused with a toast and the list stays open.
        user.driver.tap(R.id.buttonGoToPayment);
        assertEquals("Add a delivery address", ShadowToast.getTextOfLatestToast());

        user.driver.tap(R.id.buttonAddNewAddress);
        user.fillAddress("Cottage", "231 Castro St", "Mountain View", "CA", "94041");
        user.driver.tap(R.id.buttonLocationAdd_ripple);
        // Saving finishes the form; back() asserts that and reopens the list with its own intent,
        // so the list shows the address just added.
        user.back();
        user.driver.tap(R.id.buttonAddNewAddress);
        user.fillAddress("Office", "350 5th Ave", "New York", "NY", "10118");
        user.driver.tap(R.id.buttonLocationAdd_ripple);
        user.back();
        user.driver.tap(R.id.buttonGoToPayment);
        // Two addresses are saved but neither is tapped yet, and saving one does not choose it.
        assertEquals("Select an address", ShadowToast.getTextOfLatestToast());

        // The store delivers within 5 miles: the cottage in California is refused, the office 0.8 miles away is not.
        user.tapText("Cottage");
        user.driver.tap(R.id.buttonGoToPayment);
        // The refusal may show on the list or in a dialog the list opened; sees() looks at both.
        assertTrue(user.sees("Sorry, we do not deliver to this address."));
        user.tapText("Office");
        user.driver.tap(R.id.buttonGoToPayment);
        // Only the address in range goes on, and it is kept in the static Utils.addressInfoModel
        // that Checkout clears.
        assertTrue(user.driver.current() instanceof PaymentInfoActivity);
        assertEquals("350 5th Ave", Utils.addressInfoModel.getAddress().getAddress1());
    }

    /** The store's range is checked with the address looked up off the main thread, so the screen keeps drawing. */
    @Test
    public void theRangeCheckLooksTheAddressUpOffTheMainThread() {
        Checkout user = new Checkout().cart("5550012005", 2);
        // Adds one address, named Home, through the address list.
        user.deliverTo("350 5th Ave", "New York", "NY", "10118");
        user.tapText("Home");
        user.driver.tap(R.id.buttonGoToPayment);
        assertTrue(user.driver.current() instanceof PaymentInfoActivity);
        // The shadow's flag is read after the range check has passed and must show that the lookup
        // ran on another thread.
        assertFalse(KnownAddressGeocoder.onMainThread);
    }

    @Test
    public void addressIsAddedFromASuggestionThenEdited() {
        Checkout user = new Checkout();
        user.driver.signUp("Ann Lee", "5550012101");
        // Opened as it is from the profile, not from check-out.
        user.openAddressList("Profile");
        user.driver.tap(R.id.buttonAddNewAddress);
        user.keys(R.id.textField_address_screen_name, "Office");
        AutoCompleteTextView street = user.driver.current().findViewById(R.id.textField_address);
        // Suggestions arrive asynchronously, so the loop settles up to 20 times until the adapter
        // has one; a lookup that never answers ends the loop and fails at the assertions below.
        user.keys(R.id.textField_address, "Castro");
        for (int i = 0; i < 20 && street.getAdapter().getCount() == 0; i++) {
            user.driver.settle();
        }
        // The host gives the window no input focus, so the suggestions list is opened as the widget would.
        street.showDropDown();
        user.driver.settle();
        // Choosing the first suggestion fills the street and, from it, the city, state and ZIP, as
        // the next four checks show.
        street.setListSelection(0);
        street.performCompletion();
        user.driver.settle();
        assertEquals("231 Castro St", street.getText().toString());
        assertEquals("Mountain View", text(user, R.id.textField_city));
        assertEquals("CA", text(user, R.id.textField_state));
        assertEquals("94041", text(user, R.id.textField_zipcode));
        user.driver.tap(R.id.buttonLocationAdd_ripple);
        assertEquals("Address added", ShadowToast.getTextOfLatestToast());
        // The backend stub's user holds an address array; with a single address saved, index 0 is
        // this one.
        JsonObject sent = addresses(user).get(0).getAsJsonObject();
        assertEquals("Mountain View", sent.getAsJsonObject("address").get("city").getAsString());
        assertEquals("Office", sent.get("addressType").getAsString());

        user.back();
        // Back on the list, the address shows as one line of city, state and ZIP.
        assertTrue(user.sees("Mountain View, CA 94041"));
        user.tapText("Edit");
        // Edit opens the same form, filled with the saved address.
        assertTrue(user.driver.current() instanceof NewAddressActivity);
        assertEquals("231 Castro St", street(user));
        EditText type = user.driver.current().findViewById(R.id.textField_address_screen_name);
        // keys() appends, so the old type is cleared first; otherwise the field would read
        // OfficeWork.
        type.setText("");
        user.keys(R.id.textField_address_screen_name, "Work");
        // Tapping the switch marks the address as default, which is sent below as the string
        // "true".
        user.driver.tap(R.id.switch_default_address);
        user.driver.tap(R.id.buttonLocationAdd_ripple);
        assertEquals("Address updated", ShadowToast.getTextOfLatestToast());
        JsonObject updated = addresses(user).get(0).getAsJsonObject();
        // The same _id shows that the save updated the entry instead of adding a second one.
        assertEquals(sent.get("_id"), updated.get("_id"));
        assertEquals("Work", updated.get("addressType").getAsString());
        assertEquals("true", updated.get("isDefault").getAsString());
        // The local copy of the profile holds the same single, updated address.
        List<AddressInfoModel> stored = DB.helper.fetchUserProfileData().getAddress();
        assertEquals(1, stored.size());
        assertEquals("Work", stored.get(0).getAddressType());
        assertEquals("true", stored.get(0).getIsDefault());
    }

    @Test
    public void anAddressEditedAcrossARotationIsUpdated() {
        Checkout user = new Checkout();
        user.driver.signUp("Ann Lee", "5550012102");
        user.openAddressList("Profile");
        user.driver.tap(R.id.buttonAddNewAddress);
        user.fillAddress("Home", "350 5th Ave", "New York", "NY", "10118");
        user.driver.tap(R.id.buttonLocationAdd_ripple);
        user.back();
        user.tapText("Edit");

        // The form is re-created as on a rotation, then saved unchanged; it must still update,
        // leaving one address on the backend and one in the database.
        user.driver.recreate();
        user.driver.tap(R.id.buttonLocationAdd_ripple);
        assertEquals("Address updated", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addresses(user).size());
        assertEquals(1, DB.helper.fetchUserProfileData().getAddress().size());
    }

    @Test
    public void addressIsDeleted() {
        Checkout user = new Checkout();
        user.driver.signUp("Ann Lee", "5550012201");
        user.openAddressList("Profile");
        user.driver.tap(R.id.buttonAddNewAddress);
        user.fillAddress("Home", "350 5th Ave", "New York", "NY", "10118");
        user.driver.tap(R.id.buttonLocationAdd_ripple);
        user.back();
        user.driver.tap(R.id.buttonAddNewAddress);
        user.fillAddress("Cottage", "231 Castro St", "Mountain View", "CA", "94041");
        user.driver.tap(R.id.buttonLocationAdd_ripple);
        user.back();
        // Both saves reached the backend before any delete.
        assertEquals(2, addresses(user).size());
        assertTrue(user.sees("2 saved addresses"));

        // Delete asks for confirmation, and the address goes only after Yes.
        user.tapText("Delete");
        user.tapText("Yes");
        assertEquals("Address deleted", ShadowToast.getTextOfLatestToast());
        // The count label switches to the singular for one address.
        assertTrue(user.sees("1 saved address"));
        user.tapText("Delete");
        user.tapText("Yes");
        // With none left, the list shows its empty message instead of a count, and both the
        // backend and the database are empty.
        assertTrue(user.sees("You have no saved addresses."));
        assertEquals(0, addresses(user).size());
        assertTrue(DB.helper.fetchUserProfileData().getAddress().isEmpty());
    }

    @Test
    public void addressFormSendsNothingUntilEveryFieldIsValid() {
        Checkout user = new Checkout();
        // Launches without signing up; the form is opened directly, outside check-out.
        user.driver.launch();
        user.driver.open(new Intent(user.driver.app, NewAddressActivity.class));
        // Requests made before the form opened are left out of the check at the end.
        int before = AppDriver.backend().requests().size();
        // Typing is cumulative because keys() appends, so Ho then me makes Home and N then ew York
        // makes New York; each tap shows the error of the earliest field in form order that is
        // still empty or invalid.
        String[][] steps = {
                // field to type into, text, then the error the next tap on "Add address" shows
                {null, null, "Enter a name for this address, like Home"},
                {"type", "Ho", "Enter a valid address name"},
                {"type", "me", "Enter the address"},
                {"street", "350 5th Ave", "Enter the city"},
                {"city", "N", "Enter a valid city"},
                {"city", "ew York", "Enter the state"},
                {"state", "New", "Enter the two-letter state code"},
                {"state", "NY", "Enter the ZIP code"},
                {"zip", "1011", "Enter a valid ZIP code"},
        };
        for (String[] step : steps) {
            if (step[0] != null) {
                // Maps the row's field name to its view; any name not listed falls through to the
                // ZIP field.
                EditText field = user.driver.current().findViewById(step[0].equals("type")
                        ? R.id.textField_address_screen_name : step[0].equals("street") ? R.id.textField_address
                        : step[0].equals("city") ? R.id.textField_city : step[0].equals("state")
                        ? R.id.textField_state : R.id.textField_zipcode);
                // The state field is cleared before each entry, so NY replaces New rather than
                // making NewNY.
                if (step[0].equals("state")) {
                    field.setText("");
                }
                user.keys(field.getId(), step[1]);
            }
            user.driver.tap(R.id.buttonLocationAdd_ripple);
            assertTrue(step[2], user.sees(step[2]));
            // No refused tap closes the form.
            assertFalse(user.driver.current().isFinishing());
        }
        // None of the requests made since the form opened may have a /customers/ path, so no
        // refused form was sent.
        for (String request : AppDriver.backend().requests().subList(before, AppDriver.backend().requests().size())) {
            assertFalse(request, request.contains("/customers/"));
        }
    }

    /**
     * Casts to EditText, which also covers the street's AutoCompleteTextView.
     */
    private static String text(Checkout user, int id) {
        return ((EditText) user.driver.current().findViewById(id)).getText().toString();
    }

    private static String street(Checkout user) {
        return text(user, R.id.textField_address);
    }

    private static JsonArray addresses(Checkout user) {
        // Reads the addresses off the backend stub's record for the signed-up user, found by the
        // user id stored in preferences.
        return AppDriver.backend().user(user.prefs.getUserId()).getAsJsonArray("address");
    }
}
