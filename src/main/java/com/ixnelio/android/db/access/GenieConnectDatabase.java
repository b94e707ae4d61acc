/*
 * Opens one named SQLite database and, when the file is first created, runs each statement of a
 * schema asset to build its tables. The constructor builds one data-access helper per entity type,
 * each given the context and this helper, while the greenDAO session over the writable database is
 * made only on first request. The getters hand out these same instances.
 */
package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * One app's event database. Its tables are created from the schema shipped in assets; its rows
 * come from the server's sync.
 */
public class GenieConnectDatabase extends SQLiteOpenHelper {
    /**
     * Raising it makes SQLiteOpenHelper call onUpgrade for a database created at a lower version.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String SCHEMA_ASSET = "schema.sql";
    /**
     * readSchema drops lines starting with this before splitting on semicolons, so a semicolon in
     * such a comment line cannot cut a statement in two.
     */
    private static final String SQL_COMMENT = "--";

    private final Context mContext;
    private final Udm mUdm;
    private final DbNamedEntities mExhibitors;
    private final DbNamedEntities mSchedule;
    private final DbNamedEntities mSpeakers;
    private final DbNamedEntities mProducts;
    private final DbNamedEntities mPois;
    private final DbNamedEntities mNotes;
    private final DbNamedEntities mApprefs;
    private final DbSubsessions mSubsessions;
    private final DbVisitors mVisitors;
    /**
     * Made on the first getDaoSession call and reused after that.
     */
    private DaoSession mDaoSession;

    /**
     * The super constructor only records the name and version; the file is opened on the first
     * getReadableDatabase or getWritableDatabase call, and onCreate runs then if the file does not
     * yet exist.
     */
    public GenieConnectDatabase(final Context context, final String name) {
        super(context, name, null, DATABASE_VERSION);
        mContext = context;
        mUdm = new Udm(context, this);
        mExhibitors = new DbNamedEntities(context, this, GenieEntity.EXHIBITOR.getEntityName());
        mSchedule = new DbNamedEntities(context, this, GenieEntity.SESSION.getEntityName());
        mSpeakers = new DbNamedEntities(context, this, GenieEntity.SPEAKER.getEntityName());
        mProducts = new DbNamedEntities(context, this, GenieEntity.PRODUCT.getEntityName());
        mPois = new DbNamedEntities(context, this, GenieEntity.POI.getEntityName());
        mNotes = new DbNamedEntities(context, this, GenieEntity.NOTE.getEntityName());
        // Unlike the other named-entity helpers, this one is also handed the column names
        // namespace and iconUrl.
        mApprefs = new DbNamedEntities(context, this, GenieEntity.APP.getEntityName(),
                "namespace", "iconUrl");
        mSubsessions = new DbSubsessions(context, this);
        mVisitors = new DbVisitors(context, this);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Runs only when the database file is new. The schema may hold a semicolon only between
        // statements, since every one splits here. Whitespace-only pieces are skipped, such as the
        // trailing newline after the last semicolon of CREATE TABLE a(x); CREATE TABLE b(y);.
        for (final String statement : readSchema().split(";")) {
            if (statement.trim().length() > 0) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // The schema has had a single version so far.
    }

    /**
     * @return the schema's SQL without its comment lines
     */
    private String readSchema() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(SCHEMA_ASSET), "UTF-8"));
            final StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Only whole-line comments are dropped; a comment following code on the same line
                // is kept.
                if (!line.trim().startsWith(SQL_COMMENT)) {
                    // The newline is added back so the last word of one line does not run into the
                    // first word of the next.
                    sb.append(line).append('\n');
                }
            }
            return sb.toString();
        } catch (final IOException e) {
            // A missing or unreadable asset makes onCreate fail before any table is created.
            throw new IllegalStateException("Cannot read the database schema " + SCHEMA_ASSET, e);
        } finally {
            StreamUtils.close(reader);
        }
    }

    /**
     * @return the number of rows in the table
     */
    public long getEntityCount(final String table) {
        // Counts every row of the table on the readable database; the name goes into the SQL text
        // unbound, so it must be an existing table.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
    }

    /**
     * Synchronized so concurrent first calls cannot build two sessions; later calls return the
     * session built first.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = new DaoSession(getWritableDatabase());
        }
        return mDaoSession;
    }

    public Udm getUdm() {
        return mUdm;
    }

    public DbNamedEntities getExhibitorsDb() {
        return mExhibitors;
    }

    public DbNamedEntities getSchedule() {
        return mSchedule;
    }

    public DbNamedEntities getSpeakersDb() {
        return mSpeakers;
    }

    public DbNamedEntities getProductsDb() {
        return mProducts;
    }

    public DbNamedEntities getPoisDb() {
        return mPois;
    }

    public DbNamedEntities getNotes() {
        return mNotes;
    }

    public DbNamedEntities getApprefs() {
        return mApprefs;
    }

    public DbSubsessions getSubSessions() {
        return mSubsessions;
    }

    public DbVisitors getVisitorsDb() {
        return mVisitors;
    }
}
