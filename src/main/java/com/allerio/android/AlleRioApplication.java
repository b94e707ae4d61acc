/*
 * Builds process-wide state once per process, when the application is created. It fills the static
 * application context, asset manager and object graph that the getters expose, sets up the in-app
 * log with the config's namespace and initialises the image loader. It then refreshes the push
 * alias and keeps push in step with the user's push preference for the rest of the process.
 */
package com.allerio.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;

import com.allerio.android.push.UrbanAirshipControl;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.constants.PreferenceKeys;
import com.allerio.android.utils.managers.GenieAssetManager;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dagger.ObjectGraph;

/**
 * Sets up what every screen relies on: the in-app log, the image loader, the object graph and push.
 */
public class AlleRioApplication extends Application {

    /**
     * These statics are set only in onCreate, so any code that reads the getters before then gets
     * null.
     */
    private static Context sAppContext;
    private static GenieAssetManager sAssetManager;
    private static ObjectGraph sObjectGraph;

    /**
     * Kept in a field: SharedPreferences holds its listeners weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener;

    public static Context getAppContext() {
        return sAppContext;
    }

    public static GenieAssetManager getAssetManager() {
        return sAssetManager;
    }

    public static ObjectGraph getObjectGraph() {
        return sObjectGraph;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the application context is kept statically, because it lives as long as the process
        // and holding it keeps no activity alive.
        sAppContext = getApplicationContext();
        sAssetManager = new GenieAssetManager(sAppContext);

        // The log tag becomes "Lanyon-<namespace>"; debug and info lines reach logcat only
        // for debuggable builds.
        final long namespace = DataStoreSingleton.getInstance(this).getConfig(this).getNamespace();
        final boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Log.init(String.valueOf(namespace), debuggable);
        Log.info("^ APP: Starting, namespace " + namespace);

        // The image loader is a process-wide singleton, and this check keeps an existing
        // configuration from being replaced.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }

        // The graph is built after the log is set up, and all three getters are valid only from
        // this point on.
        sObjectGraph = ObjectGraph.create(new AlleRioModule(this));

        // The alias is refreshed on every process start, before the preference listener exists.
        UrbanAirshipControl.updateUrbanAirshipAlias(this, "app start");

        mPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
                if (PreferenceKeys.PREFS_ALLOW_PUSH.equals(key)) {
                    // A missing preference reads as true, so push stays allowed until the user
                    // turns it off. Changes to other keys are ignored.
                    if (prefs.getBoolean(PreferenceKeys.PREFS_ALLOW_PUSH, true)) {
                        UrbanAirshipControl.startUrbanAirship(AlleRioApplication.this);
                    } else {
                        UrbanAirshipControl.stopUrbanAirship(AlleRioApplication.this);
                    }
                }
            }
        };
        // The listener only sees changes made after this call, so the push state is not re-checked
        // here for the current value.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(mPrefsListener);
    }
}
