/*
 * Wraps ModifiersModel entries; as a Serializable object it can go into an Intent extra or a
 * Bundle only if every entry also serializes.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.ModifiersModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ModifiersResponse implements Serializable{

    ArrayList<ModifiersModel> elements;

    public ArrayList<ModifiersModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<ModifiersModel> elements) {
        this.elements = elements;
    }
}
