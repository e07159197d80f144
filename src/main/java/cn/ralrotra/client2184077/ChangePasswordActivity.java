/*
 * Header screen whose page is a ChangePasswordLayout bound to this activity.
 */
package cn.ralrotra.client2184077;

import android.view.View;

import unnamed.ChangePasswordLayout;

public final class ChangePasswordActivity extends HeaderActivity {
	@Override
	protected View createPage() {
		return new ChangePasswordLayout(this, this);
	}
}
