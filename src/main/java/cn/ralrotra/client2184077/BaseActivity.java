/*
 * Screen for one loaded action: onCreate reads the ActionItem, the loaded ActionResult and the
 * optional tab list from the intent, builds the tab bar and menu bar, and shows the page. Refresh
 * and tab switches reload the action on a worker thread and come back through showPage, which
 * replaces item, result, the sliding menu's entries and the content view together. The sliding
 * menu moves in steps: toggleSlidingMenu flips menuShowing and starts ChunkedProgressTask, which
 * calls back through moveBy and setAnimating. Results from started activities go to registered
 * listeners and then to the current page.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2184077.component.LayoutRelative;
import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.view.*;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.*;

/**
 * A loaded action ("ApiFormShowList") shown as its pageType's view, with tabs for the item's other
 * actions ("InnerItem"), a menu bar and a sliding menu of the page's menu items.
 */
public class BaseActivity extends Activity {
	/**
	 * Left public so the page views built in createPage can load and cache their images through
	 * the activity.
	 */
	public final ImageLoader imageLoader = new ImageLoader();
	public final Map<String, Bitmap> imageCache = new ConcurrentHashMap<String, Bitmap>();
	public LayoutRelative slidingMenu;

	private ActionItem item;
	private ActionResult result;
	/**
	 * Tabs for the item's sibling actions; null when the intent has none, in which case selectTab
	 * must not be called.
	 */
	private ItemChooserParams chooser;
	/**
	 * Set through setAnimating while a slide is running, so a second toggle during the slide is
	 * ignored.
	 */
	private boolean animating;
	private TextView titleView;
	private LinearLayout tabBar;
	private FrameLayout content;
	private BaseMenuBar menuBar;
	private ListView menuList;
	/**
	 * Told of onDestroy before the activity itself is destroyed.
	 */
	private final ArrayList<ActivityLifecycleListener> lifecycleListeners = new ArrayList<ActivityLifecycleListener>();
	/**
	 * Each listener is called for every result, whatever its request code, before the current page
	 * is called.
	 */
	private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		Intent in = getIntent();
		// A missing extra gives an empty ActionItem, so item is never null.
		item = in.hasExtra("ActionItem") ? (ActionItem) in.getSerializableExtra("ActionItem") : new ActionItem();
		// May be null; then onCreate shows no page and the content stays empty until a refresh or
		// a tab loads one.
		result = (ActionResult) in.getSerializableExtra("ApiFormShowList");
		chooser = (ItemChooserParams) in.getSerializableExtra("InnerItem");
		slidingMenu = findViewById(R.id.base_sliding);
		titleView = findViewById(R.id.base_title);
		tabBar = findViewById(R.id.base_tabs);
		content = findViewById(R.id.base_content);
		menuBar = findViewById(R.id.base_menubar);
		menuList = findViewById(R.id.base_menu_list);
		findViewById(R.id.base_close).setOnClickListener(v -> closePage());
		findViewById(R.id.base_menu).setOnClickListener(new MenuBarClickListener(menuBar));
		// The lambda reads the item field when clicked, so refresh reloads whatever showPage last
		// showed, not the first item.
		menuBar.addButton(R.drawable.icon_menu1, getString(R.string.base_refresh), v -> loadInPlace(item));
		// CLEAR_TOP with SINGLE_TOP goes back to a running main and closes every screen above it.
		menuBar.addButton(R.drawable.icon_menu2, getString(R.string.base_home), v -> startActivity(new Intent(this, main.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
		menuBar.addButton(R.drawable.icon_menu3, getString(R.string.base_more), v -> toggleSlidingMenu());
		menuBar.addButton(R.drawable.icon_menu4, getString(R.string.base_exit), v -> closePage());
		// Positions match result.menu.items because showPage builds the list's names in the same
		// order from the same result.
		menuList.setOnItemClickListener((parent, view, position, id) -> {
			toggleSlidingMenu();
			runAction((ActionItem) result.menu.items.get(position), null);
		});
		// A single action needs no tabs, so the bar shows only for two or more.
		if (chooser != null && chooser.chooser && chooser.actions.size() > 1) {
			int current = 0;
			tabBar.setVisibility(View.VISIBLE);
			for (int i = 0; i < chooser.actions.size(); i++) {
				ActionItem tab = (ActionItem) chooser.actions.get(i);
				TextView text = new TextView(this);
				text.setText(tab.name);
				text.setGravity(android.view.Gravity.CENTER);
				text.setOnClickListener(new ActivityTabClickListener(this, i));
				// Width 0 with weight 1 gives every tab an equal share of the bar.
				tabBar.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				// The tab that matches both ids becomes current; with no match it stays 0, and
				// with several matches the last one wins.
				current = tab.actionId.equals(item.actionId) && tab.sourceId.equals(item.sourceId) ? i : current;
			}
			// Colours only; the page comes from the result that the intent carried.
			selectTab(current, false);
		}
		if (result != null) {
			showPage(item, result);
		}
	}

	/** Marks tab index selected and, when load is set, opens its action (pages in this page). */
	public void selectTab(int index, boolean load) {
		// Repaints every tab, so exactly one is highlighted.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			TextView tab = (TextView) tabBar.getChildAt(i);
			tab.setBackgroundColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_back));
			tab.setTextColor(getResources().getColor(i == index ? R.color.white : R.color.font_dark));
		}
		ActionItem tab = (ActionItem) chooser.actions.get(index);
		// An action type that has its own activity is opened there. Any other type is loaded into
		// this screen.
		if (load && ActionDispatcher.activityFor(tab.type) != null) {
			runAction(tab, null);
		} else if (load) {
			loadInPlace(tab);
		}
	}

	/**
	 * Loads off the UI thread; only showPage goes back to the UI thread, while errors are passed
	 * to showError from the worker thread.
	 */
	private void loadInPlace(ActionItem action) {
		new Thread(() -> {
			try {
				ActionResult loaded = AppLog.loadActionResult(this, action.zid, action.actionId, action.sourceId, action.actionParam, action, false);
				if (loaded.menu.success) {
					runOnUiThread(() -> showPage(action, loaded));
				} else {
					ActionDispatcher.showError(this, loaded.menu.message, loaded.menu);
				}
			} catch (Exception e) {
				ActionDispatcher.showError(this, e.getMessage(), null);
			}
		}).start();
	}

	/**
	 * Replaces item and result first, so refresh, the menu list and showActionResult all act on
	 * the page now shown.
	 */
	void showPage(ActionItem action, ActionResult loaded) {
		item = action;
		result = loaded;
		// An empty action title falls back to the title the loaded menu gives.
		titleView.setText(action.title.isEmpty() ? loaded.menu.title : action.title);
		ArrayList<String> names = new ArrayList<String>();
		for (Object o : loaded.menu.items) {
			names.add(((ActionItem) o).name);
		}
		menuList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		View page;
		// A page view that throws while it is built becomes the base_no_page message, and this
		// screen stays open.
		try {
			page = createPage(action, loaded);
		} catch (Exception e) {
			page = messageView(getString(R.string.base_no_page));
		}
		// The new page is always the only child; onActivityResult relies on that when it reads
		// child 0.
		content.removeAllViews();
		content.addView(page, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	}

	private View createPage(ActionItem action, ActionResult loaded) throws Exception {
		// A null pageType makes this switch throw a NullPointerException, which showPage turns
		// into the no-page message.
		switch (loaded.pageType) {
		case "module":
			return new ModulePageLayout(this, action, loaded);
		case "content":
			return new ContentShowView(this, action, loaded);
		case "form": {
			ActionView view = new ActionView(this);
			view.setup(this, action, loaded, 0);
			return view;
		}
		case "person":
			return new PersonDetailPageView(this, action, loaded);
		case "post": {
			WeiboDetailPageView view = new WeiboDetailPageView(this);
			view.setup(this, action, new PageData(loaded.data));
			return view;
		}
		case "list":
			return new CListFullView(this, action, loaded);
		case "maplist":
			return new CListMapView(this, action, loaded);
		case "shake":
			return new CShakeView(this, action, loaded);
		default:
			// An unknown type shows the server's message, or base_no_page when that message is
			// empty.
			return messageView(loaded.menu.message.isEmpty() ? getString(R.string.base_no_page) : loaded.menu.message);
		}
	}

	private TextView messageView(String message) {
		TextView text = new TextView(this);
		text.setText(message);
		return text;
	}

	public void runAction(ActionItem action, ItemChooserParams params) {
		ActionDispatcher.dispatch(this, action, params);
	}

	/** A result's dialog, whose OK navigates as this page's action says (uiControl). */
	public void showActionResult(ActionResult loaded) {
		new ResultPresenter(this, item.uiControl).show(new ResultData(loaded));
	}

	public void closePage() {
		finish();
	}

	public void registerListener(ActivityLifecycleListener listener) {
		lifecycleListeners.add(listener);
	}

	public void registerListener(ActivityResultListener listener) {
		resultListeners.add(listener);
	}

	/** Opens or closes the sliding menu by ChunkedProgressTask's steps. */
	public void toggleSlidingMenu() {
		if (!animating) {
			// Before layout the list width is 0, so 200dp is used instead; at density 2 that is
			// 400px.
			int width = menuList.getWidth() > 0 ? menuList.getWidth() : (int) (200 * getResources().getDisplayMetrics().density);
			// The flag flips before the slide starts, so onBackPressed already sees the new state
			// while the menu is still moving.
			slidingMenu.menuShowing = !slidingMenu.menuShowing;
			// The task gets the distance and a signed step: -40 while opening, 40 while closing.
			new ChunkedProgressTask(this).execute(new Integer[] { width, slidingMenu.menuShowing ? -40 : 40 });
		}
	}

	/**
	 * Adds to the current offset, so the task's repeated steps add up to the whole distance.
	 */
	public static void moveBy(BaseActivity activity, int dx) {
		activity.slidingMenu.setTranslationX(activity.slidingMenu.getTranslationX() + dx);
	}

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens the menu bar, like the menu button.
		if (keyCode != KeyEvent.KEYCODE_MENU) {
			return super.onKeyDown(keyCode, event);
		}
		menuBar.onMenuClick();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back closes an open sliding menu first; only a second back leaves the screen.
		if (slidingMenu.menuShowing) {
			toggleSlidingMenu();
		} else {
			super.onBackPressed();
		}
	}

	/** A result dialog's 1 closes this page, 2 and 6 close it on the way back to main. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every registered listener sees the result first, and then the page does.
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityResultListener listener : resultListeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
		// The camera, file browser and upload chooser answer the page that started them.
		View page = content.getChildAt(0);
		if (page instanceof ContentShowView) {
			((ContentShowView) page).onActivityResult(requestCode, resultCode, data);
		} else if (page instanceof ActionView) {
			((ActionView) page).onActivityResult(requestCode, resultCode, data);
		}
		// Result 2 goes on to the caller, so a BaseActivity that started this one with request
		// code 60234 also closes and passes 2 on in turn.
		if (requestCode == 60234 && (resultCode == 2 || resultCode == 6)) {
			setResult(2);
		}
		// 1 closes only this screen, while 2 and 6 also pass the close back to the caller.
		if (requestCode == 60234 && (resultCode == 1 || resultCode == 2 || resultCode == 6)) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Listeners run before super.onDestroy, while the activity is still fully usable.
		for (ActivityLifecycleListener listener : lifecycleListeners) {
			listener.onDestroy();
		}
		super.onDestroy();
	}
}
