/*
 * A serializable holder for a list of PhoneNumbersModel entries, kept under the field name
 * elements and read or replaced whole through its getter and setter.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.PhoneNumbersModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneNumbersResponse implements Serializable {

    ArrayList<PhoneNumbersModel> elements;

    public ArrayList<PhoneNumbersModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<PhoneNumbersModel> elements) {
        this.elements = elements;
    }
}
