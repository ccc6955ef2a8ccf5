/*
 * Sends a payment for an order with a POST to the pay endpoint and reports approval, decline or
 * failure to one registered listener. pay picks the body according to the shared
 * Utils.paymentType: card details from the PaymentModel for CARD, fixed values for CASH. Tax and
 * total come from Utils in both cases. onEventMainThread splits the PayEvent into three outcomes,
 * and the listener has to be registered before the response arrives.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.PaymentModel;
import com.obvedex.clavo.response.PayResponse;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.RestUtils;
import com.obvedex.clavo.util.Utils;

import java.util.Map;

import javax.inject.Inject;

public class PayController {
    private RequestQueue queue;
    private Context context;
    private PayListener listener;

    @Inject
    public PayController(RequestQueue q, Context ctx) {
        context = ctx;
        queue = q;
    }

    public void pay(String cardEncrypted, PaymentModel paymentModel, String mId, String oId) {


        // The body stays null when paymentType is neither CARD nor CASH, and the request then
        // starts with a null body.
        Map<String, String> requestBody = null;
        String rootUrl = context.getString(R.string.clavo_base_url) + mId + "/pay";

        if (Utils.paymentType.equals("CARD")) {
            // replaceAll("\\W", "") removes non-word characters such as spaces and dashes, so
            // "1234 5678 9012 3456" has length 16.
            int ccLength=paymentModel.getCardNumber().toString().replaceAll("\\W", "").length();
            String ccsv2 = paymentModel.getCvvCode().toString();
            // This takes the last four digits: for the 16-digit example it is substring(12, 16),
            // which is "3456".
            String maskedCn = paymentModel.getCardNumber().toString().replaceAll("\\W", "").substring(ccLength-4, ccLength);
            // This takes the first six digits of the stripped number, which is "123456" in the
            // example.
            String bin = paymentModel.getCardNumber().toString().replaceAll("\\W", "").substring(0, 6);
            // The part before the slash becomes the month and the part after it the year, so
            // "08/27" gives expMonth "08" and expYear "27".
            String[] expDate = paymentModel.getExpDate().toString().split("/");
            String expYear = expDate[1];
            String expMonth = expDate[0];

            // getPaymentBody takes positional arguments, so the CASH branch passes its values in
            // the same order.
            requestBody =  RestUtils.getPaymentBody(oId,Utils.tax,paymentModel.getZipCode(),expMonth,ccsv2,Utils.totalAmount,maskedCn,expYear,bin,cardEncrypted);


        } else if (Utils.paymentType.equals("CASH")) {
            // Cash payments send fixed placeholder card details
            requestBody =  RestUtils.getPaymentBody(oId,Utils.tax,"27215","02","123",Utils.totalAmount,"1233","2017","124563","4512");

        }
        // Only the body's key names are printed, or null when no body was built.
        System.out.println("@##@#@$@#$@#$   Json Body: "+(requestBody != null ?  requestBody.keySet().toString() : null));

        VolleyRequest.instance(queue, PayResponse.class, PayEvent.class).
                startRequest(rootUrl, Request.Method.POST, null, requestBody);
    }

    public void onEventMainThread(PayEvent event) {
        PayResponse response = event.getResponse();
        VolleyError error = event.getError();

        if (error == null) {
            // With no transport error, only a result of exactly "APPROVED" counts as success. Any
            // other result goes to onDECLINED, which takes no arguments, and the failure message
            // is only printed.
            if (response.getResult().equals("APPROVED")) {

                System.out.println("in  approved");

                listener.onPaySuccess(response);
            } else {
                listener.onDECLINED();
                System.out.println("#@@##@#@#@#@#@@ failure message : " + response.getFailureMessage());
            }
        } else {

            // Transport or HTTP errors reach onPayFailed as a string from Utils.volleyToJSON.
            listener.onPayFailed(Utils.volleyToJSON(error));

        }
    }

    public void registerListener(PayListener itemListener) {
        listener = itemListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public interface PayListener {
        public void onPaySuccess(PayResponse Response);

        public void onPayFailed(String errorResponse);
        public void onDECLINED();


    }

    public static class PayEvent extends HttpResponseEvent<PayResponse> {
    }
}
