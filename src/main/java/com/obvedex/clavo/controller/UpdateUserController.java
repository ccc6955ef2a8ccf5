/*
 * Sends a customer profile update over HTTP and passes the outcome to a registered listener.
 * updateUser builds the request body from its arguments and the phone number stored in
 * preferences. It then posts the body through VolleyRequest, with UserUpdateEvent as the result
 * type. onEventMainThread takes that event and calls onUpdateSuccess or onUpdateFailed. A listener
 * must be registered before an event arrives, since the callback is invoked without a null check.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.UserUpdateResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UpdateUserController {

    private Context context;
    SharedPreference preference;
    private RequestQueue queue;
    private UserUpdateListener listener;

    @Inject
    public UpdateUserController(Context context, RequestQueue queue) {
        this.context = context;
        this.queue = queue;
        preference = new SharedPreference(context);
    }

    public void updateUser(String mId, String firstName, String lastName, String emailAddress, String accountNo){
       // The stored user id serves as the phone number, both in the body and as the last path
       // segment of the URL.
       String phoneNumber = preference.getUserId();

        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("lastName", lastName);
        requestBody.put("firstName", firstName);
        requestBody.put("phoneNumber", phoneNumber);
        requestBody.put("accountNumber", accountNo);
        // An empty email leaves the email key out of the body entirely. A null email throws here,
        // so callers pass "" when there is none.
        if (!emailAddress.equals("")) {
         requestBody.put("email", emailAddress);
        }
        // The URL is the resource base URL followed by customers/ and the phone number; for phone
        // 555 it ends in customers/555.
        String rootUrl = context.getString(R.string.clavo_base_url)+"customers/"+phoneNumber;
        VolleyRequest.instance(queue, UserUpdateResponse.class, UserUpdateEvent.class)
                .startRequest(rootUrl, Request.Method.POST, null, requestBody);
        System.out.println("request body "+requestBody);
        System.out.println("root Url: "+rootUrl);
    }

    public void onEventMainThread(UserUpdateEvent event) {
        UserUpdateResponse response = event.getResponse();
        VolleyError error = event.getError();
        // A null error means the request succeeded, so the parsed response goes to the listener;
        // otherwise the error is converted to a JSON string.
        if (error == null) {
            listener.onUpdateSuccess(response);
        } else {
            listener.onUpdateFailed(Utils.volleyToJSON(error));
        }

    }

    public void registerListener(UserUpdateListener itemListener) {
        listener = itemListener;
    }
    public void unregisterListener() {
        listener = null;
    }
    public interface UserUpdateListener {
        void onUpdateSuccess(UserUpdateResponse response);

        void onUpdateFailed(String error);
    }
    public static class UserUpdateEvent extends HttpResponseEvent<UserUpdateResponse> {
    }
}
