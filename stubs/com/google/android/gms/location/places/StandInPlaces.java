// Stand-in data for the Places stand-in (no Google Play services counterpart): the few places that
// GeoDataClient knows, each with an id, name, address and position. The addresses have the comma-separated
// forms the real API gives (3 to 6 parts), which NewAddressActivity splits into its form fields.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class StandInPlaces {

    static final List<Entry> ALL = Collections.unmodifiableList(Arrays.asList(
            new Entry("shoreline-park", "Shoreline Park",
                    "3070 N Shoreline Blvd, Mountain View, CA 94043, USA", 37.4300, -122.0860),
            new Entry("charleston-park", "Charleston Park",
                    "1500 Charleston Rd, Mountain View, CA 94043, USA", 37.4205, -122.0960),
            new Entry("bayshore-offices", "Bayshore Offices",
                    "Suite 100, 2400 Bayshore Pkwy, Mountain View, CA 94043, USA", 37.4225, -122.0950),
            new Entry("terra-bella-studios", "Terra Bella Studios",
                    "Building 2, Floor 3, 1400 Terra Bella Ave, Mountain View, CA 94043, USA", 37.4110, -122.0680),
            new Entry("mountain-view-station", "Mountain View Station",
                    "600 W Evelyn Ave, Mountain View, CA 94041, USA", 37.3947, -122.0760),
            new Entry("castro-street-coffee", "Castro Street Coffee",
                    "231 Castro St, Mountain View, CA 94041, USA", 37.3936, -122.0789),
            new Entry("university-avenue", "University Avenue",
                    "165 University Ave, Palo Alto, CA 94301, USA", 37.4457, -122.1617),
            new Entry("los-altos", "Los Altos",
                    "Los Altos, CA, USA", 37.3852, -122.1141),
            new Entry("plaza-caguas", "Plaza Caguas",
                    "30 Calle Padial, Caguas, PR 00725, USA", 18.2341, -66.0350),
            new Entry("guaynabo-plaza", "Guaynabo Plaza",
                    "12 Calle Jose Martinez, Guaynabo, PR 00969, USA", 18.3578, -66.1110)));

    private StandInPlaces() {
    }

    static final class Entry implements Place, AutocompletePrediction {
        final String placeId;
        final String name;
        final String address;
        final LatLng latLng;

        Entry(String placeId, String name, String address, double latitude, double longitude) {
            this.placeId = placeId;
            this.name = name;
            this.address = address;
            this.latLng = new LatLng(latitude, longitude);
        }

        @Override
        public String getPlaceId() {
            return placeId;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            // "Los Altos, CA, USA" already starts with the name, so it is not repeated.
            return address.startsWith(name) ? address : name + ", " + address;
        }
    }
}
