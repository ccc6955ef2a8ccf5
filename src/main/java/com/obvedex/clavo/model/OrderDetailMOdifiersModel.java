/*
 * Pairs a name with a full ModifiersModel; unlike most models here, it is not Serializable.
 */
package com.obvedex.clavo.model;

public class OrderDetailMOdifiersModel {

    String name;
    ModifiersModel modifier;

    public String getName() {
        return name;
    }

    public ModifiersModel getModifier() {
        return modifier;
    }
}
