/*
 * A base event that carries either a parsed response of type T or a VolleyError, for posting on
 * the bus. Its setters return the event itself so calls can be chained, and nothing stops both
 * fields from being set.
 */
package com.obvedex.clavo.rest;

import com.android.volley.VolleyError;

/**
 * Generic class for reporting http responses on the {@link com.obvedex.clavo.util.Bus}
 */
public abstract class HttpResponseEvent<T> {

    private T response;
    private VolleyError error;

    /**
     * VolleyRequest.getEvent creates events reflectively through Class.newInstance, so subclasses
     * need a usable no-argument constructor.
     */
    public HttpResponseEvent() {
        super();
    }

    public HttpResponseEvent(T response) {
        this.response = response;
    }

    public HttpResponseEvent(VolleyError error) {
        this.error = error;
    }

    public HttpResponseEvent setResponse(T response) {
        this.response = response;
        return this;
    }

    public HttpResponseEvent setError(VolleyError error) {
        this.error = error;
        return this;
    }

    public T getResponse() { return response; }

    public VolleyError getError() {
        return error;
    }
}
