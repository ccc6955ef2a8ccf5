/*
 * Registers a user with a POST to users/register and reports the parsed PhoneRegModel or the error
 * to one registered listener. There are two register overloads. The longer one adds email,
 * password and a device-info map to the body, while the shorter sends only phone, account number
 * and names. Both start the request with PhoneRegEvent, the type that onEventMainThread accepts.
 * The listener has to be set before the response is handled.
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

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PhoneRegistrationController {
    private RequestQueue queue;
    private Context context;
    private PhoneRegListener listener;

    @Inject
    public PhoneRegistrationController( Context ctx, RequestQueue q) {
        context = ctx;
        queue = q;
    }

    public void register(String phone, String accId, String firstName, String lastName,
                         String email, String pword,Map deviceInfo) {
        // A raw Map lets the deviceInfo map sit beside the string values in one body.
        Map requestBody = new HashMap();
        requestBody.put("phone", phone);
        requestBody.put("accountNumber", accId);
        requestBody.put("firstName", firstName);
        requestBody.put("lastName", lastName);
        requestBody.put("email", email);
        requestBody.put("password", pword);
        requestBody.put("deviceInfo", deviceInfo);
        // Only the key names are printed, so the password value is not written to the output.
        System.out.println("request Body" + requestBody.keySet());
        String rootUrl = context.getString(R.string.clavo_base_url) + "users/register";

        VolleyRequest.instance(queue, PhoneRegModel.class, PhoneRegEvent.class).
                startRequest(rootUrl, Request.Method.POST, null, requestBody);
    }
    /**
     * The shorter form sends four fields, with no email, password or deviceInfo key.
     */
    public void register(String phone, String accId, String firstName, String lastName) {
        Map requestBody = new HashMap();
        requestBody.put("phone", phone);
        requestBody.put("accountNumber", accId);
        requestBody.put("firstName", firstName);
        requestBody.put("lastName", lastName);


        // Unlike the longer overload, this prints the whole map, values included.
        System.out.println("request Body" + requestBody);
        String rootUrl = context.getString(R.string.clavo_base_url) + "users/register";

        VolleyRequest.instance(queue, PhoneRegModel.class, PhoneRegEvent.class).
                startRequest(rootUrl, Request.Method.POST, null, requestBody);
    }

    public void onEventMainThread(PhoneRegEvent event) {
        PhoneRegModel response = event.getResponse();
        VolleyError error = event.getError();

        // A null error means success, and the model goes to onPhoneSuccess unchanged; otherwise
        // Utils.volleyToJSON turns the error into a string for onPhoneFailed.
        if (error == null) {
            listener.onPhoneSuccess(response);
        } else {
            listener.onPhoneFailed(Utils.volleyToJSON(error));
        }
    }

    public void registerListener(PhoneRegListener itemListener) {
        // Only one listener is held, so registering again replaces the previous one.
        listener = itemListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public interface PhoneRegListener {
        public void onPhoneSuccess(PhoneRegModel Response);

        public void onPhoneFailed(String errorResponse);

    }

    public static class PhoneRegEvent extends HttpResponseEvent<PhoneRegModel> {
    }
}
