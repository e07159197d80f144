/*
 * Places a list's entries on a map. The constructor adds a new MapView and ties the activity's
 * pause, resume and destroy to it through lifecycle callbacks. A thread then walks every list page
 * with CListFullView's loader and adds one marker per row on the UI thread. The MapView is held in
 * a static field, so getMapView and addPlace refer to the most recently built one.
 */
package cn.ralrotra.client2184077.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.AbsSavedState;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;
import unnamed.ActionResult;

/**
 * A list's places (all pages, each with "location": "lat,lng") as markers that open their action.
 * The map view pauses and resumes with the activity and keeps its state across a restore.
 */
public class CListMapView extends FrameLayout {
	private static MapView mapView;

	public CListMapView(final BaseActivity activity, ActionItem item, ActionResult result) {
		super(activity);
		// A fixed id lets the framework save and restore this view's state.
		setId(R.id.clist_map);
		mapView = new MapView(activity);
		addView(mapView);
		final MapViewPauseHelper pauseHelper = new MapViewPauseHelper(this);
		// Registered on the application, so each callback checks that the activity is the one that
		// built this view; the destroy callback unregisters it.
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityPaused(Activity a) {
				if (a == activity)
					pauseHelper.pauseMap();
			}

			public void onActivityResumed(Activity a) {
				if (a == activity)
					getMapView().onResume();
			}

			public void onActivityDestroyed(Activity a) {
				if (a == activity)
					a.getApplication().unregisterActivityLifecycleCallbacks(this);
			}

			public void onActivityCreated(Activity a, Bundle state) {
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}
		});
		final String url = CListFullView.listUrl(activity, item, result);
		new Thread() {
			public void run() {
				final ArrayList places = new ArrayList();
				try {
					// count starts at 1 and is updated from each page, so the loop stops after the
					// last page the server reports. For example, a pageCount of 3 fetches pages 1,
					// 2 and 3.
					for (int page = 1, count = 1; page <= count; page++) {
						JSONObject o = CListFullView.loadPage(activity, url, page);
						places.addAll(CListFullView.rowsOf(o));
						count = o.optInt("pageCount", 1);
					}
				} catch (Exception e) {
					// A failing page stops the walk, but the places fetched before it are still
					// shown.
					ActionDispatcher.showError(activity, e.getMessage(), null);
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						for (Object place : places)
							addPlace(activity, (JSONObject) place);
					}
				});
			}
		}.start();
	}

	private static void addPlace(final BaseActivity activity, final JSONObject place) {
		// A missing location becomes 0,0.
		String[] at = place.optString("location", "0,0").split(",");
		// Degrees are turned into millionths of a degree and truncated to int; for example, 39.9
		// gives 39900000.
		mapView.addMarker(new GeoPoint((int) (Double.parseDouble(at[0]) * 1e6), (int) (Double.parseDouble(at[1]) * 1e6)),
				place.optString("title"), new View.OnClickListener() {
					public void onClick(View v) {
						// Each marker builds an ActionItem from its row's JSON and dispatches it.
						ActionDispatcher.dispatch(activity, new ActionItem(place), null);
					}
				});
	}

	public static MapView getMapView() {
		return mapView;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The parent's saved state is dropped, and only the map's own Bundle is returned.
		super.onSaveInstanceState();
		Bundle state = new Bundle();
		mapView.onSaveInstanceState(state);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// View's own restore accepts only its saved-state type, so the parent gets EMPTY_STATE and
		// the Bundle goes to the map.
		super.onRestoreInstanceState(AbsSavedState.EMPTY_STATE);
		new MapViewRestoreHelper(this).restoreMap((Bundle) state);
	}
}
