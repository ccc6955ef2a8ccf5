// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps Android API): makes
// marker images; here only the default marker in a given hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
