// Stand-in for EasyCursor's EasySqlCursor: wraps a query's cursor, already moved to its first row.
package uk.co.alt236.easycursor.sqlcursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import uk.co.alt236.easycursor.EasyCursor;

public class EasySqlCursor extends CursorWrapper implements EasyCursor {

    public EasySqlCursor(Cursor cursor) {
        super(cursor);
        moveToFirst();
    }

    @Override
    public String optString(String columnName) {
        final int index = getColumnIndex(columnName);
        return index < 0 || isNull(index) ? null : getString(index);
    }

    @Override
    public boolean optBoolean(String columnName) {
        final String value = optString(columnName);
        if (value == null) {
            return false;
        }
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        try {
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public long optLong(String columnName) {
        final int index = getColumnIndex(columnName);
        return index < 0 || isNull(index) ? 0 : getLong(index);
    }
}
