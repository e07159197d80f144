/*
 * Runs the home screen. onCreate reads the saved login string, then either starts registration or
 * goes straight to the token step, and starts the shared AppInfoLoader on a new thread.
 * showAppInfo takes a loaded definition and either hands off to an HTML-mode activity or fills the
 * grid or the list, then starts the banner loaders. The loading flag keeps onNewIntent from
 * starting a second load while one runs. Static accessors let the helper classes reach the private
 * views, handler, latch and flags.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.*;

/** Home: a cover that fades, then the app definition's menu groups (grid or list) and banner. */
public class main extends Activity {
	public static String tsid = "";
	/**
	 * onCreate sets this to true when a login string was already saved.
	 */
	public static boolean registered;

	public final ImageLoader imageLoader = new ImageLoader();
	private final Handler handler = new Handler();
	/**
	 * One Runnable instance serves every load; onCreate and onNewIntent each wrap the same object
	 * in a new Thread.
	 */
	private final AppInfoLoader loadContentRunnable = new AppInfoLoader(this);
	/**
	 * Exposed through getHideBannerRunnable so other classes can post this same instance on this
	 * activity's handler.
	 */
	private final Runnable hideBannerRunnable = new Runnable() {
		public void run() {
			bannerView.setVisibility(View.GONE);
		}
	};
	private AppInfo appInfo;
	private View coverView;
	private ImageView bannerView;
	private GridView menuGridView;
	private ListView menuListView;
	/**
	 * showAppInfo makes a new latch with count 1 for each banner load; other classes read it
	 * through getLoadLatch.
	 */
	private CountDownLatch loadLatch;
	/**
	 * showAppInfo resets bannerLoaded before each banner load. loading is true from the start of a
	 * load, and onNewIntent starts no reload while it is true; setLoading is the only way shown to
	 * clear it.
	 */
	private boolean bannerLoaded, loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		coverView = findViewById(R.id.home_cover);
		bannerView = (ImageView) findViewById(R.id.home_banner);
		menuGridView = (GridView) findViewById(R.id.home_grid);
		menuListView = (ListView) findViewById(R.id.home_list);
		menuListView.setOnItemClickListener(new MenuGroupClickListener(this));
		// An empty saved string means the device has no account yet.
		AppConfig.loginStr = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		if (AppConfig.loginStr.equals("")) {
			new RegisterTask(this).execute(); // first start: a device account
		} else {
			registered = true;
			// A saved login skips registration and goes straight to binding the push token.
			onRegistered(this);
		}
		// The flag is set before the thread starts, so a RELOAD intent that arrives meanwhile is
		// ignored.
		loading = true;
		new Thread(loadContentRunnable).start();
	}

	/** RELOAD (navigate mode 8) loads the app definition again. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false) && !loading) {
			loading = true;
			new Thread(loadContentRunnable).start();
		}
	}

	/** Shows a loaded app definition; in HTML (or PhoneGap) mode HtmlModeActivity (PhoneGap) runs the app instead. */
	public void showAppInfo(AppInfo info) {
		appInfo = info;
		// The cover fade runs first, so it also runs in the HTML and PhoneGap branches that finish
		// this activity.
		new FadeOutRunnable(this).run();
		if ("html".equals(info.mode) || "phonegap".equals(info.mode)) {
			// The target activity gets the server URL with info.startUrl appended, under the extra
			// "url". finish then takes the home screen off the back stack.
			startActivity(new Intent(this, "html".equals(info.mode) ? HtmlModeActivity.class : PhoneGap.class).putExtra("url", AppConfig.getServerUrl(this, "") + info.startUrl));
			finish();
			return;
		}
		if (!info.title.equals(""))
			((TextView) findViewById(R.id.home_title)).setText(info.title);
		// In list mode each row is a group's title string. Otherwise each cell is the group's
		// item, which is later handed to HomeGridAdapter.
		ArrayList items = new ArrayList();
		boolean list = "list".equals(info.mode);
		for (Object group : info.menuGroups)
			items.add(list ? ((MenuGroup) group).title : ((MenuGroup) group).item);
		if (list) {
			menuListView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, items));
		} else {
			ActionItem more = new ActionItem(); // HomeGridAdapter shows its last entry as "more"
			more.type = "more";
			items.add(more);
			menuGridView.setAdapter(new HomeGridAdapter(this, this, items));
		}
		// Only the view for the current mode is visible, so a reload that changes the mode also
		// hides the view of the old mode.
		menuListView.setVisibility(list ? View.VISIBLE : View.GONE);
		menuGridView.setVisibility(list ? View.GONE : View.VISIBLE);
		// The banner loads only when one is defined and its image URL is not empty. The flag and
		// the latch are reset first, so the two loaders below start from a clean state.
		if (info.banner != null && !info.banner.imageUrl.equals("")) {
			bannerLoaded = false;
			loadLatch = new CountDownLatch(1);
			// The icon task gets the banner view and the banner's actions. BannerLoader runs on
			// its own thread with this activity.
			new IconLoadTask(this, this, bannerView, info.banner.actions)
					.execute(new String[] { AppLog.buildImageRequest(this, info.banner.imageUrl, 0, 0) });
			new Thread(new BannerLoader(this)).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted. Instead of leaving, it opens an exit confirmation, and
		// returning true consumes the event.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		new AlertDialog.Builder(this).setTitle(R.string.dialogTitle).setMessage(R.string.exitConfirm)
				.setPositiveButton(R.string.yes, new ExitDialogClickListener(this)).setNegativeButton(R.string.no, null).show();
		return true;
	}

	/** The device has its account: bind the push token, start the new-content checks. */
	public static void onRegistered(Context context) {
		// Static so that code outside this activity can call it with any Context once registration
		// is done.
		new Thread(new SendTokenRunnable(context)).start();
	}

	public static PreferenceHelper getPrefs() {
		// Builds a new helper on every call, over the preference file named after the package plus
		// "_preferences".
		return new PreferenceHelper(MyApplication.instance.getSharedPreferences(MyApplication.instance.getPackageName() + "_preferences", MODE_PRIVATE));
	}

	public static boolean isServiceRunning(Context context, String className) {
		// Checks at most 100 running services and compares full class names exactly.
		for (ActivityManager.RunningServiceInfo info : ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE)).getRunningServices(100))
			if (info.service.getClassName().equals(className))
				return true;
		return false;
	}

	public static AppInfo getAppInfo(main m) { return m.appInfo; }
	public static ImageView getBannerView(main m) { return m.bannerView; }
	public static View getCoverView(main m) { return m.coverView; }
	public static GridView getMenuGridView(main m) { return m.menuGridView; }
	public static Handler getHandler(main m) { return m.handler; }
	public static Runnable getHideBannerRunnable(main m) { return m.hideBannerRunnable; }
	public static CountDownLatch getLoadLatch(main m) { return m.loadLatch; }
	public static boolean isBannerLoaded(main m) { return m.bannerLoaded; }
	public static void setBannerLoaded(main m, boolean loaded) { m.bannerLoaded = loaded; }
	public static void setLoading(main m, boolean loading) { m.loading = loading; }
	public static Runnable getLoadContentRunnable(main m) { return m.loadContentRunnable; }
}
