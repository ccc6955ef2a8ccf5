/*
 * Wraps a single id, which is the {"id": ...} shape used to refer to another object.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class OrderRef_ItemIdModel implements Serializable {

    String id;

    public String getId() {
        return id;
    }
}
