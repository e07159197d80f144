/*
 * Wraps a BaseActivity so callers can close its page through finish, which calls closePage.
 */
package unnamed;

import cn.ralrotra.client2184077.BaseActivity;

public class ActivityHolder {
	public final BaseActivity activity;

	public ActivityHolder(BaseActivity activity) {
		this.activity = activity;
	}

	public void finish() {
		activity.closePage();
	}
}
