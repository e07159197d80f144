/*
 * Header screen whose page is a ChangeUsernameLayout bound to this activity.
 */
package cn.ralrotra.client2184077;

import android.view.View;

import unnamed.ChangeUsernameLayout;

public final class ChangeUsernameActivity extends HeaderActivity {
	@Override
	protected View createPage() {
		return new ChangeUsernameLayout(this, this);
	}
}
