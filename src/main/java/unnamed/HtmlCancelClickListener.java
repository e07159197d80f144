package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.HtmlModeActivity;

public final class HtmlCancelClickListener implements DialogInterface.OnClickListener {
	private HtmlModeActivity activity;

	public HtmlCancelClickListener(HtmlModeActivity htmlModeActivity) {
		super();
		activity = htmlModeActivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// Reports RESULT_CANCELED (0). The dialog button dismisses itself.
		activity.setResult(0);
	}
}
