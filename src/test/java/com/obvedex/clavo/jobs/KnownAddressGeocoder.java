package com.obvedex.clavo.jobs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's geocoder in these tests. Robolectric's own answers only for a Geocoder instance a test holds, and
 * the app makes a new one for every lookup; this one knows a few street addresses, as a geocoding service
 * would, and finds nothing for any other text.
 */
@Implements(Geocoder.class)
public class KnownAddressGeocoder {

    /** Street line, latitude, longitude. */
    static final Object[][] STREETS = {
            {"350 5th Ave", 40.7484, -73.9857},     // about 0.8 miles from the Main Street store
            {"1 Main St", 40.7033, -73.9903},       // about 3.3 miles from it
            {"231 Castro St", 37.3936, -122.0789},  // in California
    };

    /** Whether the last lookup ran on the main thread (where a phone's screen would stop while it lasts). */
    static volatile boolean onMainThread;

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
        onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
        List<Address> found = new ArrayList<>();
        for (Object[] street : STREETS) {
            if (locationName.startsWith((String) street[0] + ",")) {
                Address address = new Address(Locale.US);
                address.setLatitude((Double) street[1]);
                address.setLongitude((Double) street[2]);
                found.add(address);
            }
        }
        listener.onGeocode(found);
    }
}
