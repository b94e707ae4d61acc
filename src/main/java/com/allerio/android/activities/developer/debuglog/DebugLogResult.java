package com.allerio.android.activities.developer.debuglog;

import com.allerio.android.activities.developer.BaseDebugResult;

/**
 * Report of a debug log run: the in-app log as numbered lines.
 */
class DebugLogResult extends BaseDebugResult {

    DebugLogResult() {
        super("Application Log");
    }

    void setDebugLog(final String debugLog) {
        setSection(debugLog);
    }
}
