/*
 * Holds a single id string; with default Gson naming, the JSON key must be exactly Mongo_Addr_id,
 * with its underscores and case.
 */
package com.obvedex.clavo.response;

import java.io.Serializable;

public class AddressResponse implements Serializable{
    String Mongo_Addr_id;

    public String getMongo_Addr_id() {
        return Mongo_Addr_id;
    }

    public void setMongo_Addr_id(String mongo_Addr_id) {
        Mongo_Addr_id = mongo_Addr_id;
    }
}
