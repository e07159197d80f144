/*
 * Mutable result fields that default to false, empty strings or NONE, so an unparsed link asks for
 * nothing.
 */
package unnamed;

/**
 * A link parsed by AppLog.parseUrl: refresh with new action/page params, an action (or action group)
 * by index, or a URL that the WebView loads itself.
 */
public final class UrlResult {
    public boolean refresh;
    public boolean loadInWebView;
    public String actionParam = "";
    public String pageParam = "";
    public UrlAction action = UrlAction.NONE;
    public String actionIndex = "";
}
