/*
 * Holds the request id that EndPointRegistrationResponse carries as its ResponseMetadata.
 */
package com.obvedex.clavo.response;

public class EndPointRegRespMetaData {
    String RequestId;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
