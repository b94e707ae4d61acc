package com.allerio.android.activities.developer.dbinfo;

import com.allerio.android.activities.developer.BaseDebugResult;

/**
 * Report of a database run: the row count of each entity table.
 */
class DbInfoResult extends BaseDebugResult {

    DbInfoResult() {
        super("Database Log");
    }

    void setDatabaseLog(final String databaseLog) {
        setSection(databaseLog);
    }
}
