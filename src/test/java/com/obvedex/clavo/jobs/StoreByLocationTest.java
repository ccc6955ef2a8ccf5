/*
 * Checks that the set-location screen lists stores by distance from the phone's last known GPS
 * fix, and that using it switches the app to the nearest store. Each test signs up a new user and
 * fakes the location with inBoston before opening the screen.
 */
package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.SetLocationActivity;
import com.obvedex.clavo.StoreChoiceTest;
import com.obvedex.clavo.database.DB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: pick the store nearest to the phone's location. */
@RunWith(RobolectricTestRunner.class)
public class StoreByLocationTest {

    @Test
    public void nearestStoreInRangeIsShownAndUsed() {
        Checkout user = new Checkout();
        user.driver.signUp("Ann Lee", "5550012901");
        inBoston(user);

        user.driver.tap(R.id.buttonSetLocation);
        assertTrue(user.driver.current() instanceof SetLocationActivity);
        // Only stores inside the 25-mile radius are counted and listed, so the far Main Street
        // store is missing, as the next checks confirm.
        assertTrue(user.sees("1 stores within 25 miles"));
        assertTrue(user.sees("Clavo Cafe Harbor"));
        assertTrue(user.sees("0.5 miles"));
        assertFalse(user.sees("Clavo Cafe Main Street"));

        user.driver.tap(R.id.buttonUseLocation);
        assertTrue(user.driver.current() instanceof HomeScreenActivity);
        // Using the location makes Harbor the chosen store: its merchant id and take-out order
        // type id go into prefs, and its categories are already in the local database.
        assertEquals("HARBOR02", user.prefs.getMerchantId());
        assertFalse(DB.helper.fetchCategoryData("HARBOR02").isEmpty());
        assertEquals("OT201", user.prefs.getTakeOutId());
        assertTrue(user.sees("8 Harbor Way"));
    }

    @Test
    public void aStoreWithCustomHoursButNoHoursAtAllIsShown() throws Exception {
        // harborWithoutAnyHours changes the Harbor store's data and returns a Runnable that
        // restores it. The finally block runs it even when an assertion fails, so later tests see
        // the store unchanged.
        Runnable undo = StoreChoiceTest.harborWithoutAnyHours();
        try {
            Checkout user = new Checkout();
            user.driver.signUp("Ann Lee", "5550012902");
            inBoston(user);
            user.driver.tap(R.id.buttonSetLocation);
            assertTrue(user.sees("Clavo Cafe Harbor"));
            // A store with custom hours but no hours at all is still listed with its distance.
            assertTrue(user.sees("0.5 miles"));
        } finally {
            undo.run();
        }
    }

    private static void inBoston(Checkout user) {
        // The phone knows it is in Boston, half a mile from the Harbor store and far from Main Street.
        shadowOf(user.driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The Robolectric shadow of this manager answers with the provider state and last fix set
        // below.
        LocationManager locations = (LocationManager) user.driver.app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(42.3601);
        here.setLongitude(-71.0589);
        // The fix is stamped with the current time, not left at zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }
}
