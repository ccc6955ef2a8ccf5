/*
 * Drives the app from a cold launch against the local test backend, then checks what the start
 * leaves behind: the screen shown, the account, store, theme, menu and order types in the database
 * and preferences, and the push token with its local broadcast. The other tests stop the backend,
 * serve one item in a shape the app cannot parse, or crash a worker thread. They then check that
 * the start offers a retry, reports the bad menu and goes on, or sends the stored crash to the
 * backend's error log and clears it.
 */
package com.obvedex.clavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.obvedex.clavo.backend.BackendServer;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.Item;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.SharedPreference;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J1 loading the store at start (and with the backend down), J31 push registration, J37 error reports. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final FreshBus bus = new FreshBus();

    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver; prefs
     * reads the same application the driver launches.
     */
    private final BackendServer backend = AppDriver.backend();
    private final AppDriver driver = new AppDriver();
    private final SharedPreference prefs = new SharedPreference(driver.app);

    @Test
    public void startLoadsTheStoreRegistersForPushAndGoesToSignUp() {
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered before launch so that a broadcast sent during the start is
        // counted. The filter passes only that one action, and the last assertion needs exactly
        // one, so a repeated broadcast would fail.
        LocalBroadcastManager.getInstance(driver.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("registrationComplete"));

        driver.launch();

        assertEquals(RegistrationActivity.class, driver.current().getClass());
        assertTrue(driver.visibleTexts().contains("Register with Clavo Cafe Main Street"));
        assertEquals("clavoapp01", DB.helper.fetchAccountResponce().getAppInfo().getAppId());
        assertEquals("CLAVOACC01", prefs.getaccountId());
        assertEquals("MAINST01", prefs.getMerchantId());
        assertEquals("Clavo Cafe Main Street", prefs.getMerchantName());
        assertEquals(0xFFC0392B, ThemeModel.getInstance().getBaseColor().getHexColor());
        assertEquals(2, DB.helper.fetchMerchantData().size());
        assertEquals(3, DB.helper.fetchCategoryData("MAINST01").size());
        // This query has no filter, so it counts items stored for every store, unlike the category
        // count above, which is for the main store only.
        assertEquals(7, new Select().from(Item.class).queryList().size());
        assertEquals("OT101", prefs.getTakeOutId());
        assertEquals("OT102", prefs.getDeliveryId());
        // Each store's order types are filed under its own id, and the main store's first type is
        // also the one kept as its take-out id.
        assertEquals("OT101", DB.helper.fetchOrderTypeData("MAINST01").getElements().get(0).getId());
        assertEquals("OT201", DB.helper.fetchOrderTypeData("HARBOR02").getElements().get(0).getId());
        // J31: the push token is kept for sign-up, and Splash hears that registration is complete
        assertFalse(DB.helper.fetchToken().isEmpty());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(driver.app).getBoolean("sentTokenToServer", false));
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void withTheBackendDownTheStartOffersRetry() {
        AppDriver.stopBackend();
        try {
            driver.launch();
            // The start needs the backend, so with the backend stopped the app stays on the splash
            // screen and shows the network error.
            assertEquals(SplashScreenActivity.class, driver.current().getClass());
            assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(driver.app.getString(R.string.network_error)));
        } finally {
            // This runs even when an assertion above fails, so the backend is asked for again
            // before the retry tap and before later tests.
            AppDriver.backend();
        }
        // Confirming the error dialog retries the start, which now reaches the backend and goes on
        // to sign-up with the main store chosen.
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(RegistrationActivity.class, driver.current().getClass());
        assertEquals("MAINST01", prefs.getMerchantId());
    }

    @Test
    public void aMenuThatCannotBeReadIsReportedAndTheStartGoesOn() throws Exception {
        // Fetches the item exactly as the backend serves it now, so the original can be put back
        // afterwards.
        JsonObject water = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
            new java.net.URL("http://127.0.0.1:8089/MAINST01/items/I106").openStream(), "UTF-8")).getAsJsonObject();
        JsonObject unreadable = water.deepCopy();
        // modifierGroups is a JSON object in a served item, so a plain string there makes this one
        // item unparseable while the rest of the menu stays valid.
        unreadable.addProperty("modifierGroups", "none");
        backend.changeItem("MAINST01", unreadable);
        try {
            driver.launch();
            assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(driver.app.getString(R.string.failed_to_load_items)));
        } finally {
            // Restored in finally so that a failing assertion does not leave the broken item
            // behind for other tests.
            backend.changeItem("MAINST01", water);
        }
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(RegistrationActivity.class, driver.current().getClass());
        // The other store's order types were still stored, which shows that the start went on past
        // the unreadable menu.
        assertEquals("OT201", DB.helper.fetchOrderTypeData("HARBOR02").getElements().get(0).getId());
    }

    @Test
    public void aCrashIsReportedOnTheNextStart() throws Exception {
        // The exception escapes the thread uncaught, and join waits until the thread has ended, so
        // the stored place of the error is read only after the exception was handled.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("cart total out of range");
        }, "worker-7");
        crashing.start();
        crashing.join();
        assertEquals("cart total out of range", prefs.getErrorOccuredIn());

        driver.launch();

        // The report checked is the newest entry in the backend's error log, sent during this
        // launch.
        JsonObject report = last(backend.errorLogs());
        assertEquals("Error occurred in cart total out of range", report.get("message").getAsString());
        String meta = report.get("meta").getAsJsonObject().get("AppName").getAsString();
        // The meta text names the exception's simple class, a frame in this test class (the lambda
        // above) and the thread's name in braces.
        assertTrue(meta, meta.contains("error cause : IllegalStateException (@StartTest:"));
        assertTrue(meta, meta.contains("{worker-7}"));
        assertEquals("clavoapp01", report.get("meta").getAsJsonObject().get("AppId").getAsString());
        assertEquals("CLAVO_MOBILE_ANDROID", report.get("appType").getAsString());
        // Both stored values are emptied once the report has been sent.
        assertEquals("", prefs.getCause());
        assertEquals("", prefs.getErrorOccuredIn());
    }

    private static JsonObject last(List<JsonObject> list) {
        // Makes a missing report fail as an assertion rather than as an index error.
        assertFalse(list.isEmpty());
        return list.get(list.size() - 1);
    }
}
