/*
 * Sends one of two password requests and reports the result to a registered listener. verify POSTs
 * the caller's map to the forgot-password endpoint, and update PUTs a map to the change endpoint.
 * Both use the same ForgotPasswordEvent and ForgotPasswordModel, so onEventMainThread cannot tell
 * which request a response belongs to and calls the same onSuccess or onFailed for either. Callers
 * have to track which request is pending.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.ForgotPasswordModel;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.util.Map;

import javax.inject.Inject;

public class ForgotPasswordController {

    private RequestQueue queue;
    private ForgotPasswordListener listener;
    private Context context;

    public interface ForgotPasswordListener {
        public void onSuccess(ForgotPasswordModel forgotPasswordModel);

        public void onFailed(String error);
    }

    @Inject
     ForgotPasswordController(Context context, RequestQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    public static class ForgotPasswordEvent extends HttpResponseEvent<ForgotPasswordModel> {

    }
     public void verify(Map verificatioData) {

        String rootUrl = context.getString(R.string.clavo_base_url);
        String url = rootUrl + "users/forgot_password";
         System.out.println("forgot password  URL"+url);
         // Prints the full body, values included.
         System.out.println("request body "+verificatioData);
         // The caller's map is sent unchanged as the POST body, so the caller chooses its keys.
         VolleyRequest.instance(queue, ForgotPasswordModel.class, ForgotPasswordEvent.class)
                .startRequest(url, Request.Method.POST, null, verificatioData);
    }

    public  void update(Map updateData) {

        String rootUrl = context.getString(R.string.clavo_base_url);
        String url = rootUrl + "users/change_forgotton_password";
        System.out.println("forgotton password  URL"+url);
        // Prints only the key names of the update body, not its values.
        System.out.println("request body "+updateData.keySet());
        VolleyRequest.instance(queue, ForgotPasswordModel.class, ForgotPasswordEvent.class)
                .startRequest(url, Request.Method.PUT, null, updateData);
    }
    public void onEventMainThread(ForgotPasswordEvent event) {

        ForgotPasswordModel response = event.getResponse();
        VolleyError error = event.getError();

        // A null error means success for either request; otherwise the error reaches the listener
        // as a JSON string.
        if (error == null) {
            listener.onSuccess(response);
        } else {
            listener.onFailed(Utils.volleyToJSON(error));
        }
    }
    public void registerListener(ForgotPasswordListener forgotPasswordListener) {
        listener = forgotPasswordListener;
    }

    public void unregisterListener() {
        listener = null;
    }
}
