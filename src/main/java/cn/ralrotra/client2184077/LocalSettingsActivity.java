/*
 * Shows one checkbox per setting, each set from its current value, and writes a box's new value as
 * soon as it changes. The settings are read from and written to the same preferences file.
 */
package cn.ralrotra.client2184077;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** Edits the settings the app reads: "vibrate", "NightMode", "NoOptimize" (0/1). */
public final class LocalSettingsActivity extends HeaderActivity implements CompoundButton.OnCheckedChangeListener {
	private SharedPreferences settings;

	@Override
	protected View createPage() {
		setHeaderTitle(getString(R.string.option_local_settings), null);
		// createPage runs from onCreate, so settings is set before any checkbox can call back.
		settings = getSharedPreferences("cn.ralrotra.client2184077_preferences", MODE_PRIVATE);
		View page = View.inflate(this, R.layout.local_settings, null);
		bind(page, R.id.settings_vibrate, settings.getBoolean("vibrate", false));
		bind(page, R.id.settings_night_mode, settings.getBoolean("NightMode", false));
		// NoOptimize is stored as an int; any value other than 0 counts as checked.
		bind(page, R.id.settings_no_optimize, settings.getInt("NoOptimize", 0) != 0);
		return page;
	}

	private void bind(View page, int id, boolean checked) {
		CheckBox box = (CheckBox) page.findViewById(id);
		// Checked before the listener is attached, so loading the values writes nothing back.
		box.setChecked(checked);
		box.setOnCheckedChangeListener(this);
	}

	public void onCheckedChanged(CompoundButton box, boolean checked) {
		int id = box.getId();
		SharedPreferences.Editor editor = settings.edit();
		// Any box other than no-optimize and vibrate writes NightMode.
		if (id == R.id.settings_no_optimize) editor.putInt("NoOptimize", checked ? 1 : 0);
		else editor.putBoolean(id == R.id.settings_vibrate ? "vibrate" : "NightMode", checked);
		// commit writes at once and blocks until it is done.
		editor.commit();
	}
}
