package com.allerio.android.adapters.entity;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import com.allerio.android.R;
import com.ixnelio.android.db.caching.imageloader.GenieImageLoader;
import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * Lists the apps of a multi-event app (rows of apprefs: name, namespace, iconUrl) with their
 * icons. The app whose namespace is the current one is shown featured.
 */
public class MultiEventAdapter extends EntityCursorAdapter {
    private final long mNamespace;
    private final GenieImageLoader mImageLoader;

    public MultiEventAdapter(final Context context, final Cursor cursor, final long namespace) {
        super(context, cursor, GenieEntity.APP);
        mNamespace = namespace;
        mImageLoader = new GenieImageLoader(context);
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        super.bindView(view, context, cursor);

        final ImageView icon = (ImageView) view.findViewById(R.id.photo);
        icon.setVisibility(View.VISIBLE);
        // The placeholder first, so a recycled row never shows the previous app's icon.
        icon.setImageResource(R.drawable.image_placeholder);
        final String iconUrl = cursor.getString(cursor.getColumnIndexOrThrow("iconUrl"));
        if (StringUtils.has(iconUrl)) {
            mImageLoader.displayImage(iconUrl, icon);
        }

        final boolean isCurrentApp = cursor.getLong(cursor.getColumnIndexOrThrow("namespace")) == mNamespace;
        view.setBackgroundResource(isCurrentApp
                ? R.drawable.list_item_background_selector_featured
                : R.drawable.list_item_background_selector);
    }
}
