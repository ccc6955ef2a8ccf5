/*
 * Holds a single status string, readable through its getter only.
 */
package com.obvedex.clavo.model;

public class ForgotPasswordModel {

    String status;

    public String getStatus() {
        return status;
    }
}
