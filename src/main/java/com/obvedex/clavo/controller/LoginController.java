/*
 * Sends login data to the authenticate endpoint and passes the parsed PhoneRegModel, or a JSON
 * error string, to a registered listener. makeLogin builds the URL and POSTs the caller's map
 * through VolleyRequest. onEventMainThread handles the resulting LoginEvent.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.PhoneRegModel;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.util.Map;

import javax.inject.Inject;

public class LoginController {
    private RequestQueue queue;
    private LoginListener listener;
    private Context context;

    public interface LoginListener {
        public void onLoginSuccess(PhoneRegModel loginResponse);
        public void onLoginFailed(String error);
    }

    @Inject
     LoginController(Context context, RequestQueue queue) {
        this.context=context;
        this.queue = queue;
    }

    public static class LoginEvent extends HttpResponseEvent<PhoneRegModel> {

    }

    public void makeLogin(Map logindata){

        String rootUrl = context.getString(R.string.clavo_base_url);
        String url = rootUrl + "users/authenticate";
        System.out.println("Login URL"+url);
        // Logs only the key names, so the map's values stay out of standard output.
        System.out.println("request bodey "+logindata.keySet());
        // The caller's map goes out unchanged as the POST body with no extra headers.
        VolleyRequest.instance(queue, PhoneRegModel.class, LoginEvent.class)
                .startRequest(url, Request.Method.POST, null, logindata);
    }

    //called on main thread
    public void onEventMainThread(LoginEvent event) {

        PhoneRegModel response = event.getResponse();
        VolleyError error = event.getError();

        // A null error means success; otherwise the VolleyError reaches the listener as a JSON
        // string.
        if (error == null) {
            listener.onLoginSuccess(response);
        }
        else{
            listener.onLoginFailed(Utils.volleyToJSON(error));
        }

    }

    public void registerListener(LoginListener accountListener) {
        listener = accountListener;
    }

    public void unregisterListener() {
        listener = null;
    }

}
