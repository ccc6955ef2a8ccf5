/*
 * HurlStack keeps its own request building and response reading; only createConnection is
 * replaced. As a result, every connection comes from the given OkHttpClient through OkUrlFactory
 * and uses that client's pool and settings.
 */
package com.obvedex.clavo.rest;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley HTTP stack that opens its connections through OkHttp.
 */
public class OkHttpStack extends HurlStack {

    private final OkUrlFactory okUrlFactory;

    public OkHttpStack(OkHttpClient client) {
        this.okUrlFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return okUrlFactory.open(url);
    }
}
