/*
 * Wraps DiscountModel entries; the accessors are named DiscountList but read and write the
 * elements field, which is the name field-based parsing such as Gson's matches.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.DiscountModel;

import java.util.ArrayList;

public class DiscountResponse {

    ArrayList<DiscountModel> elements;

    public ArrayList<DiscountModel> getDiscountList() {
        return elements;
    }

    public void setDiscountList(ArrayList<DiscountModel> elements) {
        this.elements = elements;
    }

}
