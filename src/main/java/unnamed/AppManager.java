/*
 * Registered as activity lifecycle callbacks, it adds each activity when created and removes it
 * when destroyed, so the list holds the live ones. exit finishes all of them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/** Keeps the open activities; exit() finishes them all. */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	public void exit() {
		// Iterating a copy keeps the loop clear of ConcurrentModificationException should a
		// callback change the list meanwhile.
		for (Activity a : new ArrayList<Activity>(activities))
			a.finish();
		activities.clear();
	}

	public void onActivityCreated(Activity a, Bundle state) { activities.add(a); }
	public void onActivityDestroyed(Activity a) { activities.remove(a); }
	public void onActivityStarted(Activity a) {}
	public void onActivityResumed(Activity a) {}
	public void onActivityPaused(Activity a) {}
	public void onActivityStopped(Activity a) {}
	public void onActivitySaveInstanceState(Activity a, Bundle state) {}
}
