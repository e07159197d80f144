package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.HttpClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J16 HTML mode: HtmlModeActivity with its Html* listeners, the stub server answering. */
@RunWith(RobolectricTestRunner.class)
public class HtmlModeTest {

    /** main opens an HTML-mode app definition in HtmlModeActivity at the start page that the server serves. */
    private HtmlModeActivity open() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        String server = AppConfig.getServerUrl(home, "");
        home.showAppInfo(new AppInfo(HttpClient.request(home, server + "/app/DefineHtml.aspx?ZID=0" + AppConfig.getCommonParams(home), 0, false, true)));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue(HttpClient.request(home, intent.getStringExtra("url"), 0, false, true).contains("<title>移动门户</title>"));
        return Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
    }

    /** HtmlModeActivity at the start page, as main opens it. */
    private static HtmlModeActivity start() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/html/Page.aspx?Name=start";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlModeActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
    }

    private static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void startPageTitleBackExitAndBars() throws Exception {
        HtmlModeActivity html = open();
        ShadowWebView web = shadowOf(html.webView);
        assertEquals(AppConfig.getServerUrl(html, "") + "/html/Page.aspx?Name=start", web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(html.webView, web.getLastLoadedUrl());
        assertEquals(html.webView.getTitle(), html.pageTitle);
        assertEquals(html.webView.getTitle(), ((TextView) HtmlModeActivity.getTopBar(html)).getText().toString());

        web.setCanGoBack(true);
        html.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        html.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(html.getString(R.string.exitConfirm), shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(html).getResultCode());
        assertFalse(html.isFinishing());

        // A tap on the top bar swaps the bars for the button bar; its reload reloads.
        View top = HtmlModeActivity.getTopBar(html);
        touch(top, MotionEvent.ACTION_DOWN, 20);
        touch(top, MotionEvent.ACTION_UP, 20);
        assertEquals(View.VISIBLE, HtmlModeActivity.getButtonBar(html).getVisibility());
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getBottomBar(html).getVisibility());
        html.findViewById(R.id.html_btn_reload).performClick();
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void dragStaysWithinBounds() {
        HtmlModeActivity html = start();
        View bottom = HtmlModeActivity.getBottomBar(html);
        int startTop = bottom.getTop();
        touch(bottom, MotionEvent.ACTION_DOWN, 500);
        touch(bottom, MotionEvent.ACTION_MOVE, 400);
        assertEquals(startTop - 100, bottom.getTop());
        touch(bottom, MotionEvent.ACTION_MOVE, -5000);
        assertEquals(0, bottom.getTop());
        touch(bottom, MotionEvent.ACTION_MOVE, 5000);
        assertEquals(HtmlModeActivity.getMaxDragY(html), bottom.getBottom());
        touch(bottom, MotionEvent.ACTION_UP, 5000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // a drag is no tap
    }

    @Test
    public void loadErrorAlertAndUpload() {
        HtmlModeActivity html = start();
        ShadowWebView web = shadowOf(html.webView);
        web.getWebViewClient().onReceivedError(html.webView, -2, "网络不可用", "http://x/");
        ShadowLooper.idleMainLooper();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

        web.getWebChromeClient().onJsAlert(html.webView, "http://x/", "你好", null);
        assertEquals("你好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Uri[][] picked = new Uri[1][];
        web.getWebChromeClient().onShowFileChooser(html.webView, v -> picked[0] = v, null);
        Intent chooser = shadowOf(html).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("file:///sdcard/a.txt");
        shadowOf(html).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);
    }
}
