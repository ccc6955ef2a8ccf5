/*
 * Wraps OrderHistoryModel entries under elements, with a plain getter and setter and no other
 * logic.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.OrderHistoryModel;

import java.util.ArrayList;

public class OrderHistoryResponse {

    ArrayList<OrderHistoryModel> elements;

    public ArrayList<OrderHistoryModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<OrderHistoryModel> elements) {
        this.elements = elements;
    }
}
