package com.ixnelio.android.net;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * The one OkHttpClient of the app, so that all requests share its connection pool.
 */
public final class OkHttpClientSingleton {
    private static final long TIMEOUT_SECONDS = 30;

    private static OkHttpClient sClient;

    private OkHttpClientSingleton() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
            sClient.setConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            sClient.setReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        }
        return sClient;
    }
}
