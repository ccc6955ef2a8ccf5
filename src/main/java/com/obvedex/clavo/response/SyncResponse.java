/*
 * A serializable holder for a list of SyncDataModel entries, kept under elements and read or
 * replaced whole through its getter and setter.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.SyncDataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SyncResponse implements Serializable {

    ArrayList<SyncDataModel> elements;

    public ArrayList<SyncDataModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<SyncDataModel> elements) {
        this.elements = elements;
    }
}
