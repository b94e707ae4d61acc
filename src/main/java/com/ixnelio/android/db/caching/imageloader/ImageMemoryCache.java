package com.ixnelio.android.db.caching.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide memory cache of bitmaps by url. Entries are soft references, so the garbage
 * collector may clear them under memory pressure.
 */
final class ImageMemoryCache {
    private static final Map<String, SoftReference<Bitmap>> CACHE = new HashMap<String, SoftReference<Bitmap>>();

    private ImageMemoryCache() {
    }

    /**
     * The cached bitmap, or null when there is none or it has been cleared.
     */
    static synchronized Bitmap get(String url) {
        final SoftReference<Bitmap> ref = CACHE.get(url);
        if (ref == null) {
            return null;
        }
        final Bitmap bitmap = ref.get();
        if (bitmap == null) {
            CACHE.remove(url);
        }
        return bitmap;
    }

    static synchronized void add(String url, SoftReference<Bitmap> bitmap) {
        CACHE.put(url, bitmap);
    }
}
