package com.allerio.android.activities.developer.networkcheck;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.allerio.android.R;
import com.allerio.android.utils.constants.PreferenceKeys;
import com.ixnelio.android.net.OkHttpClientSingleton;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The individual network checks. Each returns its findings as text; none of them throws.
 */
class NetworkTester {

    private final Activity mActivity;

    NetworkTester(final Activity activity) {
        mActivity = activity;
    }

    /**
     * @return type, subtype, state and roaming of the active network, or a note that there is none
     */
    @SuppressWarnings("deprecation")
    String getConnectionInformation() {
        final ConnectivityManager cm = (ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return "Connection: no active network\n";
        }
        return "Connection type: " + info.getTypeName() + "\n"
                + "Connection subtype: " + info.getSubtypeName() + "\n"
                + "Connection state: " + info.getState() + "\n"
                + "Roaming: " + info.isRoaming() + "\n";
    }

    /**
     * @return the IP addresses of this device's network interfaces, loopback excluded
     */
    String getClientInformation() {
        final StringBuilder sb = new StringBuilder("Client addresses:\n");
        int count = 0;
        try {
            for (final NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (final InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        sb.append(nif.getName()).append(": ").append(address.getHostAddress()).append('\n');
                        count++;
                    }
                }
            }
        } catch (final SocketException | NullPointerException e) {
            // getNetworkInterfaces() may return null when the device has no interfaces.
            sb.append("Could not list the network interfaces: ").append(e.getMessage()).append('\n');
        }
        if (count == 0) {
            sb.append("no addresses\n");
        }
        return sb.toString();
    }

    /**
     * Fetches the pre-agreed path from the current server and compares the body with the
     * pre-agreed text.
     *
     * @return the URL, the HTTP status and OK or FAILED
     */
    String performPreAgreedContentCheck() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
        final String server = prefs.getString(PreferenceKeys.PREFS_CURRENT_SERVER,
                mActivity.getString(R.string.network_test_default_server));
        final String path = mActivity.getString(R.string.network_test_agreed_path);
        final String url = server.endsWith("/") ? server + path : server + "/" + path;
        final String expected = mActivity.getString(R.string.network_test_agreed_text);

        final StringBuilder sb = new StringBuilder("Pre-agreed content check: ").append(url).append('\n');
        try {
            final Request request = new Request.Builder().url(url).build();
            final Response response = OkHttpClientSingleton.getOkHttpClient().newCall(request).execute();
            final String body = response.body().string();
            sb.append("HTTP status: ").append(response.code()).append('\n');
            sb.append("Result: ").append(expected.equals(body.trim()) ? "OK" : "FAILED").append('\n');
        } catch (final IOException | IllegalArgumentException e) {
            // IllegalArgumentException: the server preference is not a valid URL.
            sb.append("Result: FAILED (").append(e.getClass().getSimpleName()).append(": ")
                    .append(e.getMessage()).append(")\n");
        }
        return sb.toString();
    }
}
