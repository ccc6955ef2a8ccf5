/*
 * A serializable holder for a list of OrderTypeModel entries, kept under the field name elements
 * and read or replaced whole through its getter and setter.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.OrderTypeModel;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderTypeResponse implements Serializable {

    ArrayList<OrderTypeModel> elements;

    public ArrayList<OrderTypeModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<OrderTypeModel> elements) {
        this.elements = elements;
    }
}
