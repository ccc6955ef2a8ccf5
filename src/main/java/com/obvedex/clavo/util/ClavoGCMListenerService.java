/*
 * Turns incoming push messages into system notifications. Each message carries a JSON string under
 * jsonMessage. An OFFERS type builds a notification that opens the discounts screen with the
 * merchant and offer code. Every other type opens the order detail screen with the order id, the
 * merchant, and the type passed as the status. Both paths wrap the target intent in a one-shot
 * pending intent and post it under a random id.
 */
package com.obvedex.clavo.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.obvedex.clavo.DiscountsActivity;
import com.obvedex.clavo.OrderDetailActivity;
import com.obvedex.clavo.R;

import java.util.Random;

import org.json.JSONObject;

public class ClavoGCMListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // A missing jsonMessage yields null here, which makes the parse below fail and lands in
        // the catch.
        String messageData = data.getString("jsonMessage");

        System.out.println("Got notification :");
        try {
            JSONObject obj = new JSONObject(messageData);

            // getString throws when a key is absent, so a message missing any field its branch
            // reads is dropped through the catch.
            if (obj.getString("notificationType").equals("OFFERS")) {

                sendNotification(obj.getString("offerText"), obj.getString("offerCode"), obj.getString("merchantId"));
            } else {
                sendNotificationToOderDetail(obj.getString("notificationType"), obj.getString("merchantId"), obj.getString("orderId"));
            }
        } catch (Throwable e) {
            // Because Throwable is caught, a malformed or incomplete message is only logged and
            // shows no notification.
            System.out.println("Error in parsing offer object");
        }
    }

    /**
     * The offer text becomes the notification title and the offer code becomes its body.
     */
    private void sendNotification(String title, String message, String merchantId) {

        // Tapping the notification opens the discounts screen for the merchant.
        Intent intent = new Intent(this, DiscountsActivity.class);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("offerCode",message);
        // NO_HISTORY keeps the opened discounts screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // a request code per offer, so that a pending notification's intent is not handed to the next one
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (merchantId + message).hashCode(), intent,
                PendingIntent.FLAG_ONE_SHOT);

        final int max = 100;
        Random random = new Random();
        // The id is random in 0 to 99, so each notification gets its own entry unless two ids
        // collide, in which case the later one replaces the earlier.
        int idOne = random.nextInt(max);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setAutoCancel removes the notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(idOne /* ID of notification */, notificationBuilder.build());
    }

    /**
     * The title is the app name from shared preferences. The body names the order, so order 42
     * reads "Your Order 42 " followed by the order-ready string.
     */
    private void sendNotificationToOderDetail(String orderStatus, String merchantId, String orderId) {


        Intent intent = new Intent(this, OrderDetailActivity.class);
        // OrderDetailActivity receives the order id under the key Id and the notification type
        // under orderStatus.
        intent.putExtra("Id", orderId);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("orderStatus", orderStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // a request code per order and state, so that a pending notification's intent is not handed to the next one
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (orderId + orderStatus).hashCode(), intent,
                PendingIntent.FLAG_ONE_SHOT);

        final int max = 100;
        Random random = new Random();
        // Uses the same random 0 to 99 id scheme as offer notifications, with the same chance of
        // replacing an earlier one.
        int idOne = random.nextInt(max);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(new SharedPreference(getBaseContext()).getAppName())
                .setContentText("Your Order " + orderId + " " + getString(R.string.order_is_ready))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(idOne /* ID of notification */, notificationBuilder.build());
    }
}
