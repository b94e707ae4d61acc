/*
 * Network helpers: a connectivity check through the system ConnectivityManager, and a wrapper that
 * turns a string into a java.net.URL.
 */
package com.ixnelio.android.net.providers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URL;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the connectivity service is not available, the device counts as offline.
        if (cm == null) {
            return false;
        }
        final NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network (null info), or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    public static URL getUrl(String url) throws MalformedURLException {
        return new URL(url);
    }
}
