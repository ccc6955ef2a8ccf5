// Stand-in for com.google.android.gms.location.places.Place (Google Places API for Android): a place found
// by GeoDataClient.getPlaceById.
package com.google.android.gms.location.places;

public interface Place {
    /** The formatted address, e.g. "1500 Charleston Rd, Mountain View, CA 94043, USA". */
    CharSequence getAddress();
}
