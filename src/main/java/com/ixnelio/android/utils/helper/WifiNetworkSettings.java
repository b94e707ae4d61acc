package com.ixnelio.android.utils.helper;

import com.google.gson.annotations.SerializedName;

/**
 * The event's Wi-Fi network, read with Gson from the app config's setup section, e.g.
 * {"ssid": "EventWifi", "password": "secret", "security": "WPA"}.
 */
public class WifiNetworkSettings {
    @SerializedName("ssid")
    private String ssid;

    @SerializedName("password")
    private String password;

    @SerializedName("security")
    private Security security;

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Never returns null: a missing or unknown security value counts as an open network.
     */
    public Security getSecurity() {
        return security == null ? Security.NONE : security;
    }

    /**
     * The security types, read from their names ("NONE", "WEP", "WPA").
     */
    public enum Security {
        NONE("nopass"),
        WEP("WEP"),
        WPA("WPA");

        private final String mAndroidFriendlyString;

        Security(String androidFriendlyString) {
            mAndroidFriendlyString = androidFriendlyString;
        }

        /**
         * The type as Android's Wi-Fi network strings write it (WIFI:T:&lt;type&gt;): "WEP", "WPA"
         * or "nopass".
         */
        public String getAndroidFriendlyString() {
            return mAndroidFriendlyString;
        }
    }
}
