/*
 * Wraps OrderHistoryPaymentModel entries under elements; no default is set, so a missing list
 * reads back as null.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.OrderHistoryPaymentModel;

import java.util.ArrayList;

public class OrderHistoryPaymentModelResponse {

    ArrayList<OrderHistoryPaymentModel> elements;

    public ArrayList<OrderHistoryPaymentModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<OrderHistoryPaymentModel> elements) {
        this.elements = elements;
    }
}
