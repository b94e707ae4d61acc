package com.ixnelio.android.db.access;

import android.content.Context;

import uk.co.alt236.easycursor.EasyCursor;
import uk.co.alt236.easycursor.sqlcursor.querybuilders.EasyCompatSqlModelBuilder;

/**
 * Searches one table whose rows have an id and a name, e.g. exhibitors or speakers.
 */
public final class DbNamedEntities extends BaseDb {
    private final String mTable;
    private final String[] mSearchColumns;

    /**
     * @param table the table to read
     * @param extraColumns columns that search rows carry besides _id and name
     */
    public DbNamedEntities(final Context context, final GenieConnectDatabase database,
            final String table, final String... extraColumns) {
        super(context, database);
        mTable = table;
        mSearchColumns = new String[2 + extraColumns.length];
        mSearchColumns[0] = alias("id", "_id");
        mSearchColumns[1] = "name";
        System.arraycopy(extraColumns, 0, mSearchColumns, 2, extraColumns.length);
    }

    /**
     * @return the rows whose name contains the term, ordered by name
     */
    public EasyCursor search(final String searchTerm) {
        final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setTables(mTable);
        builder.setQueryParams(mSearchColumns, "name LIKE ?", new String[] {
                "%" + searchTerm + "%"
        }, null, null, "name" + getStringCollation());
        return builder.build().execute(getReadableDatabase());
    }
}
