/*
 * One modifier with its id, name and price text; it refers to its group only by id, through an
 * OrderRef_ItemIdModel.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class ModifiersModel implements Serializable {

    String id, name, price;
    OrderRef_ItemIdModel modifierGroup;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public OrderRef_ItemIdModel getModifierGroup() {
        return modifierGroup;
    }
}
