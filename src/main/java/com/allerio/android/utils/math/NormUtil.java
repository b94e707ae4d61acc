package com.allerio.android.utils.math;

/**
 * Maps values of the range [min, max] linearly onto [minNorm, maxNorm].
 */
public class NormUtil {

    private final double mMax;
    private final double mMin;
    private final double mMaxNorm;
    private final double mMinNorm;

    public NormUtil(final double max, final double min, final double maxNorm, final double minNorm) {
        mMax = max;
        mMin = min;
        mMaxNorm = maxNorm;
        mMinNorm = minNorm;
    }

    /**
     * e.g. with range [0, 200] onto [0, 100], 50 gives 25. An empty range gives minNorm.
     */
    public double normalize(final double value) {
        if (mMax == mMin) {
            return mMinNorm;
        }
        return (value - mMin) * (mMaxNorm - mMinNorm) / (mMax - mMin) + mMinNorm;
    }
}
