/*
 * A header page whose body is a RegFormView built on this activity.
 */
package cn.ralrotra.client2184077;

import android.view.View;

import unnamed.RegFormView;

public final class RegActivity extends HeaderActivity {
	@Override
	protected View createPage() {
		return new RegFormView(this, this);
	}
}
