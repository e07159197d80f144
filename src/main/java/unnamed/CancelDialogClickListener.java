/*
 * Acts on a dismiss click of the result dialog only when the reply in ShowResultDialogTask
 * succeeded, and then follows the owner's navigateMode. A failed reply, or any mode other than 1,
 * 6, 7 or 8, leaves the page as it is.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2184077.main;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {

	private ShowResultDialogTask state;

	CancelDialogClickListener(final ShowResultDialogTask state) {
		this.state = state;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		if (state.result.status.success) {
			switch (state.owner.config.navigateMode) {
			case 1: // 1: 点击确定后本页面关闭.
				state.owner.activity.finish();
				break;

			// Mode 6 returns result code 2, not 6, before closing.
			case 6: // 6: 点击确定后本页面关闭并返回主页面.
				state.owner.activity.setResult(2);
				state.owner.activity.finish();
				break;
			case 7: { // 7: 返回主页面.
				Intent intent = new Intent(state.owner.activity, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				state.owner.activity.startActivity(intent);
				break;
			}
			// Unlike mode 7, mode 8 sets only CLEAR_TOP, without SINGLE_TOP, and adds the RELOAD
			// extra. Neither mode finishes the current page.
			case 8: { // 8: 返回主页面并刷新.
				Intent intent = new Intent(state.owner.activity, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("RELOAD", true);
				state.owner.activity.startActivity(intent);
				break;
			}
			}
		}
	}
}
