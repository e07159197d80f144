/*
 * A plain mutable record: the constructor stores url and both flags exactly as given, with no
 * checks, and callers may reassign any field later since none is final.
 */
package unnamed;

/**
 * One entry of a page's back or forward list.
 */
public final class HistoryItem {
    public String url;
    /** The page's own HTML built from the server (shown again with loadData), not a web URL. */
    public boolean content;
    /** Whether the web view's own history holds it. */
    public boolean inWebHistory;

    public HistoryItem(String url, boolean content, boolean inWebHistory) {
        this.url = url;
        this.content = content;
        this.inWebHistory = inWebHistory;
    }
}
