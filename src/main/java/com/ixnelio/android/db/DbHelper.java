package com.ixnelio.android.db;

import android.database.Cursor;

public final class DbHelper {

    private DbHelper() {
    }

    /**
     * @return true when the cursor exists and holds at least one row
     */
    public static boolean has(final Cursor cursor) {
        return cursor != null && cursor.getCount() > 0;
    }
}
