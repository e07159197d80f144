/*
 * Gives post pages a ScrollView subclass that layouts can name; it adds nothing beyond the
 * two-argument constructor.
 */
package cn.ralrotra.client2184077.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling frame of a post page. */
public class MyScrollView extends ScrollView {
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
