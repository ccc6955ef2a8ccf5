/*
 * Sends a device's registration token to the server and passes the outcome to one registered
 * listener. postRegistrationToken builds a POST body and hands it to VolleyRequest, which reports
 * back through an EndPointEvent. onEventMainThread then calls the listener's success or failure
 * method. registerListener has to be called before the event arrives, because the handler calls
 * the listener directly.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.EndPointRegistrationResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class EndPointRegistrationController {

    private RequestQueue queue;

    private EndPointRegistrationListener listener;
    private Context context;


    public interface EndPointRegistrationListener
    {
        public void onRegistrationSuccess(EndPointRegistrationResponse endPointRegistrationResponse);
        public void onRegistrationFailed(String error);
    }

    @Inject
    public EndPointRegistrationController(RequestQueue requestQueue, Context context)
    {
        this.context = context;
        this.queue = requestQueue;
    }

    /**
     * A distinct event type that ties this controller's requests to the handler below; it adds
     * nothing to HttpResponseEvent.
     */
    public static class EndPointEvent extends HttpResponseEvent<EndPointRegistrationResponse>{

    }

    public void postRegistrationToken(String userId, String deviceRegistrationToken, String deviceId, String deviceType) {
        String rootUrl = context.getString(R.string.clavo_base_url);
        // The path is appended with no separator, so the base URL resource is expected to end with
        // "/".
        String url = rootUrl + "users/sns/create_endpoint";
        System.out.println(url);
        // A raw map whose keys are the server's field names; null arguments are stored as null
        // values.
        Map endPointPost = new HashMap();
        endPointPost.put("userId", userId);
        endPointPost.put("deviceToken",deviceRegistrationToken);
        endPointPost.put("deviceId", deviceId);
        endPointPost.put("deviceType", deviceType);
        // The null argument means no extra headers are sent; the map becomes the request body.
        VolleyRequest.instance(queue, EndPointRegistrationResponse.class, EndPointEvent.class)
                .startRequest(url, Request.Method.POST, null, endPointPost);
    }

    public void onEventMainThread(EndPointEvent event) throws IOException {

        EndPointRegistrationResponse response = event.getResponse();
        VolleyError error = event.getError();
        // A null error means success; otherwise Utils.volleyToJSON turns the VolleyError into a
        // string before it reaches the listener.
        if (error == null) {
            listener.onRegistrationSuccess(response);
        }
        else{
            listener.onRegistrationFailed(Utils.volleyToJSON(error));
        }
    }

    public void registerListener(EndPointRegistrationListener endPointRegistrationListener) {
        listener = endPointRegistrationListener;
    }

    public void unregisterListener() {
        listener = null;
    }
}
