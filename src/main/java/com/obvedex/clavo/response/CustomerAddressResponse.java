/*
 * Wraps a list of GuestAddressModel under elements; the list is null until it is set, so iterating
 * it unchecked can throw NullPointerException.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.GuestAddressModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerAddressResponse implements Serializable{
    ArrayList<GuestAddressModel> elements;

    public ArrayList<GuestAddressModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<GuestAddressModel> elements) {
        this.elements = elements;
    }
}
