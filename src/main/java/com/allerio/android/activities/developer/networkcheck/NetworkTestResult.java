package com.allerio.android.activities.developer.networkcheck;

import com.allerio.android.activities.developer.BaseDebugResult;

/**
 * Report of a network check run: connection, client and content check results.
 */
class NetworkTestResult extends BaseDebugResult {

    NetworkTestResult() {
        super("Network Tests");
    }

    void setNetworkTests(final String networkTests) {
        setSection(networkTests);
    }
}
