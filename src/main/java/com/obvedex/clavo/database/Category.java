/*
 * Row model for the `Category` table. The local id starts at 0 and is set by insert, while
 * categoryId and merchantId are separate string fields stored as TEXT. sortOrder is a primitive
 * int, so it defaults to 0 when never set, and categoryObject holds the remaining text payload.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Category extends BaseModel {
    long id;
    String categoryId;
    String merchantId;
    /**
     * Primitive field, so it is never null and is stored as 0 when unset.
     */
    int sortOrder;
    String categoryObject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCategoryObject() {
        return categoryObject;
    }

    public void setCategoryObject(String categoryObject) {
        this.categoryObject = categoryObject;
    }
}
