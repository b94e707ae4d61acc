package com.ixnelio.android.db.caching.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.allerio.android.utils.help.AsyncTaskUtils;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows remote images in ImageViews. A bitmap already in memory is set at once; otherwise it is
 * fetched off the main thread from assets, the disk cache or the network (see ImageFetcher).
 */
public class GenieImageLoader implements ImageLoaderFields {
    private final ImageFetcher mFetcher = new ImageFetcher();
    private final String mCacheDir;
    /**
     * The last url asked for each view, so that a recycled list row does not get the image of a
     * request it has since replaced. Used on the main thread only.
     */
    private final Map<ImageView, String> mRequests = new WeakHashMap<ImageView, String>();

    public GenieImageLoader(Context context) {
        final File dir = new File(context.getCacheDir(), IMAGE_CACHE_FOLDER);
        dir.mkdirs();
        mCacheDir = dir.getAbsolutePath();
    }

    /**
     * Sets the image of url on view when it can be loaded. A view whose image cannot be loaded
     * is left as it is.
     */
    public void displayImage(String url, ImageView view) {
        mRequests.put(view, url);
        final Bitmap bitmap = mFetcher.getBitmapFromMemory(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (Util.isValidImageUrl(url)) {
            AsyncTaskUtils.execute(new FetchTask(url, view));
        }
    }

    private class FetchTask extends AsyncTask<Void, Void, Bitmap> {
        private final String mUrl;
        private final ImageView mView;

        FetchTask(String url, ImageView view) {
            mUrl = url;
            mView = view;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return mFetcher.fetchBitmap(mUrl, ImageFetcher.METHOD_ANY, false, mCacheDir, 0);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && mUrl.equals(mRequests.get(mView))) {
                mView.setImageBitmap(bitmap);
            }
        }
    }
}
