/*
 * Holds one address as strings, from the street lines and city through phone, coordinates, type
 * and distance, with a getter and setter for each field. toString joins only the postal parts into
 * one comma-separated line, so phone, coordinates, address type and distance never appear in it.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class AddressModel implements Serializable {

    String address1, address2, address3, city, state, zip, country, phoneNumber, latitude, longitude, addressType, distance;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The postal address as one line, used as a geocoding query: "1 Main St, Apt 2, Town, NY 12345, US".
     * Empty or missing parts are left out.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        // State and zip share one part, so they are split by a space rather than a comma. Every
        // other field is its own part.
        String[] parts = {address1, address2, address3, city, join(state, zip), country};
        for (String part : parts) {
            // A blank part such as "  " is skipped, so no empty ", ," gap appears.
            if (part != null && !part.trim().isEmpty()) {
                // The separator goes before every written part except the first, so the result
                // never starts or ends with a comma.
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part.trim());
            }
        }
        // When every part is empty or null, the result is the empty string.
        return text.toString();
    }

    private static String join(String state, String zip) {
        // Trims each side and then the whole. State "NY" with zip null gives "NY " and then "NY",
        // and both null give " " and then "", which toString skips.
        return ((state == null ? "" : state.trim()) + " " + (zip == null ? "" : zip.trim())).trim();
    }
}
