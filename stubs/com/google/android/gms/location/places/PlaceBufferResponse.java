// Stand-in for com.google.android.gms.location.places.PlaceBufferResponse (Google Places API for Android):
// the places found by GeoDataClient.getPlaceById, to be released after use.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.List;

public class PlaceBufferResponse {

    private final List<Place> places;

    PlaceBufferResponse(List<? extends Place> places) {
        this.places = new ArrayList<>(places);
    }

    public int getCount() {
        return places.size();
    }

    public Place get(int position) {
        return places.get(position);
    }

    /** Empties the buffer; get() is not to be called afterwards. */
    public void release() {
        places.clear();
    }
}
