/*
 * Volley calls getHeaders, getBodyContentType and getBody when it sends the request. It then calls
 * parseNetworkResponse off the main thread, and deliverResponse with the parsed object. Each
 * request owns one Gson instance, which writes the body and reads the answer. Decoding and syntax
 * failures become a ParseError that goes to the error listener.
 */
package com.obvedex.clavo.rest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Volley request that sends its body as JSON (Gson) and parses the JSON answer with Gson into T.
 * The parsed entry keeps the response's cache headers (VolleyHelper.getFromCache re-reads it).
 */
public class GsonRequest<T> extends Request<T> {

    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = "application/json; charset=" + PROTOCOL_CHARSET;

    private final Gson gson = new Gson();
    private final Object requestBody;
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Object requestBody, Class<T> clazz, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    /**
     * A GET request without a body.
     */
    public GsonRequest(String url, Class<T> clazz, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, clazz, headers, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null headers map falls back to Volley's default, which is empty.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        // The JSON content type is declared for every request, including the GET form, whose body
        // is null.
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (requestBody == null) {
            // Returning null makes Volley send no body, which is the case for the GET constructor.
            return null;
        }
        // The body is encoded in the same UTF-8 that the content type announces.
        return gson.toJson(requestBody).getBytes(Charset.forName(PROTOCOL_CHARSET));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type; when that header names none,
            // UTF-8 is used instead of Volley's ISO-8859-1 default.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // An empty body makes Gson return null, and that null is still delivered as a success.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // Only charset and JSON syntax errors are turned into a ParseError here; any other
            // exception is not caught in this method.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // The listener is called without a null check, so every request needs a non-null listener.
        listener.onResponse(response);
    }
}
