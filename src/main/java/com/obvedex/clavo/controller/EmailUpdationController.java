/*
 * Asks the server to email an order summary to a user and reports the outcome to one registered
 * listener. updateEmail posts the order id, store name and email address to the merchant's
 * send_order_email endpoint, with EmailUpdateEvent as the reply type. onEventMainThread routes
 * that reply to onEmailUpdateSuccess, or, when it carries a VolleyError, to onEmailUpdateFailed
 * with the error converted by Utils.volleyToJSON.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.EmailUpdateResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Controller responsible to update email
 */
public class EmailUpdationController {


    public interface EmailUpdateListener {
        void onEmailUpdateSuccess(EmailUpdateResponse response);

        void onEmailUpdateFailed(String error);
    }

    private Context context;
    private RequestQueue queue;
    private EmailUpdateListener listener;
    SharedPreference preference;

    @Inject
    public EmailUpdationController(Context context, RequestQueue queue) {
        this.context = context;
        this.queue = queue;
        preference = new SharedPreference(context);

    }

    public void updateEmail(String clientOrderId, String storeName, String emailId, String merchantId) {
        // The body keys are orderId, storeName and userEmail. The merchant id goes only into the
        // URL path.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", clientOrderId);
        params.put("storeName", storeName);
        params.put("userEmail", emailId);
        String rootUrl = context.getString(R.string.clavo_base_url) + merchantId + "/send_order_email";
        VolleyRequest.instance(queue, EmailUpdateResponse.class, EmailUpdateEvent.class)
                .startRequest(rootUrl, Request.Method.POST, null, params);
        // The body and URL are printed after the request has been queued.
        System.out.println("request body " + params);
        System.out.println("root Url: " + rootUrl);

    }

    /**
     * Calls the listener without a null check, so registerListener must run before the reply
     * arrives.
     */
    public void onEventMainThread(EmailUpdateEvent event) {
        EmailUpdateResponse response = event.getResponse();
        VolleyError error = event.getError();
        if (error == null) {
            listener.onEmailUpdateSuccess(response);
        } else {
            listener.onEmailUpdateFailed(Utils.volleyToJSON(error));
        }
    }


    public void registerListener(EmailUpdateListener emailListener) {
        listener = emailListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public static class EmailUpdateEvent extends HttpResponseEvent<EmailUpdateResponse> {
    }
}
