package com.allerio.android.fragments.base;

import android.app.ListFragment;
import android.content.Context;
import android.database.Cursor;

import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

/**
 * Base of the app's list fragments: access to the data store and the app's config.
 */
public class GenieBaseListFragment extends ListFragment {

    /**
     * Closes the cursor unless it is null or already closed.
     */
    protected void close(final Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    protected AppConfig getConfig() {
        return getDataStore(getActivity()).getConfig(getActivity());
    }

    protected DataStoreSingleton getDataStore(final Context context) {
        return DataStoreSingleton.getInstance(context);
    }
}
