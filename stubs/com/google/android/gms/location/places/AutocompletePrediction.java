// Stand-in for com.google.android.gms.location.places.AutocompletePrediction (Google Places API for
// Android): one suggestion for the text typed.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {

    String getPlaceId();

    /**
     * The place's name and address. The real API styles the matched words with matchStyle; the stand-in
     * returns plain text.
     */
    CharSequence getFullText(CharacterStyle matchStyle);
}
