/*
 * Turns Volley errors into user-facing strings, taken from Android string resources or from the
 * server's JSON error body, and reads cached responses back into Gson objects. getMessage sorts
 * errors by type: timeouts, then server and auth failures, then network failures, then a generic
 * fallback. handleServerError splits server failures further by HTTP status. handleVolleyException
 * first tries an explanation field in the body, then falls back to that same sorting. The class
 * holds no state and cannot be instantiated.
 */
package com.obvedex.clavo.rest;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obvedex.clavo.R;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolleyHelper {

    private VolleyHelper() { }

    /**
     * Passing 0 means there is no custom 404 text, so a 404 shows the default no-results string.
     */
    public static String getMessage(Object error, Context context) {
        return getMessageByErrorType(error, context, 0);
    }

    public static String getMessage(Object error, Context context, int custom404MsgResId) {
        return getMessageByErrorType(error, context, custom404MsgResId);
    }

    /**
     * Any other object, including null or a VolleyError subclass matched by no branch, gets the
     * generic error text.
     */
    private static String getMessageByErrorType(Object error, Context context, int custom404MsgResId) {
        String message;
        if (error instanceof TimeoutError) {
            message = context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            message = handleServerError(error, context, custom404MsgResId);
        } else if (isNetworkProblem(error)) {
            message = context.getResources().getString(R.string.no_data_connection);
        } else {
            message = context.getResources().getString(R.string.generic_error);
        }
        return message;
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError);
    }

    private static boolean isServerProblem(Object error) {
        // AuthFailureError is grouped with ServerError so that 401 bodies are read through the
        // status switch.
        return (error instanceof ServerError || error instanceof AuthFailureError);
    }

    /**
     * The cast holds because the only caller reaches this method after isServerProblem has matched
     * a VolleyError subclass.
     */
    private static String handleServerError(Object err, Context context, int custom404MsgResId) {
        VolleyError error = (VolleyError)err;
        String message;
        NetworkResponse response = error.networkResponse;
        // A server or auth failure that carries no response gets the generic text instead of a
        // status-based one.
        if(response != null) {
            switch(response.statusCode){
                case 404:
                    // For example, an id of 0 yields no_results_found, and any nonzero id is
                    // looked up as the message resource.
                    if (custom404MsgResId != 0) {
                        message = context.getString(custom404MsgResId);
                    } else {
                        message = context.getString(R.string.no_results_found);
                    }
                    break;
                // Both statuses expect a flat JSON object of strings. A body of {"error":"Invalid
                // token"} yields Invalid token. If the key is missing, or Gson cannot read the
                // body as a string map, the exception's own message is used instead.
                case 422:
                case 401:
                    try {
                        String jsonError = new String(response.data, Charset.forName("UTF-8"));
                        Map<String, String> map = new Gson().fromJson(jsonError, new TypeToken<Map<String, String>>(){}.getType());
                        if (map != null && map.containsKey("error")) {
                            message = map.get("error");
                        } else {
                            message = error.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = error.getMessage();
                    }
                    break;
                // Any other status, such as 403 or 500, is reported as server down.
                default:
                    message = context.getResources().getString(R.string.generic_server_down);
                    break;
            }
        }else{
            message = context.getResources().getString(R.string.generic_error);
        }
        return message;
    }

    /**
     * Expects the body to be a JSON object with an explanation string. A body that is not JSON, or
     * has no such key, throws JSONException, and the type-based message is used instead.
     * errorTextResId is passed on as the custom 404 text.
     */
    public static String handleVolleyException(VolleyError error, Context context, int errorTextResId) {
        String errorMessage;
        try {
            if (error.networkResponse != null) {
                String errorString = new String(error.networkResponse.data, "utf-8");
                JSONObject errorJSONObject = new JSONObject(errorString);
                errorMessage = errorJSONObject.getString("explanation");
                System.out.println("Error data=" + errorString);
                System.out.println("Error message=" + errorMessage);
            } else {
                errorMessage =  getMessage(error, context, errorTextResId);
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            errorMessage =  getMessage(error, context, errorTextResId);
        }
        return errorMessage;
    }

    /**
     * Try to retrieve a json response from cache and deserialized it to the expected object.
     * @param responseClass Do not pass in a generic type data member already typed.
     */
    public static <R> R getFromCache(Class<R> responseClass, RequestQueue requestQueue, String url) {
        // Returns null for a null url, a cache miss, or an entry Gson cannot parse; VolleyRequest
        // treats null as nothing cached.
        R response = null;

        if (url != null) {
            // The lookup uses the raw url as the key. Expiry is not checked, so a stale entry is
            // returned as it is.
            Cache.Entry cache = requestQueue.getCache().get(url);
            if (cache != null) {
                String jsonResponse = new String(cache.data, Charset.forName("UTF-8"));
                try {
                    response = new Gson().fromJson(jsonResponse, responseClass);
                } catch (JsonSyntaxException e) { /* unparsable cache entry is treated as a miss */ }
            }
        }

        return response;
    }

}
