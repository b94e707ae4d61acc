package com.allerio.android.ui.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The top action bar of a screen, with a busy indicator at its end.
 */
public class GenieActionbar {

    private final Activity mActivity;
    private ProgressBar mBusyIndicator;

    public GenieActionbar(final Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the indeterminate progress while busy and hides it otherwise.
     *
     * @param busy true while work is running
     * @param showRefresh whether a refresh action should be offered when idle; this bar has none
     */
    public void displayAppropriateIndicator(final boolean busy, final boolean showRefresh) {
        final ActionBar bar = mActivity.getActionBar();
        if (bar == null) {
            // No action bar: fall back to the window's own progress feature.
            mActivity.setProgressBarIndeterminateVisibility(busy);
            return;
        }
        if (mBusyIndicator == null) {
            mBusyIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleSmall);
            mBusyIndicator.setIndeterminate(true);
            bar.setCustomView(mBusyIndicator, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
            bar.setDisplayShowCustomEnabled(true);
        }
        mBusyIndicator.setVisibility(busy ? View.VISIBLE : View.GONE);
    }
}
