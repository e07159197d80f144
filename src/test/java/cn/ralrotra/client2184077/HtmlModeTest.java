/*
 * Tests HtmlModeActivity, which shows the app as web pages, and the PhoneGap activity, both
 * loading from the stub server. The shadow WebView stands in for real page events: tests read the
 * last loaded URL, call the WebViewClient and WebChromeClient callbacks directly, and count goBack
 * and reload calls. touch sends one synthetic event at x 10, so drags along y can be checked
 * against the top bar's tap handling and the bottom bar's bounds.
 */
package cn.ralrotra.client2184077;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import unnamed.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** HTML mode and PhoneGap, the stub server answering. */
@RunWith(RobolectricTestRunner.class)
public class HtmlModeTest {
    /**
     * Passed to onKeyDown, which also receives the key code as a separate argument.
     */
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    static HtmlModeActivity start() {
        // The activity takes its start URL from the url extra.
        Intent i = new Intent().putExtra("url", "http://127.0.0.1:18077/html/Page.aspx");
        return Robolectric.buildActivity(HtmlModeActivity.class, i).setup().get();
    }

    static void touch(View v, int action, int y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void htmlAppDefinitionRunsAsWebPage() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        // The html app definition produces a start intent whose URL serves the portal page, which
        // is fetched directly to check its title.
        home.showAppInfo(new AppInfo(HttpClient.request(home, "http://127.0.0.1:18077/app/DefineHtml.aspx?ZID=0", 0, false, true)));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue(HttpClient.request(home, intent.getStringExtra("url"), 0, false, true).contains("<title>移动门户</title>"));
        HtmlModeActivity html = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(html.webView);
        assertEquals(intent.getStringExtra("url"), web.getLastLoadedUrl());
        ActionItem item = new ActionItem();
        item.url = "/html/Page.aspx?Name=news"; // an html action's server-relative url
        // An action item with a server-relative url is resolved against the server address.
        HtmlModeActivity news = Robolectric.buildActivity(HtmlModeActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
        assertEquals("http://127.0.0.1:18077/html/Page.aspx?Name=news", shadowOf(news.webView).getLastLoadedUrl());
        // After a page finishes, the top bar shows the WebView's title.
        web.getWebViewClient().onPageFinished(html.webView, web.getLastLoadedUrl());
        assertEquals(html.webView.getTitle(), ((TextView) HtmlModeActivity.getTopBar(html)).getText().toString());

        // With history, back steps the WebView back; without it, back asks to exit.
        web.setCanGoBack(true);
        html.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        html.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(html.getString(R.string.exitConfirm), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        View top = HtmlModeActivity.getTopBar(html);
        // A down and an up at the same point count as a tap, which shows the button bar.
        touch(top, MotionEvent.ACTION_DOWN, 20);
        touch(top, MotionEvent.ACTION_UP, 20);
        assertEquals(View.VISIBLE, HtmlModeActivity.getButtonBar(html).getVisibility());
        html.findViewById(R.id.html_btn_reload).performClick();
        assertEquals(1, web.getReloadInvocations());

        PhoneGap gap = Robolectric.buildActivity(PhoneGap.class, new Intent().putExtra("url", "about:blank")).setup().get();
        // Back on this page asks to exit, and the negative button keeps the activity open.
        gap.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(gap.isFinishing());
    }

    @Test
    public void dragStaysWithinBounds() {
        HtmlModeActivity html = start();
        View bar = HtmlModeActivity.getBottomBar(html);
        int top = bar.getTop();
        // Dragging up by 100 moves the bar up by 100; the later drag far past the top stops the
        // bar at 0.
        touch(bar, MotionEvent.ACTION_DOWN, 500);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        assertEquals(top - 100, bar.getTop());
        touch(bar, MotionEvent.ACTION_MOVE, -5000);
        assertEquals(0, bar.getTop());
        touch(bar, MotionEvent.ACTION_UP, 5000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // no tap: no exit prompt
        View topBar = HtmlModeActivity.getTopBar(html);
        touch(topBar, MotionEvent.ACTION_DOWN, 20);
        // A move of 100 pixels between down and up makes this a drag, so the button bar stays
        // hidden.
        touch(topBar, MotionEvent.ACTION_MOVE, 120);
        touch(topBar, MotionEvent.ACTION_UP, 120);
        assertEquals(View.GONE, HtmlModeActivity.getButtonBar(html).getVisibility()); // a drag, not a tap
    }

    @Test
    public void loadErrorAlertAndUpload() {
        HtmlModeActivity html = start();
        ShadowWebView web = shadowOf(html.webView);
        // Error code -2 arrives with its description, and the description is shown as a toast.
        web.getWebViewClient().onReceivedError(html.webView, -2, "网络不可用", "");
        ShadowLooper.idleMainLooper();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        boolean[] confirmed = {false};
        web.getWebChromeClient().onJsAlert(html.webView, "", "你好", new JsResult(r -> confirmed[0] = true));
        assertEquals("你好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]); // the page's script goes on
        Uri[][] picked = new Uri[1][];
        // The callback captures the chosen URIs; the chooser starts an activity for a result, and
        // the picked file comes back as that result's data.
        web.getWebChromeClient().onShowFileChooser(html.webView, v -> picked[0] = v, null);
        Uri file = Uri.parse("file:///a.txt");
        // Result code -1 is RESULT_OK.
        shadowOf(html).receiveResult(shadowOf(html).getNextStartedActivityForResult().intent, -1, new Intent().setData(file));
        assertEquals(file, picked[0][0]);
    }
}
