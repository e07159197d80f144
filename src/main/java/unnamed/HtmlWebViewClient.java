/*
 * WebViewClient for the HTML screen. It cancels loads that hit SSL errors, posts load errors to
 * the activity's handler, and records visited URLs in the activity's history. When a page finishes
 * it updates the title and syncs cookies. URL loads go through AppLog.parseUrl, which decides
 * whether the WebView or the app handles them.
 */
package unnamed;

import android.net.http.SslError;
import android.text.Html;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2184077.HtmlModeActivity;
import cn.ralrotra.client2184077.R;

public final class HtmlWebViewClient extends WebViewClient {
	final HtmlModeActivity activity;

    public HtmlWebViewClient(HtmlModeActivity htmlModeActivity) {
        super();
        activity = htmlModeActivity;
    }

    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        sslerrorhandler.cancel();
    }

    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        activity.handler.post(new ErrorMessageRunnable(this, description));
    }

    public final void doUpdateVisitedHistory(WebView webview, String s, boolean flag) {
        // A URL is pushed unless it both contains Jump.aspx? and starts with the server URL, so
        // jump pages on the app's own server stay out of history.
        if (s.indexOf("Jump.aspx?") < 0 || !s.startsWith(AppConfig.getServerUrl(webview.getContext(), ""))) {
            activity.history.push(new HistoryItem(s, false, true));
        }
    }

    public final void onPageFinished(WebView webview, String s) {
        webview.getSettings().setBlockNetworkImage(false);
        // When the title is locked, neither the activity title nor pageTitle changes; a null page
        // title shows the html_title resource.
        if (!activity.state.titleLocked) {
            if (webview.getTitle() != null) {
                activity.setTitle(Html.fromHtml(webview.getTitle()));
            } else {
                activity.setTitle(R.string.html_title);
            }
            activity.pageTitle = webview.getTitle();
        }
        CookieSyncManager.getInstance().sync();
        (new PageFinishedTask(activity, s, 0)).execute(new Object[0]);
        super.onPageFinished(webview, s);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        UrlResult urlresult = AppLog.parseUrl(activity, s);
        boolean flag = true;
        // Returning false lets the WebView load the URL itself; every other case returns true, so
        // the app takes over the load, and an action group is parsed again as an actionitems: URL
        // carrying its index.
        if (urlresult.loadInWebView) {
            super.shouldOverrideUrlLoading(webview, s);
            flag = false;
        } else if (urlresult.action == UrlAction.ACTIONGROUP) {
            AppLog.parseUrl(activity, "actionitems:" + Integer.parseInt(urlresult.actionIndex));
            flag = true;
        }
        return flag;
    }
}
