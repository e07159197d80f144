package cn.ralrotra.client2184077;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Edits the local settings that the app reads from its default preferences: "vibrate" (new-content
 * notifications), "NightMode" and "NoOptimize" (content pages).
 */
public final class LocalSettingsActivity extends HeaderActivity implements CompoundButton.OnCheckedChangeListener {
	private SharedPreferences settings;

	@Override
	protected View createPage() {
		setHeaderTitle(getString(R.string.option_local_settings), null);
		settings = getSharedPreferences("cn.ralrotra.client2184077_preferences", 0);
		View page = View.inflate(this, R.layout.local_settings, null);
		bind(page, R.id.settings_vibrate, settings.getBoolean("vibrate", false));
		bind(page, R.id.settings_night_mode, settings.getBoolean("NightMode", false));
		bind(page, R.id.settings_no_optimize, settings.getInt("NoOptimize", 0) != 0);
		return page;
	}

	private void bind(View page, int id, boolean checked) {
		CheckBox box = (CheckBox) page.findViewById(id);
		box.setChecked(checked);
		box.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton box, boolean checked) {
		SharedPreferences.Editor editor = settings.edit();
		int id = box.getId();
		if (id == R.id.settings_vibrate) {
			editor.putBoolean("vibrate", checked);
		} else if (id == R.id.settings_night_mode) {
			editor.putBoolean("NightMode", checked);
		} else {
			editor.putInt("NoOptimize", checked ? 1 : 0);
		}
		editor.commit();
	}
}
