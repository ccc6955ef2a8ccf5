/*
 * Wraps a list of CategoryInItemModel under the name elements. The list is stored and returned by
 * reference, not copied, and is null until set.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryArrayInItemModel implements Serializable {

    ArrayList<CategoryInItemModel> elements;

    public ArrayList<CategoryInItemModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<CategoryInItemModel> elements) {
        this.elements = elements;
    }
}
