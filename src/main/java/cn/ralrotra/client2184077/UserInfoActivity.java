package cn.ralrotra.client2184077;

import android.view.View;

import unnamed.UserInfoView;

public final class UserInfoActivity extends HeaderActivity {
	@Override
	protected View createPage() {
		return new UserInfoView(this, this);
	}
}
