// Stand-in for com.google.android.gms.location.places.PlaceDetectionClient (Google Places API for
// Android): the client for the device's current place. The app only keeps one, so it has no calls.
package com.google.android.gms.location.places;

public class PlaceDetectionClient {

    PlaceDetectionClient() {
    }
}
