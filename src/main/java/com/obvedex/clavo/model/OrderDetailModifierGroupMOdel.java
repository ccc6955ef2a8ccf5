/*
 * Wraps a list of OrderDetailMOdifiersModel in elements, stored and returned by reference and null
 * until set.
 */
package com.obvedex.clavo.model;

import java.util.ArrayList;

public class OrderDetailModifierGroupMOdel {

    ArrayList<OrderDetailMOdifiersModel> elements;

    public ArrayList<OrderDetailMOdifiersModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<OrderDetailMOdifiersModel> elements) {
        this.elements = elements;
    }
}
