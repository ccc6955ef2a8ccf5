/*
 * Fetches one order's details with a GET to the merchant's orders endpoint. When a
 * SingleOrderDetailEvent reaches onEventMainThread, the result goes to the one registered
 * SingleOrderDetailListener. registerListener must be called before the reply arrives, since the
 * handler uses the listener without a null check.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.SingleOrderDetailResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.io.IOException;

import javax.inject.Inject;

public class SingleOrderDetailController {
    private Context context;
    private RequestQueue queue;
    private SingleOrderDetailListener listener;


    @Inject
    public SingleOrderDetailController(RequestQueue queue, Context context) {
        this.context = context;
        this.queue = queue;
    }

    public void fetchSingleOrderDetail(String mId, String orderId) {
        // The URL is the base URL resource, then the merchant id, /orders/ and the order id.
        // Unlike the order post, this request calls cacheResponse.
        final String rootUrl = context.getString(R.string.clavo_base_url) + mId + "/orders/" + orderId;
        System.out.println(rootUrl);
        VolleyRequest.instance(queue, SingleOrderDetailResponse.class, SingleOrderDetailEvent.class).cacheResponse()
                .startRequest(rootUrl, Request.Method.GET, null, null);
    }

    /**
     * Success depends only on whether the event carries a VolleyError; on failure the error
     * becomes a message string through Utils.volleyToJSON.
     */
    public void onEventMainThread(SingleOrderDetailEvent event) throws IOException {
        SingleOrderDetailResponse response = event.getResponse();
        System.out.println(response);
        VolleyError error = event.getError();
        if (error == null) {
            listener.onSingleOrderDetailSuccess(response);
        } else {
            listener.onSingleOrderDetailFailed(Utils.volleyToJSON(error));
        }
    }

    /**
     * Keeps just one listener; a second call replaces the first.
     */
    public void registerListener(SingleOrderDetailListener SingleOrderDetailListener) {
        this.listener = SingleOrderDetailListener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    public interface SingleOrderDetailListener {
        void onSingleOrderDetailSuccess(SingleOrderDetailResponse singleOrderDetailResponse);

        void onSingleOrderDetailFailed(String message);
    }

    public static class SingleOrderDetailEvent extends HttpResponseEvent<SingleOrderDetailResponse> {
    }

}
