/*
 * Adds, updates and deletes customer addresses through REST calls and reports each outcome to one
 * registered listener. Each public request method builds a URL from the base URL and the customer
 * id, and the add and update calls build a string map body through RestUtils. All three tag their
 * request with AddressEvent. As a result, onEventMainThread cannot tell which operation a reply
 * belongs to, and it reports every result through onAddAddressSuccess or onAddAddressFailed.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.response.AddressResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.RestUtils;
import com.obvedex.clavo.util.Utils;

import java.util.Map;

import javax.inject.Inject;

public class AddressController {
    private Context context;
    private RequestQueue queue;
    private AddressInfoListener listener;

    @Inject
    public AddressController(Context context, RequestQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    public void addNewAddress(String address1, String city, String state, String zip, String accountNumber, String customerId, boolean defaultAddress, String addressType) {
        Map<String, String> body = RestUtils.getAddressBody(address1, city, state, zip, accountNumber, defaultAddress, addressType);
        // The customer id goes only into the path, as customers/{customerId}/address, and is not
        // part of the body.
        String rootUrl = context.getString(R.string.clavo_base_url)  +"customers/"+ customerId + "/address";
        System.out.println("Url is:" + rootUrl);
        System.out.println("JSON: " + body);

        VolleyRequest.instance(queue, AddressResponse.class, AddressEvent.class)
                .startRequest(rootUrl, Request.Method.POST, null, body);

    }

    public void updateAddress(String lname, String fname, String phoneno, String accountno, String address1, String city, String state, String zip, String accountNumber, String customerId, boolean defaultAddress, String addressType, String email, String addId) {
        Map<String, String> body = RestUtils.getUpdatedAddressBody(lname, fname, phoneno, accountno, address1, city, state, zip, defaultAddress, addressType, email, addId);
        // Unlike addNewAddress, the update posts to customers/{customerId} without an /address
        // suffix, and the address being changed is identified by addId inside the body.
        String rootUrl = context.getString(R.string.clavo_base_url)  +"customers/"+ customerId;
        System.out.println("Url is:" + rootUrl);
        System.out.println("JSON: " + body);

        VolleyRequest.instance(queue, AddressResponse.class, AddressEvent.class)
                .startRequest(rootUrl, Request.Method.POST, null, body);

    }

    public void deleteAddress(String customerId, String addId) {
        // Removes one address by its id with a DELETE to customers/{customerId}/address/{addId},
        // and no body is sent.
        String rootUrl = context.getString(R.string.clavo_base_url)  +"customers/"+ customerId + "/address/" + addId;
        VolleyRequest.instance(queue, AddressResponse.class, AddressEvent.class)
                .startRequest(rootUrl, Request.Method.DELETE, null, null);

    }

    /**
     * Receives replies for add, update and delete alike. A listener must be registered first,
     * since it is called without a null check.
     */
    public void onEventMainThread(AddressEvent event) {
        AddressResponse response = event.getResponse();
        VolleyError error = event.getError();
        if (error == null) {
            listener.onAddAddressSuccess(response);
        } else {
            listener.onAddAddressFailed(Utils.volleyToJSON(error));
        }
    }


    public void registerListener(AddressInfoListener itemListener) {
        listener = itemListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public static class AddressEvent extends HttpResponseEvent<AddressResponse> {
    }

    public interface AddressInfoListener {
        public void onAddAddressSuccess(AddressResponse response);
        public void onAddAddressFailed(String error);
     }
}
