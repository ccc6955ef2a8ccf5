/*
 * Fetches the app's account record with a GET to the base URL plus "apps/" and the configured app
 * id, and hands the result to one registered listener. getAccount starts the request, and the
 * reply comes back as an AccountEvent to onEventMainThread. That handler calls onAccountSuccess
 * when the event has no VolleyError, and otherwise calls onAccountFailed with the error converted
 * by Utils.volleyToJSON. registerListener must run before a reply arrives, because the handler
 * calls the listener without a null check.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.AccountResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import javax.inject.Inject;

public class AccountController {

    public interface AccountListener {
        public void onAccountSuccess(AccountResponse response);
        public void onAccountFailed(String error);
    }

    private Context context;
    private RequestQueue queue;
    private AccountListener listener;

    @Inject
    AccountController(Context ctx, RequestQueue queue) {
        this.context = ctx;
        this.queue = queue;
    }

   public void getAccount() {
        String rootUrl = context.getString(R.string.clavo_base_url) +"apps/" + context.getString(R.string.app_id);
        System.out.println("Account URL" + rootUrl);
        // No body is sent, and the request is tagged with AccountEvent so the reply is delivered
        // as that type.
        VolleyRequest.instance(queue, AccountResponse.class, AccountEvent.class)
                .startRequest(rootUrl, Request.Method.GET, null, null);
    }


    public void onEventMainThread(AccountEvent event) {
        AccountResponse response = event.getResponse();
        VolleyError error = event.getError();
        if (error == null) {
            listener.onAccountSuccess(response);
        } else {
            listener.onAccountFailed(Utils.volleyToJSON(error));
        }
    }



    public void registerListener(AccountListener accountListener) {
        listener=accountListener;
    }

    public void unregisterListener() {
        listener=null;
    }

    public static class AccountEvent extends HttpResponseEvent<AccountResponse> {}
}
