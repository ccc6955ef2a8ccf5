/*
 * Updates the signed-in user's notification settings with a PUT to the users endpoint and reports
 * the outcome to one registered listener. EmailPushNotification builds the body from values stored
 * in SharedPreference and the two flags passed in. onEventMainThread receives the
 * NotificationEvent, which holds either the parsed CustomerProfileInfoModel or a VolleyError, and
 * routes it to the listener. registerListener has to come before a response is handled, because
 * the handler calls the listener directly.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.CustomerProfileInfoModel;
import com.obvedex.clavo.rest.HttpResponseEvent;
import com.obvedex.clavo.rest.VolleyRequest;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NotificationController {
	private Context context;
	MobileEmailPuchNotificationListner listner;
	public interface MobileEmailPuchNotificationListner
	{
		public void onNotificationSuccess(CustomerProfileInfoModel response);

		public void onNotificationFailed(String errorResponse);
	}

	private RequestQueue queue;
	SharedPreference preference;

	@Inject
	public NotificationController(Context ctx, RequestQueue q) {
		context = ctx;
		queue = q;
		preference = new SharedPreference(ctx);

	}

	public void EmailPushNotification(String emailNotification,
			String pushNotification) {
		Map<String, String> requestBody = new HashMap<String, String>();
		// First name is the text before the first space, so "Ana Maria Lopez" gives "Ana".
		requestBody.put("firstName",preference.getUserName().split(" ")[0]);

		// The limit of 2 keeps everything after the first space together: "Ana Maria Lopez" gives
		// lastName "Maria Lopez", and a one-word name gives "".
		String[] nameParts = preference.getUserName().split(" ", 2);
		requestBody.put("lastName", nameParts.length > 1 ? nameParts[1] : "");

		// The email key is added only when the stored email is non-empty, so a blank email is
		// never sent.
		if (! preference.getCustomerEmailId().equals("")){
			requestBody.put("email",  preference.getCustomerEmailId());
		}
		requestBody.put("pushNotification", pushNotification);
		requestBody.put("emailNotification", emailNotification);

		String rootUrl = context.getString(R.string.clavo_base_url)
				+ "users/" +preference.getMongoUserIde();
		System.out.println("URL="+rootUrl);
		System.out.println("Request body: "+requestBody);
		// The response class and the NotificationEvent class chosen here match the types that
		// onEventMainThread reads.
		VolleyRequest.instance(queue, CustomerProfileInfoModel.class,
				NotificationEvent.class).startRequest(rootUrl,
				Request.Method.PUT, null,requestBody);
	}

	public void onEventMainThread(NotificationEvent event) {
		CustomerProfileInfoModel response = event.getResponse();
		VolleyError error = event.getError();

		if (error == null) {

			// A reply without a status counts as a failure and is reported with an empty error
			// string.
			if(response.getStatus() != null){
				listner.onNotificationSuccess(response);	
			} 
			else{
				listner.onNotificationFailed("");	
			}
		} else {
			// Any VolleyError is turned into a string by Utils.volleyToJSON before it reaches the
			// listener.
			listner.onNotificationFailed(Utils.volleyToJSON(error));
		}
	}

	public void registerListener(MobileEmailPuchNotificationListner itemListener) {
		listner=itemListener;
	}

	public void unregisterListener() {
		listner = null;
	}


	public static class NotificationEvent extends HttpResponseEvent<CustomerProfileInfoModel> {
	}
}
