// Stand-in for com.google.android.gms.location.places.GeoDataClient (Google Places API for Android):
// autocomplete and place lookup. The stand-in answers from the places in StandInPlaces.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoDataClient {

    GeoDataClient() {
    }

    /** The places with the given ids; ids that are not known are left out. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<StandInPlaces.Entry> found = new ArrayList<>();
        for (String placeId : placeIds) {
            for (StandInPlaces.Entry place : StandInPlaces.ALL) {
                if (place.getPlaceId().equals(placeId)) {
                    found.add(place);
                }
            }
        }
        return Tasks.forResult(new PlaceBufferResponse(found));
    }

    /**
     * The places whose name or address has, for every word of query, a word that starts with it (case is
     * ignored). As with the real API, bounds only biases: places inside it come first. The filter is not
     * used (see AutocompleteFilter).
     */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds,
                                                                                 AutocompleteFilter filter) {
        String[] typed = words(query);
        List<StandInPlaces.Entry> inside = new ArrayList<>();
        List<StandInPlaces.Entry> outside = new ArrayList<>();
        if (typed.length > 0) {
            for (StandInPlaces.Entry place : StandInPlaces.ALL) {
                if (matches(words(place.name + " " + place.address), typed)) {
                    if (bounds != null && bounds.contains(place.latLng)) {
                        inside.add(place);
                    } else {
                        outside.add(place);
                    }
                }
            }
        }
        inside.addAll(outside);
        return Tasks.forResult(new AutocompletePredictionBufferResponse(inside));
    }

    private static boolean matches(String[] placeWords, String[] typed) {
        for (String prefix : typed) {
            boolean found = false;
            for (String word : placeWords) {
                if (word.startsWith(prefix)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static String[] words(String text) {
        String trimmed = text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split(" ");
    }
}
