/*
 * Turns JSON push messages into notifications by starting the app's listener service directly,
 * then checks each notification's title, text and tap intent. The tests open that intent through
 * the driver, as a tap would, and check both the screen that appears and the order state in the
 * local database. One test places the order before sign-in, so the order is in the fetched
 * history. The other places it after sign-in, so it is not. The push helper clears all
 * notifications first and requires exactly one afterwards, so each call returns the notification
 * for that message alone.
 */
package com.obvedex.clavo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obvedex.clavo.AppDriver;
import com.obvedex.clavo.DiscountsActivity;
import com.obvedex.clavo.OrderDetailActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.util.ClavoGCMListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J30: a push message becomes a notification, whose tap opens the order or the offers. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void freshBus() {
        Steps.freshBus();
    }

    @Test
    public void orderPushOpensTheOrderWithItsNewState() {
        // Paid in cash, so the order stays in process; it is placed before sign-in, so it is part
        // of the order history fetched then.
        String id = Steps.placeOrder("+1-5553000001", "MAINST01", "OT101", false, "I105");
        Steps.signedIn(driver, "5553000001");
        // an earlier push for the same order, not tapped: the later one still opens its own state
        push("{\"notificationType\":\"open\",\"merchantId\":\"MAINST01\",\"orderId\":\"" + id + "\"}");

        // push() cancels the first notification, so this is the "locked" message's own
        // notification.
        Notification notification = push("{\"notificationType\":\"locked\",\"merchantId\":\"MAINST01\",\"orderId\":\"" + id + "\"}");

        // The title is the store's name and the text is the ready message built from the order id.
        assertEquals("Clavo Cafe", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your Order " + id + " is ready.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is read from the PendingIntent without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        // The tap carries the order id, store and new state as string extras.
        assertEquals(List.of(id, "MAINST01", "locked"),
            List.of(tap.getStringExtra("Id"), tap.getStringExtra("merchantId"), tap.getStringExtra("orderStatus")));

        Activity detail = driver.open(tap);

        assertTrue(detail instanceof OrderDetailActivity);
        assertTrue(driver.visibleTexts().containsAll(List.of(id, "Lemonade")));
        // Both the order-history row and the single-order detail must now hold the pushed state.
        assertEquals("locked", DB.helper.fetchOrderHistoryByOrderId(id).getState());
        assertEquals("locked", DB.helper.fetchSingleOrderDetail(id).getCompOrder().getState());
    }

    /** An offer push opens the store's offers; an order push for an order placed after the history was fetched. */
    @Test
    public void offerPushAndPushForAnOrderNotYetInTheHistory() {
        Steps.signedIn(driver, "5553000002");
        // Placed after sign-in with a card, so the order is complete but absent from the history
        // fetched at sign-in.
        String id = Steps.placeOrder("+1-5553000002", "HARBOR02", "OT201", true, "I204");

        // For an offer, the title comes from offerText and the text from offerCode.
        Notification offer = push("{\"notificationType\":\"OFFERS\",\"offerText\":\"Pizza week\",\"offerCode\":\"PIZZA2\","
            + "\"merchantId\":\"HARBOR02\"}");
        assertEquals("Pizza week", offer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("PIZZA2", offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals(List.of(DiscountsActivity.class.getName(), "HARBOR02", "PIZZA2"),
            List.of(tap.getComponent().getClassName(), tap.getStringExtra("merchantId"), tap.getStringExtra("offerCode")));
        assertTrue(driver.open(tap) instanceof DiscountsActivity);
        // The visible texts are passed as the failure message so a miss shows what the screen
        // held.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("$2 off every pizza"));

        Notification order = push("{\"notificationType\":\"locked\",\"merchantId\":\"HARBOR02\",\"orderId\":\"" + id + "\"}");
        // Opening the order still works and stores the pushed state locally, though the order was
        // not in the history.
        assertTrue(driver.open(shadowOf(order.contentIntent).getSavedIntent()) instanceof OrderDetailActivity);
        assertTrue(driver.visibleTexts().containsAll(List.of(id, "Iced Tea")));
        assertEquals("locked", DB.helper.fetchSingleOrderDetail(id).getCompOrder().getState());
    }

    /** Delivers a push message to the app's listener service, as Google Cloud Messaging does; returns its notification. */
    private Notification push(String message) {
        NotificationManager manager = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so the size check below counts only this message's
        // notification.
        manager.cancelAll();
        // The service reads the message from the "jsonMessage" extra; "from" is given as the
        // sender.
        Intent intent = new Intent(driver.app, ClavoGCMListenerService.class).putExtra("from", "1234567890")
            .putExtra("jsonMessage", message);
        // Creates the service and delivers the intent with flags 0 and start id 1.
        Robolectric.buildService(ClavoGCMListenerService.class, intent).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
