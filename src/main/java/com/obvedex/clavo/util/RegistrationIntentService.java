package com.obvedex.clavo.util;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.obvedex.clavo.R;
import com.obvedex.clavo.database.Token;
import com.raizlabs.android.dbflow.sql.language.Delete;

/**
 * Started by SplashScreenActivity: gets this install's push token and keeps it as the one row of the Token
 * table, where the sign-up and notification screens read it (DB.helper.fetchToken()) to register it with
 * the backend together with the user's id. Then it sets "sentTokenToServer" (true when the token is in
 * place) and sends the local broadcast "registrationComplete" that SplashScreenActivity listens for.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            Log.i(TAG, "GCM Registration Token: " + token);
            storeToken(token);
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
        Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Replaces the stored token: fetchToken() reads the first row, so the table holds only the latest one.
     */
    private void storeToken(String token) {
        Delete.table(Token.class);
        Token tokenRow = new Token();
        tokenRow.setToken(token);
        tokenRow.save();
    }
}
