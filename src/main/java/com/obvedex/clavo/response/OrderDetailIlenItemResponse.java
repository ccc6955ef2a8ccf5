/*
 * Wraps OrderDetailLineItems entries under elements; it has the same shape as
 * OrderDetailLineItemsResponse but implements Serializable, which that class does not.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.OrderDetailLineItems;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailIlenItemResponse implements Serializable{
    ArrayList<OrderDetailLineItems> elements;

    public ArrayList<OrderDetailLineItems> getElements() {
        return elements;
    }

    public void setElements(ArrayList<OrderDetailLineItems> elements) {
        this.elements = elements;
    }
}
