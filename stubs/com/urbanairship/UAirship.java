// Stand-in for Urban Airship's UAirship: records take-off and its options so they can be read back;
// it contacts no push service.
package com.urbanairship;

import android.content.Context;

import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sInstance;

    private final AirshipConfigOptions mConfigOptions;
    private final PushManager mPushManager = new PushManager();

    private UAirship(AirshipConfigOptions options) {
        mConfigOptions = options;
    }

    /** Takes off with these options; a second take-off while flying is ignored. */
    public static synchronized void takeOff(Context context, AirshipConfigOptions options) {
        if (sInstance == null) {
            sInstance = new UAirship(options);
        }
    }

    public static synchronized boolean isFlying() {
        return sInstance != null;
    }

    /** The flying instance; throws when take-off has not happened. */
    public static synchronized UAirship shared() {
        if (sInstance == null) {
            throw new IllegalStateException("UAirship has not taken off");
        }
        return sInstance;
    }

    /** Lands: forgets the instance with its options and push state. */
    public static synchronized void land() {
        sInstance = null;
    }

    public AirshipConfigOptions getConfigOptions() {
        return mConfigOptions;
    }

    public PushManager getPushManager() {
        return mPushManager;
    }
}
