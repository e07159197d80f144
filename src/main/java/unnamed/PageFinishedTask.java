/*
 * An AsyncTask that, once a web page finishes, logs its URL and flushes the CookieManager on a
 * worker thread. Callers start it with executeTask, which hands it to the shared thread pool
 * rather than the default serial executor.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.CookieManager;

/**
 * Runs after a web page has finished: keeps the page's cookies (a login the page set survives a
 * restart), off the UI thread.
 */
public final class PageFinishedTask extends AsyncTask {
    private String url;

    public PageFinishedTask(Context context, String url, int kind) {
        this.url = url;
    }

    /** Starts the task on the pool, so pages finishing together don't wait for each other. */
    public final void executeTask(Object[] params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        AppLog.debug("ZhuiDebug", "PageFinished:" + url);
        // flush blocks until the cookies are written to persistent storage, which is why it runs
        // here and not on the UI thread.
        CookieManager.getInstance().flush();
        return null;
    }
}
