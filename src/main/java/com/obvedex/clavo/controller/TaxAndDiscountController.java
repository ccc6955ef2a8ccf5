/*
 * Sends an order body to a merchant's validate endpoint and hands the outcome to one registered
 * listener. fetchTaxAndDiscount starts a POST through VolleyRequest, and the result comes back as
 * a TaxAndDiscountEvent. onEventMainThread routes that event to the listener, which it calls
 * without a null check, so registerListener must be called before a result arrives.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.TaxAndDiscountObjectModel;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.Utils;

import java.util.Map;

import javax.inject.Inject;

public class TaxAndDiscountController {

	/**
	 * Subclassing ties this event type to the TaxAndDiscountObjectModel response it carries.
	 */
	public static class TaxAndDiscountEvent extends HttpResponseEvent<TaxAndDiscountObjectModel> {}

	private RequestQueue queue;
	private Context context;
	private TaxAndDiscountListener taxAndDiscountListener;

	public interface TaxAndDiscountListener {
		public void onTaxAndDiscountSuccess(TaxAndDiscountObjectModel response);
		public void onTaxAndDiscountFailed(String message);
	}

	@Inject
	TaxAndDiscountController(RequestQueue queue, Context ctx) {
		this.context = ctx;
		this.queue = queue;
	}

	public void fetchTaxAndDiscount(String mId, Map requestBody) {
		// For example, base "B/" and id "m1" give "B/m1/orders/validate".
		String rootUrl = context.getString(R.string.clavo_base_url)
				+ mId
				+ "/orders/validate";
		System.out.println("root: " + rootUrl);
		System.out.println("root: " + requestBody);
		// The event class tells VolleyRequest which event type to deliver the parsed result in;
		// the third argument is passed as null.
		VolleyRequest.instance(queue, TaxAndDiscountObjectModel.class, TaxAndDiscountEvent.class)
				.startRequest(rootUrl, Request.Method.POST,
						null, requestBody);
	}

	public void onEventMainThread(TaxAndDiscountEvent event) {
		TaxAndDiscountObjectModel response = event.getResponse();
		VolleyError err = event.getError();
		// A null error means success; otherwise the Volley error is turned into a JSON string
		// before being passed on.
		if(err == null) {
			taxAndDiscountListener.onTaxAndDiscountSuccess(response);
		} else {
			taxAndDiscountListener.onTaxAndDiscountFailed(Utils.volleyToJSON(err));
		}
	}

	public void registerListener(TaxAndDiscountListener taxAndDiscountListener) {
		this.taxAndDiscountListener = taxAndDiscountListener;
	}

	public void unregisterListener() {
		this.taxAndDiscountListener = null;
	}
}
