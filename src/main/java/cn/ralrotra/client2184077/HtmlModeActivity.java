/*
 * Runs the app inside one WebView: onCreate sets up the web clients, the touch listeners for the
 * bars and the button bar, then loads the extra "url" or the ActionItem's url. The bars' touch
 * listeners and the web clients are in other classes, so they read and change this activity's
 * state through the static getters and setters. The file upload uses uploadCallback: the chrome
 * client stores it, the chooser's result comes back to onActivityResult, and there it is answered
 * once and cleared.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Stack;

import unnamed.*;

/**
 * The app as one web page (extra "url" or the ActionItem's url): a draggable top bar (title; a tap
 * shows the button bar) and bottom bar (a tap goes back), a button bar with back, forward, reload, exit.
 */
public class HtmlModeActivity extends Activity implements View.OnClickListener {
    public WebView webView;
    public final Handler handler = new Handler();
    /**
     * Kept public so the web clients and button listeners share one history.
     */
    public final Stack<HistoryItem> history = new Stack<HistoryItem>();
    public final PageState state = new PageState();
    public String pageTitle;

    /**
     * Waiting for the chooser's result; null when no upload is pending.
     */
    private ValueCallback uploadCallback;
    private View root, bottomBar, buttonBar;
    private TextView topBar;
    /**
     * Drag state for the bars, changed only through the static setters used by the touch
     * listeners.
     */
    private int dragStartY;
    private boolean dragging, moved;

    /** A title given with the action stays (locked). */
    public static final class PageState {
        /**
         * Set when the action brings its own title.
         */
        public boolean titleLocked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new HtmlModeInitializer(this);
        // The cookie sync manager must exist before the WebView uses cookies.
        CookieSyncManager.createInstance(this);
        setContentView(R.layout.html_mode);
        root = findViewById(R.id.html_root);
        webView = (WebView) findViewById(R.id.html_web_view);
        topBar = (TextView) findViewById(R.id.html_top_bar);
        bottomBar = findViewById(R.id.html_bottom_bar);
        buttonBar = findViewById(R.id.html_button_bar);
        webView.getSettings().setJavaScriptEnabled(true);
        // Images from the network are not loaded while this setting is on.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new HtmlWebViewClient(this));
        // The plain WebChromeClient is passed in for HtmlWebChromeClient to use.
        webView.setWebChromeClient(new HtmlWebChromeClient(this, new WebChromeClient()));
        topBar.setOnTouchListener(new HtmlToolbarTouchListener(this));
        bottomBar.setOnTouchListener(new HtmlDragTouchListener(this));
        findViewById(R.id.html_btn_back).setOnClickListener(new HtmlBackClickListener(this));
        findViewById(R.id.html_btn_forward).setOnClickListener(new HtmlForwardClickListener(this));
        findViewById(R.id.html_btn_reload).setOnClickListener(new HtmlReloadClickListener(this));
        findViewById(R.id.html_btn_exit).setOnClickListener(this);
        findViewById(R.id.html_btn_hide).setOnClickListener(this);

        String url = getIntent().getStringExtra("url");
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        if (item != null) {
            // An explicit "url" extra wins over the item's url.
            url = url == null ? item.url : url;
            // Only a non-empty title is set and locked.
            if (item.title.length() > 0) {
                setTitle(item.title);
                state.titleLocked = true;
            }
        }
        // A path such as "/a/b" is joined to the server URL. Full URLs pass unchanged, and so does
        // a null url.
        webView.loadUrl(url != null && url.startsWith("/") ? AppConfig.getServerUrl(this, "") + url : url);
    }

    /** The button bar's exit (a prompt) and hide (the bars again). */
    public void onClick(View v) {
        // Every other click comes from the hide button, which hides the button bar and brings both
        // bars back.
        if (v.getId() == R.id.html_btn_exit) {
            new AlertDialog.Builder(this).setIcon(R.drawable.cn_socare_m_icon).setTitle(R.string.dialogTitle).setMessage(R.string.exitConfirm)
                    .setPositiveButton(R.string.yes, new HtmlExitClickListener(this)).setNegativeButton(R.string.no, new HtmlCancelClickListener(this)).show();
        } else {
            buttonBar.setVisibility(View.GONE);
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The top bar always shows the current title.
        topBar.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is passed to HtmlBackDialogClickListener with the WebView as the clicked view, and
        // the key is always taken as handled.
        new HtmlBackDialogClickListener(this).onClick(webView);
        return true;
    }

    /** Request code 1: the file that HtmlWebChromeClient's chooser picked goes to the page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result passes null, so the page's pending upload still gets an
        // answer.
        if (requestCode == 1 && uploadCallback != null) {
            uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            // Cleared so each callback is answered once.
            uploadCallback = null;
        }
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity a) { return a.uploadCallback; }
    public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback) { a.uploadCallback = callback; }
    public static View getTopBar(HtmlModeActivity a) { return a.topBar; }
    public static View getBottomBar(HtmlModeActivity a) { return a.bottomBar; }
    public static View getButtonBar(HtmlModeActivity a) { return a.buttonBar; }
    /** Lowest point of a dragged bar: the bottom of the page area. */
    public static int getMaxDragY(HtmlModeActivity a) { return a.root.getHeight(); }
    /**
     * Bars can be dragged only while the button bar is hidden.
     */
    public static boolean isDragEnabled(HtmlModeActivity a) { return a.buttonBar.getVisibility() != View.VISIBLE; }
    public static int getDragStartY(HtmlModeActivity a) { return a.dragStartY; }
    public static void setDragStartY(HtmlModeActivity a, int y) { a.dragStartY = y; }
    public static void setDragging(HtmlModeActivity a, boolean dragging) { a.dragging = dragging; }
    public static boolean isMoved(HtmlModeActivity a) { return a.moved; }
    public static void setMoved(HtmlModeActivity a, boolean moved) { a.moved = moved; }
}
