/*
 * Records one modifier chosen for an item, with its group, price, labels and a count. Identity
 * comes from the modifier id alone, which equals and hashCode use directly and getModifierString
 * combines with the group id.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class SelectedModifiersModel implements Serializable {

    String modifiersGroupId;
    String modifiersPrice;
    String modifiersId;
    String modifiers;
    String modifiersGroup;
    /**
     * Starts at 1, so a newly added modifier counts once without any setter call.
     */
    int modifierCount = 1;

    public int getModifierCount() {
        return modifierCount;
    }

    public void setModifierCount(int modifierCount) {
        this.modifierCount = modifierCount;
    }


    /**
     * Joins the id and then the group id with no separator. For example, "A1" and "G7" give
     * "A1G7", and a null part appears as the text "null".
     */
    public String getModifierString() {
        return this.modifiersId + this.modifiersGroupId;
    }

    public String getModifiersGroupId() {
        return modifiersGroupId;
    }

    public void setModifiersGroupId(String modifiersGroupId) {
        this.modifiersGroupId = modifiersGroupId;
    }

    public String getModifiersPrice() {
        return modifiersPrice;
    }

    public void setModifiersPrice(String modifiersPrice) {
        this.modifiersPrice = modifiersPrice;
    }

    public String getModifiersId() {
        return modifiersId;
    }

    public void setModifiersId(String modifiersId) {
        this.modifiersId = modifiersId;
    }

    public String getModifiers() {
        return modifiers;
    }

    public void setModifiers(String modifiers) {
        this.modifiers = modifiers;
    }

    public String getModifiersGroup() {
        return modifiersGroup;
    }

    public void setModifiersGroup(String modifiersGroup) {
        this.modifiersGroup = modifiersGroup;
    }

    @Override
    public boolean equals(Object otherObject) {

        Boolean returnValue = false;

        if (!(otherObject instanceof SelectedModifiersModel)) {
            returnValue = false;
        } else {
            SelectedModifiersModel e = (SelectedModifiersModel) otherObject;
            if (this.modifiersId.equals(e.modifiersId)) {
                returnValue = true;
            }
        }

        return returnValue;
    }

    @Override
    public int hashCode() {
        return modifiersId != null ? modifiersId.hashCode() : 0;
    }

}
