/*
 * A serializable holder for a list of AddressModel entries, kept under elements and read or
 * replaced whole through its accessors.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.AddressModel;

import java.io.Serializable;
import java.util.ArrayList;

public class UserAddressesResponse implements Serializable {

    ArrayList<AddressModel> elements;

    public ArrayList<AddressModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<AddressModel> elements) {
        this.elements = elements;
    }
}
