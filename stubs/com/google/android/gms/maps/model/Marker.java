// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps Android API): a marker on the map,
// made by GoogleMap.addMarker.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
