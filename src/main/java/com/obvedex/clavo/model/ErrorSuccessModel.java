/*
 * Holds a single message string, readable through its getter.
 */
package com.obvedex.clavo.model;

public class ErrorSuccessModel {

    String message;

    public String getMessage() {
        return message;
    }
}
