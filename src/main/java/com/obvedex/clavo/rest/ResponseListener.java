/*
 * A callback pair: onSuccess receives a value of type V, and onError receives a message string.
 */
package com.obvedex.clavo.rest;

public interface ResponseListener<V> {

    public void onSuccess(V t);

    public void onError(String s);

}
