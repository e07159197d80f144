/*
 * Every field has a default, so a key missing from the JSON leaves the list type, an empty title
 * and search URL, zero styles, dark text and blue selected text. A null object keeps all the
 * defaults.
 */
package unnamed;

import org.json.JSONObject;

/** How a module is drawn (JSON keys = field names); type: list, grid, gallery, text or image. */
public final class ModuleConfig {
	/** searchUrl: an ActionUrl with {zhuiword} for the word ("" for no search box). */
	public String type = "list", title = "", searchUrl = "";
	/** backgroundStyle 0-7 (ColorScheme), 8 and 9 stripes; textAlign 1 centre, 2 left, 3 right; layoutType > 1 puts text cells in columns. */
	public int backgroundStyle, dividerStyle, columns, iconSize, imageTemplate, layoutType, textAlign;
	/**
	 * These are opaque ARGB values; the JSON may override them with plain ints or with #RRGGBB
	 * strings.
	 */
	public int textColor = 0xFF222222, selectedTextColor = 0xFF2D6DB5;
	public boolean hideTitle;

	public ModuleConfig(JSONObject o) {
		JsonFields.fill(this, o);
	}
}
