/*
 * Loads the order types for one id with a GET request and passes either the result or the error to
 * one registered listener. getOrderType starts the request with OrderTypeEvent as its event type.
 * onEventMainThread then branches on whether that event carries a VolleyError. The listener has to
 * be registered before the response is handled.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.OrderTypeResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import javax.inject.Inject;

public class OrderTypeController {
    private RequestQueue queue;
    private Context context;
    private OrderTypeListener listener;

    @Inject
    public OrderTypeController(Context ctx, RequestQueue q) {
        context = ctx;
        queue = q;
    }

    public void getOrderType(String mId) {
        // With base "B/" and mId "m7" the URL becomes "B/m7/order_types".
        String rootUrl = context.getString(R.string.clavo_base_url) + mId+"/order_types";
        System.out.println("Url is:" + rootUrl);
        VolleyRequest.instance(queue, OrderTypeResponse.class, OrderTypeEvent.class).
                startRequest(rootUrl, Request.Method.GET, null, null);
    }

    public void onEventMainThread(OrderTypeEvent event) {
        OrderTypeResponse response = event.getResponse();
        VolleyError error = event.getError();
        // A null error means success, and the response goes to onOrderTypeSuccess unchanged;
        // otherwise Utils.volleyToJSON turns the error into a string.
        if (error == null) {
            listener.onOrderTypeSuccess(response);
        } else {

            listener.onOrderTypeFailed(Utils.volleyToJSON(error));
        }
    }

    public void registerListener(OrderTypeListener itemListener) {
        // Only one listener is kept, so a second registration replaces the first.
        listener = itemListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public interface OrderTypeListener {
        public void onOrderTypeSuccess(OrderTypeResponse Response);
        public void onOrderTypeFailed(String errorResponse);

    }

    public static class OrderTypeEvent extends HttpResponseEvent<OrderTypeResponse> {
    }
}
