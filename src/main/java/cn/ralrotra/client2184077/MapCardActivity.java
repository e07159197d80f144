package cn.ralrotra.client2184077;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.MapCard;
import unnamed.MapCardLoadTask;
import unnamed.MapCardView;
import unnamed.ViewUtils;

/**
 * A place's card (extra "ActionItem", the place in its SourceID): its map image, name, address,
 * summary and phone (a tap dials), under the place's name.
 */
public class MapCardActivity extends HeaderActivity {
	public final ImageLoader imageLoader = new ImageLoader();
	/** The card's images by URL. */
	public final Map<String, Bitmap> imageHandler = new ConcurrentHashMap<String, Bitmap>();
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

	/** Loads the card on its own thread, then fills the views (MapCardLoadTask). */
	public static void loadCard(final MapCardActivity activity) {
		final ActionItem item = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
		new Thread() {
			public void run() {
				try {
					MapCard loaded = new MapCard(HttpClient.request(activity, AppConfig.getServerUrl(activity, "")
							+ "/map/Card." + AppConfig.pageExtension + "?ID=" + (item == null ? "" : item.sourceId)
							+ AppConfig.getCommonParams(activity), 0, false, true));
					if (!loaded.menu.success)
						throw new Exception(loaded.menu.message);
					activity.card = loaded;
					activity.runOnUiThread(new MapCardLoadTask(activity));
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}

	public static MapCard getCard(MapCardActivity activity) {
		return activity.card;
	}

	/** The map image's width in pixels: the image view's, or the screen's before layout. */
	public static int getMapWidth(MapCardActivity activity) {
		int width = activity.mapImageView.getWidth();
		return width > 0 ? width : activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** The map image's height in pixels: the image view's, or 160dp before layout. */
	public static int getMapHeight(MapCardActivity activity) {
		int height = activity.mapImageView.getHeight();
		return height > 0 ? height : ViewUtils.dipToPx(activity, 160F);
	}

	public static ImageView getMapImageView(MapCardActivity activity) {
		return activity.mapImageView;
	}

	public static void setMapImageView(MapCardActivity activity, ImageView view) {
		activity.mapImageView = view;
	}

	public static TextView getNameView(MapCardActivity activity) {
		return activity.nameView;
	}

	public static void setNameView(MapCardActivity activity, TextView view) {
		activity.nameView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getSummaryView(MapCardActivity activity) {
		return activity.summaryView;
	}

	public static void setSummaryView(MapCardActivity activity, TextView view) {
		activity.summaryView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
		return activity.phoneLayout;
	}

	public static void setPhoneLayout(MapCardActivity activity, RelativeLayout view) {
		activity.phoneLayout = view;
	}
}
