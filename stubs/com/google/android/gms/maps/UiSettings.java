// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps Android API): the map's on-screen
// controls; the stand-in keeps whether the zoom controls are on.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
