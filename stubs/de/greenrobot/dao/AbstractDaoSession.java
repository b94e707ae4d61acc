// Stand-in for the greenDAO fork's AbstractDaoSession: holds the database that the session's DAOs use.
package de.greenrobot.dao;

import android.database.sqlite.SQLiteDatabase;

public class AbstractDaoSession {
    private final SQLiteDatabase mDb;

    public AbstractDaoSession(SQLiteDatabase db) {
        mDb = db;
    }

    public SQLiteDatabase getDatabase() {
        return mDb;
    }
}
