/*
 * Places orders on the test backend through Steps, signs in, and opens the order history from the
 * drawer. It then checks the list rows, an order's detail with its rating and feedback, and
 * reorders into the cart. Reorder cases cover another store (confirming or cancelling the switch),
 * failing backend paths, an item or modifier the store has dropped, and a line with two tax rates.
 * Tests that change backend data push a restoring step on undo, which restore runs after each
 * test, and the cart is read from the database as compact strings.
 */
package com.obvedex.clavo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.OrderDetailActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.ShoppingCartActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.OrderHistory;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.util.SharedPreference;
import com.raizlabs.android.dbflow.sql.language.Select;

import cn.pedant.SweetAlert.SweetAlertDialog;

import dmax.dialog.SpotsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J27 order history, J28 an order's detail with rating and feedback, J29 reorder. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private final AppDriver driver = new AppDriver();
    /**
     * Restoring steps added by the running test; a new instance for each test method keeps them
     * from leaking into the next test.
     */
    private final List<Runnable> undo = new ArrayList<>();
    /**
     * The number of dialogs already shown when a reorder is tapped; spinning looks only at dialogs
     * shown after it.
     */
    private int shownBefore;

    @Before
    public void freshBus() {
        Steps.freshBus();
    }

    /** The backend keeps its data for the whole run: put back what a test changed. */
    @After
    public void restore() {
        // Runs the steps in the order they were added, after passing and failing tests alike.
        undo.forEach(Runnable::run);
    }

    @Test
    public void historyListsTheOrdersNewestFirstWithTheirState() {
        // Each line is an item id with its modifier ids joined by plus; the boolean is true for
        // the order later shown as Completed and false for the one In process.
        String paid = Steps.placeOrder("+1-5552700001", "MAINST01", "OT101", true, "I101+M101", "I105");
        Steps.signedIn(driver, "5552700001");
        // Placed after sign-in and at the other store, so it is the newest order and must be
        // listed first.
        String open = Steps.placeOrder("+1-5552700001", "HARBOR02", "OT201", false, "I204");

        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);

        // Both orders, from both stores, are stored locally, and both rows are laid out.
        assertEquals(2, new Select().from(OrderHistory.class).queryList().size());
        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "Iced Tea", "In process", total(open), false);
        // Item names are joined with a comma, and only the completed order offers reorder.
        assertRow(list.getChildAt(1), "Classic Burger, Lemonade", "Completed", total(paid), true);
    }

    @Test
    public void detailShowsTheLinesAndTakesARatingWithFeedback() {
        // Four lines: a plain burger, the burger with cheese twice, and a lemonade. The two equal
        // cheese lines become one row of quantity 2 and the plain burger stays separate, which
        // gives the three rows checked below.
        String id = Steps.placeOrder("+1-5552800001", "MAINST01", "OT101", true, "I101+M101", "I101", "I101+M101", "I105");
        Steps.signedIn(driver, "5552800001");
        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);
        Activity detail = driver.tap(list.getChildAt(0));

        assertTrue(detail instanceof OrderDetailActivity);
        // only equal lines (same item, same modifiers) are merged
        List<String> rows = new ArrayList<>();
        RecyclerView items = detail.findViewById(R.id.orderitemRecyclerView);
        // Only rows with a visible name are collected, which skips the detail's other views.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(R.id.order_history_row_name);
            if (name != null && name.isShown()) {
                rows.add(name.getText() + " x" + ((TextView) items.getChildAt(i).findViewById(R.id.labelOrderItemQuantity)).getText()
                    + " " + ((TextView) items.getChildAt(i).findViewById(R.id.labelModifiers)).getText().toString().trim());
            }
        }
        assertEquals(List.of("Classic Burger x1 ", "Classic Burger x2 Cheese", "Lemonade x1 "), rows);
        assertTrue(driver.visibleTexts().containsAll(List.of(id, "TAKE OUT")));
        // The total sits at the end of the list and is only laid out once scrolled into view; its
        // text ends with a no-break space.
        scrollToEnd(detail);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(total(id) + "\u00A0"));

        // the rating and the words are both asked for before anything is sent
        driver.tap(R.id.rippleButtonFeedBack);
        // With neither a rating nor words given, the rating is asked for first.
        assertEquals(driver.app.getString(R.string.please_give_rating), alert());
        ShadowDialog.getLatestDialog().dismiss();
        ((RatingBar) detail.findViewById(R.id.ratingBar)).setRating(4);
        driver.tap(R.id.rippleButtonFeedBack);
        assertEquals(driver.app.getString(R.string.please_give_feedback), alert());
        ShadowDialog.getLatestDialog().dismiss();
        // Nothing has reached the backend yet: the order's customer rating is still JSON null.
        assertTrue(order(id).getAsJsonObject("vzCustomData").get("customerRating").isJsonNull());

        driver.type(R.id.textFeedBack, "Hot and quick");
        // tap returns the activity then in front; a successful send reopens the detail as a new
        // activity.
        Activity shown = driver.tap(R.id.rippleButtonFeedBack);

        JsonObject rated = order(id).getAsJsonObject("vzCustomData");
        assertEquals("4.0", rated.get("customerRating").getAsString());
        assertEquals("Hot and quick", rated.get("feedbackNotes").getAsString());
        assertEquals(driver.app.getString(R.string.we_appriciat_your_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(shown != detail && shown instanceof OrderDetailActivity);
        scrollToEnd(shown);
        assertEquals("Hot and quick", ((TextView) shown.findViewById(R.id.textFeedBack)).getText().toString());
        // The reopened detail shows the sent rating and words and hides the feedback button, and
        // the local copy of the order holds the words too.
        assertEquals(4f, ((RatingBar) shown.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertFalse(shown.findViewById(R.id.rippleButtonFeedBack).isShown());
        assertEquals("Hot and quick", DB.helper.fetchSingleOrderDetail(id).getVzCustomData().getFeedbackNotes());
    }

    @Test
    public void reorderFromTheListFillsTheCart() {
        // The same four lines as in the detail test, so the cart gets them merged the same way,
        // with the cheese burger as one line of two.
        Steps.placeOrder("+1-5552900001", "MAINST01", "OT101", true, "I101+M101", "I101", "I101+M101", "I105");
        Steps.signedIn(driver, "5552900001");
        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);

        Activity cart = driver.tap(list.getChildAt(0).findViewById(R.id.buttonRe_Order));

        assertTrue(cart instanceof ShoppingCartActivity);
        assertEquals(List.of("I101 x1 []", "I101 x2 [M101]", "I105 x1 []"), cartLines());
        // Reorder also sets the order type taken from the past order.
        assertEquals("TAKE OUT", new SharedPreference(driver.app).getOrderType());
        assertTrue(driver.visibleTexts().contains("Classic Burger"));
    }

    /**
     * A past order of another store, from the list and from the detail: asked first; Cancel leaves store and cart;
     * OK switches the store, loads its menu and fills the emptied cart with the order's lines.
     */
    @Test
    public void reorderFromAnotherStoreSwitchesOnlyWhenConfirmed() {
        // The harbor order is placed last, so it is row 0, while sign-in leaves the main store
        // chosen.
        String main = Steps.placeOrder("+1-5552900002", "MAINST01", "OT101", true, "I104");
        Steps.placeOrder("+1-5552900002", "HARBOR02", "OT201", true, "I201+M201", "I204");
        Steps.signedIn(driver, "5552900002");
        SharedPreference preference = new SharedPreference(driver.app);
        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);
        // findViewHolderForAdapterPosition picks the row by its place in the list rather than by
        // child index.
        driver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonRe_Order));
        assertEquals("Do you want to re-order from Clavo Cafe Harbor", alert());
        // Cancel must leave the chosen store and the empty cart as they were.
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        assertEquals("MAINST01", preference.getMerchantId());
        assertEquals(List.of(), cartLines());

        driver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonRe_Order));
        // OK switches to the harbor store and opens the cart filled with that order's lines.
        Activity cart = driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(alert(), cart instanceof ShoppingCartActivity);
        assertEquals("HARBOR02", preference.getMerchantId());
        assertEquals("Clavo Cafe Harbor", preference.getMerchantName());
        assertEquals(List.of("I201 x1 [M201]", "I204 x1 []"), cartLines());

        // Opens the detail of the main-store order now that harbor is chosen; the question asked
        // there also warns that the cart will be emptied.
        driver.open(new android.content.Intent(driver.app, OrderDetailActivity.class).putExtra("Id", main));
        driver.tap(R.id.rippleButtonReOrder);
        assertEquals("Do you want to re-order from Clavo Cafe Main Street "
            + driver.app.getString(R.string.it_would_make_your_cart_empty), alert());
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        assertEquals("HARBOR02", preference.getMerchantId());
        driver.tap(R.id.rippleButtonReOrder);
        cart = driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(alert(), cart instanceof ShoppingCartActivity);
        assertEquals("MAINST01", preference.getMerchantId());
        assertEquals("Clavo Cafe Main Street", preference.getMerchantName());
        assertEquals(List.of("I104 x1 []"), cartLines());
        // The harbor menu was requested during the switch.
        assertTrue(AppDriver.backend().requests().stream().anyMatch(r -> r.startsWith("GET /HARBOR02/categories")));
    }

    @Test
    public void detailRowsShownAgainAfterScrollingShowOnlyTheirOwnModifiers() {
        // Ten lines, each with one modifier, so the detail has enough rows that some leave the
        // screen when scrolled.
        Steps.placeOrder("+1-5552800002", "MAINST01", "OT101", true, "I101+M101", "I101+M102", "I101+M103", "I101+M104",
            "I101+M105", "I102+M101", "I102+M102", "I102+M103", "I103+M106", "I103+M107");
        Steps.signedIn(driver, "5552800002");
        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);
        Activity detail = driver.tap(list.getChildAt(0));
        RecyclerView items = detail.findViewById(R.id.orderitemRecyclerView);

        // Scrolling to the end and back makes the top rows get bound again.
        scrollToEnd(detail);
        items.scrollToPosition(0);
        driver.settle();
        List<String> modifiers = List.of("Cheese", "Bacon", "Avocado", "Medium", "Well done", "Regular", "Large");
        // Each visible modifiers label must be exactly one known name, so text carried from
        // another row, or several names joined, would fail.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = items.getChildAt(i).findViewById(R.id.labelModifiers);
            if (label != null && label.isShown()) {
                assertTrue(label.getText().toString(), modifiers.contains(label.getText().toString().trim()));
            }
        }
    }

    /** The other store's items fail to load (server error): the error is shown with no spinner left over it. */
    @Test
    public void itemsFailingToLoadLeaveNoSpinnerOnTheList() {
        // The returned alert must be the failed-items message, and spinning then checks that no
        // progress dialog from this reorder is still up.
        assertEquals(driver.app.getString(R.string.failed_to_load_items), reorderFromHarborFailing("5552900003", "/HARBOR02/items", false));
        assertFalse(spinning());
    }

    @Test
    public void itemsFailingToLoadLeaveNoSpinnerOnTheDetail() {
        assertEquals(driver.app.getString(R.string.failed_to_load_items), reorderFromHarborFailing("5552900004", "/HARBOR02/items", true));
        assertFalse(spinning());
    }

    /** The other store's order types fail to load: after the error, the emptied cart takes the order's lines. */
    @Test
    public void orderTypesFailingToLoadStillFillTheCartFromTheList() {
        assertEquals(driver.app.getString(R.string.failed_to_load_order_type),
            reorderFromHarborFailing("5552900005", "/HARBOR02/order_types", false));
        // Confirming the order-type error goes on to a cart filled from the harbor order.
        Activity cart = driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(alert(), cart instanceof ShoppingCartActivity);
        assertEquals(List.of("I201 x1 [M201]", "I204 x1 []"), cartLines());
    }

    @Test
    public void orderTypesFailingToLoadStillFillTheCartFromTheDetail() {
        assertEquals(driver.app.getString(R.string.failed_to_load_order_type),
            reorderFromHarborFailing("5552900006", "/HARBOR02/order_types", true));
        assertFalse(spinning());
        Activity cart = driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(alert(), cart instanceof ShoppingCartActivity);
        assertEquals(List.of("I201 x1 [M201]", "I204 x1 []"), cartLines());
    }

    /** An order with an item the store no longer sells warns; another order reordered after it does not. */
    @Test
    public void aMissingItemWarnsOnlyForItsOwnOrder() {
        // The second order, placed later, is row 0 and holds the item about to be deleted; the
        // first order holds only lemonade.
        Steps.placeOrder("+1-5552900007", "MAINST01", "OT101", true, "I105");
        Steps.placeOrder("+1-5552900007", "MAINST01", "OT101", true, "I104", "I105");
        // The item is fetched before it is deleted so that undo can put it back unchanged.
        JsonObject rings = item("I104");
        AppDriver.backend().deleteItem("MAINST01", "I104");
        undo.add(() -> AppDriver.backend().changeItem("MAINST01", rings));
        Steps.signedIn(driver, "5552900007");
        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);

        driver.tap(list.getChildAt(0).findViewById(R.id.buttonRe_Order));
        // The warning text starts with the no-longer-exists message, and more text may follow it.
        assertTrue(alert(), alert().startsWith(driver.app.getString(R.string.items_of_this_order_no_longer_exists)));
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        // Row 1, the lemonade-only order, reorders straight into the cart with no warning left
        // over from row 0.
        Activity cart = driver.tap(list.getChildAt(1).findViewById(R.id.buttonRe_Order));

        assertTrue(alert(), cart instanceof ShoppingCartActivity);
        assertEquals(List.of("I105 x1 []"), cartLines());
    }

    /** A modifier the store has removed since is left out of the reordered line, from the list and from the detail. */
    @Test
    public void reorderLeavesOutAModifierTheStoreRemoved() {
        String id = Steps.placeOrder("+1-5552900008", "MAINST01", "OT101", true, "I101+M101+M102", "I105");
        JsonObject burger = item("I101");
        JsonObject withoutBacon = burger.deepCopy();
        // The path to the first modifier group's modifier list; removing index 1 drops the second
        // modifier, so the reordered burger keeps only M101.
        JsonArray modifiers = withoutBacon.getAsJsonObject("modifierGroups").getAsJsonArray("elements").get(0).getAsJsonObject()
            .getAsJsonObject("modifiers").getAsJsonArray("elements");
        modifiers.remove(1);
        AppDriver.backend().changeItem("MAINST01", withoutBacon);
        undo.add(() -> AppDriver.backend().changeItem("MAINST01", burger));
        Steps.signedIn(driver, "5552900008");
        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);

        driver.tap(list.getChildAt(0).findViewById(R.id.buttonRe_Order));
        // From the list, one confirm reaches the cart.
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(List.of("I101 x1 [M101]", "I105 x1 []"), cartLines());

        driver.open(new Intent(driver.app, OrderDetailActivity.class).putExtra("Id", id));
        driver.tap(R.id.rippleButtonReOrder);
        // From the detail, two confirms are needed before the cart holds the same lines.
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(List.of("I101 x1 [M101]", "I105 x1 []"), cartLines());
    }

    /** A line taxed at two rates is reordered with their sum, from the list and from the detail. */
    @Test
    public void reorderAddsUpALinesTaxRates() {
        JsonObject lemonade = item("I105");
        JsonObject taxed = lemonade.deepCopy();
        // A second rate is added to the lemonade before the order is placed, so the order carries
        // both rates.
        taxed.getAsJsonObject("taxRates").getAsJsonArray("elements")
            .add(JsonParser.parseString("{\"id\":\"T102\",\"name\":\"City tax\",\"rate\":\"100000\"}"));
        AppDriver.backend().changeItem("MAINST01", taxed);
        undo.add(() -> AppDriver.backend().changeItem("MAINST01", lemonade));
        String id = Steps.placeOrder("+1-5552900009", "MAINST01", "OT101", true, "I105");
        Steps.signedIn(driver, "5552900009");
        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);

        driver.tap(list.getChildAt(0).findViewById(R.id.buttonRe_Order));
        // 987500 is the item's own rate plus the added 100000, kept on the cart line as a single
        // tax.
        assertEquals(987500, DB.helper.fetchShoppingCartData().get(0).getTax(), 0);

        driver.open(new Intent(driver.app, OrderDetailActivity.class).putExtra("Id", id));
        driver.tap(R.id.rippleButtonReOrder);
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(987500, DB.helper.fetchShoppingCartData().get(0).getTax(), 0);
    }

    /**
     * Reorders, from the list or from the detail, a past order of the harbor store while the main one is chosen and
     * the harbor store's requests under this path fail (server error); returns the alert then shown.
     */
    private String reorderFromHarborFailing(String tenDigits, String path, boolean fromDetail) {
        // The order is at the harbor store while sign-in leaves the main store chosen, so
        // reordering it asks to switch.
        String id = Steps.placeOrder("+1-" + tenDigits, "HARBOR02", "OT201", true, "I201+M201", "I204");
        Steps.signedIn(driver, tenDigits);
        RecyclerView list = Steps.drawer(driver, R.id.nav_orderhistory_fragment).findViewById(R.id.orderRecyclerView);
        // Only requests under this path fail, and undo clears the failure with null after the
        // test.
        AppDriver.backend().failing(path);
        undo.add(() -> AppDriver.backend().failing(null));
        // Counted before the reorder so that spinning ignores progress dialogs from sign-up and
        // from loading the list.
        shownBefore = ShadowDialog.getShownDialogs().size();
        if (fromDetail) {
            driver.open(new Intent(driver.app, OrderDetailActivity.class).putExtra("Id", id));
            driver.tap(R.id.rippleButtonReOrder);
        } else {
            driver.tap(list.getChildAt(0).findViewById(R.id.buttonRe_Order));
        }
        // Confirms the switch; the alert read next is whatever the failed load left showing.
        driver.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        return alert();
    }

    /** Whether a progress spinner shown since the reorder was tapped is still over the screen. */
    private boolean spinning() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // SpotsDialog is the progress spinner, and one still showing among the newer dialogs
        // counts.
        return shown.subList(shownBefore, shown.size()).stream().anyMatch(dialog -> dialog instanceof SpotsDialog && dialog.isShowing());
    }

    private static JsonObject item(String id) {
        // Reads one main-store item as the backend serves it.
        return JsonParser.parseString(Steps.http("GET", "MAINST01/items/" + id, null)).getAsJsonObject();
    }

    private static void assertRow(View row, String names, String state, String total, boolean reorder) {
        assertEquals(names, ((TextView) row.findViewById(R.id.order_history_row_name)).getText().toString());
        assertEquals(state, ((TextView) row.findViewById(R.id.labelOrderStatus)).getText().toString());
        assertEquals(total, ((TextView) row.findViewById(R.id.order_history_row_price)).getText().toString());
        // isShown also needs every ancestor to be visible, so a button inside a hidden part of the
        // row reads as not shown.
        assertEquals(reorder, row.findViewById(R.id.buttonRe_Order).isShown());
    }

    /** Scrolls an order's detail down to its totals and feedback. */
    private void scrollToEnd(Activity detail) {
        RecyclerView items = detail.findViewById(R.id.orderitemRecyclerView);
        // The last adapter position holds the totals and feedback, and settle lets the layout
        // finish before views are read.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        driver.settle();
    }

    private static String alert() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        // When the latest dialog has no SweetAlert text, the dialog's own string is returned, so a
        // failing assertion shows what was up instead.
        return text == null ? "" + ShadowDialog.getLatestDialog() : text.getText().toString();
    }

    private static JsonObject order(String id) {
        // Finds the backend's stored order by its compOrder id; get throws when no order has that
        // id.
        return AppDriver.backend().orders().stream()
            .filter(o -> o.getAsJsonObject("compOrder").get("id").getAsString().equals(id)).findFirst().get();
    }

    private static String total(String id) {
        // totalAmount is in cents: 1250 becomes 12.5 and is formatted as $12.50.
        return String.format("$%.2f", order(id).getAsJsonObject("vzCustomData").get("totalAmount").getAsLong() / 100.0);
    }

    /** The cart as "itemId xQuantity [modifier ids]". */
    private static List<String> cartLines() {
        List<String> lines = new ArrayList<>();
        // A null cart reads as an empty list, which the cancel checks compare with List.of().
        if (DB.helper.fetchShoppingCartData() != null) {
            for (ShoppingCartModel line : DB.helper.fetchShoppingCartData()) {
                List<String> modifiers = new ArrayList<>();
                line.getModifiersCollection().forEach(m -> modifiers.add(m.getModifiersId()));
                // Each line is rendered as the item id, x and the quantity, then the list of
                // modifier ids, for example I101 x2 [M101].
                lines.add(line.getItemId() + " x" + line.getitemQuantity() + " " + modifiers);
            }
        }
        return lines;
    }
}
