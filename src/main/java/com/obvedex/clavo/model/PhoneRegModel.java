/*
 * Adds one read-only string, data, to everything that CustomerModel carries.
 */
package com.obvedex.clavo.model;

public class PhoneRegModel extends CustomerModel {

    String data;

    public String getData() {
        return data;
    }
}
