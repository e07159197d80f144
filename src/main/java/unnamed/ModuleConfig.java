package unnamed;

import org.json.JSONObject;

/**
 * How a module of a module page is drawn (JSON keys = field names). type: list, grid, gallery, text
 * or image.
 */
public final class ModuleConfig {
	public String type = "list";
	public String title = "";
	/** Row background 0-7 (ColorScheme), 8 and 9 stripes. */
	public int backgroundStyle;
	public int dividerStyle;
	public int columns;
	public boolean hideTitle;
	/** List icons: 1 small, 2 medium, else large. */
	public int iconSize;
	/** Grid and gallery image proportion (ModuleItemAdapter). */
	public int imageTemplate;
	/** Text cells: above 1 lays them out in columns, 3 on one line each. */
	public int layoutType;
	/** Text cells: 1 centre, 2 left, 3 right. */
	public int textAlign;
	public int textColor = 0xFF222222;
	public int selectedTextColor = 0xFF2D6DB5;
	/** Action URL (ActionUrl) with {zhuiword} for the search word; "" shows no search box. */
	public String searchUrl = "";

	public ModuleConfig(JSONObject o) {
		JsonFields.fill(this, o);
	}
}
