/*
 * A holder for a list of TaxRateModel entries under elements. Unlike the other list holders here,
 * it does not implement Serializable.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.TaxRateModel;

import java.util.ArrayList;

/**
 * Tax Rate Response
 */
public class TaxRateResponse {

    ArrayList<TaxRateModel> elements;

    public ArrayList<TaxRateModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<TaxRateModel> elements) {
        this.elements = elements;
    }
}
