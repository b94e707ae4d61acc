// Stand-in for EasyCursor's EasySqlQueryModel: a stored SQL query (raw, or built from its parts) that
// runs with rawQuery and gives an EasyCursor on its first row.
package uk.co.alt236.easycursor.sqlcursor;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.Arrays;

import uk.co.alt236.easycursor.EasyCursor;

public class EasySqlQueryModel {
    private final String mSql;
    private final String[] mSelectionArgs;
    private final String mComment;

    /** A query from its parts; the parts are joined by SQLiteQueryBuilder.buildQueryString. */
    public EasySqlQueryModel(boolean distinct, String tables, String[] columns, String where,
            String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        this(SQLiteQueryBuilder.buildQueryString(distinct, tables, columns, where, groupBy, having,
                orderBy, limit), selectionArgs, null);
    }

    private EasySqlQueryModel(String sql, String[] selectionArgs, String comment) {
        mSql = sql;
        mSelectionArgs = selectionArgs;
        mComment = comment;
    }

    public EasyCursor execute(SQLiteDatabase db) {
        return new EasySqlCursor(db.rawQuery(mSql, mSelectionArgs));
    }

    @Override
    public String toString() {
        return "EasySqlQueryModel [comment=" + mComment + ", sql=" + mSql
                + ", selectionArgs=" + Arrays.toString(mSelectionArgs) + "]";
    }

    /** Builds a model from literal SQL with "?" arguments. */
    public static class RawQueryBuilder {
        private String mRawSql;
        private String[] mSelectionArgs;
        private String mModelComment;

        public RawQueryBuilder setRawSql(String sql) {
            mRawSql = sql;
            return this;
        }

        public RawQueryBuilder setSelectionArgs(String[] selectionArgs) {
            mSelectionArgs = selectionArgs;
            return this;
        }

        public RawQueryBuilder setModelComment(String comment) {
            mModelComment = comment;
            return this;
        }

        public EasySqlQueryModel build() {
            return new EasySqlQueryModel(mRawSql, mSelectionArgs, mModelComment);
        }
    }
}
