// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps Android API): receives the
// GoogleMap of a MapFragment once it can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
