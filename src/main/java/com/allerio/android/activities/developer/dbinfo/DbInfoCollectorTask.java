/*
 * Background task that builds a database report. It reads a count for every entity and gathers
 * device and package details through DebugHelper. Each section is stored in a DbInfoResult and
 * also published as progress text. The activity's anonymous subclass receives both the published
 * strings and the final result on the UI thread.
 */
package com.allerio.android.activities.developer.dbinfo;

import android.app.Activity;
import android.os.AsyncTask;

import com.allerio.android.utils.help.DebugHelper;
import com.ixnelio.android.db.access.GenieConnectDatabase;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import java.util.Arrays;

class DbInfoCollectorTask extends AsyncTask<Void, String, DbInfoResult> {

    private final Activity mActivity;
    private final DebugHelper mDebugHelp;

    /**
     * Constructor to create an async task collecting database information
     * @param activity The activity used to access the database and device details
     */
    public DbInfoCollectorTask(final Activity activity) {
        mActivity = activity;
        // The helper is built once per task from the same activity, so every section in a run
        // reads one context.
        mDebugHelp = new DebugHelper(mActivity);
    }

    @Override
    protected DbInfoResult doInBackground(final Void... params) {
        final DbInfoResult result = new DbInfoResult();
        publishProgress("New Test run started at: " + result.getTimeStamp()
                + "...\n");

        publishProgress( "\n---> Getting Device Information: \n\n");
        // Build & Print Database Contents
        final GenieConnectDatabase db = DataStoreSingleton.getInstance(
                mActivity).getDB();
        // Counts are collected here first but published only after the device and package
        // sections.
        final StringBuffer sb = new StringBuffer();
        final GenieEntity[] array = GenieEntity.values();
        // values() returns a fresh array, and enums sort by ordinal, so the lines come out in
        // declaration order.
        Arrays.sort(array);
        long count;
        for (final GenieEntity tab : array) {
            // Each entity adds one line, for example an entity named Foo with 12 rows gives "Foo
            // #: 12" plus a newline.
            count = db.getEntityCount(tab.getEntityName());
            sb.append(tab.getEntityName());
            sb.append(" #: ");
            sb.append(count);
            sb.append('\n');
        }

        // TEST #1: Device Information
        String tmp = mDebugHelp.getDeviceInformation();
        result.setDeviceInformation(tmp);
        publishProgress(tmp);

        // TEST #2: Package information
        publishProgress( "\n---> Getting Package Information for Acme apps: \n\n");
        tmp = mDebugHelp.getPackageInformation();
        result.setPackageInformation(tmp);
        publishProgress(tmp);

        // TEST #3: Database contents
        publishProgress( "\n---> Fetching Database Log: \n\n");
        tmp = sb.toString();
        result.setDatabaseLog(tmp);
        publishProgress(tmp);

        // Returns the filled result. An exception from any call above propagates out of
        // doInBackground rather than yielding null.
        return result;
    }
}
