package com.ixnelio.android.db.caching.imageloader;

/**
 * Values shared by the image loader classes.
 */
interface ImageLoaderFields {
    /**
     * Name of the disk cache folder inside the app's cache folder. Images shipped with the app
     * sit under the asset folder of the same name.
     */
    String IMAGE_CACHE_FOLDER = "image_cache";
}
