/*
 * Changes the store's data in the shared backend, then reopens the home screen so that it syncs on
 * resume, and reads the result from the local database. Each change registers an undo, and restore
 * runs them all after the test because the backend keeps its data for the whole run. The store and
 * order-type snapshots are fetched when the test instance is built, before the test changes
 * anything, and changeStore uses them as its undo. Changes cover item prices and names, a deleted
 * and an added item, a renamed category, store fields, order-type fees and turning pick-up off.
 */
package com.obvedex.clavo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.backend.BackendServer;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.util.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** J36: the background sync saves what changed at the backend since the last sync. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private final AppDriver driver = new AppDriver();
    private final BackendServer backend = AppDriver.backend();
    /**
     * Fetched once per test instance, before the test's changes, and used unchanged as
     * changeStore's undo.
     */
    private final JsonObject store = json(Steps.http("GET", "MAINST01", null));
    /**
     * Only the "elements" array is kept, in the form changeMerchant takes.
     */
    private final JsonArray orderTypes = json(Steps.http("GET", "MAINST01/order_types", null)).getAsJsonArray("elements");
    /**
     * Saved so restore can put back the default zone a test overrides.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final List<Runnable> undo = new ArrayList<>();

    @Before
    public void freshBus() {
        Steps.freshBus();
    }

    /** The backend keeps its data for the whole run: put back what a test changed. */
    @After
    public void restore() {
        // Undos run in the order they were added.
        undo.forEach(Runnable::run);
        TimeZone.setDefault(zone);
    }

    @Test
    public void syncSavesChangedMenuStoreAndOrderTypes() {
        Steps.signedIn(driver, "5553600001");
        JsonObject lemonade = item("I105");
        lemonade.addProperty("price", "299");
        change(lemonade);
        // Changes are made on deep copies so the snapshots stay as the undo values.
        JsonObject renamed = store.deepCopy();
        renamed.addProperty("storeName", "Clavo Cafe Midtown");
        JsonArray fees = orderTypes.deepCopy();
        // The second order type's fee is set to "450"; the check below looks for it in the local
        // order types.
        fees.get(1).getAsJsonObject().addProperty("fee", "450");
        changeStore(renamed, fees);

        driver.open(new Intent(driver.app, HomeScreenActivity.class));   // home again: it syncs on resume

        assertEquals("299", DB.helper.fetchItemData("I105").getPrice());
        assertEquals("Clavo Cafe Midtown", DB.helper.fetchMerchantDataById("MAINST01").getStoreName());
        assertTrue(DB.gson.toJson(DB.helper.fetchOrderTypeData("MAINST01")).contains("\"fee\":\"450\""));
    }

    /**
     * A deleted item leaves the menu and its category, a new one joins both, a renamed category is renamed (also
     * where the phone's clock is not on UTC), and when the store stops offering take-out the chosen type follows.
     */
    @Test
    public void syncDeletesAddsRenamesAndKeepsAnOfferedOrderType() {
        // A zone off UTC, which restore puts back after the test.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Steps.signedIn(driver, "5553600002");
        SharedPreference preference = new SharedPreference(driver.app);
        // Sign-up leaves take-out as the chosen order type.
        assertEquals("TAKE OUT", preference.getOrderType());
        JsonObject water = item("I106");
        // The undo re-adds the copy fetched before the delete.
        backend.deleteItem("MAINST01", "I106");
        undo.add(() -> backend.changeItem("MAINST01", water));
        JsonObject coffee = item("I105");
        // Copying I105 under the unused id I199 makes change() add an item, so its undo deletes
        // I199.
        coffee.addProperty("id", "I199");
        coffee.addProperty("name", "Iced Coffee");
        change(coffee);
        JsonObject sides = json("{\"id\":\"C102\",\"name\":\"Sides and Snacks\",\"sortOrder\":2}");
        backend.changeCategory("MAINST01", sides);
        // The undo puts back the name "Sides" with the same sort order.
        undo.add(() -> backend.changeCategory("MAINST01", json("{\"id\":\"C102\",\"name\":\"Sides\",\"sortOrder\":2}")));
        JsonObject noPickUp = store.deepCopy();
        noPickUp.addProperty("pickUpEnabled", "false");
        changeStore(noPickUp, null);

        driver.open(new Intent(driver.app, HomeScreenActivity.class));

        assertNull(DB.helper.fetchItemData("I106"));
        assertEquals("Iced Coffee", DB.helper.fetchItemData("I199").getName());
        List<String> drinks = new ArrayList<>();
        // Collects the item ids of C103 in stored order; exactly I105 then I199 must remain once
        // I106 is gone.
        for (ItemModel item : DB.helper.fetchSingleCategoryData("C103").getItems().getElements()) {
            drinks.add(item.getId());
        }
        assertEquals(List.of("I105", "I199"), drinks);
        assertEquals("Sides and Snacks", DB.helper.fetchSingleCategoryData("C102").getName());
        // With pick-up off, the chosen order type switches from "TAKE OUT" to "DELIVERY".
        assertEquals("DELIVERY", preference.getOrderType());
        assertFalse(drinks.contains("I106"));
    }

    @Test
    public void syncSavesANewItemThatHasNoCategory() {
        Steps.signedIn(driver, "5553600003");
        JsonObject special = item("I105");
        special.addProperty("id", "I198");
        special.addProperty("name", "Daily Special");
        // An empty categories list, so the new item belongs to no category.
        special.add("categories", json("{\"elements\":[]}"));
        change(special);

        driver.open(new Intent(driver.app, HomeScreenActivity.class));

        assertEquals("Daily Special", DB.helper.fetchItemData("I198").getName());
    }

    private JsonObject item(String id) {
        return json(Steps.http("GET", "MAINST01/items/" + id, null));
    }

    /** Replaces or adds an item; the undo puts the old one back or deletes the new one. */
    private void change(JsonObject item) {
        String id = item.get("id").getAsString();
        // Fetched before the change to tell whether the item already exists.
        String old = Steps.http("GET", "MAINST01/items/" + id, null);
        backend.changeItem("MAINST01", item);
        // A body holding a "price" field means the item existed: the undo puts it back. Otherwise
        // the undo deletes the new id, as for I199.
        undo.add(old.contains("\"price\"") ? () -> backend.changeItem("MAINST01", json(old)) : () -> backend.deleteItem("MAINST01", id));
    }

    private void changeStore(JsonObject merchant, JsonArray types) {
        backend.changeMerchant("MAINST01", merchant, types);
        // The undo writes back the snapshots taken when the instance was built.
        undo.add(() -> backend.changeMerchant("MAINST01", store, orderTypes));
    }

    private static JsonObject json(String text) {
        // Throws if the text is not a JSON object.
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
