/*
 * Fetches one order's history with a GET request and passes the result to one registered listener.
 * fetchOrderHistory builds the URL from the base URL, a mongo id and an order id.
 * onEventMainThread receives the OrderHistoryEvent, which holds either the parsed
 * OrderHistoryResponse or a VolleyError. The listener has to be registered before the response is
 * handled.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.OrderHistoryResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.io.IOException;

import javax.inject.Inject;

public class OrderHistoryController {
    private RequestQueue queue;
    private Context context;
    private OrderHistoryListener listener;

    @Inject
    public OrderHistoryController(RequestQueue q, Context ctx) {
        context = ctx;
        queue = q;
    }

    public void fetchOrderHistory(String mongoId,String id) {
        // With base "B/", mongoId "u1" and id "42" the URL is "B/u1/customerOrders/42"; no
        // separator is added between the base and mongoId.
        String rootUrl = context.getString(R.string.clavo_base_url) + mongoId+"/customerOrders/"+id;
        System.out.println("order history : " +rootUrl);
        // This request calls cacheResponse before startRequest; the order-type request does not.
        VolleyRequest.instance(queue, OrderHistoryResponse.class, OrderHistoryEvent.class)
                .cacheResponse()
                .startRequest(rootUrl, Request.Method.GET, null, null);
    }

    public void onEventMainThread(OrderHistoryEvent event) throws IOException {
        OrderHistoryResponse response = event.getResponse();
        VolleyError error = event.getError();
        // A null error means success, and the response is passed on as is; otherwise
        // Utils.volleyToJSON turns the error into a string.
        if (error == null) {
            listener.onOrderHistorySuccess(response);
        } else {

            listener.onOrderHistoryFailed(Utils.volleyToJSON(error));

        }
    }

    public void registerListener(OrderHistoryListener orderHistoryListener) {
        listener = orderHistoryListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public interface OrderHistoryListener {
        public void onOrderHistorySuccess(OrderHistoryResponse historyResponse);
        public void onOrderHistoryFailed(String errorResponse);

    }

    public static class OrderHistoryEvent extends HttpResponseEvent<OrderHistoryResponse> {
    }

}
