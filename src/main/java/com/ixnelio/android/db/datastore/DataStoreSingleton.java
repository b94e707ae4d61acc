package com.ixnelio.android.db.datastore;

import android.content.Context;

import com.google.gson.Gson;
import com.ixnelio.android.db.access.GenieConnectDatabase;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.common.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's databases and config. This build runs one app, the primary one (id 0), so the
 * current database and config are the primary app's.
 */
public final class DataStoreSingleton {
    private static final int PRIMARY_APP_ID = 0;
    private static final String CONFIG_FILE = "config.json";
    private static final String DATABASE_NAME_FORMAT = "genie_%d.db";

    private static DataStoreSingleton sInstance;

    private final Context mAppContext;
    private final Map<Integer, GenieConnectDatabase> mDatabases = new HashMap<Integer, GenieConnectDatabase>();
    private AppConfig mConfig;

    private DataStoreSingleton(final Context appContext) {
        mAppContext = appContext;
    }

    /**
     * A new instance replaces the old one when the application context has changed.
     */
    public static synchronized DataStoreSingleton getInstance(final Context context) {
        final Context appContext = context.getApplicationContext() == null ? context
                : context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new DataStoreSingleton(appContext);
        }
        return sInstance;
    }

    /**
     * @return the current app's database
     */
    public GenieConnectDatabase getDB() {
        return getDB(PRIMARY_APP_ID);
    }

    /**
     * @param appId the app whose database to open, 0 for the primary app
     */
    public synchronized GenieConnectDatabase getDB(final int appId) {
        GenieConnectDatabase db = mDatabases.get(appId);
        if (db == null) {
            db = new GenieConnectDatabase(mAppContext, String.format(DATABASE_NAME_FORMAT, appId));
            mDatabases.put(appId, db);
        }
        return db;
    }

    public AppConfig getConfig(final Context context) {
        return getConfig(context, false);
    }

    /**
     * @param reload true to read the config file again
     */
    public synchronized AppConfig getConfig(final Context context, final boolean reload) {
        if (mConfig == null || reload) {
            mConfig = readConfig(context);
        }
        return mConfig;
    }

    public AppConfig getPrimaryConfig(final Context context, final boolean reload) {
        return getConfig(context, reload);
    }

    /**
     * Reads the config that the server's sync last left in the files folder, else the copy
     * shipped in assets.
     */
    private static AppConfig readConfig(final Context context) {
        final File file = new File(context.getFilesDir(), CONFIG_FILE);
        InputStream is = null;
        try {
            is = file.exists() ? new FileInputStream(file) : context.getAssets().open(CONFIG_FILE);
            return new Gson().fromJson(new InputStreamReader(is, "UTF-8"), AppConfig.class);
        } catch (final IOException e) {
            throw new IllegalStateException("Cannot read the app config " + CONFIG_FILE, e);
        } finally {
            StreamUtils.close(is);
        }
    }
}
