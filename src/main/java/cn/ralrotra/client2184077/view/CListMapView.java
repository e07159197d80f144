package cn.ralrotra.client2184077.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.AbsSavedState;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import unnamed.ShareResult;

/**
 * A list's places (every page, each with "location": "lat,lng") as markers on the map; a marker
 * opens its place's action. The map view pauses with the activity and restores with its state.
 */
public class CListMapView extends LinearLayout {
	private static MapView mapView;
	private final BaseActivity activity;

	public CListMapView(BaseActivity baseActivity, ActionItem item, ShareResult result) {
		super(baseActivity);
		activity = baseActivity;
		setId(R.id.clist_map);
		mapView = new MapView(baseActivity);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		baseActivity.getApplication().registerActivityLifecycleCallbacks(new PauseCallbacks(new MapViewPauseHelper(this)));
		final String url = CListFullView.listUrl(baseActivity, item, result);
		new Thread() {
			public void run() {
				final ArrayList places = new ArrayList();
				String error = null;
				try {
					for (int page = 1, count = 1; page <= count; page++) {
						JSONObject o = CListFullView.loadPage(activity, url, page);
						places.addAll(CListFullView.rowsOf(o));
						count = o.optInt("pageCount", 1);
					}
				} catch (Exception e) {
					error = e.getMessage();
				}
				final String message = error;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (message != null)
							Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
						for (Object place : places)
							addPlace((JSONObject) place);
					}
				});
			}
		}.start();
	}

	private void addPlace(final JSONObject place) {
		String[] at = place.optString("location", "0,0").split(",");
		GeoPoint point = new GeoPoint((int) (Double.parseDouble(at[0]) * 1e6), (int) (Double.parseDouble(at[1]) * 1e6));
		mapView.addMarker(point, place.optString("title"), new View.OnClickListener() {
			public void onClick(View v) {
				ActionDispatcher.dispatch(activity, new ActionItem(place), null);
			}
		});
	}

	public static MapView getMapView() {
		return mapView;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		super.onSaveInstanceState();
		Bundle state = new Bundle();
		mapView.onSaveInstanceState(state);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(AbsSavedState.EMPTY_STATE);
		new MapViewRestoreHelper(this).restoreMap((Bundle) state);
	}

	/** Passes the activity's pause and resume to the map view, until the activity ends. */
	private final class PauseCallbacks implements Application.ActivityLifecycleCallbacks {
		private final MapViewPauseHelper pauseHelper;

		PauseCallbacks(MapViewPauseHelper pauseHelper) {
			this.pauseHelper = pauseHelper;
		}

		public void onActivityPaused(Activity a) {
			if (a == activity)
				pauseHelper.pauseMap();
		}

		public void onActivityResumed(Activity a) {
			if (a == activity)
				mapView.onResume();
		}

		public void onActivityDestroyed(Activity a) {
			if (a == activity)
				a.getApplication().unregisterActivityLifecycleCallbacks(this);
		}

		public void onActivityCreated(Activity a, Bundle savedInstanceState) {
		}

		public void onActivityStarted(Activity a) {
		}

		public void onActivityStopped(Activity a) {
		}

		public void onActivitySaveInstanceState(Activity a, Bundle outState) {
		}
	}
}
