package com.obvedex.clavo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ShoppingCartModel implements Serializable {

    String id, itemId, itemName, itemPrice, itemQuantity, itemSpecialInstruction;
    double tax;
    ArrayList<SelectedModifiersModel> modifiersCollection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getitemName() {
        return itemName;
    }

    public void setitemName(String itemName) {
        this.itemName = itemName;
    }

    public String getitemPrice() {
        return itemPrice;
    }

    public void setitemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getitemQuantity() {
        return itemQuantity;
    }

    public void setitemQuantity(String itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public String getItemSpecialInstruction() {
        return itemSpecialInstruction;
    }

    public void setItemSpecialInstruction(String itemSpecialInstruction) {
        this.itemSpecialInstruction = itemSpecialInstruction;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public ArrayList<SelectedModifiersModel> getModifiersCollection() {
        return modifiersCollection;
    }

    public void setModifiersCollection(ArrayList<SelectedModifiersModel> modifiersCollection) {
        this.modifiersCollection = modifiersCollection;
    }

    /**
     * What makes two cart lines the same line: the item, the chosen modifiers with their counts
     * and the special instruction (callers compare it ignoring case). Quantity, price, name, tax and
     * the row id are left out. Modifiers are taken in id order and the counts of one modifier id are
     * added up, so [A, A] (as order history lists it) matches A with count 2 (as the cart keeps it).
     * A null instruction counts as an empty one. Example: "I1|no onions|M1x2,M2x1".
     */
    public String getObjectString() {
        TreeMap<String, Integer> counts = new TreeMap<>();
        if (modifiersCollection != null) {
            for (SelectedModifiersModel modifier : modifiersCollection) {
                Integer count = counts.get(modifier.getModifiersId());
                counts.put(modifier.getModifiersId(), (count == null ? 0 : count) + modifier.getModifierCount());
            }
        }
        StringBuilder modifiers = new StringBuilder();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (modifiers.length() > 0) {
                modifiers.append(",");
            }
            modifiers.append(entry.getKey()).append("x").append(entry.getValue());
        }
        return itemId + "|" + (itemSpecialInstruction == null ? "" : itemSpecialInstruction) + "|" + modifiers;
    }
}
