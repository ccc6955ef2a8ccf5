/*
 * Serializable holder for a single category id string, read through its getter.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class CategoryInItemModel implements Serializable {

    String id;

    public String getId() {
        return id;
    }
}
