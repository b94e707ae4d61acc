package com.allerio.android.fragments.base;

/**
 * Implemented by screens that hand data to their fragments, e.g. the product of a details screen.
 */
public interface GenieDataProvider {

    /**
     * @return item index of the screen's data as the given type, or null when there is no such item
     */
    <T> T getData(Class<T> type, int index);
}
