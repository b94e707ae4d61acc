package com.ixnelio.android.db.caching.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.constants.IfDefs;
import com.allerio.android.utils.help.BitmapUtils;
import com.allerio.android.utils.managers.GenieAssetManager;
import com.ixnelio.android.net.OkHttpClientSingleton;
import com.ixnelio.android.net.providers.NetworkUtils;
import com.ixnelio.common.utils.StreamUtils;
import com.squareup.okhttp.OkUrlFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

/**
 * Fetches a Bitmap from the highest priority source that is allowed: memory
 * cache, assets, disk cache and finally the network.
 */
class ImageFetcher implements ImageLoaderFields {

    /* Sources a Bitmap may be loaded from, used as bits of a method mask */
    public static final int METHOD_NETWORK    = 0x0001;
    // Load from the Network
    public static final int METHOD_ASSETS     = 0x0002; // Load from local Assets
    /**
     * Each METHOD_ flag is a single bit, so flags combine with | and are tested with
     * isMethodEnabled.
     */
    public static final int METHOD_DISK_CACHE = 0x0004; // Load from Disk Cache
    public static final int METHOD_MEM_CACHE  = 0x0008; // Load from Memory Cache
    /* Combinations of the above */
    // Bitmap may come from ANY source
    public static final int METHOD_ANY        = METHOD_NETWORK
                                                       | METHOD_ASSETS
                                                       | METHOD_DISK_CACHE
                                                       | METHOD_MEM_CACHE;

    /* Where a loaded Bitmap came from; everything above SOURCE_MEM_CACHE is not yet in memory */
    private static final int SOURCE_MEM_CACHE  = 1000;
    /**
     * The order matters: any value greater than SOURCE_MEM_CACHE means the bitmap is not yet in
     * memory and gets added to the memory cache at the end.
     */
    private static final int SOURCE_NETWORK    = 1001;
    private static final int SOURCE_DISK_CACHE = 1002;
    private static final int SOURCE_ASSETS     = 1003;

    /**
     * This is the core part of this class, it is in charge of finding the best
     * place to get a resource from, skipping over methods that are not allowed,
     * etc. It may block on disk and network access, so it should not be
     * called on the main thread.
     *
     * @param url
     *            The url to download the resource from.
     * @param methodMask
     *            The methods that may be used, as a combination of the
     *            METHOD_* flags; METHOD_ANY allows all methods.
     * @param withOptions
     *            Passed on to BitmapUtils.decodeImage when decoding from disk.
     * @param cacheDir
     *            The directory where a resource can be be cached to disk
     * @param maxPixels
     *            Not used.
     * @return the Bitmap, or null if it could not be loaded
     */
    public Bitmap fetchBitmap(String url, int methodMask,
            boolean withOptions, String cacheDir, int maxPixels) {
        Bitmap imageBitmap = null;
        /*
         * Only URLs accepted by Util.isValidImageUrl are loaded.
         */
        if (!Util.isValidImageUrl(url)) {
            // An invalid url returns null before any cache is consulted.
            return null;
        }

        int method = -1;
        boolean bmLoaded = false;
        long timeStartMeasurement = System.nanoTime();
        /*
         * METHOD 1 : get the resource from Memory Cache
         */
        if (!bmLoaded && isMethodEnabled(methodMask, METHOD_MEM_CACHE)) {
            imageBitmap = ImageMemoryCache.get(url);
            // A recycled bitmap can no longer be drawn, so it counts as a miss and lower sources
            // are tried.
            if (imageBitmap != null && !imageBitmap.isRecycled()) {
                method = SOURCE_MEM_CACHE;
                bmLoaded = true;
                if (IfDefs.isDebugImageLoader()) {
                    Log.debug(getDebugDownloadString(url, imageBitmap, method,
                            System.nanoTime() - timeStartMeasurement));
                }
            }
        }

        // The same url hash names both the asset file and the disk cache file. With a null
        // cacheDir the File is just the key, which is harmless when only the memory cache is
        // allowed.
        String diskKey = String.valueOf(Util.getHash(url));
        File diskFile = new File(cacheDir, diskKey);

        /*
         * METHOD 2 : get the resource from the Assets folder
         */
        if (!bmLoaded && isMethodEnabled(methodMask, METHOD_ASSETS)) {
            InputStream is = null;
            try {
                is = assets().getStreamForFile(
                        GenieAssetManager.AssetGroup.IMAGE_CACHE, diskKey);
                if (is != null) {
                    // Once a stream is found the source counts as loaded, even if decodeStream
                    // returns null. In that case the disk cache and network are not tried.
                    imageBitmap = BitmapFactory.decodeStream(is);
                    StreamUtils.close(is);
                    method = SOURCE_ASSETS;
                    bmLoaded = true;
                    if (IfDefs.isDebugImageLoader()) {
                        Log.debug(getDebugDownloadString(url, imageBitmap,
                                method,
                                System.nanoTime() - timeStartMeasurement));
                    }
                }
            } catch (Exception e) {
                // Well, not the end of the world if that fails, and not really
                // worth handling
            }
        }

        /*
         * METHOD 3 : get the resource from the Disk Cache
         */
        if (!bmLoaded && isMethodEnabled(methodMask, METHOD_DISK_CACHE)) {
            imageBitmap = BitmapUtils.decodeImage(diskFile, withOptions);
            if (imageBitmap != null && !imageBitmap.isRecycled()) {
                method = SOURCE_DISK_CACHE;
                bmLoaded = true;
                if (IfDefs.isDebugImageLoader()) {
                    Log.debug(getDebugDownloadString(url, imageBitmap, method,
                            System.nanoTime() - timeStartMeasurement));
                }
            }
        }

        /*
         * METHOD 4 : get the resource from the Network, storing it in the
         * disk cache file first and decoding it from there.
         */
        if (!bmLoaded && isMethodEnabled(methodMask, METHOD_NETWORK)) {
            HttpURLConnection urlConn = null;
            try {
                // This branch runs only after every allowed cache source has missed.
                urlConn = new OkUrlFactory(
                        OkHttpClientSingleton.getOkHttpClient())
                        .open(NetworkUtils.getUrl(url));
                urlConn.setRequestProperty("User-Agent", "Android");
                urlConn.setDoInput(true);
                urlConn.connect();

                InputStream input = urlConn.getInputStream();
                // The download is written to the disk cache file and then decoded from it. That
                // way later calls with METHOD_DISK_CACHE find it, and decoding goes through the
                // same options as a disk hit.
                OutputStream output = new FileOutputStream(diskFile);
                try {
                    Util.copyStream(input, output);
                } finally {
                    output.close();
                    input.close();
                }

                imageBitmap = BitmapUtils.decodeImage(diskFile,
                        withOptions);
                if (imageBitmap != null && !imageBitmap.isRecycled()) {
                    method = SOURCE_NETWORK;
                    bmLoaded = true;
                    if (IfDefs.isDebugImageLoader()) {
                        Log.debug(getDebugDownloadString(url, imageBitmap,
                                method,
                                System.nanoTime() - timeStartMeasurement));
                    }
                }
            } catch (final IOException e) {
                // Failures are only logged. bmLoaded stays false, so the caller gets null.
                Log.warn("^ IMAGELOADER - IOException: " + e.getMessage());
            } catch (final Exception e) {
                Log.warn("^ IMAGELOADER - Exception: " + e.getMessage());
            } finally {
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
        }

        /*
         * If we didn't end up downloading, we have nothing to return
         */
        if (!bmLoaded) {
            if (IfDefs.isDebugImageLoader()) {
                Log.debug("^ IMAGELOADER: Loaded from NOWHERE: " + url);
            }
            return null;
        }

        /*
         * Ok, we got it! Thus, we can return it, but also make sure it is
         * added to the Memory Cache if it did not come from there.
         */
        if (method != -1) {
            // Memory hits are not re-added. Other sources are cached behind a SoftReference, so
            // the memory cache can lose them under memory pressure.
            if (method > SOURCE_MEM_CACHE) {
                SoftReference<Bitmap> bref = new SoftReference<Bitmap>(
                        imageBitmap);
                ImageMemoryCache.add(url, bref);
            }
            // The cache holds the plain bitmap. Only the returned copy may carry the debug label.
            return addDebugInfoOnBitmap(imageBitmap, method);
        }

        return null;
    }

    /**
     * Returns the Bitmap for the given url only if it is already in the
     * memory cache.
     *
     * @param url
     *            The url of the resource.
     * @return a Bitmap if it was already sitting in the memory cache, otherwise
     *         null
     */
    public Bitmap getBitmapFromMemory(String url) {
        // Only the memory cache is enabled, so cacheDir, withOptions and maxPixels are never used
        // here.
        return fetchBitmap(url, METHOD_MEM_CACHE, false, null, 0);
    }

    /*
     * ALL METHODS BELOW ARE JUST HELPERS
     */

    private static Bitmap addDebugInfoOnBitmap(Bitmap bm, int method) {
        if (bm == null) {
            return null;
        }

        final String bmSourceStr = getBitmapSourceKey(method);
        Bitmap b = bm;

        // Outside debug image-loader mode the bitmap is returned unchanged.
        if (IfDefs.isDebugImageLoader()) {
            switch (method) {
            case SOURCE_NETWORK:
                b = BitmapUtils.addTextLineOnBitmap(b, bmSourceStr, null, 20,
                        Color.RED, Color.WHITE);
                break;
            case SOURCE_ASSETS:
                b = BitmapUtils.addTextLineOnBitmap(b, bmSourceStr, null, 20,
                        Color.MAGENTA, Color.WHITE);
                break;
            case SOURCE_DISK_CACHE:
                b = BitmapUtils.addTextLineOnBitmap(b, bmSourceStr, null, 20,
                        Color.YELLOW, Color.BLACK);
                break;
            case SOURCE_MEM_CACHE:
                b = BitmapUtils.addTextLineOnBitmap(b, bmSourceStr, null, 20,
                        Color.GREEN, Color.BLACK);
                break;
            default:
                b = BitmapUtils.addTextLineOnBitmap(b, bmSourceStr, null, 20,
                        Color.BLACK, Color.WHITE);
            }
        }
        return b;
    }

    private static GenieAssetManager assets() {
        return AlleRioApplication.getAssetManager();
    }

    private static String getBitmapSourceKey(int method) {
        switch (method) {
        case SOURCE_NETWORK:
            return "NET";
        case SOURCE_ASSETS:
            return "AST";
        case SOURCE_DISK_CACHE:
            return "DSK";
        case SOURCE_MEM_CACHE:
            return "MEM";
        default:
            return "???";
        }
    }

    private static String getDebugDownloadString(String url, Bitmap b,
            int method, long timeDiff) {
        final String srcStr = getBitmapSourceKey(method);
        String dimenStr = "(-1, -1)";

        if (b != null && !b.isRecycled()) {
            dimenStr = "(" + b.getWidth() + ", " + b.getHeight() + ")";
        }

        // Conversion truncates: 1,999,999 ns is reported as 1ms.
        final String timeDiffStr = TimeUnit.MILLISECONDS.convert(timeDiff,
                TimeUnit.NANOSECONDS) + "ms";
        return "^ IMAGELOADER: Loaded from " + srcStr + ", " + timeDiffStr
                + ", dimens: " + dimenStr + ", URL: " + url;
    }

    private static boolean isMethodEnabled(int mask, int method) {
        // The test requires every bit of method to be set in mask. For example, mask 0x000A
        // (assets | memory) enables METHOD_ASSETS and METHOD_MEM_CACHE but not METHOD_NETWORK
        // (0x0001).
        return (mask & method) == method;
    }
}
