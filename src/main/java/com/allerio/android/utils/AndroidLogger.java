package com.allerio.android.utils;

import com.ixnelio.common.platform.ILogger;
import com.ixnelio.common.utils.date.TimeFormatter;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections.Buffer;
import org.apache.commons.collections.BufferUtils;
import org.apache.commons.collections.buffer.CircularFifoBuffer;

/**
 * Keeps the last 500 lines in memory for getLogArray, whatever the debug flag says. The tag and
 * the debug flag are static and shared by every instance.
 */
public class AndroidLogger implements ILogger {
    private static final char COMMA = ',';
    private static final String DASH = "-";
    private static final String DEFAULT_TAG = "Lanyon";
    private static final String FALLBACK_DATE = "1970-01-01T00:00:00Z";

    // Buffer Log Specific variables:
    private static final int LOG_BUFFER_MAX_ENTRIES = 500;
    private static final String TAG_DEBUG = "DBG";
    private static final String TAG_ERROR = "ERR";
    private static final String TAG_INFO = "INF";
    private static final String TAG_VERBOSE = "VRB";
    private static final String TAG_WARNING = "WRN";

    // STATE FLAG
    private static final AtomicBoolean DEBUG_LOG_FLAG = new AtomicBoolean(false);

    // State variables
    private static String sTAG = DEFAULT_TAG;

    // Prepare in a "Circular Buffer" for log entries to be held temporarily in until needed.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Buffer sLogRingBuffer = BufferUtils.synchronizedBuffer(
            new CircularFifoBuffer(LOG_BUFFER_MAX_ENTRIES)
    );

    /**
     * Add a new Log Entry to the Log Ring Buffer
     * @param logLevel Log Tag
     * @param appTag Application Tag
     * @param message Log Message

     * The Log format is as follows:
     * [ISO Time String],[Log Tag],[App Tag],[Log Message]
     */
    private void addToBuffer(final String logLevel, final String appTag, final String message) {

        // e.g. "<time>,INF,Lanyon-42,message". Commas inside the message are not escaped, so a
        // message can add fields.
        final StringBuilder sb = new StringBuilder()
        .append(getNowAsJsonString())
        .append(COMMA)
        .append(logLevel)
        .append(COMMA)
        .append(appTag)
        .append(COMMA)
        .append(message)
                ;

        sLogRingBuffer.add(sb.toString());
    }

    public void debug(final String msg) {
        // Always buffered. Only the logcat output depends on the debug flag.
        addToBuffer(TAG_DEBUG, sTAG, msg);
        if (DEBUG_LOG_FLAG.get()) {
            android.util.Log.d(sTAG, msg);
        }
    }

    public void debug(final String msgFormat, final Object... args) {
        // Uses the default locale, so numbers may be formatted per device.
        String msg = String.format(msgFormat, args);
        debug(msg);
    } // end - #debug(...)

    public void err(final String msg) {
        addToBuffer(TAG_ERROR, sTAG, msg);
        // Errors always reach logcat, regardless of the debug flag.
        android.util.Log.e(sTAG, msg);
    }

    public void err(final String msgFormat, final Object... args) {
        String msg = String.format(msgFormat, args);
        err(msg);
    }

    public void err(String msg, Exception e) {
        // The exception variants of err, warn and info write only to logcat and never add to the
        // buffer.
        android.util.Log.e(sTAG, msg, e);
    }

    public void err(String msg, Throwable t) {
        android.util.Log.e(sTAG, msg, t);
    }

    public boolean getDebugLogStatus() {
        return DEBUG_LOG_FLAG.get();
    }

    /**
     * Get the current Array of log entries.
     * @return Array of string entries in the format:
     * [ISO Time String],[Log Tag],[App Tag],[Log Message]
     */
    public String[] getLogArray() {
        // Returns a copy in insertion order, oldest first. Later log calls do not change the
        // returned array.
        return (String[]) sLogRingBuffer.toArray(new String[0]);
    }

    /**
     * Log Entry Time Format Safe Method
     * @return the current time as a JSON date string, or a fallback date on failure
     */
    private String getNowAsJsonString() {
        String result = FALLBACK_DATE;
        try {
            // If formatting fails, the entry gets the epoch date instead, so the entry is still
            // written.
            result = TimeFormatter.getNowAsJsonString();
        } catch (final IllegalArgumentException iae) {
            // Call off returning the date, default.
            result = FALLBACK_DATE;
        }

        return result;
    }

    public String getTag() {
        return sTAG;
    }

    public void info(String msg) {
        addToBuffer(TAG_INFO, sTAG, msg);
        if (DEBUG_LOG_FLAG.get()) {
            android.util.Log.i(sTAG, msg);
        }
    }

    public void info(final String msgFormat, final Object... args) {
        String msg = String.format(msgFormat, args);
        info(msg);
    }

    public void info(String msg, Exception e) {
        if (DEBUG_LOG_FLAG.get()) {
            android.util.Log.i(sTAG, msg, e);
        }
    }

    public void init(final String newTag, final boolean enableDebugLogging) {
        setTag(newTag);
        setDebugLogStatus(enableDebugLogging);
    }

    public void setDebugLogStatus(final boolean newState) {
        DEBUG_LOG_FLAG.set(newState);
        android.util.Log.i(sTAG, "^ LOG: Debug messages enabled: " + DEBUG_LOG_FLAG.get());
    }

    public void setTag(String namespace) {
        // The base tag is always prepended, e.g. namespace "42" gives "Lanyon-42". Tags set
        // earlier are not kept.
        sTAG = DEFAULT_TAG + DASH + namespace;
    }

    public void verbose(String msg) {
        addToBuffer(TAG_VERBOSE, sTAG, msg);
        if (DEBUG_LOG_FLAG.get()) {
            android.util.Log.v(sTAG, msg);
        }
    }

    public void warn(Exception e) {
        android.util.Log.w(sTAG, e);
    }

    public void warn(final String msg) {
        addToBuffer(TAG_WARNING, sTAG, msg);
        android.util.Log.w(sTAG, msg);
    }

    public void warn(final String msgFormat, final Object... args) {
        String msg = String.format(msgFormat, args);
        warn(msg);
    }

    public void warn(String msg, Exception e) {
        android.util.Log.w(sTAG, msg, e);
    }

    public void largeInfoLog(String content) {
		// Logs in 4000-character pieces through Log.info, e.g. 9000 characters become 4000, 4000
		// and 1000. A null content throws.
		if (content.length() > 4000) {
            Log.info(content.substring(0, 4000));
            largeInfoLog(content.substring(4000));
		} else {
            Log.info(content);
		}
	}


}
