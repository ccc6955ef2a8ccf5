/*
 * Signs up on an account that has two stores and works the store chooser dialog: it picks a row,
 * confirms, and checks that the chosen store's menu and order types were fetched and kept. Other
 * tests relaunch after sign-up to see each store's order types filed under its own id, delete the
 * stored order types before confirming, or serve the harbor store with no hours at all. The
 * hours-stripping helper returns a step that restores the backend, and callers run that step in
 * finally.
 */
package com.obvedex.clavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvedex.clavo.backend.BackendServer;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.OrderType;
import com.obvedex.clavo.util.SharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.raizlabs.android.dbflow.sql.language.Delete;

/** J6 choosing the store when the account has several, at sign-up and at a later start. */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest {

    @Rule
    public final FreshBus bus = new FreshBus();

    private final BackendServer backend = AppDriver.backend();
    private final AppDriver driver = new AppDriver();
    private final SharedPreference prefs = new SharedPreference(driver.app);

    @Test
    public void theStoreChosenAfterSignUpIsLoadedAndShown() {
        driver.signUp("Lee Chan", "5552010006");
        Dialog chooser = chooser();
        View harbor = row(chooser, "Clavo Cafe Harbor");
        assertEquals("8 Harbor Way", ((TextView) harbor.findViewById(R.id.textViewMerchantAddress1)).getText().toString().trim());

        driver.tap(harbor);
        // The store is only taken when Done is tapped; its categories are then requested and its
        // order types set the take-out and delivery ids.
        driver.tap(chooser.findViewById(R.id.doneButton));

        assertEquals("HARBOR02", prefs.getMerchantId());
        // This exact request line shows that the menu was fetched with its items expanded in the
        // same call.
        assertTrue(backend.requests().contains("GET /HARBOR02/categories?expand=items"));
        assertEquals(3, DB.helper.fetchCategoryData("HARBOR02").size());
        assertEquals("OT201", prefs.getTakeOutId());
        assertEquals("OT202", prefs.getDeliveryId());
        assertEquals("Clavo Cafe Harbor", ((TextView) driver.current().findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void aLaterStartFilesEachStoresOrderTypesUnderThatStore() {
        driver.signUp("Ida Moss", "5552010007");
        // Tapping Done without picking a row keeps the main store, as the assertions after the
        // relaunch show.
        driver.tap(chooser().findViewById(R.id.doneButton));
        prefs.putAppProcessId("");          // the app's process has ended since

        // With the process id cleared, this launch takes the later-start path and lands on home
        // instead of sign-up.
        driver.launch();

        assertEquals(HomeScreenActivity.class, driver.current().getClass());
        assertEquals("MAINST01", prefs.getMerchantId());
        assertEquals("OT101", prefs.getTakeOutId());
        assertEquals("OT102", prefs.getDeliveryId());
        assertEquals("OT101", DB.helper.fetchOrderTypeData("MAINST01").getElements().get(0).getId());
        // The other store's types are kept under its own id and do not overwrite the chosen
        // store's.
        assertEquals("OT201", DB.helper.fetchOrderTypeData("HARBOR02").getElements().get(0).getId());
    }

    @Test
    public void aStoreWhoseOrderTypesWereNotStoredGetsThemWhenChosen() {
        driver.signUp("Eve Hart", "5552010008");
        Delete.table(OrderType.class);      // the start could not load them
        // Choosing the main store must fetch and store its order types again, since none are left.
        driver.tap(chooser().findViewById(R.id.doneButton));

        // the answer that stores them is also the one that closes the loading dialog
        assertEquals("OT101", DB.helper.fetchOrderTypeData("MAINST01").getElements().get(0).getId());
        assertEquals("OT101", prefs.getTakeOutId());
    }

    @Test
    public void aStoreWithCustomHoursButNoHoursAtAllIsListed() throws Exception {
        // Applied before sign-up so the chooser is built from the store without hours; running
        // undo in finally puts the hours back even when the test fails.
        Runnable undo = harborWithoutAnyHours();
        try {
            driver.signUp("Max Roe", "5552010009");
            // A store without hours must still get a row with its address, and choosing it must
            // still open home under its name.
            View harbor = row(chooser(), "Clavo Cafe Harbor");
            assertEquals("8 Harbor Way", ((TextView) harbor.findViewById(R.id.textViewMerchantAddress1)).getText().toString().trim());

            driver.tap(harbor);
            driver.tap(chooser().findViewById(R.id.doneButton));
            assertEquals("Clavo Cafe Harbor", ((TextView) driver.current().findViewById(R.id.toolbarTitle)).getText().toString());
        } finally {
            undo.run();
        }
    }

    /**
     * Harbor's order types keep custom hours but lose their hours, and the store loses its opening hours; the
     * returned step puts both back.
     */
    public static Runnable harborWithoutAnyHours() throws Exception {
        BackendServer backend = AppDriver.backend();
        // The current store and order types are read first; they stay untouched and are exactly
        // what the returned step restores.
        JsonObject store = get("HARBOR02");
        JsonArray types = get("HARBOR02/order_types").getAsJsonArray("elements");
        // Only deep copies are edited, so the originals captured by the returned lambda keep their
        // hours.
        JsonObject noHours = store.deepCopy();
        noHours.getAsJsonObject("jsonData").remove("opening_hours");
        JsonArray custom = types.deepCopy();
        // Each order type keeps CUSTOM availability but loses its hours list, so custom hours are
        // asked for with none to use.
        for (JsonElement type : custom) {
            type.getAsJsonObject().addProperty("hoursAvailable", "CUSTOM");
            type.getAsJsonObject().remove("hours");
        }
        backend.changeMerchant("HARBOR02", noHours, custom);
        return () -> backend.changeMerchant("HARBOR02", store, types);
    }

    private static JsonObject get(String path) throws Exception {
        // Reads one path from the local test backend and parses the body as a JSON object; a body
        // that is not an object fails here.
        return JsonParser.parseReader(new InputStreamReader(new URL("http://127.0.0.1:8089/" + path).openStream(),
            StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Searches all shown dialogs rather than only the latest, since another dialog may have opened
     * over the chooser; only a dialog that is showing and holds the store list counts.
     */
    private static Dialog chooser() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialogRecyclerView) != null) {
                return dialog;
            }
        }
        throw new AssertionError("the store chooser is not showing");
    }

    /** The chooser's row of a store, scrolled into view as a finger would. */
    private View row(Dialog chooser, String store) {
        // RecyclerView lays out only the rows in view, so each position is scrolled to and laid
        // out by settle before the attached children are searched. The first child whose name
        // matches exactly is returned.
        RecyclerView rows = (RecyclerView) chooser.findViewById(R.id.dialogRecyclerView);
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            driver.settle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (((TextView) row.findViewById(R.id.textViewMerchantName)).getText().toString().equals(store)) {
                    return row;
                }
            }
        }
        // Reached only when no position brought a row with that exact name into view.
        throw new AssertionError("no row for " + store);
    }
}
