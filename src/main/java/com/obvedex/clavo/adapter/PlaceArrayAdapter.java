package com.obvedex.clavo.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Address suggestions for an AutoCompleteTextView: as the user types, asks Places autocomplete for the
 * text (biased towards the given bounds) and lists the answers. Suggestions come only while a connected
 * GoogleApiClient is set (NewAddressActivity sets it in onConnected and takes it away when suspended).
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {

    private static final String TAG = "PlaceArrayAdapter";
    private GoogleApiClient mGoogleApiClient;
    private GeoDataClient mGeoDataClient;
    private AutocompleteFilter mPlaceFilter;
    private LatLngBounds mBounds;
    private ArrayList<PlaceAutocomplete> mResultList;

    /**
     * @param context  the activity the adapter lives in
     * @param resource layout of one suggestion row (a TextView)
     * @param bounds   area the suggestions are biased towards
     * @param filter   kinds of places to suggest, or null for all
     */
    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds,
                             AutocompleteFilter filter) {
        super(context, resource);
        mBounds = bounds;
        mPlaceFilter = filter;
        mGeoDataClient = Places.getGeoDataClient(context);
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        mGoogleApiClient = googleApiClient;
    }

    @Override
    public int getCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Runs on the filter's worker thread and waits for the autocomplete answer. Returns null when there is
     * no connected client or the query fails.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            Log.e(TAG, "Google API client is not connected.");
            return null;
        }
        Log.i(TAG, "Executing autocomplete query for: " + constraint);
        Task<AutocompletePredictionBufferResponse> results =
                mGeoDataClient.getAutocompletePredictions(constraint.toString(), mBounds, mPlaceFilter);
        AutocompletePredictionBufferResponse autocompletePredictions;
        try {
            autocompletePredictions = Tasks.await(results, 60, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.e(TAG, "Error getting autocomplete predictions", e);
            return null;
        }
        Log.i(TAG, "Query completed. Received " + autocompletePredictions.getCount() + " predictions.");
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
        for (int i = 0; i < autocompletePredictions.getCount(); i++) {
            AutocompletePrediction prediction = autocompletePredictions.get(i);
            resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
        }
        autocompletePredictions.release();
        return resultList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> resultList = getPredictions(constraint);
                    if (resultList != null) {
                        results.values = resultList;
                        results.count = resultList.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is swapped here, on the main thread, so the views never see it change under them.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    mResultList = null;
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * One suggestion: the place id to look the place up with, and the text shown (and put into the field
     * when it is picked).
     */
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            return description.toString();
        }
    }
}
