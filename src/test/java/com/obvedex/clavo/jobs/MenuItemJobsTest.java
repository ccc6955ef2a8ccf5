/*
 * Exercises the menu and the item details screen under Robolectric: browsing categories, building
 * an item with modifiers and a quantity, and editing or deleting a cart line. Items are reached
 * either through the menu pager or directly with openItem, which opens ItemDetailsActivity with an
 * item id. Results are read back from the stored cart rows through Steps.cartRows, and modifierIds
 * turns each row's modifiers into comparable strings. Alerts from the modifier rules are read with
 * Steps.alertText and closed with closeAlert before the next tap, because an open alert would
 * otherwise stay over the screen.
 */
package com.obvedex.clavo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.ItemDetailsActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** J11 browse the menu, J12 configure an item and add it, J13 edit or delete a cart line; the modifier rules. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemJobsTest {

    /**
     * Builds one "id x count" string per chosen modifier, for example "M104x1", in the row's
     * stored order, so one list assertion checks ids, counts and order together.
     */
    private static List<String> modifierIds(ShoppingCartModel line) {
        List<String> ids = new ArrayList<>();
        for (SelectedModifiersModel modifier : line.getModifiersCollection()) {
            ids.add(modifier.getModifiersId() + "x" + modifier.getModifierCount());
        }
        return ids;
    }

    /**
     * Opens the details screen straight from an intent carrying the "Id" and "comingFrom" extras,
     * as a tap in the category list would, so tests need not browse the menu first.
     */
    private static void openItem(AppDriver driver, String itemId) {
        Intent intent = new Intent(driver.app, ItemDetailsActivity.class);
        intent.putExtra("Id", itemId);
        intent.putExtra("comingFrom", "category");
        driver.open(intent);
    }

    private static void closeAlert(AppDriver driver) {
        // Taps the confirm button of the alert Steps.alert returns; the id comes from the
        // SweetAlert library's own resources, not the app's R.
        driver.tap(Steps.alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    @Test
    public void menuListsTheShownItemsOfEachCategoryAndOpensOne() {
        AppDriver driver = Steps.home("5550111101");
        // Starting an order shows only the category names; no item appears until a category is
        // opened.
        Steps.tap(driver, R.id.buttonStartOrder);
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("Burgers", "Sides", "Drinks")));
        assertFalse(driver.visibleTexts().contains("Classic Burger"));

        driver.tap(Steps.shown(driver, "Burgers"));
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.containsAll(Arrays.asList("Classic Burger", "$8.99", "Veggie Burger", "$8.49")));
        // Staff Meal must stay out of the Burgers list even though the other burgers are shown.
        assertFalse(texts.contains("Staff Meal"));

        driver.tap(Steps.shown(driver, "Classic Burger"));
        assertTrue(driver.current() instanceof ItemDetailsActivity);
        // The tapped row's item id travels to the details screen as the "Id" extra.
        assertEquals("I101", driver.current().getIntent().getStringExtra("Id"));
        // The hints "(pick 0 to 3)" and "(pick any 1)" come from each modifier group's minimum and
        // maximum.
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("Classic Burger", "$8.99",
            "Beef patty, lettuce, tomato and our house sauce.", "Extras", "(pick 0 to 3)", "Cooking", "(pick any 1)")));
    }

    @Test
    public void configuredItemGoesToTheCart() {
        AppDriver driver = Steps.home("5550111201");
        openItem(driver, "I101");
        driver.tap(Steps.shown(driver, "Cheese"));
        driver.tap(Steps.shown(driver, "Medium"));
        Steps.tap(driver, R.id.buttonIncrease);
        driver.type(R.id.textFieldSpecialInstructions, "no onions");
        // $19.98 is 2 × $9.99. Medium adds nothing (the other test still shows $8.99 with it
        // ticked), so Cheese lifts the $8.99 burger to $9.99, and the quantity is raised from 1 to
        // 2.
        assertEquals("$19.98", Steps.label(driver, R.id.labelTotalPrice));

        Steps.tap(driver, R.id.buttonAddToCartLayout);
        // A successful add finishes the details screen.
        assertTrue(driver.current().isFinishing());
        List<ShoppingCartModel> rows = Steps.cartRows();
        assertEquals(1, rows.size());
        assertEquals("I101", rows.get(0).getItemId());
        assertEquals("2", rows.get(0).getitemQuantity());
        assertEquals("no onions", rows.get(0).getItemSpecialInstruction());
        // Both expected lists in this file follow the order the boxes were ticked: Cheese then
        // Medium here, and the kept Medium before the new Bacon in the edit test.
        assertEquals(Arrays.asList("M101x1", "M104x1"), modifierIds(rows.get(0)));
    }

    @Test
    public void cartLineIsEditedInPlaceAndDeleted() {
        AppDriver driver = Steps.home("5550111301");
        Steps.add(driver, "I101", 1, "Medium");
        // The row id is kept so the edit can be shown to update this same row rather than add a
        // second one.
        String rowId = Steps.cartRows().get(0).getId();
        Steps.cart(driver);

        // Edit reopens the details screen already filled in from the row: quantity 1 and Medium
        // ticked.
        driver.tap(Steps.shown(driver, "Edit"));
        assertEquals("1", Steps.label(driver, R.id.textFieldTotalQuantity));
        assertTrue(((CheckBox) Steps.shown(driver, "Medium")).isChecked());
        Steps.tap(driver, R.id.buttonIncrease);
        driver.tap(Steps.shown(driver, "Bacon"));
        Steps.tap(driver, R.id.buttonAddToCartLayout);
        List<ShoppingCartModel> rows = Steps.cartRows();
        assertEquals(1, rows.size());
        // The same row id after saving proves the edit replaced the line in place.
        assertEquals(rowId, rows.get(0).getId());
        assertEquals("2", rows.get(0).getitemQuantity());
        assertEquals(Arrays.asList("M104x1", "M102x1"), modifierIds(rows.get(0)));

        Steps.cart(driver);
        // $20.98 is two units at $10.49: the $8.99 burger with Medium and Bacon.
        assertEquals("$20.98", Steps.label(driver, R.id.labelPrice));
        driver.tap(Steps.shown(driver, "Delete"));
        // The text is trimmed before comparing, so spacing around the alert's message does not
        // matter.
        assertEquals("Do you want to delete Classic Burger ?", Steps.alertText().trim());
        // Confirming the alert is what deletes the line; the toast, the empty table and the
        // empty-cart text are all checked after it.
        closeAlert(driver);
        assertEquals("Classic Burger deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(Steps.cartRows().isEmpty());
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.cart_is_empty)));
    }

    @Test
    public void modifierGroupsKeepTheirMinimumAndMaximum() {
        AppDriver driver = Steps.home("5550111401");
        openItem(driver, "I101");
        // Cooking needs at least one choice, so adding with nothing ticked is refused with an
        // alert.
        Steps.tap(driver, R.id.buttonAddToCartLayout);
        assertEquals("Please select at least 1 'Cooking'.", Steps.alertText());
        closeAlert(driver);

        driver.tap(Steps.shown(driver, "Medium"));
        // Cooking allows one choice. With Medium already ticked, Well done is refused: its box is
        // left unticked and the price stays at $8.99.
        driver.tap(Steps.shown(driver, "Well done"));
        assertEquals("The maximum selection for Cooking is 1.", Steps.alertText());
        assertFalse(((CheckBox) Steps.shown(driver, "Well done")).isChecked());
        assertEquals("$8.99", Steps.label(driver, R.id.labelTotalPrice));
        closeAlert(driver);

        // the refused choice does not count: with Medium taken back nothing is chosen
        driver.tap(Steps.shown(driver, "Medium"));
        // Unticking Medium leaves Cooking empty again, which proves the refused Well done was
        // never counted, so the add is refused and no row is written.
        Steps.tap(driver, R.id.buttonAddToCartLayout);
        assertEquals("Please select at least 1 'Cooking'.", Steps.alertText());
        assertTrue(Steps.cartRows().isEmpty());
        closeAlert(driver);

        // With no other Cooking choice ticked, Well done now fits inside the maximum of one.
        driver.tap(Steps.shown(driver, "Well done"));
        Steps.tap(driver, R.id.buttonAddToCartLayout);
        assertEquals(Arrays.asList("M105x1"), modifierIds(Steps.cartRows().get(0)));
    }

    @Test
    public void aTypedQuantityIsPricedAndGoesToTheCart() {
        AppDriver driver = Steps.home("5550111601");
        openItem(driver, "I104");
        // A typed quantity is priced like a tapped one: 3 × $3.99 = $11.97.
        driver.type(R.id.textFieldTotalQuantity, "3");
        assertEquals("$11.97", Steps.label(driver, R.id.labelTotalPrice));

        Steps.tap(driver, R.id.buttonAddToCartLayout);
        assertEquals("3", Steps.cartRows().get(0).getitemQuantity());
        // The stored price string is also the assertion message, so a failure shows what was
        // actually stored.
        assertTrue(Steps.cartRows().get(0).getitemPrice(), Steps.cartRows().get(0).getitemPrice().contains("11.97"));
    }

    @Test
    public void aModifierIsTickedBesideAGroupThatHasNoModifiers() {
        AppDriver driver = Steps.home("5550111701");
        // The item is read from the local DB and turned into a JsonObject so a group can be added
        // to its modifierGroups elements.
        JsonObject burger = JsonParser.parseString(DB.gson.toJson(DB.helper.fetchItemData("I102"))).getAsJsonObject();
        // The added group G199 has no modifiers of its own, with minRequired 0 and maxAllowed 2.
        burger.getAsJsonObject("modifierGroups").getAsJsonArray("elements").add(JsonParser.parseString(
            "{\"id\":\"G199\",\"name\":\"Sauces\",\"minRequired\":\"0\",\"maxAllowed\":\"2\",\"sortOrder\":2}"));
        // The edited item is written back before the screen opens, so the details screen builds
        // its groups from it.
        DB.helper.updateItemData("I102", burger.toString());
        openItem(driver, "I102");

        // Ticking Cheese must still take and price the item even with a group beside it that has
        // nothing to tick.
        driver.tap(Steps.shown(driver, "Cheese"));
        assertTrue(((CheckBox) Steps.shown(driver, "Cheese")).isChecked());
        assertEquals("$9.49", Steps.label(driver, R.id.labelTotalPrice));
    }

    @Test
    public void equalLinesAddUpAndOthersStayApart() {
        AppDriver driver = Steps.home("5550111501");
        // Two adds of the same item with the same choices and no instructions merge into one line:
        // 1 + 2 = 3.
        Steps.add(driver, "I104", 1);
        Steps.add(driver, "I104", 2);
        openItem(driver, "I104");
        // A different special instruction makes the third add a separate line with quantity 1.
        driver.type(R.id.textFieldSpecialInstructions, "extra crispy");
        Steps.tap(driver, R.id.buttonAddToCartLayout);

        List<ShoppingCartModel> rows = Steps.cartRows();
        assertEquals(2, rows.size());
        assertEquals("3", rows.get(0).getitemQuantity());
        // The merged line keeps an empty instruction, not null, so the lines differ only by their
        // instructions.
        assertEquals("", rows.get(0).getItemSpecialInstruction());
        assertEquals("1", rows.get(1).getitemQuantity());
        assertEquals("extra crispy", rows.get(1).getItemSpecialInstruction());
    }
}
