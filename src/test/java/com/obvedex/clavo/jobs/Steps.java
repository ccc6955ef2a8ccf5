package com.obvedex.clavo.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.ItemDetailsActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.ShoppingCartActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.ShoppingCartModel;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Steps the job tests share: reaching Home signed in, finding what is on the screen, filling the cart. */
final class Steps {

    private Steps() {
    }

    /**
     * Signs up through the app's screens. AppDriver never pauses the last screen of a test, so its controllers stay
     * on the app-wide EventBus (a static) and would take this test's answers: the bus starts empty here.
     */
    static AppDriver signedUp(String tenDigits) {
        com.obvedex.clavo.FreshBus.reset();
        AppDriver driver = new AppDriver();
        driver.signUp("Ann Lee", tenDigits);
        return driver;
    }

    /** Signs up and closes the store chooser with the back key (choosing a store is J6). */
    static AppDriver home(String tenDigits) {
        AppDriver driver = signedUp(tenDigits);
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.findViewById(R.id.doneButton) != null) {
                dialog.onBackPressed();
            }
        }
        driver.settle();
        return driver;
    }

    /** The shown view with exactly this text on the current screen or a showing dialog, or its tappable parent. */
    static View shown(AppDriver driver, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(driver.current().getWindow().getDecorView());
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        for (View root : roots) {
            View found = find(root, text);
            if (found != null) {
                while (!found.isClickable() && found.getParent() instanceof View) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        throw new AssertionError("\"" + text + "\" not on the screen: " + driver.visibleTexts());
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the view onto the screen, as a person would before tapping it (ripple buttons act only when drawn). */
    static void tap(AppDriver driver, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        driver.settle();
        driver.tap(view);
    }

    static void tap(AppDriver driver, int id) {
        tap(driver, driver.current().findViewById(id));
    }

    /** The text of a view of the current screen. */
    static String text(AppDriver driver, int id) {
        return ((TextView) driver.current().findViewById(id)).getText().toString().trim();
    }

    /** A label as the user reads it (without the padding spaces the app adds). */
    static String label(AppDriver driver, int id) {
        return text(driver, id).replace("\u00a0", " ").trim();
    }

    /** The SweetAlert dialog showing now, or null. */
    static SweetAlertDialog alert() {
        SweetAlertDialog last = null;
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog instanceof SweetAlertDialog && dialog.isShowing()) {
                last = (SweetAlertDialog) dialog;
            }
        }
        return last;
    }

    static String alertText() {
        SweetAlertDialog alert = alert();
        return alert == null ? null : ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** Opens an item as the menu does, picks the modifiers by name, sets the quantity and adds it to the cart. */
    static void add(AppDriver driver, String itemId, int quantity, String... modifiers) {
        Intent intent = new Intent(driver.app, ItemDetailsActivity.class);
        intent.putExtra("Id", itemId);
        intent.putExtra("comingFrom", "category");
        driver.open(intent);
        for (String modifier : modifiers) {
            driver.tap(shown(driver, modifier));
        }
        for (int i = 1; i < quantity; i++) {
            driver.tap(R.id.buttonIncrease);
        }
        driver.tap(R.id.buttonAddToCartLayout);
    }

    /** Opens the cart from the home screen's toolbar (after an item screen closed, a new home screen is opened). */
    static Activity cart(AppDriver driver) {
        return driver.open(new Intent(driver.app, ShoppingCartActivity.class));
    }

    /** Scrolls the cart down to its summary row (it is laid out, and asks the backend for totals, once shown). */
    static void summary(AppDriver driver) {
        RecyclerView list = driver.current().findViewById(R.id.cartRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.settle();
    }

    static List<ShoppingCartModel> cartRows() {
        List<ShoppingCartModel> rows = DB.helper.fetchShoppingCartData();
        return rows == null ? new ArrayList<ShoppingCartModel>() : rows;
    }
}
