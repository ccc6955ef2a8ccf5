/*
 * Holds an endpoint registration reply: an EndpointArn string plus an EndPointRegRespMetaData
 * holding the request id. The field names start with capitals, so default Gson naming needs JSON
 * keys with the same case.
 */
package com.obvedex.clavo.response;

public class EndPointRegistrationResponse {

    EndPointRegRespMetaData ResponseMetadata;
    String EndpointArn;

    public EndPointRegRespMetaData getResponseMetadata() {
        return ResponseMetadata;
    }

    public void setResponseMetadata(EndPointRegRespMetaData responseMetadata) {
        ResponseMetadata = responseMetadata;
    }

    public String getEndpointArn() {
        return EndpointArn;
    }

    public void setEndpointArn(String endpointArn) {
        EndpointArn = endpointArn;
    }
}
