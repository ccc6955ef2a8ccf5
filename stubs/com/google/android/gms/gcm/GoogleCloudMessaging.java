// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (Google Cloud Messaging): here only the
// scope of a push token, for InstanceID.getToken.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
