package com.allerio.android.ui.actionbar;

/**
 * Implemented by screens that have a bottom action bar, so their fragments can reach it.
 */
public interface GenieBottomActionbarControls {
    GenieBottomActionbar getBottomActionbar();
}
