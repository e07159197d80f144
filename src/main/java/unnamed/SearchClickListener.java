/*
 * Turns the search box text into a URL action. The text is URL-encoded, put in place of every
 * {zhuiword} placeholder in the configured search URL, and dispatched like any other action
 * without chooser parameters.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener implements View.OnClickListener {

	public SearchClickListener(ModulePageLayout layout, EditTextLayout searchBox, ModuleConfig config) {
		this.layout = layout;
		this.searchBox = searchBox;
		this.config = config;
	}

	@Override
	public final void onClick(View v) {
		try {
			// Form encoding turns spaces into plus signs, so "a b" becomes a+b.
			String encoded = URLEncoder.encode(searchBox.editText.getText().toString());
			String urlWithKeyword = config.searchUrl.replace("{zhuiword}", encoded);
			ActionUrl au = new ActionUrl(urlWithKeyword);
			ActionItem ai = new ActionItem(au);
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), ai, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ModulePageLayout layout;
	private ModuleConfig config;
	private EditTextLayout searchBox;
}
