package com.allerio.android.utils.intents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allerio.android.activities.ProductDetailsActivity;
import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * Opens the screen that belongs to a tapped list row.
 */
public class Navigation {

    /**
     * Opens the details of the tapped entity row, read from the row view's {@link GenieEntity}
     * tag; id is the row's id. Only products have a details screen; other rows do nothing.
     */
    public static void onEntityItemClick(final Activity activity, final AdapterView<?> parent,
            final View view, final int position, final long id) {
        if (view.getTag() == GenieEntity.PRODUCT) {
            final Intent intent = new Intent(activity, ProductDetailsActivity.class);
            intent.putExtra(ProductDetailsActivity.EXTRA_PRODUCT_ID, id);
            activity.startActivity(intent);
        }
    }
}
