/*
 * Plain stand-in for the outside Baidu map SDK (com.baidu.mapapi), which this project can't have:
 * only the members the app calls. It draws no tiles: each marker is a row with its title and place.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The map view: markers, a center, and the pause/resume/state calls that an activity passes on. */
public class MapView extends LinearLayout {
	private GeoPoint center;
	private boolean paused;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Adds a marker; a click on it calls the listener. */
	public void addMarker(GeoPoint point, String title, View.OnClickListener listener) {
		TextView marker = new TextView(getContext());
		marker.setText("\u25C9 " + title + " (" + point.getLatitudeE6() / 1e6 + ", " + point.getLongitudeE6() / 1e6 + ")");
		marker.setPadding(16, 16, 16, 16);
		marker.setOnClickListener(listener);
		addView(marker);
		if (center == null) {
			center = point;
		}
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
		if (center != null) {
			state.putInt("mapview_lat", center.getLatitudeE6());
			state.putInt("mapview_lng", center.getLongitudeE6());
		}
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("mapview_lat")) {
			center = new GeoPoint(state.getInt("mapview_lat"), state.getInt("mapview_lng"));
		}
		paused = false;
	}
}
