/*
 * Payment outcome as two read-only strings: a result and a failure message.
 */
package com.obvedex.clavo.response;

public class PayResponse {

    String result, failureMessage;

    public String getResult() {
        return result;
    }

    public String getFailureMessage() {
        return failureMessage;
    }
}
