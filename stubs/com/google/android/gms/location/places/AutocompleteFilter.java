// Stand-in for com.google.android.gms.location.places.AutocompleteFilter (Google Places API for Android):
// narrows autocomplete to kinds of places. The stand-in has no filter options; every place passes.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
