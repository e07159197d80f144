/*
 * Builds a vertically scrolling page from the result's JSON. For each object in "modules" it reads
 * a config and an item list, adds an optional title row and search row, then adds one block chosen
 * by the config type. The block is a grid, an auto-playing gallery, rows of text cells, full-width
 * images, or a list for any other type. Child views and listeners receive this layout and reach
 * the activity, colour scheme, widths, image loader and cache through the static accessors.
 * Gallery threads started while building are interrupted when the view is detached.
 */
package cn.ralrotra.client2184077.component;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;

import java.util.ArrayList;
import java.util.Map;

import unnamed.*;

/** A module page: data {"modules":[{"config":{..},"items":[..]}]}, each drawn as its config's type says. */
public class ModulePageLayout extends ScrollView {
	/**
	 * Pixels of padding on each side of the body; getContentWidth subtracts it twice.
	 */
	private static final int PADDING = 10;

	private final BaseActivity activity;
	private final LinearLayout body;
	private final ColorScheme colorScheme = new ColorScheme();
	/**
	 * Screen width in pixels, read once at construction.
	 */
	private final int pageWidth;
	/**
	 * Every gallery thread started by addGallery, kept so onDetachedFromWindow can interrupt them.
	 */
	private final ArrayList<Thread> autoPlays = new ArrayList<Thread>();

	public ModulePageLayout(BaseActivity activity, ActionItem item, ActionResult result) {
		super(activity);
		this.activity = activity;
		pageWidth = activity.getResources().getDisplayMetrics().widthPixels;
		body = new LinearLayout(activity);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(PADDING, PADDING, PADDING, PADDING);
		// A ScrollView holds a single child, so every module row goes into body.
		addView(body, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// An error in one module stops the rest: modules already added stay on the page, and the
		// failure is only logged.
		try {
			JSONArray modules = result.page().optJSONArray("modules");
			// A missing or non-array "modules" gives null, which leaves an empty page.
			for (int i = 0; modules != null && i < modules.length(); i++) {
				addModule(modules.getJSONObject(i));
			}
		} catch (Exception e) {
			AppLog.log("ModulePageLayout", e.toString());
		}
	}

	private void addModule(JSONObject module) throws Exception {
		ModuleConfig config = new ModuleConfig(module.optJSONObject("config"));
		ArrayList items = new ArrayList();
		JSONArray list = module.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new ModuleItem(list.getJSONObject(i)));
		}
		// An empty config title means no title row.
		if (!config.title.equals("")) {
			TitleItemLayout title = new TitleItemLayout(activity, activity);
			title.titleText.setText(config.title);
			body.addView(title);
		}
		if (!config.searchUrl.equals("")) {
			addSearchBox(config);
		}
		// Any type other than the four cases, such as "list", falls to the default list block.
		switch (config.type) {
		case "grid": {
			GridContainerView grid = new GridContainerView(this, activity);
			// A zero or negative column count falls back to 3.
			grid.grid.setNumColumns(config.columns > 0 ? config.columns : 3);
			grid.grid.setAdapter(new ModuleItemAdapter(this, activity, items, 0, config));
			grid.grid.setOnItemClickListener(new ModuleItemClickListener(this, items));
			body.addView(grid);
			break;
		}
		case "gallery":
			addGallery(items, config);
			break;
		case "text":
			addTextCells(items, config);
			break;
		case "image":
			for (Object o : items) {
				ModuleItem data = (ModuleItem) o;
				FrameImageLayout image = new FrameImageLayout(this, activity);
				int width = getContentWidth(this);
				// The height keeps an 8:5 ratio to the content width. On a 720-pixel screen the
				// width is 720 - 20 = 700, and the height is 700 * 5 / 8 = 437 with integer
				// division. The same width and height are passed to buildImageRequest.
				image.imageView.getLayoutParams().height = width * 5 / 8;
				activity.imageLoader.loadImage(activity, AppLog.buildImageRequest(activity, data.imageUrl, width, width * 5 / 8),
						image.imageView, activity.imageCache, 0, 0, null, 0);
				image.imageView.setOnClickListener(new ModuleDetailClickListener(this, data));
				body.addView(image);
			}
			break;
		default: {
			ListViewLayout listLayout = new ListViewLayout(this, activity);
			listLayout.listView.setAdapter(new ItemAdapter(this, activity, items, config));
			listLayout.listView.setDivider(null);
			body.addView(listLayout);
		}
		}
	}

	private void addSearchBox(ModuleConfig config) {
		LinearLayout row = new LinearLayout(activity);
		EditTextLayout box = new EditTextLayout(this, activity);
		box.label.setVisibility(View.GONE);
		box.editText.setHint(R.string.module_search_hint);
		box.editText.setSingleLine(true);
		Button search = new Button(activity);
		search.setText(R.string.module_search);
		search.setOnClickListener(new SearchClickListener(this, box, config));
		// Width 0 with weight 1 lets the box take all the width the button leaves.
		row.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		row.addView(search);
		body.addView(row);
	}

	private void addGallery(ArrayList items, ModuleConfig config) {
		GalleryLayout gallery = new GalleryLayout(this, activity);
		gallery.findViewById(R.id.module_page_layout_gallery_view).setVisibility(View.VISIBLE);
		gallery.gallery.setAdapter(new ModuleItemAdapter(this, activity, items, 2, config));
		gallery.gallery.setOnItemSelectedListener(new GallerySelectionListener(this, gallery));
		gallery.gallery.setOnItemClickListener(new ModuleItemClickListener(this, items));
		// The indicator gets one page per item.
		gallery.pageIndicator.setPageCount(items.size());
		body.addView(gallery);
		Thread play = new Thread(new GalleryAutoPlayTask(this, gallery, items));
		// As a daemon, the thread does not hold the process open. While the app runs it still
		// depends on the interrupt in onDetachedFromWindow.
		play.setDaemon(true);
		play.start();
		autoPlays.add(play);
	}

	/** A page leaves the screen for good (another page or the activity's end): its galleries stop playing. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// An interrupt only signals the thread; the thread ends only if its task responds to it.
		// The list is not cleared, so each detach interrupts the same threads again.
		for (Thread play : autoPlays) {
			play.interrupt();
		}
	}

	private void addTextCells(ArrayList items, ModuleConfig config) {
		// A row holds several cells only when columns > 0 and layoutType > 1. Columns 3 with
		// layoutType 2 gives 3 per row; layoutType 1 gives 1 per row whatever columns says.
		int perRow = config.columns > 0 && config.layoutType > 1 ? config.columns : 1;
		LinearLayout row = null;
		for (int i = 0; i < items.size(); i++) {
			ModuleItem data = (ModuleItem) items.get(i);
			// A new row starts every perRow items. With 3 per row, items 0, 3 and 6 open rows, so
			// 7 items make rows of 3, 3 and 1.
			if (i % perRow == 0) {
				row = new LinearLayout(activity);
				body.addView(row);
			}
			TextCellLayout cell = new TextCellLayout(this, activity, config, false);
			cell.textView.setText(data.title);
			cell.textView.setOnClickListener(new ModuleOpenClickListener(this, data));
			// A lone cell fills the row width; cells that share a row wrap their content.
			row.addView(cell, perRow > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
	}

	/** Sets a row's background style; returns its text colour. */
	public static int applyItemStyle(ModulePageLayout layout, View view, int style) {
		// The background and the text colour come from the same style number, so they always
		// match.
		view.setBackground(layout.colorScheme.background(style));
		return layout.colorScheme.textColor(style);
	}

	public static BaseActivity getActivity(ModulePageLayout layout) {
		return layout.activity;
	}

	public static ColorScheme getColorScheme(ModulePageLayout layout) {
		return layout.colorScheme;
	}

	public static int getPageWidth(ModulePageLayout layout) {
		return layout.pageWidth;
	}

	public static int getContentWidth(ModulePageLayout layout) {
		// With a 720-pixel screen this gives 720 - 2 * 10 = 700.
		return layout.pageWidth - 2 * PADDING;
	}

	public static ImageLoader getImageLoader(ModulePageLayout layout) {
		return layout.activity.imageLoader;
	}

	/** The page's image store (the activity's cache). */
	public static Map<String, Bitmap> getImageCache(ModulePageLayout layout) {
		return layout.activity.imageCache;
	}
}
