package com.allerio.android.adapters.entity;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListAdapter;

import com.ixnelio.android.db.QuerySettings.ExhibitorLocationDisplayMode;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * Hands out the list adapter for each entity type. Every list shows its rows by name, so the
 * config and the display options are accepted for the callers' sake but change nothing yet.
 */
public class AdapterManager {

    /**
     * @param extra unused; callers pass null
     */
    public static ListAdapter getAdapter(final Context context, final GenieEntity entity,
            final AppConfig config, final Cursor cursor, final Object extra) {
        return new EntityCursorAdapter(context, cursor, entity);
    }

    public static ListAdapter getExhibitorListAdapter(final Context context, final AppConfig config,
            final Cursor cursor, final ExhibitorLocationDisplayMode locationDisplayMode) {
        return new EntityCursorAdapter(context, cursor, GenieEntity.EXHIBITOR);
    }

    public static ListAdapter getSessionListAdapter(final Context context, final AppConfig config,
            final Cursor cursor, final boolean showTime, final boolean showLocation) {
        return new EntityCursorAdapter(context, cursor, GenieEntity.SESSION);
    }

    public static ListAdapter getSubsessionListAdapter(final Context context, final AppConfig config,
            final Cursor cursor, final boolean showTime) {
        return new EntityCursorAdapter(context, cursor, GenieEntity.SUBSESSION);
    }
}
