/*
 * Holds one message string, through accessors named getResponseMessage and setResponseMessage
 * rather than after the field.
 */
package com.obvedex.clavo.response;

public class UserUpdateResponse {

    String message;

    public String getResponseMessage() {
        return message;
    }

    public void setResponseMessage(String message) {
        this.message = message;
    }
}
