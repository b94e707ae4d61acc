/*
 * Gives access to one GameStore, built once in the constructor from the context and the owning
 * database.
 */
package com.ixnelio.android.db.access;

import android.content.Context;

/**
 * The signed-in user's own data stores.
 */
public class Udm {
    private final GameStore mGameStore;

    public Udm(final Context context, final GenieConnectDatabase database) {
        mGameStore = new GameStore(context, database);
    }

    public GameStore getGameStore() {
        return mGameStore;
    }
}
