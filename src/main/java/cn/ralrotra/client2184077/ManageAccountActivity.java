/*
 * Header screen whose page is a ManageAccountView bound to this activity.
 */
package cn.ralrotra.client2184077;

import android.view.View;

import unnamed.ManageAccountView;

public final class ManageAccountActivity extends HeaderActivity {
	@Override
	protected View createPage() {
		return new ManageAccountView(this, this);
	}
}
