package com.allerio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixnelio.android.db.datastore.DataStoreSingleton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helper: rows in the app's own database, the signed-in visitor, and AsyncTasks run on demand. */
public final class TestRows {

    private TestRows() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs one SQL statement on the app's database, values bound as parameters. */
    public static void sql(final String statement, final Object... args) {
        DataStoreSingleton.getInstance(app()).getDB().getWritableDatabase().execSQL(statement, args);
    }

    /** Keeps a visitor record as the sign-in flow does (Gson JSON under PREFS_SIGN_IN). */
    public static void signIn(final String visitorJson) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(com.allerio.android.utils.constants.PreferenceKeys.PREFS_SIGN_IN, visitorJson).commit();
    }

    /** Makes AsyncTasks wait in an executor until {@link #runTasks(PausedExecutorService)}. */
    public static PausedExecutorService pauseTasks() {
        final PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        return executor;
    }

    public static void runTasks(final PausedExecutorService executor) {
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
