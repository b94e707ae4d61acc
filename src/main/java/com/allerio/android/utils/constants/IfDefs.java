package com.allerio.android.utils.constants;

/**
 * Compile-time switches.
 */
public final class IfDefs {

    /** When true, the image loader logs each load and labels each bitmap with its source. */
    private static final boolean DEBUG_IMAGE_LOADER = false;

    private IfDefs() {
    }

    public static boolean isDebugImageLoader() {
        return DEBUG_IMAGE_LOADER;
    }
}
