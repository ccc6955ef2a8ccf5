/*
 * Looks up the merchants for an account number with a GET request. When a MerchantEvent reaches
 * onEventMainThread, the outcome goes to the one registered MerchantListener. registerListener
 * must be called before the reply arrives, because the handler calls the listener directly.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.MerchantResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.io.IOException;

import javax.inject.Inject;

public class SplashScreenController {
    private MerchantListener listener;
    private RequestQueue queue;
    private Context context;

    @Inject
    public SplashScreenController(RequestQueue queue, Context ctx) {
        this.queue = queue;
        this.context = ctx;
    }

    public void fetchMerchant(String accountNumber) {

        // The path is the base URL resource, then accounts/, the account number and /merchants,
        // and cacheResponse is set on this request.
        final String rootUrl = context.getString(R.string.clavo_base_url) + "accounts/" + accountNumber + "/merchants";
        System.out.println("root url of merchant== " + rootUrl);
        VolleyRequest.instance(queue, MerchantResponse.class, MerchantEvent.class).cacheResponse()
                .startRequest(rootUrl, Request.Method.GET, null, null);
    }

    /**
     * Success depends only on whether the event holds a VolleyError; an error is turned into a
     * message string with Utils.volleyToJSON.
     */
    public void onEventMainThread(MerchantEvent event) throws IOException {
        MerchantResponse response = event.getResponse();
        VolleyError error = event.getError();
        if (error == null) {
            listener.onMerchantSuccess(response);
        } else {
            listener.onMerchantFailed(Utils.volleyToJSON(error));
        }
    }

    /**
     * Keeps one listener: a second call replaces the first, and unregisterListener sets it back to
     * null.
     */
    public void registerListener(MerchantListener merchantListener) {
        this.listener = merchantListener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    public interface MerchantListener {
        void onMerchantSuccess(MerchantResponse merchantResponse);

        void onMerchantFailed(String message);
    }

    public static class MerchantEvent extends HttpResponseEvent<MerchantResponse> {
    }

}
