/*
 * WebViewClient for the content page that keeps its own back and forward history, routes links
 * through AppLog.parseUrl and reports load errors. shouldOverrideUrlLoading does one of three
 * things: it reloads the content on a new thread, dispatches one of actionSource's items, or lets
 * the WebView load the URL. doUpdateVisitedHistory and onPageFinished then update the view's
 * history stack, forward list and forward button. Error and scroll feedback is posted to the
 * view's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient
{
	/**
	 * Package-visible so the runnables this client posts can reach the view.
	 */
	final ContentShowView contentView;
	/**
	 * Supplies the action items that action links select by index.
	 */
	private PageData actionSource;

	public ContentWebViewClient(ContentShowView contentView, PageData actionSource) {
		super();
		this.contentView = contentView;
		this.actionSource = actionSource;
	}

	@Override
	public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
	{
		// Every SSL error cancels the load, so a page with a certificate problem is never shown.
		sslerrorhandler.cancel();
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
	{
        ContentShowView.getHandler(contentView).post(new ErrorToastRunnable(this, description));
    }

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap bitmap)
	{
		AppLog.debug("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void doUpdateVisitedHistory(WebView webview, String s, boolean flag)
	{
		// A reload (flag true) leaves the history untouched.
		if (flag)
			return;
		// Any new navigation clears the forward list, as a browser drops forward history.
		ContentShowView.getForwardList(contentView).clear();
		if (ContentShowView.isRecordingHistory(contentView))
		{
			// Jump.aspx URLs on the configured server are not recorded; every other URL is pushed,
			// including Jump.aspx URLs on other hosts.
			if (s.indexOf("Jump.aspx?") < 0 || !s.startsWith(AppConfig.getServerUrl(webview.getContext(), "")))
				ContentShowView.getBackStack(contentView).push(new HistoryItem(s, false, true));
			return;
		}
	}

	@Override
	public final void onPageFinished(WebView webview, String url)
	{
		AppLog.debug("ZhuiDebug", "onPageFinished");
        // Undoes the image blocking that LoadDataRunnable turns on before loading.
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setLoadsImagesAutomatically(true);

		// One image is used when the forward list holds more than one entry or the WebView itself
		// can go forward, and the other image otherwise.
		if( ContentShowView.getForwardList(contentView).size() > 1 || ContentShowView.getWebView(contentView).canGoForward() )
			ContentShowView.getForwardButton(contentView).setImageResource(R.drawable.btn_backward);
		else
			ContentShowView.getForwardButton(contentView).setImageResource(R.drawable.btn_backward_act);
        new PageFinishedTask(ContentShowView.getActivity(contentView), url, 0).executeTask(new Object[0]);
        super.onPageFinished(webview, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url)
	{
		// Returning true keeps the URL out of the WebView; only the loadInWebView branch returns
		// false.
		UrlResult urlResult = AppLog.parseUrl(ContentShowView.getActivity(contentView), url);
		ContentShowView.setLoadInWebView(contentView, urlResult.loadInWebView);
		if (urlResult.refresh) {
			// Empty parameters leave the view's previous actionParam or pageParam in place for the
			// reload.
			if (!urlResult.actionParam.equals(""))
				ContentShowView.setActionParam(contentView, urlResult.actionParam);
			if (!urlResult.pageParam.equals(""))
				ContentShowView.setPageParam(contentView, urlResult.pageParam);

			// The reload runs on a new thread using the parameters just set; the scroll-to-top and
			// toast are posted right after it starts.
			new Thread(contentView.loadHtmlRunnable).start();

			ContentShowView.getHandler(contentView).post(new ScrollToTopRunnable(this));
		}
		else if((urlResult.action == UrlAction.ACTION)) {
			// The index is parsed from the URL; an index past the end is ignored, and a
			// non-numeric one makes parseInt throw NumberFormatException.
			if(actionSource.actionItems.size() > Integer.parseInt(urlResult.actionIndex))
			{
				ActionItem actionItem = (ActionItem) actionSource.actionItems.get(Integer.parseInt(urlResult.actionIndex));
				ActionDispatcher.dispatch(ContentShowView.getActivity(contentView), actionItem, null);
			}
		}
		else if(urlResult.loadInWebView) {
			// loadInWebView is only checked after the refresh and ACTION cases, so those take
			// priority.
			super.shouldOverrideUrlLoading(webview, url);
			return false;
		}
		else if(urlResult.action == UrlAction.ACTIONGROUP) {
			// ACTIONGROUP re-parses a built "actionitems:" URL with the index, e.g. 3 gives
			// "actionitems:3"; the parsed result is not used.
			final int n = Integer.parseInt(urlResult.actionIndex);

			AppLog.parseUrl(ContentShowView.getActivity(contentView), "actionitems:" + n);
			return true;
		}
		return true;
	}
}
