package com.allerio.android.ui.actionbar;

import android.view.View;

import com.allerio.android.R;

/**
 * The bar at the bottom of a screen (layout bottom_actionbar) with its two custom buttons,
 * which are hidden until shown here.
 */
public class GenieBottomActionbar {
    private final View mCustomButton1;
    private final View mCustomButton2;

    /**
     * @param bar the inflated bottom_actionbar layout
     */
    public GenieBottomActionbar(final View bar) {
        mCustomButton1 = bar.findViewById(R.id.custom_button1);
        mCustomButton2 = bar.findViewById(R.id.custom_button2);
    }

    public void displayCustomButton1(final boolean visible) {
        mCustomButton1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void displayCustomButton2(final boolean visible) {
        mCustomButton2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
