package com.ixnelio.android.db.loaders.gamification;

import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * One row of the comparison of two players: what is compared (an app, a game or a trophy) and
 * each player's progress in it, left and right.
 */
public class PlayerComparisonRow {
    private final GenieEntity mEntity;
    private final String mRowTitle;
    private final String mRowImage;
    private final String mLeftDescription;
    private final String mRightDescription;
    private final long mLeftProgressValue;
    private final long mRightProgressValue;
    private final long mLeftMaxValue;
    private final long mRightMaxValue;
    private final long mLeftNormalisedValue;
    private final long mRightNormalisedValue;
    private final boolean mFeatured;

    /**
     * @param rowImage an image URL for APP rows, a trophy icon name for others
     * @param leftNormalisedValue the left progress as a percentage of its maximum
     */
    public PlayerComparisonRow(final GenieEntity entity, final String rowTitle, final String rowImage,
            final String leftDescription, final String rightDescription,
            final long leftProgressValue, final long rightProgressValue,
            final long leftMaxValue, final long rightMaxValue,
            final long leftNormalisedValue, final long rightNormalisedValue,
            final boolean featured) {
        mEntity = entity;
        mRowTitle = rowTitle;
        mRowImage = rowImage;
        mLeftDescription = leftDescription;
        mRightDescription = rightDescription;
        mLeftProgressValue = leftProgressValue;
        mRightProgressValue = rightProgressValue;
        mLeftMaxValue = leftMaxValue;
        mRightMaxValue = rightMaxValue;
        mLeftNormalisedValue = leftNormalisedValue;
        mRightNormalisedValue = rightNormalisedValue;
        mFeatured = featured;
    }

    public GenieEntity getEntity() {
        return mEntity;
    }

    public String getRowTitle() {
        return mRowTitle;
    }

    public String getRowImage() {
        return mRowImage;
    }

    public String getLeftDescription() {
        return mLeftDescription;
    }

    public String getRightDescription() {
        return mRightDescription;
    }

    public long getLeftProgressValue() {
        return mLeftProgressValue;
    }

    public long getRightProgressValue() {
        return mRightProgressValue;
    }

    public long getLeftMaxValue() {
        return mLeftMaxValue;
    }

    public long getRightMaxValue() {
        return mRightMaxValue;
    }

    public long getLeftNormalisedValue() {
        return mLeftNormalisedValue;
    }

    public long getRightNormalisedValue() {
        return mRightNormalisedValue;
    }

    public boolean isFeatured() {
        return mFeatured;
    }
}
