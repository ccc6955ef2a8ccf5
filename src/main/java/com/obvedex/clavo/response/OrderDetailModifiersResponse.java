/*
 * Wraps OrderDetailMOdifiersModel entries under elements; the field has no initial value, so the
 * getter returns null when nothing was set.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.OrderDetailMOdifiersModel;

import java.util.ArrayList;

public class OrderDetailModifiersResponse {

    ArrayList<OrderDetailMOdifiersModel> elements;

    public ArrayList<OrderDetailMOdifiersModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<OrderDetailMOdifiersModel> elements) {
        this.elements = elements;
    }
}
