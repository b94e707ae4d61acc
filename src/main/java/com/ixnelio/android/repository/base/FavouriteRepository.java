package com.ixnelio.android.repository.base;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ixnelio.android.db.datastore.DataStoreSingleton;

import de.greenrobot.dao.Selectable;
import de.greenrobot.dao.selectable.SqlSelectable;

/**
 * A table that marks rows of an entity: an entity row is marked when a row of the table names its
 * id in the entity column.
 */
public abstract class FavouriteRepository {
    private final Context mAppContext;
    private final String mTable;
    private final String mEntityColumn;

    protected FavouriteRepository(Context appContext, String table, String entityColumn) {
        mAppContext = appContext;
        mTable = table;
        mEntityColumn = entityColumn;
    }

    /**
     * Select-list item "isFavourite": 1 when the entity row T is marked, else 0.
     */
    public Selectable getFavouriteSelectable() {
        return new SqlSelectable("EXISTS (SELECT * FROM " + mTable + " F WHERE F." + mEntityColumn + " = T.id)")
                .as("isFavourite");
    }

    /**
     * True when the entity row with this id is marked.
     */
    public boolean isFavourite(long id) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), mTable, mEntityColumn + " = ?",
                new String[] {String.valueOf(id)}) > 0;
    }

    protected SQLiteDatabase getReadableDatabase() {
        return DataStoreSingleton.getInstance(mAppContext).getDB().getReadableDatabase();
    }
}
