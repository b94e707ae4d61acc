package com.allerio.android.utils;

import com.ixnelio.common.platform.ILogger;

/**
 * Static entry to the app's one {@link AndroidLogger}, which keeps the recent entries in memory.
 */
public final class Log {

    private static final ILogger LOGGER = new AndroidLogger();

    private Log() {
    }

    /**
     * Sets the tag to "Lanyon-&lt;namespace&gt;" and whether debug and info entries also go to logcat.
     */
    public static void init(final String namespace, final boolean debug) {
        LOGGER.init(namespace, debug);
    }

    public static void debug(final String msg) {
        LOGGER.debug(msg);
    }

    public static void info(final String msg) {
        LOGGER.info(msg);
    }

    public static void warn(final String msg) {
        LOGGER.warn(msg);
    }

    /**
     * @return the kept entries, oldest first
     */
    public static String[] getLogArray() {
        return LOGGER.getLogArray();
    }
}
