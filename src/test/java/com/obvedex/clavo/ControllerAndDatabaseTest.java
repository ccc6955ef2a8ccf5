/*
 * Checks the app's plumbing under Robolectric against the local backend that AppDriver.backend()
 * starts. The two controller tests never launch a screen: they inject a bare SplashScreenActivity
 * only to borrow the controllers Dagger builds, put those controllers on Bus, send requests, and
 * idle the main looper until the listeners answer. The crash-handler test swaps the JVM's default
 * handler and restores it afterwards. The database test writes rows through DBFlow and DB.helper
 * and reads them back. The FreshBus rule gives each test its own default EventBus, so one test's
 * subscribed controllers cannot hear another test's answers.
 */
package com.obvedex.clavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvedex.clavo.controller.AccountController;
import com.obvedex.clavo.controller.CategoryController;
import com.obvedex.clavo.controller.ItemsListController;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.Item;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.response.AccountResponse;
import com.obvedex.clavo.response.CategoryResponse;
import com.obvedex.clavo.response.ItemResponse;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.UnCaughtExceptionHandler;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The app's plumbing: a controller from the app's object graph (Volley, Bus), and DatabaseHelper on the app's database. */
@RunWith(RobolectricTestRunner.class)
public class ControllerAndDatabaseTest {

    @Rule
    public final FreshBus bus = new FreshBus();

    @Test
    public void aControllerFromTheObjectGraphHandsTheParsedAnswerToItsListenerOnTheMainThread() {
        AppDriver.backend();
        // The activity is constructed, not started; it only holds the fields that inject() fills.
        SplashScreenActivity holder = new SplashScreenActivity();
        ((DaggerApplication) new AppDriver().app).inject(holder);
        AccountController controller = holder.accountController;
        // One-element arrays let the anonymous listener write results back, since it can only
        // capture effectively final locals.
        final AccountResponse[] answer = new AccountResponse[1];
        final Thread[] thread = new Thread[1];
        controller.registerListener(new AccountController.AccountListener() {
            @Override
            public void onAccountSuccess(AccountResponse response) {
                answer[0] = response;
                // Recording the calling thread lets the last assert prove that the answer was
                // delivered on the main thread and not on a network thread.
                thread[0] = Thread.currentThread();
            }

            @Override
            public void onAccountFailed(String error) {
                // A failed answer becomes an assertion error, so the test cannot mistake it for a
                // late answer.
                throw new AssertionError(error);
            }
        });
        // Registered before getAccount() is called, so the controller is already subscribed when
        // the answer comes back.
        Bus.register(controller);

        controller.getAccount();
        // Each pass advances the main looper by 10 ms and runs whatever is due, which includes the
        // posted delivery. The loop ends at the first answer or after ten wall-clock seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        // After a timeout, answer[0] is still null; the test then fails here rather than with a
        // NullPointerException on the next line.
        assertNotNull(answer[0]);
        assertEquals("CLAVOACC01", answer[0].getAppInfo().getAccountNumber());
        assertEquals("+1", answer[0].getJsonData().getCountryCode());
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
    }

    /** A store's menu is filed under that store, also when the store asked for before it gave no menu. */
    @Test
    public void menuIsFiledUnderItsStoreAfterAFailedFetch() {
        AppDriver.backend();
        SplashScreenActivity holder = new SplashScreenActivity();
        ((DaggerApplication) new AppDriver().app).inject(holder);
        // Both listeners count successes and failures in one shared counter. The waits below
        // therefore count answers, whatever their outcome.
        final int[] answers = new int[1];
        holder.categoryController.registerListener(new CategoryController.CategoryListener() {
            public void onCategorySuccess(CategoryResponse response) { answers[0]++; }
            public void onCategoryFailed(String error) { answers[0]++; }
        });
        holder.itemsListController.registerListener(new ItemsListController.ItemListener() {
            public void onItemSuccess(ItemResponse response) { answers[0]++; }
            public void onItemFailed(String error) { answers[0]++; }
        });
        Bus.register(holder.categoryController);
        Bus.register(holder.itemsListController);

        // The first store is unknown to the backend, so its fetches may fail; either outcome
        // counts as an answer.
        holder.categoryController.fetchCategories("GONE0001", holder);   // a store the backend no longer has
        holder.itemsListController.fetchItems("GONE0001");
        // Both answers for the first store must arrive before the second store is asked for, so
        // their answers cannot interleave.
        awaitAnswers(answers, 2);
        holder.categoryController.fetchCategories("MAINST01", holder);
        holder.itemsListController.fetchItems("MAINST01");
        // The counter keeps running across both rounds: two answers from the first round plus two
        // from the second make four.
        awaitAnswers(answers, 4);

        assertFalse(DB.helper.fetchCategoryData("MAINST01").isEmpty());
        // Item I101 must be filed under the store that was actually fetched, not under the store
        // asked for before. get(0) throws if the item was never saved.
        assertEquals("MAINST01", new Select().from(Item.class).where(Condition.column("itemId").eq("I101")).queryList().get(0).getMerchantId());
    }

    /**
     * Uses the same 10 ms polling as above. It asserts the exact count, so an extra answer fails
     * the test as surely as a missing one.
     */
    private static void awaitAnswers(int[] answers, int count) {
        long deadline = System.currentTimeMillis() + 10000;
        while (answers[0] < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(count, answers[0]);
    }

    /** The app's crash handler notes the crash for the next start, then hands it on (on a phone, that ends the app). */
    @Test
    public void anUncaughtExceptionGoesOnToTheHandlerBefore() {
        // The current default is kept so that the finally block can put it back for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] passed = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passed[0] = e);
        try {
            RuntimeException crash = new IllegalStateException("boom");
            // The handler is built only after the recording handler has been installed. Whether it
            // reads the previous default now or at crash time, it finds the recorder.
            new UnCaughtExceptionHandler(new AppDriver().app).uncaughtException(Thread.currentThread(), crash);
            // assertSame requires the very same Throwable object to be handed on, not a wrapper
            // around it.
            assertSame(crash, passed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void databaseHelperSavesReadsFetchesByStoreAndClears() {
        // The cart line is stored as Gson JSON text in the row's model column, the form in which
        // fetchShoppingCartData decodes it back.
        ShoppingCartModel line = new ShoppingCartModel();
        line.setItemId("I7");
        line.setitemQuantity("2");
        ShoppingCart row = new ShoppingCart();
        row.setItemId("I7");
        row.setShoppingCartModel(DB.gson.toJson(line));
        row.save();
        List<ShoppingCartModel> cart = DB.helper.fetchShoppingCartData();
        assertEquals(1, cart.size());
        assertEquals("I7", cart.get(0).getItemId());
        assertEquals("2", cart.get(0).getitemQuantity());
        // The row is deleted by the id read back from the decoded model.
        DB.helper.deleteFromShoppingCart(cart.get(0).getId());
        // Once the last cart row is gone, the helper returns null rather than an empty list.
        assertNull(DB.helper.fetchShoppingCartData());

        // The rows are inserted out of order and include a second merchant. Fetching M1 returns
        // only C1 then C2, sorted by ascending sortOrder.
        DB.helper.insertNewCategory(category("C2", "M1", 2));
        DB.helper.insertNewCategory(category("C1", "M1", 1));
        DB.helper.insertNewCategory(category("C9", "M2", 1));
        List<CategoryModel> first = DB.helper.fetchCategoryData("M1");
        assertEquals(2, first.size());
        assertEquals("C1", first.get(0).getId());
        assertEquals("C2", first.get(1).getId());
        DB.helper.deleteCategoryWithMerchantId("M1");
        // For categories, an empty result is an empty list, unlike the null the cart returned
        // above.
        assertEquals(0, DB.helper.fetchCategoryData("M1").size());
        // The delete touched M1 only; the M2 row is still there.
        assertEquals("C9", DB.helper.fetchCategoryData("M2").get(0).getId());
    }

    /**
     * Builds the model from JSON text, so no setters are needed. For example, ("C2","M1",2) gives
     * {"id":"C2","merchantId":"M1","sortOrder":2}. The ids are spliced in raw, so they must not
     * contain quotes.
     */
    private static CategoryModel category(String id, String merchantId, int sortOrder) {
        return DB.gson.fromJson("{\"id\":\"" + id + "\",\"merchantId\":\"" + merchantId + "\",\"sortOrder\":" + sortOrder + "}",
            CategoryModel.class);
    }
}
