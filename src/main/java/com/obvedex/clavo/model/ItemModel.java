/*
 * Holds one menu item: plain string fields, plus nested tax rates, modifier groups, categories and
 * custom data. It is Serializable, so it can be placed in an Intent or Bundle. Every field has a
 * getter, and only the id has a setter.
 */
package com.obvedex.clavo.model;

import com.obvedex.clavo.response.ModifiersGroupsResponse;
import com.obvedex.clavo.response.TaxRateResponse;

import java.io.Serializable;

public class ItemModel implements Serializable {

    /**
     * Price, cost and the flag-like fields are strings, so any conversion to a number or boolean
     * falls to the code that reads them.
     */
    String id, name, code, price, priceType, defaultTaxRates, cost, isRevenue;
    TaxRateResponse taxRates;
    ModifiersGroupsResponse modifierGroups;
    CategoryArrayInItemModel categories;
    VZCustomDataModel vzCustomData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getDefaultTaxRates() {
        return defaultTaxRates;
    }

    public String getCost() {
        return cost;
    }

    public String getIsRevenue() {
        return isRevenue;
    }

    public TaxRateResponse getTaxRates() {
        return taxRates;
    }

    public ModifiersGroupsResponse getModifierGroups() {
        return modifierGroups;
    }

    public CategoryArrayInItemModel getCategories() {
        return categories;
    }

    public VZCustomDataModel getVzCustomData() {
        return vzCustomData;
    }
}
