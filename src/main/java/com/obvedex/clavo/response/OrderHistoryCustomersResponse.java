/*
 * Wraps OrderHistoryCustomersModel entries; getCustomers and setCustomers access the field
 * elements, so field-based parsing reads the elements key, not customers.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.OrderHistoryCustomersModel;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderHistoryCustomersResponse implements Serializable{
    ArrayList<OrderHistoryCustomersModel> elements;

    public ArrayList<OrderHistoryCustomersModel> getCustomers() {
        return elements;
    }

    public void setCustomers(ArrayList<OrderHistoryCustomersModel> elements) {
        this.elements = elements;
    }
}
