package com.allerio.android.activities.developer.debuglog;

import android.app.Activity;
import android.os.AsyncTask;

import com.allerio.android.utils.Log;
import com.allerio.android.utils.help.DebugHelper;

/**
 * Collects device details, package details and the in-app log on a background thread.
 */
class DebugLogCollectorTask extends AsyncTask<Void, String, DebugLogResult> {

    private final DebugHelper mDebugHelp;

    /**
     * Constructor to create an async task collecting the application log
     * @param activity The activity used to access device details
     */
    public DebugLogCollectorTask(final Activity activity) {
        mDebugHelp = new DebugHelper(activity);
    }

    @Override
    protected DebugLogResult doInBackground(final Void... params) {
        // The result's timestamp heads the output so each run can be told apart.
        final DebugLogResult result = new DebugLogResult();
        publishProgress("New Test run started at: " + result.getTimeStamp()
                + "...\n");

        // TEST #1: Device Information
        publishProgress( "\n---> Getting Device Information: \n\n");
        String tmp = mDebugHelp.getDeviceInformation();
        result.setDeviceInformation(tmp);
        publishProgress(tmp);

        // TEST #2: Package information
        publishProgress( "\n---> Getting Package Information for Acme apps: \n\n");
        tmp = mDebugHelp.getPackageInformation();
        result.setPackageInformation(tmp);
        publishProgress(tmp);

        // TEST #3: Application log
        publishProgress( "\n---> Fetching Application Log: \n\n");
        tmp = getDebugLog();
        result.setDebugLog(tmp);
        publishProgress(tmp);
        return result;
    }

    /**
     * Builds the application log as numbered, comma separated lines.
     *
     * @return the formatted log
     */
    private String getDebugLog() {
        // Numbering starts at 1. For example, entries "a" and "b" give "1,a\n2,b\n". An empty log
        // gives an empty string.
        long count = 1L;
        final StringBuilder report = new StringBuilder();
        // The log is read once, so entries added during formatting are not included.
        final String[] log = Log.getLogArray();
        for (final String string : log) {
            report.append(count++);
            report.append(",");
            report.append(string);
            report.append("\n");
        }
        return report.toString();
    }
}
