/*
 * Uses a class's public fields as the schema, read through reflection. fill copies matching JSON
 * values into those fields, toJson copies every public field out, and actions builds a list of
 * ActionItem objects from an array.
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Fills a model's public fields from the JSON keys of the same names (String, int or "#RRGGBB",
 * boolean, Boolean), and writes them back.
 */
final class JsonFields {
	private JsonFields() {
	}

	static void fill(Object target, JSONObject o) {
		if (o == null) {
			return;
		}
		for (Field f : target.getClass().getFields()) {
			// Static fields, missing keys and JSON null values are skipped, so those fields keep
			// their initial values.
			if (Modifier.isStatic(f.getModifiers()) || !o.has(f.getName()) || o.isNull(f.getName())) {
				continue;
			}
			try {
				Class<?> t = f.getType();
				if (t == String.class) {
					f.set(target, o.getString(f.getName()));
				} else if (t == int.class) {
					// An int field is read as text first: "#FF0000" goes through Color.parseColor,
					// while 12 or "12" goes through getInt.
					String text = o.getString(f.getName());
					f.setInt(target, text.startsWith("#") ? Color.parseColor(text) : o.getInt(f.getName()));
				} else if (t == boolean.class || t == Boolean.class) {
					f.set(target, o.getBoolean(f.getName()));
				}
			} catch (Exception e) {
				// A value of the wrong kind is logged and skipped, and the remaining fields are
				// still filled.
				e.printStackTrace();
			}
		}
	}

	static JSONObject toJson(Object source) {
		JSONObject o = new JSONObject();
		for (Field f : source.getClass().getFields()) {
			try {
				// Unlike in fill, static fields are included here, and a null value removes the
				// key instead of storing null.
				o.put(f.getName(), f.get(source));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return o;
	}

	static ArrayList actions(JSONArray a) throws JSONException {
		ArrayList list = new ArrayList();
		// A null array yields an empty list.
		for (int i = 0; a != null && i < a.length(); i++) {
			list.add(new ActionItem(a.getJSONObject(i)));
		}
		return list;
	}
}
