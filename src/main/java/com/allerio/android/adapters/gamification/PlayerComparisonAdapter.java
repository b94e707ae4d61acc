/*
 * Binds PlayerComparisonRow items to recycled list rows that hold a title, left and right
 * descriptions, a row image and left and right progress bars. getView fills every child view on
 * each call. doRowImage picks between a URL image load for APP rows and a black-tinted trophy icon
 * for other rows, and doProgressBars hides the bars for APP rows and sizes and colours them
 * otherwise. setFeatured swaps the row background, and the progress colours come from the
 * GameStore taken from the shared data store when the adapter is built.
 */
package com.allerio.android.adapters.gamification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.ui.help.GamificationHelper;
import com.allerio.android.ui.other.TextProgressBar;
import com.allerio.android.utils.Log;
import com.ixnelio.android.db.access.GameStore;
import com.ixnelio.android.db.access.Udm;
import com.ixnelio.android.db.config.IconManager;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.db.loaders.gamification.PlayerComparisonRow;
import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class PlayerComparisonAdapter extends ArrayAdapter<PlayerComparisonRow> {
    private final Udm mUdm;
    private final GameStore mGameStore;
    /**
     * Layout inflated for each new row; the same id is also handed to ArrayAdapter in the
     * constructor.
     */
    private final int mLayoutId;

    public PlayerComparisonAdapter(final Context c, final List<PlayerComparisonRow> data,
            final long appId,
            final int layoutId, final String defaultImage) {
        super(c, layoutId, data);
        mLayoutId = layoutId;
        // The GameStore is fetched once here and reused for every progress colour lookup in
        // doProgressBars.
        mUdm = DataStoreSingleton.getInstance(c).getDB().getUdm();
        mGameStore = mUdm.getGameStore();
        // A null list is logged with size -1, so it can be told apart from an empty list, which
        // logs 0.
        Log.debug("^ PLAYERCOMPAREADAPTER: Data size: " + ((data == null) ? -1 : data.size()));
    }

    private void doProgressBars(final TextProgressBar pb1, final TextProgressBar pb2,
            final PlayerComparisonRow item) {

        // APP and GAME rows set both bars' visibility explicitly, because a recycled row keeps
        // whatever state the previous item left on it.
        switch (item.getEntity()) {
        case APP:
            pb1.setVisibility(View.GONE);
            pb2.setVisibility(View.GONE);
            break;
        case GAME:
            pb1.setVisibility(View.VISIBLE);
            pb2.setVisibility(View.VISIBLE);
            // The bar is filled from the normalised value, but its colour is chosen from the raw
            // progress value.
            GamificationHelper.setupProgressbar(
                    pb1,
                    item.getLeftNormalisedValue(),
                    mGameStore.getColourForGame(
                            0L, item.getLeftProgressValue()));
            GamificationHelper.setupProgressbar(
                    pb2,
                    item.getRightNormalisedValue(),
                    mGameStore.getColourForGame(
                            0L, item.getRightProgressValue()));
            break;
        default:
            break;
        }

        // Runs after the switch for every row. APP rows end with both bars hidden; every other
        // entity, GAME included, ends with both bars shown and set from progress and max values,
        // since this setup comes last.
        if(item.getEntity() == GenieEntity.APP) {
            pb1.setVisibility(View.GONE);
            pb2.setVisibility(View.GONE);
        } else {
            pb1.setVisibility(View.VISIBLE);
            pb2.setVisibility(View.VISIBLE);
            GamificationHelper.setupProgressbar(
                    pb1,
                    item.getLeftProgressValue(),
                    item.getLeftMaxValue(),
                    mGameStore.getColourForGame(
                            0L, item.getLeftProgressValue()));
            GamificationHelper.setupProgressbar(
                    pb2,
                    item.getRightProgressValue(),
                    item.getRightMaxValue(),
                    mGameStore.getColourForGame(
                            0L, item.getRightProgressValue()));
        }
    }

    private static void doRowImage(final ImageView rowImage, final PlayerComparisonRow item) {
        // APP rows carry an image URL, while other rows carry a trophy icon name that is resolved
        // to a bundled drawable.
        if(item.getEntity() == GenieEntity.APP) {
            String value = item.getRowImage();
            // The placeholder goes in first so a recycled view never shows the previous row's
            // picture while the load runs, nor the tint of an earlier trophy row.
            rowImage.setImageResource(R.drawable.image_placeholder);
            rowImage.setColorFilter(null);
            if (StringUtils.has(value)) {
                ImageLoader.getInstance().displayImage(value, rowImage);
            } else {
                // With no URL, any load still pending for this recycled view is cancelled so that
                // it cannot later replace the placeholder.
                ImageLoader.getInstance().cancelDisplayTask(rowImage);
            }
        } else {
            // Cancelled first so that a URL load started while this view showed an APP row cannot
            // overwrite the trophy icon when it finishes.
            ImageLoader.getInstance().cancelDisplayTask(rowImage);

            // safeText turns a null name into an empty string before the lookup; a null result
            // means no icon matches the name.
            final Integer imageRes = IconManager
                    .getTrophyIconResource(safeText(item.getRowImage()));
            if (imageRes != null) {
                rowImage.setImageResource(imageRes);
                // Multiplying with opaque black draws the icon's visible pixels in black and keeps
                // its alpha shape.
                rowImage.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
            } else {
                // Unknown icon names fall back to the untinted placeholder, as APP rows do.
                rowImage.setImageResource(R.drawable.image_placeholder);
                rowImage.setColorFilter(null);
            }
        }
    }

    /**
     * Both branches set a background, so a recycled row never keeps the featured look of an
     * earlier item.
     */
    public static void setFeatured(final View convertView,
            final boolean isFeatured) {
        if (isFeatured) {
            convertView
                    .setBackgroundResource(R.drawable.list_item_background_selector_featured);
        } else {
            convertView
                    .setBackgroundResource(R.drawable.list_item_background_selector);
        }
    }

    public int getDefaultDrawableForFav() {
        return R.drawable.ic_action_blue_person;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;

        final PlayerComparisonRow item = getItem(position);

        // Reuses the recycled row when one is given; otherwise a new one is inflated with no
        // parent, so the layout root's own layout parameters are not applied.
        if (convertView == null) {
            final LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(mLayoutId, null);
        } else {
            view = convertView;
        }

        // Views are looked up on every call; each of these ids must exist in mLayoutId, or the
        // casts and setters below fail.
        final TextView rowTitle = (TextView) view.findViewById(R.id.title);
        final ImageView rowImage = (ImageView) view.findViewById(R.id.photo);
        final TextProgressBar pbLeft = (TextProgressBar) view.findViewById(R.id.progressbar1);
        final TextProgressBar pbRight = (TextProgressBar) view.findViewById(R.id.progressbar2);
        final TextView descLeft = (TextView) view.findViewById(R.id.actions1);
        final TextView descRight = (TextView) view.findViewById(R.id.actions2);

        // Every child view is reset for this item, since a recycled row still shows the previous
        // item's values.
        rowTitle.setText(safeText(item.getRowTitle()));
        descLeft.setText(item.getLeftDescription());
        descRight.setText(item.getRightDescription());

        doRowImage(rowImage, item);
        doProgressBars(pbLeft, pbRight, item);
        setFeatured(view, item.isFeatured());

        return view;
    }

    /**
     * Maps null to an empty string, so the title and the trophy icon lookup never receive null.
     */
    private static String safeText(final String text) {
        return (text == null) ? "" : text;
    }
}
