/*
 * Wraps OrderHistoryLineItemsModel entries under elements; the getter and setter share the stored
 * list reference, so a change made through one is visible through the other.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.OrderHistoryLineItemsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderHistoryLineItemResponse implements Serializable{

    ArrayList<OrderHistoryLineItemsModel> elements;

    public ArrayList<OrderHistoryLineItemsModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<OrderHistoryLineItemsModel> elements) {
        this.elements = elements;
    }
}
