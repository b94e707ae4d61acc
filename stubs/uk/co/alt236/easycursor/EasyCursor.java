// Stand-in for EasyCursor's EasyCursor: a Cursor with reads by column name that tolerate a missing column.
package uk.co.alt236.easycursor;

import android.database.Cursor;

public interface EasyCursor extends Cursor {
    /** The column's text on the current row; null when the column is missing or NULL. */
    String optString(String columnName);

    /** True when the column holds a non-zero number or "true"; false when missing or NULL. */
    boolean optBoolean(String columnName);

    /** The column's number on the current row; 0 when the column is missing or NULL. */
    long optLong(String columnName);
}
