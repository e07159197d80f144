package cn.ralrotra.client2184077;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2184077.component.LayoutRelative;
import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.view.ActionView;
import cn.ralrotra.client2184077.view.BaseMenuBar;
import cn.ralrotra.client2184077.view.CListFullView;
import cn.ralrotra.client2184077.view.CListMapView;
import cn.ralrotra.client2184077.view.CShakeView;
import cn.ralrotra.client2184077.view.ContentShowView;
import cn.ralrotra.client2184077.view.PersonDetailPageView;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityLifecycleListener;
import unnamed.ActivityResultListener;
import unnamed.ActivityTabClickListener;
import unnamed.AppLog;
import unnamed.ChunkedProgressTask;
import unnamed.ImageLoader;
import unnamed.ItemChooserParams;
import unnamed.MenuBarClickListener;
import unnamed.PageData;
import unnamed.ResultActivity;
import unnamed.ResultData;
import unnamed.ShareResult;

/**
 * Shows a loaded action (extra "ApiFormShowList") as the page its pageType names, under a header,
 * with tabs for the other actions of its item (extra "InnerItem"), a menu bar and a sliding menu of
 * the page's menu items.
 */
public class BaseActivity extends Activity {
	/** Pixels the sliding menu moves per step. */
	private static final int SLIDE_STEP = 40;

	public final ImageLoader imageLoader = new ImageLoader();
	/** Bitmaps this page loaded, by URL. */
	public final Map<String, Bitmap> imageCache = new ConcurrentHashMap<String, Bitmap>();
	public LayoutRelative slidingMenu;

	private ActionItem item;
	private ShareResult result;
	private ItemChooserParams chooser;
	private int currentTab = -1;
	private boolean animating;
	private TextView titleView;
	private LinearLayout tabBar;
	private FrameLayout content;
	private BaseMenuBar menuBar;
	private ListView menuList;
	private final ArrayList<ActivityLifecycleListener> lifecycleListeners = new ArrayList<ActivityLifecycleListener>();
	private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		result = (ShareResult) getIntent().getSerializableExtra("ApiFormShowList");
		chooser = (ItemChooserParams) getIntent().getSerializableExtra("InnerItem");
		if (item == null) {
			item = new ActionItem();
		}
		slidingMenu = (LayoutRelative) findViewById(R.id.base_sliding);
		titleView = (TextView) findViewById(R.id.base_title);
		tabBar = (LinearLayout) findViewById(R.id.base_tabs);
		content = (FrameLayout) findViewById(R.id.base_content);
		menuBar = (BaseMenuBar) findViewById(R.id.base_menubar);
		menuList = (ListView) findViewById(R.id.base_menu_list);
		findViewById(R.id.base_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closePage();
			}
		});
		findViewById(R.id.base_menu).setOnClickListener(new MenuBarClickListener(menuBar));
		menuBar.addButton(R.drawable.icon_menu1, getString(R.string.base_refresh), new View.OnClickListener() {
			public void onClick(View v) {
				loadInPlace(item);
			}
		});
		menuBar.addButton(R.drawable.icon_menu2, getString(R.string.base_home), new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(BaseActivity.this, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		menuBar.addButton(R.drawable.icon_menu3, getString(R.string.base_more), new View.OnClickListener() {
			public void onClick(View v) {
				toggleSlidingMenu();
			}
		});
		menuBar.addButton(R.drawable.icon_menu4, getString(R.string.base_exit), new View.OnClickListener() {
			public void onClick(View v) {
				closePage();
			}
		});
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggleSlidingMenu();
				runAction((ActionItem) result.menu.items.get(position), null);
			}
		});
		if (chooser != null && chooser.chooser && chooser.actions.size() > 1) {
			buildTabs();
		}
		if (result != null) {
			showPage(item, result);
		}
	}

	private void buildTabs() {
		tabBar.setVisibility(View.VISIBLE);
		for (int i = 0; i < chooser.actions.size(); i++) {
			ActionItem tab = (ActionItem) chooser.actions.get(i);
			TextView text = new TextView(this);
			text.setText(tab.name);
			text.setGravity(android.view.Gravity.CENTER);
			text.setOnClickListener(new ActivityTabClickListener(this, i));
			tabBar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			if (currentTab < 0 && tab.zid.equals(item.zid) && tab.actionId.equals(item.actionId)
					&& tab.sourceId.equals(item.sourceId)) {
				currentTab = i;
			}
		}
		selectTab(Math.max(currentTab, 0), false);
	}

	/** Marks tab index as selected and, when load is set, opens its action in this page. */
	public void selectTab(int index, boolean load) {
		currentTab = index;
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			TextView tab = (TextView) tabBar.getChildAt(i);
			tab.setBackgroundColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_back));
			tab.setTextColor(getResources().getColor(i == index ? R.color.white : R.color.font_dark));
		}
		if (load) {
			ActionItem tab = (ActionItem) chooser.actions.get(index);
			if (ActionDispatcher.activityFor(tab.type) != null) {
				runAction(tab, null);
			} else {
				loadInPlace(tab);
			}
		}
	}

	/** Loads action in the background and shows it in this page, or shows its error. */
	private void loadInPlace(final ActionItem action) {
		new Thread() {
			public void run() {
				try {
					final ShareResult loaded = AppLog.loadActionResult(BaseActivity.this, action.zid, action.actionId,
							action.sourceId, action.actionParam, action, false);
					if (!loaded.menu.success) {
						ActionDispatcher.showError(BaseActivity.this, loaded.menu.message, loaded.menu);
						return;
					}
					runOnUiThread(new Runnable() {
						public void run() {
							showPage(action, loaded);
						}
					});
				} catch (Exception e) {
					ActionDispatcher.showError(BaseActivity.this, e.getMessage(), null);
				}
			}
		}.start();
	}

	/** Replaces the page with the one result's pageType names. */
	void showPage(ActionItem action, ShareResult loaded) {
		item = action;
		result = loaded;
		titleView.setText(!action.title.equals("") ? action.title : loaded.menu.title);
		menuList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names(loaded.menu.items)));
		View page;
		try {
			page = createPage(action, loaded);
		} catch (JSONException e) {
			page = messageView(getString(R.string.base_no_page));
		}
		content.removeAllViews();
		content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private View createPage(ActionItem action, ShareResult loaded) throws JSONException {
		switch (loaded.pageType) {
		case "module":
			return new ModulePageLayout(this, action, loaded);
		case "content":
			return new ContentShowView(this, action, loaded);
		case "form": {
			ActionView view = new ActionView(this);
			view.a(this, action, loaded, 0);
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
			return messageView(loaded.menu.message.equals("") ? getString(R.string.base_no_page) : loaded.menu.message);
		}
	}

	private TextView messageView(String message) {
		TextView text = new TextView(this);
		text.setText(message);
		return text;
	}

	private static ArrayList<String> names(ArrayList actions) {
		ArrayList<String> names = new ArrayList<String>();
		for (Object o : actions) {
			names.add(((ActionItem) o).name);
		}
		return names;
	}

	/** Opens an action from this page. */
	public void runAction(ActionItem action, ItemChooserParams params) {
		ActionDispatcher.dispatch(this, action, params);
	}

	/** Shows a result's message; its OK navigates as this page's action says (uiControl). */
	public void showActionResult(ShareResult loaded) {
		new ResultActivity(this, item.uiControl).show(new ResultData(loaded));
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

	/** Opens or closes the sliding menu in steps (ChunkedProgressTask); ignored while it moves. */
	public void toggleSlidingMenu() {
		if (animating) {
			return;
		}
		int width = menuList.getWidth() > 0 ? menuList.getWidth() : (int) (200 * getResources().getDisplayMetrics().density);
		slidingMenu.menuShowing = !slidingMenu.menuShowing;
		new ChunkedProgressTask(this).execute(new Integer[] { width, slidingMenu.menuShowing ? -SLIDE_STEP : SLIDE_STEP });
	}

	public static void moveBy(BaseActivity activity, int dx) {
		activity.slidingMenu.setTranslationX(activity.slidingMenu.getTranslationX() + dx);
	}

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menuBar.onMenuClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		if (slidingMenu.menuShowing) {
			toggleSlidingMenu();
		} else {
			super.onBackPressed();
		}
	}

	/** A result dialog's 1 closes this page too, 2 and 6 close it on the way back to main. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityResultListener listener : resultListeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == 60234 && resultCode == 1) {
			finish();
		} else if (requestCode == 60234 && (resultCode == 2 || resultCode == 6)) {
			setResult(2);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		for (ActivityLifecycleListener listener : lifecycleListeners) {
			listener.onDestroy();
		}
		super.onDestroy();
	}
}
