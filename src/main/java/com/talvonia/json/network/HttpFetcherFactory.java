/*
 * Lazily created singleton whose createFetcher returns a new HttpFetcher, and so a new
 * HttpClientWrapper, on every call.
 */
package com.talvonia.json.network;

import android.content.Context;

public class HttpFetcherFactory {

    private static HttpFetcherFactory mInstance = null;

    HttpFetcherFactory() {
    }

    public static synchronized HttpFetcherFactory getInstance() {
        if (mInstance == null) {
            mInstance = new HttpFetcherFactory();
        }
        return mInstance;
    }

    public HttpFetcher createFetcher(Context context) {
        return new HttpFetcher(context);
    }
}
