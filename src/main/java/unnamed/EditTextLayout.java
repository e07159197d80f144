/*
 * A row that inflates the edit_text layout into itself and exposes its input field and label for
 * the page to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ModulePageLayout;

public final class EditTextLayout extends LinearLayout {

	public EditText editText;
	public TextView label;

	/**
	 * Constructor.
	 * @param context
	 *            Android Context
	 */
	public EditTextLayout(final ModulePageLayout outerClass, final Context context) {
		super(context);
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// calls below find them. The inflate must come before those lookups.
		inflate(context, R.layout.edit_text, this);
		editText = (EditText) findViewById(R.id.edit_text_edit_text);
		label = (TextView) findViewById(R.id.edit_text_label);
	}

}
