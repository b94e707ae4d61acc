package com.allerio.android.adapters.entity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.allerio.android.R;
import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * Shows each row of an entity cursor (columns _id and name) by its name. Each row view is tagged
 * with the entity, which tells a click handler what kind of row was tapped.
 */
class EntityCursorAdapter extends CursorAdapter {
    private static final String COLUMN_NAME = "name";

    private final GenieEntity mEntity;

    EntityCursorAdapter(final Context context, final Cursor cursor, final GenieEntity entity) {
        super(context, cursor, 0);
        mEntity = entity;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        final TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_entity, parent, false);
        view.setTag(mEntity);
        return view;
    }
}
