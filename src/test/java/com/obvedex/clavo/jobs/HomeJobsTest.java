/*
 * Drives the app under Robolectric through the home screen, starting an order now or for later,
 * and the offers screen. Each test starts from a user made by Steps for its own phone number and
 * taps through screens with the AppDriver. It then checks three things: the texts on screen, what
 * the taps wrote to SharedPreference and the static Utils flags, and the per-store data kept in
 * DB.helper.
 */
package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.DiscountsActivity;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.DiscountModel;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J7 home screen, J8 start an order now or for later, J10 offers. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeShowsTheStoreItsHoursOrderTypeAndMap() {
        // The phone number is new for each test, so the users of different tests do not share an
        // account.
        AppDriver driver = Steps.signedUp("5550110701");
        // two stores: the chooser opens; keeping the store rebuilds the home screen
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            // The loop runs over a copy of the shown dialogs because tapping Done rebuilds the
            // home screen, which can open or close dialogs while the loop is running; only a
            // showing dialog with a Done button, the store chooser, is tapped.
            if (dialog.isShowing() && dialog.findViewById(R.id.doneButton) != null) {
                driver.tap(dialog.findViewById(R.id.doneButton));
            }
        }
        // Each text is checked only for presence, so extra texts or a different order on screen do
        // not fail the test.
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.containsAll(java.util.Arrays.asList("Ann Lee", "Clavo Cafe Main Street", "120 Main Street",
            "New York, NY 10001", "212-555-0101", "Store hours", "12:00 AM to 12:00 AM", "Future order")));
        // the drawer keeps one header after the home screen is rebuilt
        assertEquals(1, ((android.support.design.widget.NavigationView) driver.current().findViewById(R.id.nvView)).getHeaderCount());

        // A one-element array lets the anonymous callback hand the map out, since a local variable
        // it captures must stay effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) driver.current().getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Settling runs the pending main-thread work so onMapReady has fired; without it map[0]
        // stays null and the next line throws.
        driver.settle();
        // The 1e-9 tolerance makes the marker's position effectively exact, so it must be the
        // store's own coordinates and not a rounded or default spot.
        assertEquals(40.7506, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(-73.9972, map[0].getMarkers().get(0).getPosition().longitude, 1e-9);
        // The zoom is compared with no tolerance, so the camera must be set to exactly 14.
        assertEquals(14f, map[0].getCameraPosition().zoom, 0f);

        // Choosing delivery must set both the current order type and the order type the cart is
        // priced with; the screen's hours label also changes to delivery hours.
        Steps.tap(driver, R.id.buttonDelivery);
        SharedPreference preference = new SharedPreference(driver.app);
        assertEquals("DELIVERY", preference.getOrderType());
        assertEquals("DELIVERY", preference.getCurrentOrderTypeInCart());
        assertEquals("Delivery hours", Steps.label(driver, R.id.labelStatus));

        // each store's order types are kept under that store
        assertEquals("OT101", DB.helper.fetchOrderTypeData("MAINST01").getElements().get(0).getId());
        // Reading HARBOR02 after MAINST01 shows that loading one store's order types does not
        // overwrite the other's.
        assertEquals("OT201", DB.helper.fetchOrderTypeData("HARBOR02").getElements().get(0).getId());
        // The delivery id comes from the chosen store's list: OT102, not the first entry OT101 and
        // not HARBOR02's OT201.
        assertEquals("OT102", preference.getDeliveryId());
    }

    @Test
    public void startOrderOpensTheMenuNowOrForLater() {
        AppDriver driver = Steps.home("5550110801");
        HomeScreenActivity home = (HomeScreenActivity) driver.current();
        Steps.tap(driver, R.id.buttonStartOrder);
        assertEquals(1, home.getPager().getCurrentItem());
        assertFalse(Utils.isFuture);

        home.onBackPressed();
        assertEquals(0, home.getPager().getCurrentItem());
        Steps.tap(driver, R.id.buttonFutureOrder);
        assertEquals(1, home.getPager().getCurrentItem());
        assertTrue(Utils.isFuture);
    }

    @Test
    public void specialsListTheStoresOffersAndKeepTheChosenOne() {
        AppDriver driver = Steps.home("5550111001");
        Steps.tap(driver, R.id.buttonSpecial);
        assertTrue(driver.current() instanceof DiscountsActivity);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.containsAll(java.util.Arrays.asList("10% off your order", "Code: SAVE10",
            "10% off, minimum order $10.00", "$5 off your first order", "Half price sides", "50% off on selected items")));
        assertFalse(texts.contains("Code: OLD15"));
        assertEquals(3, DB.helper.getDiscount().getDiscountList().size());

        Steps.tap(driver, Steps.shown(driver, "10% off your order"));
        DiscountModel chosen = DB.gson.fromJson(new SharedPreference(driver.app).getOfferObject(), DiscountModel.class);
        assertEquals("SAVE10", chosen.getCode());
        assertEquals("Offer SAVE10 will be applied to your cart.", ShadowToast.getTextOfLatestToast());
    }
}
