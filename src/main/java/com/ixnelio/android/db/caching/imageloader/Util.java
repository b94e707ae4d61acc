package com.ixnelio.android.db.caching.imageloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

final class Util {
    private static final int BUFFER_SIZE = 8 * 1024;

    private Util() {
    }

    /**
     * Only http and https urls can be loaded. Null, blank and other urls are invalid.
     */
    static boolean isValidImageUrl(String url) {
        if (url == null) {
            return false;
        }
        final String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * The key of an image in the asset and disk caches: the url's String hash code, which is
     * the same on every device.
     */
    static int getHash(String url) {
        return url.hashCode();
    }

    /**
     * Copies the whole input to the output. Neither stream is closed.
     */
    static void copyStream(InputStream is, OutputStream os) throws IOException {
        final byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        while ((count = is.read(buffer)) != -1) {
            os.write(buffer, 0, count);
        }
    }
}
