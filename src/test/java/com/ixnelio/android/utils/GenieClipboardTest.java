/*
 * Checks that GenieClipboard's shared instance returns the object stored under a key, here a
 * Bundle under CACHED_BUNDLE_KEY read back through a second getInstance call.
 */
package com.ixnelio.android.utils;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenieClipboardTest {
    @Test
    public void bundleComesBackForItsKey() {
        final Bundle b = new Bundle();
        b.putString("k", "v");
        GenieClipboard.getInstance().addObject(GenieClipboard.CACHED_BUNDLE_KEY, b);
        assertEquals("v", GenieClipboard.getInstance().getObject(GenieClipboard.CACHED_BUNDLE_KEY).getString("k"));
    }
}
