package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Keeps the app's open activities so that exit() can close them all.
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	/** Finishes every open activity. */
	public void exit() {
		for (Activity a : new ArrayList<Activity>(activities)) {
			a.finish();
		}
		activities.clear();
	}

	public void onActivityCreated(Activity activity, Bundle state) {
		activities.add(activity);
	}

	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityResumed(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle state) {
	}
}
