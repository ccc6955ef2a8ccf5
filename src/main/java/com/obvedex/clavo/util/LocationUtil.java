package com.obvedex.clavo.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Looks up the position of an address with Android's Geocoder.
 */
public class LocationUtil {

    private static final int MAX_RESULTS = 5;
    private static final long TIMEOUT_SECONDS = 15;

    /**
     * Returns the position of the first match for the address, or null when the Geocoder finds none.
     * Throws IOException when the Geocoder fails or does not answer in time.
     */
    public static LatLng getLocationFromAddress(String strAddress, Context context) throws IOException {
        Geocoder coder = new Geocoder(context);
        List<Address> addresses;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            addresses = geocode(coder, strAddress);
        } else {
            addresses = coder.getFromLocationName(strAddress, MAX_RESULTS);
        }
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address location = addresses.get(0);
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * From API 33 the blocking lookup is deprecated in favour of the listener one; this waits for the
     * listener, so callers still get the answer (or an IOException) directly.
     */
    private static List<Address> geocode(Geocoder coder, String strAddress) throws IOException {
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] answer = new Object[1];
        coder.getFromLocationName(strAddress, MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                answer[0] = addresses;
                done.countDown();
            }

            @Override
            public void onError(String errorMessage) {
                answer[0] = new IOException(errorMessage);
                done.countDown();
            }
        });
        try {
            if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw new IOException("Geocoder did not answer in " + TIMEOUT_SECONDS + " s");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (answer[0] instanceof IOException) {
            throw (IOException) answer[0];
        }
        @SuppressWarnings("unchecked")
        List<Address> addresses = (List<Address>) answer[0];
        return addresses;
    }
}
