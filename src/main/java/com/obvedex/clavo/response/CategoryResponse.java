/*
 * Holds two CategoryModel lists, the current elements and deletedCategories. Neither is
 * initialised, so each stays null until it is set or filled by parsing.
 */
package com.obvedex.clavo.response;

import com.google.gson.annotations.Expose;
import com.obvedex.clavo.model.CategoryModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryResponse implements Serializable {

    @Expose
    ArrayList<CategoryModel> elements;
    @Expose
    ArrayList<CategoryModel> deletedCategories;

    public ArrayList<CategoryModel> getDeletedCategories() {
        return deletedCategories;
    }

    public void setDeletedCategories(ArrayList<CategoryModel> deletedCategories) {
        this.deletedCategories = deletedCategories;
    }

    public ArrayList<CategoryModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<CategoryModel> elements) {
        this.elements = elements;
    }
}
