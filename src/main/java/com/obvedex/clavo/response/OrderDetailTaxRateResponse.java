/*
 * Wraps TaxRateModel entries under elements; Java serialization of this holder succeeds only if
 * those models are Serializable as well.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.TaxRateModel;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailTaxRateResponse implements Serializable{
    ArrayList<TaxRateModel> elements;

    public ArrayList<TaxRateModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<TaxRateModel> elements) {
        this.elements = elements;
    }
}
