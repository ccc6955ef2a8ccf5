package com.obvedex.clavo.model;

import com.obvedex.clavo.response.ItemResponse;

import java.io.Serializable;

public class CategoryModel implements Serializable {

    String id, name, merchantId;
    int sortOrder;
    ItemResponse items;

    public String getId() {
        return id;
    }

    /** The category's title; nothing in the first commit reads it, but the menu list's header row needs it. */
    public String getName() {
        return name;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public ItemResponse getItems() {
        return items;
    }
}
