/*
 * Wraps ItemModel entries under elements; the setter stores the given list reference without
 * copying it.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.ItemModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemResponse implements Serializable{
    ArrayList<ItemModel> elements;

    public ArrayList<ItemModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<ItemModel> elements) {
        this.elements = elements;
    }
}
