/*
 * Confirms a user's registration by posting the received code and hash along with device details,
 * and reports the outcome to one registered listener. register builds the request body and starts
 * a POST to users/confirm_registration tagged with CodeEvent. onEventMainThread then maps the
 * reply to one of three listener callbacks.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CodeRegistrationController{

    public interface CodeNumberListener {
        public void onCodeSuccess(CustomerModel response);
        public void onCodeFailedStatus();
        public void onCodeFailed(String error);
    }

    private Context context;
    private RequestQueue queue;
    private CodeNumberListener listener;

    @Inject
    public CodeRegistrationController(Context ctx, RequestQueue queue) {
        this.context = ctx;
        this.queue = queue;
    }

    public void register(String code, String hash, String deviceId, String platform, String versionCode) {
        // Device details are nested as a map under the deviceInfo key, which is why params holds
        // Object values.
        Map<String, String> device = new HashMap<String, String>();
        device.put("deviceId", deviceId);
        device.put("devicePlatform", platform);
        device.put("deviceOSVersion", versionCode);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("hash", hash);
        params.put("code", code);
        params.put("deviceInfo", device);

        String rootUrl = context.getString(R.string.clavo_base_url) + "users/confirm_registration";
        VolleyRequest.instance(queue, CustomerModel.class, CodeEvent.class)
                .startRequest(rootUrl, Request.Method.POST, null, params);
    }

    public void onEventMainThread(CodeEvent event) {
        CustomerModel response = event.getResponse();
        VolleyError error = event.getError();
        if (error == null) {
            // A successful HTTP reply still counts as a failure when the returned CustomerModel
            // has a non-null status. Only a null status reaches onCodeSuccess.
            if(response.getStatus() == null) {
                listener.onCodeSuccess(response);
            } else {
                listener.onCodeFailedStatus();
            }
        } else {
            // Transport or HTTP errors arrive here as the error converted by Utils.volleyToJSON,
            // while onCodeFailedStatus carries no details.
            listener.onCodeFailed(Utils.volleyToJSON(error));
        }
    }


    public void registerListener(CodeNumberListener itemListener) {
        listener = itemListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public static class CodeEvent extends HttpResponseEvent<CustomerModel> {
    }
}
