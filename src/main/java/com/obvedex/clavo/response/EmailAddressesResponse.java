/*
 * Wraps EmailAddressesModel entries; writing this holder with Java serialization needs those
 * entries to be Serializable too, otherwise NotSerializableException is thrown.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.EmailAddressesModel;

import java.io.Serializable;
import java.util.ArrayList;

public class EmailAddressesResponse implements Serializable{

    ArrayList<EmailAddressesModel> elements;

    public ArrayList<EmailAddressesModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<EmailAddressesModel> elements) {
        this.elements = elements;
    }
}
