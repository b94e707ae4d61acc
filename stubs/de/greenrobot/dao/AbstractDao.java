// Stand-in for the greenDAO fork's AbstractDao: inserts, loads and queries one table through an
// entity's generated bindValues/readEntity.
package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;

public abstract class AbstractDao<T, K> implements Dao<T, K> {
    protected final DaoConfig mConfig;
    protected final SQLiteDatabase mDb;
    private SQLiteStatement mInsertStatement;

    public AbstractDao(DaoConfig config) {
        this(config, null);
    }

    public AbstractDao(DaoConfig config, AbstractDaoSession daoSession) {
        mConfig = config;
        mDb = config.db;
    }

    /** Binds every column of the entity, 1-based in ordinal order. */
    protected abstract void bindValues(SQLiteStatement stmt, T entity);

    public abstract K readKey(Cursor cursor, int offset);

    /** Reads an entity from the columns starting at offset, in ordinal order. */
    public abstract T readEntity(Cursor cursor, int offset);

    public abstract void readEntity(Cursor cursor, T entity, int offset);

    protected abstract K updateKeyAfterInsert(T entity, long rowId);

    public abstract K getKey(T entity);

    protected abstract boolean isEntityUpdateable();

    public SQLiteDatabase getDatabase() {
        return mDb;
    }

    public String getTablename() {
        return mConfig.tablename;
    }

    /** The entity's properties in ordinal order. */
    public Property[] getProperties() {
        return mConfig.properties;
    }

    /** Reads back a date that bindValues stored as epoch milliseconds; null stays null. */
    protected Date getDate(String epochMs) {
        return epochMs == null ? null : new Date(Long.parseLong(epochMs.trim()));
    }

    /** Inserts all columns in ordinal order, then hands the new row id to updateKeyAfterInsert. */
    @Override
    public long insert(T entity) {
        final long rowId;
        synchronized (this) {
            if (mInsertStatement == null) {
                final StringBuilder cols = new StringBuilder();
                final StringBuilder marks = new StringBuilder();
                for (Property p : mConfig.properties) {
                    if (cols.length() > 0) {
                        cols.append(',');
                        marks.append(',');
                    }
                    cols.append(p.columnName);
                    marks.append('?');
                }
                mInsertStatement = mDb.compileStatement("INSERT INTO " + mConfig.tablename
                        + " (" + cols + ") VALUES (" + marks + ")");
            }
            bindValues(mInsertStatement, entity);
            rowId = mInsertStatement.executeInsert();
        }
        updateKeyAfterInsert(entity, rowId);
        return rowId;
    }

    /** The entity whose primary-key column equals key, or null (also for a null key). */
    @Override
    public T load(K key) {
        if (key == null) {
            return null;
        }
        if (mConfig.pkProperty == null) {
            throw new IllegalStateException(mConfig.tablename + " has no primary key");
        }
        return queryBuilder().where(mConfig.pkProperty.eq(key)).unique();
    }

    @Override
    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<T>(this);
    }
}
