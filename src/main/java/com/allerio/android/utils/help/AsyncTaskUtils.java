package com.allerio.android.utils.help;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks in parallel rather than on the default serial executor.
 */
public class AsyncTaskUtils {

    @SafeVarargs
    public static <P> void execute(final AsyncTask<P, ?, ?> task, final P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
