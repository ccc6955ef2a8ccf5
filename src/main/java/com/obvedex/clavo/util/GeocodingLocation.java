package com.obvedex.clavo.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

/**
 * Geocodes an address into a "lat,long" string (through LocationUtil) for callers that also want the
 * answer as a Message on their Handler.
 */
public class GeocodingLocation {

    private static final String TAG = "GeocodingLocation";

    /**
     * Returns "lat,long" for the address, or null when it cannot be geocoded. The handler gets a Message:
     * what 1 with the same string under "address" in its data Bundle, or what 0 when there is none.
     */
    public static String getLatLongFromAddress(String locationAddress, Context context, Handler handler) {
        String result = null;
        try {
            LatLng latLng = LocationUtil.getLocationFromAddress(locationAddress, context);
            if (latLng != null) {
                result = latLng.latitude + "," + latLng.longitude;
            }
        } catch (IOException e) {
            Log.e(TAG, "Unable to connect to Geocoder", e);
        }
        Message message = Message.obtain();
        message.setTarget(handler);
        if (result != null) {
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("address", result);
            message.setData(bundle);
        } else {
            message.what = 0;
        }
        message.sendToTarget();
        return result;
    }
}
