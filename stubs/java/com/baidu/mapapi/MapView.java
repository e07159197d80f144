/* Plain stand-in for the outside Baidu map SDK (com.baidu.mapapi): only the members the app calls. Markers are text rows. */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapView extends LinearLayout {
	private GeoPoint center;
	private boolean paused;

	public MapView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void addMarker(GeoPoint point, String title, View.OnClickListener listener) {
		TextView marker = new TextView(getContext());
		marker.setText("\u25C9 " + title + " (" + point.getLatitudeE6() / 1e6 + ", " + point.getLongitudeE6() / 1e6 + ")");
		marker.setPadding(16, 16, 16, 16);
		marker.setOnClickListener(listener);
		addView(marker);
		center = center == null ? point : center;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public boolean isPaused() {
		return paused;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void onSaveInstanceState(Bundle state) {
		if (center != null)
			state.putIntArray("center", new int[] { center.getLatitudeE6(), center.getLongitudeE6() });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] at = state.getIntArray("center");
		center = at == null ? center : new GeoPoint(at[0], at[1]);
		paused = false;
	}
}
