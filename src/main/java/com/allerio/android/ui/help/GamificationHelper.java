package com.allerio.android.ui.help;

import android.graphics.Color;

import com.allerio.android.ui.other.TextProgressBar;
import com.allerio.android.utils.math.NormUtil;
import com.ixnelio.android.db.access.GameStore;

import java.util.Locale;

public class GamificationHelper {

    private static final String PERCENT_SYMBOL = "%";
    private static final String POINTS_STRING_FORMATTER = "%d%% (%d)";

    /**
     * Normalises a value from one range into another.
     * Style applied for "normalizing to a percent" values.
     *
     * @param maxVal Maximum (highest) value in any potential range to be normalized.
     * @param currentVal Current value to be normalized against the other values.
     * @return Normalized value.
     */
    private static int normalise(final long maxVal, final long minVal
            , final long maxNormVal, long minNormVal
            , final long currentVal) {
        // Default response from the normalizer method if it is passed a range with no "divisor".
        final int defaultBarCompletion = 0;

        // Initiate the default response, re-assigning it if possible.
        int barCompletion = defaultBarCompletion;
        // A zero maximum skips NormUtil and leaves completion at 0, so a game with no points shows
        // an empty bar.
        if (maxVal != 0) {
            final NormUtil norm = new NormUtil(maxVal, minVal, maxNormVal, minNormVal);
            // The normalised value is truncated to int.
            barCompletion = (int) norm.normalize(currentVal);
        }

        return barCompletion;
    }

    /**
     * Setup a {@link TextProgressBar} with the provided information.
     *
     * @param progressbar the {@link TextProgressBar} to give attributes too.
     * @param percentComplete percentage the progress bar is to represent.
     * @param BGColour base colour of the progress bar.
     * Will be represented as "percentComplete%".
     */
    public static void setupProgressbar(final TextProgressBar progressbar
            , final long percentComplete, final int BGColour) {

        // e.g. 75 gives "75%". The text is built even when the bar is null, but it is then unused.
        final String text = percentComplete + PERCENT_SYMBOL;

        if (progressbar != null) {
            setupProgressbar(progressbar, percentComplete, BGColour, text);
        }
    } // end - #setupProgressbar(...)

    /**
     * Setup a {@link TextProgressBar} with the provided information.
     *
     * @param progressbar the {@link TextProgressBar} to give attributes too.
     * @param percentComplete percentage the progress bar is to represent.
     * @param BGColour base colour of the progress bar.
     * @param text Information/Data to be shown on the progress bar.
     */
    public static void setupProgressbar(final TextProgressBar progressbar
            , final long percentComplete, final int BGColour, final String text) {
        if (progressbar != null) {
            progressbar.setProgressbarColour(BGColour);
            progressbar.setTextColor(Color.WHITE);
            // A long over the int range would be cut by this cast. Callers pass percentages.
            progressbar.setProgressAnimated((int) percentComplete);
            progressbar.setText(text);
        }
    } // end - #setupProgressbar(...)

    /**
     * Setup a {@link TextProgressBar} with the provided information.
     *
     * @param progressbar the {@link TextProgressBar} to give attributes too.
     * @param currentPoints value for representation as both a percentage and
     * a "true" figure of this progress bar.
     * @param BGColour base colour of the progress bar.
     * Will be represented as "percent% (currentPoints)", with currentPoints capped at maxPoints.
     */
    public static void setupProgressbar(final TextProgressBar progressbar
            , final long currentPoints, final long maxPoints, final int BGColour) {
        if (progressbar != null) {
            // Create a normalized representation of the "currentPoints" and "maxPoints".
            final int completion = normalise(maxPoints, 0
                    , 100, 0, currentPoints);

            // Only ever show the "currentPoints" up to the point of "maxPoints".
            final long pointsAsShown = currentPoints <= maxPoints ? currentPoints
                    : maxPoints;

            // With completion 25 and 50 points shown, the text reads "25% (50)". Locale.US keeps
            // the digits ASCII whatever the device locale.
            final String text = String.format(Locale.US, POINTS_STRING_FORMATTER
                    , completion, pointsAsShown);

            setupProgressbar(progressbar, completion, BGColour, text);
        }
    } // end - #setupProgressbar(...)

    public static void setupProgressbarForGame(final TextProgressBar progressbar
            , final GameStore store, final long gameId) {

        // store must not be null; it is dereferenced before any null check.
        final int score = store.getMyScoreForGame(gameId);
        final int BGColour = store.getColourForGame(gameId, score);
        final int maxPoints = store.getMaxGamePoints(gameId);
        // The score is capped here, so a score above the maximum reaches the bar as the maximum,
        // e.g. 120 of 100 gives 100.
        final int pointsToUse = score > maxPoints ? maxPoints : score;
        setupProgressbar(progressbar, pointsToUse, maxPoints, BGColour);
}
} // end - class
