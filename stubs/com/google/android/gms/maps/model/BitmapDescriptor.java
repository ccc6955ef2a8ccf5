// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps Android API): the image of a
// marker. The stand-in draws no markers, so it only keeps the hue of a default marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
