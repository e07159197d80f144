package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Stack;

import unnamed.ActionItem;
import unnamed.HistoryItem;
import unnamed.HtmlBackClickListener;
import unnamed.HtmlBackDialogClickListener;
import unnamed.HtmlCancelClickListener;
import unnamed.HtmlDragTouchListener;
import unnamed.HtmlExitClickListener;
import unnamed.HtmlForwardClickListener;
import unnamed.HtmlModeInitializer;
import unnamed.HtmlReloadClickListener;
import unnamed.HtmlToolbarTouchListener;
import unnamed.HtmlWebChromeClient;
import unnamed.HtmlWebViewClient;

/**
 * HTML mode: the whole app as one web page (extra "url", or the extra "ActionItem"'s url), with a
 * draggable top bar (title; a tap shows the button bar) and bottom bar (a tap goes back), and a
 * button bar with back, forward, reload, exit and hide.
 */
public class HtmlModeActivity extends Activity {
    public WebView webView;
    public final Handler handler = new Handler();
    public final Stack<HistoryItem> history = new Stack<HistoryItem>();
    public final PageState state = new PageState();
    public String pageTitle;

    private ValueCallback uploadCallback;
    private View root;
    private TextView topBar;
    private View bottomBar;
    private View buttonBar;
    private int dragStartY;
    private boolean dragging;
    private boolean moved;
    private boolean dragEnabled = true;

    /** Page state that HtmlWebViewClient reads: a given title stays (locked). */
    public static final class PageState {
        public boolean titleLocked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new HtmlModeInitializer(this);
        CookieSyncManager.createInstance(this);
        setContentView(R.layout.html_mode);
        root = findViewById(R.id.html_root);
        webView = (WebView) findViewById(R.id.html_web_view);
        topBar = (TextView) findViewById(R.id.html_top_bar);
        bottomBar = findViewById(R.id.html_bottom_bar);
        buttonBar = findViewById(R.id.html_button_bar);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(true);
        webView.setWebViewClient(new HtmlWebViewClient(this));
        webView.setWebChromeClient(new HtmlWebChromeClient(this, new WebChromeClient()));

        topBar.setOnTouchListener(new HtmlToolbarTouchListener(this));
        bottomBar.setOnTouchListener(new HtmlDragTouchListener(this));
        findViewById(R.id.html_btn_back).setOnClickListener(new HtmlBackClickListener(this));
        findViewById(R.id.html_btn_forward).setOnClickListener(new HtmlForwardClickListener(this));
        findViewById(R.id.html_btn_reload).setOnClickListener(new HtmlReloadClickListener(this));
        findViewById(R.id.html_btn_exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmExit();
            }
        });
        findViewById(R.id.html_btn_hide).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buttonBar.setVisibility(View.GONE);
                topBar.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        });

        String url = getIntent().getStringExtra("url");
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        if (item != null) {
            if (url == null) {
                url = item.url;
            }
            if (item.title != null && item.title.length() > 0) {
                setTitle(item.title);
                state.titleLocked = true;
            }
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        topBar.setText(title);
    }

    /** The exit prompt of the button bar's exit button. */
    void confirmExit() {
        new AlertDialog.Builder(this).setIcon(R.drawable.cn_socare_m_icon).setTitle(R.string.dialogTitle)
                .setMessage(R.string.exitConfirm)
                .setPositiveButton(R.string.yes, new HtmlExitClickListener(this))
                .setNegativeButton(R.string.no, new HtmlCancelClickListener(this)).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in the page history, or the exit prompt when there is none.
            new HtmlBackDialogClickListener(this).onClick(webView);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1: the file chooser that HtmlWebChromeClient opened for a page's file input.
        if (requestCode == 1 && uploadCallback != null) {
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        }
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
        return activity.uploadCallback;
    }

    public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
        activity.uploadCallback = callback;
    }

    public static View getTopBar(HtmlModeActivity activity) {
        return activity.topBar;
    }

    public static View getBottomBar(HtmlModeActivity activity) {
        return activity.bottomBar;
    }

    public static View getButtonBar(HtmlModeActivity activity) {
        return activity.buttonBar;
    }

    /** Lowest point a dragged bar may reach: the bottom of the page area. */
    public static int getMaxDragY(HtmlModeActivity activity) {
        return activity.root.getHeight();
    }

    public static boolean isDragEnabled(HtmlModeActivity activity) {
        return activity.dragEnabled;
    }

    public static int getDragStartY(HtmlModeActivity activity) {
        return activity.dragStartY;
    }

    public static void setDragStartY(HtmlModeActivity activity, int y) {
        activity.dragStartY = y;
    }

    public static void setDragging(HtmlModeActivity activity, boolean flag) {
        activity.dragging = flag;
    }

    public static boolean isMoved(HtmlModeActivity activity) {
        return activity.moved;
    }

    public static void setMoved(HtmlModeActivity activity, boolean flag) {
        activity.moved = flag;
    }
}
