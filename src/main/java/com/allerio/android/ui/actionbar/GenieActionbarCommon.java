package com.allerio.android.ui.actionbar;

import android.app.Activity;

import com.allerio.android.R;

/**
 * Action bar parts shared by every screen: the title and the colour of detail titles.
 */
public class GenieActionbarCommon {

    private final Activity mActivity;

    public GenieActionbarCommon(final Activity activity) {
        mActivity = activity;
    }

    /**
     * Sets the screen title, which the action bar shows.
     */
    public void setTitle(final String title) {
        mActivity.setTitle(title);
    }

    /**
     * @return the colour (not the resource id) used for titles and icons on detail screens
     */
    @SuppressWarnings("deprecation")
    public int getDetailsTitleColour() {
        return mActivity.getResources().getColor(R.color.details_title_colour);
    }
}
