// Stand-in for Urban Airship's AirshipConfigOptions: the take-off settings, kept as plain fields.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {
    public boolean inProduction;
    public String developmentAppKey;
    public String developmentAppSecret;
    public String productionAppKey;
    public String productionAppSecret;
    public String[] allowedTransports;
    public String gcmSender;
    public boolean autoLaunchApplication = true;

    /** Default options; the caller fills in the keys. */
    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        return new AirshipConfigOptions();
    }
}
