package com.ixnelio.android.db;

/**
 * Settings that shape how query results are shown.
 */
public final class QuerySettings {

    private QuerySettings() {
    }

    /**
     * How an exhibitor row shows its stand locations.
     */
    public enum ExhibitorLocationDisplayMode {
        /** All locations joined on one line. */
        SingleLineLocation
    }
}
