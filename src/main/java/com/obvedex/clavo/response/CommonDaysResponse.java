/*
 * Wraps a list of CommonDaysModel under elements; the getter returns the stored list itself, so a
 * caller's changes show in this holder.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.CommonDaysModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonDaysResponse implements Serializable{

    ArrayList<CommonDaysModel> elements;

    public ArrayList<CommonDaysModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<CommonDaysModel> elements) {
        this.elements = elements;
    }
}
