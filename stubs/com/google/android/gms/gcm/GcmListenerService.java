// Stand-in for com.google.android.gms.gcm.GcmListenerService (Google Cloud Messaging): the service that
// receives push messages. Start it with an Intent whose extras are the message: the extra "from" is the
// sender, and every other extra is handed on in the data Bundle. onMessageReceived runs on the main thread
// (the real service uses a worker thread); the service then stops itself.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = new Bundle(intent.getExtras());
        String from = data.getString("from");
        data.remove("from");
        onMessageReceived(from, data);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(String from, Bundle data) {
    }
}
