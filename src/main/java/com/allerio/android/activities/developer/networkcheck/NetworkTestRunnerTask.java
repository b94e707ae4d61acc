package com.allerio.android.activities.developer.networkcheck;

import android.app.Activity;
import android.os.AsyncTask;

import com.allerio.android.utils.help.DebugHelper;
import com.ixnelio.android.net.providers.NetworkUtils;

/**
 * Runs the device, package and network checks off the UI thread, publishing each section as it
 * finishes.
 */
class NetworkTestRunnerTask extends AsyncTask<Void, String, NetworkTestResult> {

    private final Activity mActivity;
    private final DebugHelper mDebugHelp;

    /**
     * Constructor to create an async task running the network tests
     * @param activity
     *            The activity used to access network and device details
     */
    public NetworkTestRunnerTask(final Activity activity) {
        mActivity = activity;
        mDebugHelp = new DebugHelper(mActivity);
    }

    @Override
    protected NetworkTestResult doInBackground(final Void... params) {
        // The result's timestamp heads both the on-screen output and the report.
        final NetworkTestResult result = new NetworkTestResult();
        publishProgress("New Test run started at: " + result.getTimeStamp()
                + "...\n");

        // TEST #1: Device Information
        publishProgress("\n---> Getting Device Information: \n\n");
        String tmp = mDebugHelp.getDeviceInformation();
        result.setDeviceInformation(tmp);
        publishProgress(tmp);

        // TEST #2: Package information
        publishProgress("\n---> Getting Package Information for Acme apps: \n\n");
        tmp = mDebugHelp.getPackageInformation();
        result.setPackageInformation(tmp);
        publishProgress(tmp);

        // TEST #3: Network test
        publishProgress("\n---> Performing Network tests: \n\n");
        tmp = getNetworkTestInformation();
        result.setNetworkTests(tmp);
        publishProgress(tmp);
        return result;
    }

    /**
     * Runs the network checks and builds a report of their results.
     *
     * @return the network test report
     */
    private String getNetworkTestInformation() {
        // The connection details are always reported. The online checks are added only when a
        // connection exists.
        final StringBuilder report = new StringBuilder();
        final NetworkTester tester = new NetworkTester(mActivity);

        // 1. Get Connection Info
        report.append(tester.getConnectionInformation());
        report.append("\n");

        // 2. Client information and content check, only when online
        if (NetworkUtils.isConnected(mActivity)) {
            report.append(tester.getClientInformation());
            report.append("\n");
            report.append(tester.performPreAgreedContentCheck());
        } else {
            // When offline, this fixed marker replaces the client info and the content check.
            report.append("DEVICE OFFLINE! Skipping tests!\n");
        }
        return report.toString();
    }

}
