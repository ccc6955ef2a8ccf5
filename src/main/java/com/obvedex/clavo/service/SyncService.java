/*
 * Runs a merchant sync in the background for each queued intent that carries a MerchantId extra.
 * The controller is injected in onCreate through the application's object graph. That must happen
 * before onHandleIntent runs, because onHandleIntent calls the controller directly.
 */
package com.obvedex.clavo.service;

import android.app.IntentService;
import android.content.Intent;

import com.obvedex.clavo.DaggerApplication;
import com.obvedex.clavo.controller.SyncFetchController;

import javax.inject.Inject;

public class SyncService extends IntentService {

    @Inject
    SyncFetchController syncFetchController;

    public SyncService() {
        super("test-service");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DaggerApplication app = (DaggerApplication) getApplication();
        // The cast requires the application class to be a DaggerApplication. syncFetchController
        // stays null until this call fills it.
        app.inject(this);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // intent can be used to extract the data that is passed to the service
        if ((intent != null) && (intent.hasExtra("MerchantId"))) {

            String merchantId = intent.getStringExtra("MerchantId");
            System.out.println("Merchant Id=" + merchantId);
            // Intents without a MerchantId extra, and null intents, are skipped without any sync.
            syncFetchController.merchantSync(merchantId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Service destroyed");
    }
}
