package cn.ralrotra.client2184077;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Screens of the "more" list and of the account: a header (title, and a back button when opened
 * with "isExtends"), the screen's own view below it, and a handler for background results.
 */
public abstract class HeaderActivity extends Activity {
	public ListView listView;
	public final Handler handler = new Handler();
	private View.OnClickListener backListener;

	public static Handler getHandler(HeaderActivity activity) {
		return activity.handler;
	}

	/** The view shown below the header; built after the header exists, as it sets the title. */
	protected abstract View createPage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.header_page);
		View back = findViewById(R.id.header_back);
		back.setOnClickListener(new BackListener());
		if (getIntent().getBooleanExtra("isExtends", false)) {
			back.setVisibility(View.VISIBLE);
		}
		((android.view.ViewGroup) findViewById(R.id.header_page)).addView(createPage());
	}

	/** The header's title; the back button runs backListener, or closes the screen when null. */
	public final void setHeaderTitle(String title, View.OnClickListener backListener) {
		((TextView) findViewById(R.id.header_title)).setText(title);
		this.backListener = backListener;
	}

	private final class BackListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (backListener != null) {
				backListener.onClick(v);
			} else {
				finish();
			}
		}
	}
}
