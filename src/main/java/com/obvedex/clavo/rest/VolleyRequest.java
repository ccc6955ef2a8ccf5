/*
 * Builds and queues one Gson-backed Volley request and reports its outcome as an event posted on
 * the bus. instance fixes the queue, the response class and the event class. The chaining options
 * checkCacheFirst, cacheResponse and setTag must be called before startRequest, which reads them.
 * When checkCacheFirst is set and the cache has a parsable entry, that entry is posted at once and
 * no network request is made.
 */
package com.obvedex.clavo.rest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obvedex.clavo.event.SendEventTrackerEvent;
import com.obvedex.clavo.util.Bus;

import java.util.Map;

/**
 * A generic Volley request helper.
 * Requested data is posted on the {@link com.obvedex.clavo.util.Bus}
 */
public final class VolleyRequest<R, E extends HttpResponseEvent<R>> {

    private final RequestQueue requestQueue;
    private final Class<R> responseClass;
    private final Class<E> eventClass;
    /**
     * Both flags are false by default. Once set they stay set for later startRequest calls on the
     * same object.
     */
    private boolean checkCacheFirst;
    private boolean shouldCache;
    private Object tag;

    private VolleyRequest(RequestQueue requestQueue, Class<R> responseClass, Class<E> eventClass) {
        this.responseClass = responseClass;
        this.eventClass = eventClass;
        this.requestQueue = requestQueue;
    }

    /**
     * @param eventClass The event that provides a response on the event bus.
     */
    public static <R, E extends HttpResponseEvent<R>> VolleyRequest instance(RequestQueue requestQueue, Class<R> responseClass, Class<E> eventClass) {
        return new VolleyRequest<>(requestQueue, responseClass, eventClass);
    }

    public void startRequest(final String url, int method, Map<String, String> headers, Object requestBody) {
        // send a tracker event for GET requests
        if (method == Request.Method.GET) {
            // This is posted before the cache check, so a GET answered from the cache is still
            // tracked.
            Bus.postEvent(new SendEventTrackerEvent("Server", "GET", url, 0L));
        }

        // A new event is created for each call and shared by the cache path and both listeners. If
        // the event class cannot be instantiated, it is null, and the cache and error paths then
        // post null.
        final E event = getEvent();
        if (this.checkCacheFirst) {
            R cachedResponse = VolleyHelper.getFromCache(this.responseClass, this.requestQueue, url);
            if (cachedResponse != null) {
                Bus.postEvent(event != null ? event.setResponse(cachedResponse) : null);
                // Returning here skips the network request, even when cacheResponse is set.
                return;
            }
        }

        final GsonRequest<R> jsObjRequest = new GsonRequest<>(
                method,
                url,
                requestBody,
                responseClass,
                headers,
                new Response.Listener<R>() {
                    @Override
                    public void onResponse(R response) {
                        System.out.println("response in volley request="+response);
                        Bus.postEvent(event.setResponse(response));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Bus.postEvent(event != null ? event.setError(error) : null);
            }
        });
        // Each attempt times out after 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // With shouldCache left false, the response is not written to the cache that
        // checkCacheFirst reads.
        jsObjRequest.setShouldCache(this.shouldCache);
        // A tag lets the queue cancel grouped requests together; a null tag leaves the request
        // untagged.
        jsObjRequest.setTag(tag);
        this.requestQueue.add(jsObjRequest);
    }

    public VolleyRequest checkCacheFirst() {
        this.checkCacheFirst = true;
        return this;
    }

    public VolleyRequest cacheResponse() {
        this.shouldCache = true;
        return this;
    }

    public VolleyRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    private E getEvent() {
        E event = null;
        try {
            // This needs an accessible no-argument constructor on the event class; otherwise the
            // exception is swallowed and null is returned.
            event = eventClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) { /* event stays null */ }
        return event;
    }

}
