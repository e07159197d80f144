/*
 * MapCardView builds the page and keeps the view fields through the static setters. loadCard
 * fetches the card on a worker thread by the ActionItem's sourceId, then runs MapCardLoadTask on
 * the UI thread to fill those views. The map size getters fall back to defaults until the image
 * view has been laid out.
 */
package cn.ralrotra.client2184077;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.MapCard;
import unnamed.MapCardLoadTask;
import unnamed.MapCardView;
import unnamed.ViewUtils;

/** A place's card (the place in extra "ActionItem"'s SourceID) under the place's name. */
public class MapCardActivity extends HeaderActivity {
	/**
	 * Used with imageCache by the code that fills the card.
	 */
	public final ImageLoader imageLoader = new ImageLoader();
	/** The card's images by URL. */
	public final Map<String, Bitmap> imageCache = new ConcurrentHashMap<String, Bitmap>();
	/**
	 * Written on the worker thread before MapCardLoadTask is posted, so the task sees the loaded
	 * card.
	 */
	private MapCard card;
	private ImageView mapImageView;
	private TextView nameView;
	private TextView addressView;
	private TextView summaryView;
	private TextView phoneView;
	private RelativeLayout phoneLayout;

	@Override
	protected View createPage() {
		return new MapCardView(this, this);
	}

	/** Loads the card, then fills the views (MapCardLoadTask). */
	public static void loadCard(final MapCardActivity a) {
		final ActionItem item = (ActionItem) a.getIntent().getSerializableExtra("ActionItem");
		new Thread() {
			public void run() {
				try {
					// The source id is appended as given, followed by the common parameters.
					a.card = new MapCard(HttpClient.request(a, AppConfig.getServerUrl(a, "") + "/map/Card."
							+ AppConfig.pageExtension + "?ID=" + item.sourceId + AppConfig.getCommonParams(a), 0, false, true));
					// A failed status is thrown with the server's message, so it reaches showError
					// the same way a network exception does.
					if (!a.card.menu.success)
						throw new Exception(a.card.menu.message);
					// The views are filled only on the UI thread.
					a.runOnUiThread(new MapCardLoadTask(a));
				} catch (Exception e) {
					ActionDispatcher.showError(a, e.getMessage(), null);
				}
			}
		}.start();
	}

	/** The map image's size: the image view's, or the screen's width and 160dp before layout. */
	public static int getMapWidth(MapCardActivity a) {
		// mapImageView must be set before this is called; width 0 means it has not been laid out
		// yet.
		return a.mapImageView.getWidth() > 0 ? a.mapImageView.getWidth() : a.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getMapHeight(MapCardActivity a) {
		// For example, before layout a device gets its full screen width and a height of 160 dp
		// converted by dipToPx.
		return a.mapImageView.getHeight() > 0 ? a.mapImageView.getHeight() : ViewUtils.dipToPx(a, 160F);
	}

	public static MapCard getCard(MapCardActivity a) { return a.card; }
	public static ImageView getMapImageView(MapCardActivity a) { return a.mapImageView; }
	public static void setMapImageView(MapCardActivity a, ImageView v) { a.mapImageView = v; }
	public static TextView getNameView(MapCardActivity a) { return a.nameView; }
	public static void setNameView(MapCardActivity a, TextView v) { a.nameView = v; }
	public static TextView getAddressView(MapCardActivity a) { return a.addressView; }
	public static void setAddressView(MapCardActivity a, TextView v) { a.addressView = v; }
	public static TextView getSummaryView(MapCardActivity a) { return a.summaryView; }
	public static void setSummaryView(MapCardActivity a, TextView v) { a.summaryView = v; }
	public static TextView getPhoneView(MapCardActivity a) { return a.phoneView; }
	public static void setPhoneView(MapCardActivity a, TextView v) { a.phoneView = v; }
	public static RelativeLayout getPhoneLayout(MapCardActivity a) { return a.phoneLayout; }
	public static void setPhoneLayout(MapCardActivity a, RelativeLayout v) { a.phoneLayout = v; }
}
