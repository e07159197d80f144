/*
 * Shows a loaded content action as one HTML document in a WebView and pages further pages of the
 * same article into it. The constructor sets up the bars, the WebView clients and the buttons. It
 * then either shows the handed-in result at once (action type 3) or runs loadHtmlRunnable on a
 * background thread behind the progress dialog. finishLoading appends each page body to
 * htmlBuilder, rebuilds the whole document with buildHtml and posts loadDataRunnable to the
 * main-thread handler. Back and forward move HistoryItems between backStack and forwardList in
 * step with the WebView's own history, and the static accessors give the helper classes their
 * access to this state.
 */
package cn.ralrotra.client2184077.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Stack;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionMenu;
import unnamed.AppConfig;
import unnamed.ChooserChromeClient;
import unnamed.ContentActionCallback;
import unnamed.ContentReloadCallback;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.DownloadStarter;
import unnamed.HistoryItem;
import unnamed.LoadDataRunnable;
import unnamed.LoadHtmlRunnable;
import unnamed.OnActionListener;
import unnamed.OnReloadListener;
import unnamed.PageData;
import unnamed.ActionResult;

/** Content page: the server's title, body and actions (page after page) as HTML in a WebView. */
public class ContentShowView extends RelativeLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private ActionResult result;
    private String sourceId;
    /**
     * Only read here, through getExtraParam; nothing in this class changes it.
     */
    private String extraParam = "";
    /**
     * Starts at "1"; the helpers change it through setLoadFlag.
     */
    private String loadFlag = "1";
    /**
     * The page last requested or appended, counted from 1; setPageParam and setActionParam change
     * it.
     */
    private int pageIndex = 1;
    /**
     * Taken from the page JSON's "pageCount" (1 if absent); buildHtml adds the more link while
     * pageIndex is below it.
     */
    private int pageCount = 1;
    private int screenWidth;
    /**
     * handleResult clears it after a refused load, so a retry can start another load.
     */
    private boolean loading;
    private boolean nightMode;
    /**
     * Tells the helpers whether the next finished page load is a new visit: goBack and goForward
     * clear it, finishLoading and setLoadInWebView set it again.
     */
    private boolean recordingHistory = true;
    private float downX;
    private float moveX;
    /**
     * Holds every page body appended so far, each in its own div; setHtmlBuilder can replace it
     * with a new builder.
     */
    private StringBuilder htmlBuilder = new StringBuilder();
    /**
     * The full document from the last finishLoading, read by the helpers through getHtml.
     */
    private String html = "";
    private final SharedPreferences preferences;
    /**
     * Bound to the main looper, so background loaders post UI work through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressDialog progressDialog;
    private final PageData pageData = new PageData();
    private final Stack<HistoryItem> backStack = new Stack<HistoryItem>();
    private final ArrayList<HistoryItem> forwardList = new ArrayList<HistoryItem>();
    /**
     * The file chooser's callback, kept until onActivityResult for request 1 hands it a value.
     */
    private ValueCallback uploadMessage;
    private WebView webView;
    private TextView topBar;
    private View bottomBar;
    private View hintView;
    private ImageView forwardButton;
    private OnActionListener onActionListener;
    private OnReloadListener onReloadListener;
    public final Runnable loadHtmlRunnable = new LoadHtmlRunnable(this);
    private final Runnable loadDataRunnable = new LoadDataRunnable(this);

    public ContentShowView(BaseActivity baseActivity, ActionItem item, ActionResult loaded) {
        super(baseActivity);
        activity = baseActivity;
        actionItem = item;
        result = loaded;
        sourceId = item.sourceId;
        preferences = PreferenceManager.getDefaultSharedPreferences(baseActivity);
        // Read once here; the helpers get it through getScreenWidth.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        inflate(baseActivity, R.layout.content_show, this);
        topBar = (TextView) findViewById(R.id.content_top_bar);
        bottomBar = findViewById(R.id.content_bottom_bar);
        hintView = findViewById(R.id.content_hint);
        forwardButton = (ImageView) findViewById(R.id.content_forward);
        topBar.setText(item.name);
        // showType 1 reads full screen; 2 starts so with a hint, and a touch brings the bars back.
        if (item.showType != 0) {
            topBar.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
            if (item.showType != 1)
                hintView.setVisibility(VISIBLE);
        }

        webView = (WebView) findViewById(R.id.content_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // pageData is shared with the WebView client, and finishLoading later stores the page's
        // actions in it.
        webView.setWebViewClient(new ContentWebViewClient(this, pageData));
        webView.setWebChromeClient(new ChooserChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new DownloadStarter(this));
        webView.setOnTouchListener(new ContentTouchListener(this, item));

        onActionListener = new ContentActionCallback(this);
        onReloadListener = new ContentReloadCallback(this);
        findViewById(R.id.content_back).setOnClickListener(v -> goBack());
        forwardButton.setOnClickListener(v -> goForward());
        findViewById(R.id.content_reload).setOnClickListener(v -> onReloadListener.onReload());
        findViewById(R.id.content_action).setOnClickListener(v -> onActionListener.onAction());

        progressDialog = new ProgressDialog(baseActivity);
        progressDialog.setMessage(baseActivity.getString(R.string.msg_msgload));
        // Cancelable, so the user can dismiss the dialog while the background load goes on.
        progressDialog.setCancelable(true);
        // A result handed to be shown as it is (action type 3: the server's answer to a share) is not loaded again.
        if (item.actionType == 3) {
            // Uses the result passed in, so no thread is started and the progress dialog is never
            // shown.
            finishLoading(this);
            return;
        }
        progressDialog.show();
        new Thread(loadHtmlRunnable).start();
    }

    /** Back through the history; the entry left goes to the forward list. */
    public final void goBack() {
        // With no WebView history, the back and forward lists are left as they are.
        if (!webView.canGoBack())
            return;
        // The stack can be empty while the WebView can still go back, so the pop is guarded.
        if (!backStack.isEmpty())
            forwardList.add(backStack.pop());
        // Cleared so the page load this step triggers is not recorded as a new visit.
        recordingHistory = false;
        webView.goBack();
    }

    /**
     * Forward takes the entry most recently left. Example: after visiting A, B, C, going back
     * twice puts C and then B on the forward list, so forward takes B and pushes it back onto the
     * stack.
     */
    public final void goForward() {
        if (!webView.canGoForward())
            return;
        if (!forwardList.isEmpty())
            backStack.push(forwardList.remove(forwardList.size() - 1));
        recordingHistory = false;
        webView.goForward();
    }

    /** The activity's result for the upload chooser (request 1) goes to the stored callback. */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests, or arriving when no chooser is waiting, are ignored.
        if (requestCode != 1 || uploadMessage == null)
            return;
        // A cancelled chooser or a missing Intent passes null, so the page's chooser still gets an
        // answer.
        uploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        // Cleared so the callback gets only one value.
        uploadMessage = null;
    }

    /** A load that the server refused: its message (and actions) show; a retry may load again. */
    public final void handleResult(Activity a, ActionMenu menu) {
        loading = false;
        // Posted to the main handler; showError then runs the dialog through runOnUiThread.
        handler.post(() -> ActionDispatcher.showError(a, menu.message, menu));
    }

    /** Runs on the handler after a successful load: adds the page to the HTML and shows it. */
    public static void finishLoading(ContentShowView view) {
        try {
            // result.data holds the page object as JSON text; a parse failure goes to the catch
            // below.
            JSONObject data = new JSONObject(view.result.data);
            view.pageCount = data.optInt("pageCount", 1);
            // Only the first page sets the top bar title; later pages keep it.
            if (view.pageIndex == 1)
                view.topBar.setText(data.optString("title"));
            // Appended rather than replaced, so for page 2 the document shows page 1's div
            // followed by page 2's.
            view.htmlBuilder.append("<div class=\"page\">").append(data.optString("body")).append("</div>");
            view.pageData.actionItems = view.result.actions;
            view.html = buildHtml(view, data.optString("title"));
        } catch (Exception e) {
            // A failed parse shows the exception message, HTML-escaped; a null message shows as
            // "null".
            view.html = "<html><body>" + TextUtils.htmlEncode(String.valueOf(e.getMessage())) + "</body></html>";
        }
        view.recordingHistory = true;
        view.handler.post(view.loadDataRunnable);
    }

    private static String buildHtml(ContentShowView view, String title) {
        // The base href is the server URL plus "/", so relative links and images in the body
        // resolve against the server.
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"/><base href=\""
                + AppConfig.getServerUrl(view.activity, "") + "/\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/><style>img{max-width:100%}");
        if (view.nightMode)
            b.append("body{background:#111;color:#999}a{color:#6a9fd8}");
        // The title is escaped here, but the page bodies go in as the server sent them.
        b.append("</style></head><body><h2>").append(TextUtils.htmlEncode(title)).append("</h2>").append(view.htmlBuilder);
        // Example: pageIndex 1 with pageCount 3 adds a link to "refresh:?PageParam=2"; at page 3
        // of 3 no link is added.
        if (view.pageIndex < view.pageCount)
            b.append("<p><a id=\"more\" href=\"refresh:?PageParam=").append(view.pageIndex + 1).append("\">")
                    .append(view.activity.getString(R.string.content_more)).append("</a></p>");
        return b.append("</body></html>").toString();
    }

    // Members that the listeners and runnables call.

    public static BaseActivity getActivity(ContentShowView v) { return v.activity; }
    public static ActionItem getActionItem(ContentShowView v) { return v.actionItem; }
    public static ActionResult getResult(ContentShowView v) { return v.result; }
    public static void setResult(ContentShowView v, ActionResult r) { v.result = r; }
    public static String getSourceId(ContentShowView v) { return v.sourceId; }
    public static String getExtraParam(ContentShowView v) { return v.extraParam; }
    public static String getLoadFlag(ContentShowView v) { return v.loadFlag; }
    public static void setLoadFlag(ContentShowView v, String flag) { v.loadFlag = flag; }
    public static int getPageIndex(ContentShowView v) { return v.pageIndex; }
    public static int getScreenWidth(ContentShowView v) { return v.screenWidth; }
    public static boolean isLoading(ContentShowView v) { return v.loading; }
    public static void setLoading(ContentShowView v, boolean b) { v.loading = b; }
    public static void setNightMode(ContentShowView v, boolean b) { v.nightMode = b; }
    public static void setHtmlBuilder(ContentShowView v, StringBuilder b) { v.htmlBuilder = b; }
    public static String getHtml(ContentShowView v) { return v.html; }
    public static SharedPreferences getPreferences(ContentShowView v) { return v.preferences; }
    public static Handler getHandler(ContentShowView v) { return v.handler; }
    public static ProgressDialog getProgressDialog(ContentShowView v) { return v.progressDialog; }
    public static WebView getWebView(ContentShowView v) { return v.webView; }
    public static View getTopBar(ContentShowView v) { return v.topBar; }
    public static View getBottomBar(ContentShowView v) { return v.bottomBar; }
    public static View getHintView(ContentShowView v) { return v.hintView; }
    public static ImageView getForwardButton(ContentShowView v) { return v.forwardButton; }
    public static Stack<HistoryItem> getBackStack(ContentShowView v) { return v.backStack; }
    public static ArrayList<HistoryItem> getForwardList(ContentShowView v) { return v.forwardList; }
    public static boolean isRecordingHistory(ContentShowView v) { return v.recordingHistory; }
    public static ValueCallback getUploadMessage(ContentShowView v) { return v.uploadMessage; }
    public static void setUploadMessage(ContentShowView v, ValueCallback c) { v.uploadMessage = c; }
    public static float getDownX(ContentShowView v) { return v.downX; }
    public static void setDownX(ContentShowView v, float x) { v.downX = x; }
    public static float getMoveX(ContentShowView v) { return v.moveX; }
    public static void setMoveX(ContentShowView v, float x) { v.moveX = x; }

    /** A link the WebView loads itself is a new visit, so history records it. */
    public static void setLoadInWebView(ContentShowView v, boolean b) {
        // Passing false leaves the flag unchanged.
        if (b)
            v.recordingHistory = true;
    }

    /** A refresh with new action params starts again at page 1. */
    public static void setActionParam(ContentShowView v, String param) {
        v.actionItem.actionParam = param;
        // Back at page 1, so the next finishLoading sets the title again.
        v.pageIndex = 1;
    }

    /** A refresh with a page number loads that page of the article after the ones shown. */
    public static void setPageParam(ContentShowView v, String page) {
        // A page value that is not a decimal integer makes parseInt throw NumberFormatException.
        v.pageIndex = Integer.parseInt(page);
    }
}
