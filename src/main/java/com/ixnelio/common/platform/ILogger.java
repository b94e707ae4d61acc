package com.ixnelio.common.platform;

/**
 * A platform logger. Besides writing to the platform's log, it keeps the recent entries for
 * {@link #getLogArray()}.
 */
public interface ILogger {

    void debug(String msg);

    void debug(String msgFormat, Object... args);

    void err(String msg);

    void err(String msgFormat, Object... args);

    void err(String msg, Exception e);

    void err(String msg, Throwable t);

    boolean getDebugLogStatus();

    String[] getLogArray();

    String getTag();

    void info(String msg);

    void info(String msgFormat, Object... args);

    void info(String msg, Exception e);

    void init(String newTag, boolean enableDebugLogging);

    void setDebugLogStatus(boolean newState);

    void setTag(String namespace);

    void verbose(String msg);

    void warn(Exception e);

    void warn(String msg);

    void warn(String msgFormat, Object... args);

    void warn(String msg, Exception e);

    void largeInfoLog(String content);
}
