package com.allerio.android.utils.managers;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files shipped in the app's assets, by group.
 */
public class GenieAssetManager {

    public enum AssetGroup {
        IMAGE_CACHE("image_cache");

        private final String mFolder;

        AssetGroup(final String folder) {
            mFolder = folder;
        }
    }

    private final Context mContext;

    public GenieAssetManager(final Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * @return a stream on the asset "&lt;group folder&gt;/&lt;fileName&gt;", or null when there is none;
     *         the caller closes it
     */
    public InputStream getStreamForFile(final AssetGroup group, final String fileName) {
        try {
            return mContext.getAssets().open(group.mFolder + "/" + fileName);
        } catch (final IOException e) {
            return null;
        }
    }
}
