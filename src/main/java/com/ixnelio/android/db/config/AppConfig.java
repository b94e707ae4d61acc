package com.ixnelio.android.db.config;

import com.google.gson.annotations.SerializedName;
import com.ixnelio.android.db.config.misc.Noun;
import com.ixnelio.android.db.config.misc.Noun.NounKey;
import com.ixnelio.android.db.config.misc.Noun.NounType;
import com.ixnelio.android.db.config.widgets.ProductConfig;
import com.ixnelio.android.utils.helper.WifiNetworkSettings;

import java.util.Map;

/**
 * The app's config, read with Gson from config.json. The parts that a config leaves out read as
 * empty objects, except the Wi-Fi settings, which read as null.
 */
public class AppConfig {

    @SerializedName("namespace")
    private long namespace;

    @SerializedName("nouns")
    private Map<NounKey, Noun> nouns;

    @SerializedName("widgets")
    private Widgets widgets;

    @SerializedName("urbanAirshipKey")
    private String urbanAirshipKey;

    @SerializedName("urbanAirshipAppSecret")
    private String urbanAirshipAppSecret;

    @SerializedName("setup")
    private Setup setup;

    /**
     * @return the id of the event this app belongs to
     */
    public long getNamespace() {
        return namespace;
    }

    /**
     * @return the app's word for the key, e.g. "Speakers"; "" when the config has none
     */
    public String getNoun(final NounKey key, final NounType type) {
        final Noun noun = nouns == null ? null : nouns.get(key);
        final String word = noun == null ? null : noun.get(type);
        return word == null ? "" : word;
    }

    public Widgets getWidgets() {
        return widgets == null ? new Widgets() : widgets;
    }

    public String getUrbanAirshipKey() {
        return urbanAirshipKey;
    }

    public String getUrbanAirshipAppSecret() {
        return urbanAirshipAppSecret;
    }

    public Setup getSetup() {
        return setup == null ? new Setup() : setup;
    }

    public static class Widgets {
        @SerializedName("products")
        private ProductConfig products;

        public ProductConfig getProducts() {
            return products == null ? new ProductConfig() : products;
        }
    }

    public static class Setup {
        @SerializedName("wifiNetworkSettings")
        private WifiNetworkSettings wifiNetworkSettings;

        /**
         * @return the event's Wi-Fi network, null when the config has none
         */
        public WifiNetworkSettings getWifiNetworkSettings() {
            return wifiNetworkSettings;
        }
    }
}
