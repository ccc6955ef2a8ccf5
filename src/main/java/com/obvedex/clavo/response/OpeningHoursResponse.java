/*
 * Wraps OpeningHoursModel entries under elements; no ordering or validation is applied, so the
 * list holds its entries exactly as they were set.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.OpeningHoursModel;

import java.io.Serializable;
import java.util.ArrayList;

public class OpeningHoursResponse implements Serializable {
    ArrayList<OpeningHoursModel> elements;

    public ArrayList<OpeningHoursModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<OpeningHoursModel> elements) {
        this.elements = elements;
    }
}
