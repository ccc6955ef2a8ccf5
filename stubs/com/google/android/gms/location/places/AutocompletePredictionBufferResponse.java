// Stand-in for com.google.android.gms.location.places.AutocompletePredictionBufferResponse (Google Places
// API for Android): the suggestions found by GeoDataClient.getAutocompletePredictions, to be released after
// use.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.List;

public class AutocompletePredictionBufferResponse {

    private final List<AutocompletePrediction> predictions;

    AutocompletePredictionBufferResponse(List<? extends AutocompletePrediction> predictions) {
        this.predictions = new ArrayList<>(predictions);
    }

    public int getCount() {
        return predictions.size();
    }

    public AutocompletePrediction get(int position) {
        return predictions.get(position);
    }

    /** Empties the buffer; get() is not to be called afterwards. */
    public void release() {
        predictions.clear();
    }
}
