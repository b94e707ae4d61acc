package com.ixnelio.common.platform;

/**
 * A platform logger. Besides writing to the platform's log, it keeps the recent entries for
 * {@link #getLogArray()}.
 */
public interface ILogger {

    void debug(String msg);

    String[] getLogArray();

    void info(String msg);

    void init(String newTag, boolean enableDebugLogging);

    void warn(String msg);
}
