/*
 * Fetches the discounts valid for a customer's phone number at a merchant and passes the result to
 * one registered listener. fetchDiscounts starts a cached GET tagged with DiscountEvent.
 * onEventMainThread calls onDiscountSuccess, or, when the event carries a VolleyError, calls
 * onDiscountFailed with the converted error.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.DiscountResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.io.IOException;

import javax.inject.Inject;

public class DiscountController {

    public interface DiscountListener {
        public void onDiscountSuccess(com.obvedex.clavo.response.DiscountResponse response);
        public void onDiscountFailed(String error);
    }

    private Context context;
    private RequestQueue queue;
    private DiscountListener listener;

    @Inject
    public DiscountController(RequestQueue queue, Context context) {
        this.context = context;
        this.queue = queue;

    }

    public void fetchDiscounts(String mid,String phoneNo) {
        // substring(3) drops the first three characters of phoneNo, so "abc5551234" becomes
        // "5551234". A number shorter than three characters throws
        // StringIndexOutOfBoundsException. The country is fixed to US.
        String rootUrl = context.getString(R.string.clavo_base_url) +mid +"/valid_discounts?phoneNumber=" + phoneNo.substring(3) + "&country=US";
        System.out.println("Discount url"+rootUrl);
        VolleyRequest.instance(queue, DiscountResponse.class, DiscountEvent.class)
                .cacheResponse()
                .startRequest(rootUrl, Request.Method.GET, null, null);
    }


    /**
     * A listener must be registered before the reply arrives, since it is called without a null
     * check.
     */
    public void onEventMainThread(DiscountEvent event) throws IOException {
        DiscountResponse response = event.getResponse();
        VolleyError error = event.getError();
        if (error == null) {
            listener.onDiscountSuccess(response);
        } else {
            listener.onDiscountFailed(Utils.volleyToJSON(error));
        }

    }

    public void registerListener(DiscountListener discountListener) {
        listener=discountListener;
    }

    public void unregisterListener() {
        listener=null;
    }

    public static class DiscountEvent extends HttpResponseEvent<DiscountResponse> {}
}
