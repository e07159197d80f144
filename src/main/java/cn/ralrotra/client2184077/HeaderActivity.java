/*
 * Base for the header screens: onCreate puts up the header layout, shows back only when
 * "isExtends" is set, then adds the subclass's createPage view. setHeaderTitle, usually called
 * from createPage, sets the title and decides what back does.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/** The "more" and account screens: a header (title; back when opened with "isExtends") over the screen's view. */
public abstract class HeaderActivity extends Activity {
	public ListView listView;
	/**
	 * Made on the UI thread when the activity is created, so runnables posted to it run on the UI
	 * thread.
	 */
	public final Handler handler = new Handler();
	private View.OnClickListener backListener;

	public static Handler getHandler(HeaderActivity activity) {
		return activity.handler;
	}

	/** The screen's view; made after the header, as it sets the title. */
	protected abstract View createPage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.header_page);
		View back = findViewById(R.id.header_back);
		back.setVisibility(getIntent().getBooleanExtra("isExtends", false) ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// backListener is read when back is clicked, so a listener set during createPage
				// applies.
				if (backListener != null) backListener.onClick(v);
				else finish();
			}
		});
		((ViewGroup) findViewById(R.id.header_page)).addView(createPage());
	}

	/** backListener: what back does, or null to close the screen. */
	public final void setHeaderTitle(String title, View.OnClickListener backListener) {
		((TextView) findViewById(R.id.header_title)).setText(title);
		this.backListener = backListener;
	}
}
