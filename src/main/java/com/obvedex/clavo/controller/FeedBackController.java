/*
 * Sends a customer's rating and notes for one order with a PUT and reports the outcome to a
 * registered listener. updateFeedback builds the URL from the merchant and order IDs, and
 * VolleyRequest sends it and produces a FeedbackEvent. onEventMainThread then passes the parsed
 * model or a JSON error string to the listener.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.OrderHistoryVZCustomDataModel;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FeedBackController {

    private Context context;
    private RequestQueue queue;
    private FeedbackListener listener;

    @Inject
    public FeedBackController(Context context, RequestQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    public void updateFeedback(String customerRating, String feedbackNotes, String orderId, String merchantId) {
        // The body carries only the two feedback fields; the URL, not the body, identifies the
        // order.
        Map feedData = new HashMap();
        feedData.put("customerRating",customerRating);
        feedData.put("feedbackNotes",feedbackNotes);
        String url = context.getString(R.string.clavo_base_url);
        // The path is scoped to the merchant: base B with merchant m1 and order 42 gives B +
        // "m1/orders/42".
        url = url+merchantId+ "/orders/"+ orderId;
        VolleyRequest.instance(queue, OrderHistoryVZCustomDataModel.class, FeedbackEvent.class)
                .startRequest(url, Request.Method.PUT, null, feedData);
    }

    /**
     * The PUT's reply is parsed as OrderHistoryVZCustomDataModel and delivered to the handler
     * below.
     */
    public static class FeedbackEvent extends HttpResponseEvent<OrderHistoryVZCustomDataModel> {

    }

    public void onEventMainThread(FeedbackEvent event) {

        OrderHistoryVZCustomDataModel response = event.getResponse();
        VolleyError error = event.getError();

        // A null error means success; the listener must already be registered at this point.
        if (error == null) {
            listener.onFeedbackSuccess(response);
        } else {
            listener.onFeedbackFailed(Utils.volleyToJSON(error));
        }
    }

    public void registerListener(FeedbackListener itemListener) {
        listener = itemListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public interface FeedbackListener {
        public void onFeedbackSuccess(OrderHistoryVZCustomDataModel response);

        public void onFeedbackFailed(String error);
    }
}
