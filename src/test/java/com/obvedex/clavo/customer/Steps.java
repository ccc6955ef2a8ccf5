package com.obvedex.clavo.customer;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.internal.NavigationMenuItemView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Steps the job tests share: a signed-in customer on the home screen, the drawer, orders placed, a fresh bus. */
public final class Steps {

    private Steps() {
    }

    /**
     * AppDriver leaves each test's screens resumed, so their subscriptions stay on the app-wide event bus (a
     * static) and answer the next test's events: each test starts with a fresh bus.
     */
    public static void freshBus() {
        com.obvedex.clavo.FreshBus.reset();
    }

    /** Signs up through the app's screens and leaves the store chooser with the back key: home, default store. */
    static Activity signedIn(AppDriver driver, String tenDigits) {
        driver.signUp("Ann Lee", tenDigits);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.onBackPressed();
        driver.settle();
        return driver.current();
    }

    /** Opens the home screen's drawer and taps the item with this id. */
    static Activity drawer(AppDriver driver, int itemId) {
        DrawerLayout drawer = driver.current().findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        driver.settle();
        return driver.tap(find(driver.current().findViewById(R.id.nvView), itemId));
    }

    private static View find(View view, int itemId) {
        if (view instanceof NavigationMenuItemView && ((NavigationMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Places a take-out order for this phone at a store as the app does (E18, then E19 with a card when paid,
     * which completes it, else cash, which leaves it in process). Lines are item ids, each with "+modifierId"s.
     */
    public static String placeOrder(String phone, String store, String orderType, boolean card, String... lines) {
        StringBuilder items = new StringBuilder();
        for (String line : lines) {
            String[] ids = line.split("\\+");
            StringBuilder modifiers = new StringBuilder();
            for (int i = 1; i < ids.length; i++) {
                modifiers.append(i > 1 ? "," : "").append("{\"modifier\":{\"id\":\"").append(ids[i]).append("\"}}");
            }
            items.append(items.length() > 0 ? "," : "").append("{\"mainItem\":{\"item\":{\"id\":\"").append(ids[0])
                .append("\"}},\"modifications\":{\"elements\":[").append(modifiers).append("]}}");
        }
        String order = http("POST", store + "/orders", "{\"lineItems\":[" + items + "],\"customers\":{\"firstName\":\"Ann\","
            + "\"lastName\":\"Lee\"},\"orderType\":{\"id\":\"" + orderType + "\"},\"phoneNumber\":\"" + phone + "\","
            + "\"accountNumber\":\"CLAVOACC01\",\"isFuture\":false}");
        String id = order.replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
        String payment = card
            ? "\"paymentType\":\"CARD\",\"cardEncrypted\":\"" + Base64.getEncoder().encodeToString("4111111111111111".getBytes())
                + "\",\"last4\":\"1111\",\"first6\":\"411111\",\"expMonth\":\"12\",\"expYear\":\"2040\",\"cvv\":\"123\""
            : "\"paymentType\":\"CASH\"";
        http("POST", store + "/pay", "{\"orderId\":\"" + id + "\",\"amount\":\"100000\"," + payment + "}");
        return id;
    }

    static String http(String method, String path, String body) {
        AppDriver.backend();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getResponseCode() < 300 ? connection.getInputStream() : connection.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
