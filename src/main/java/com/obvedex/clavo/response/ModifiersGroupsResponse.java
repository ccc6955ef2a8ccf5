/*
 * Wraps ModifiersGroupsModel entries in the elements list; nothing is initialised, so the getter
 * returns null until a list is set.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.ModifiersGroupsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ModifiersGroupsResponse implements Serializable{

    ArrayList<ModifiersGroupsModel> elements;

    public ArrayList<ModifiersGroupsModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<ModifiersGroupsModel> elements) {
        this.elements = elements;
    }
}
