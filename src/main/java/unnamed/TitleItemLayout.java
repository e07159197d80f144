/*
 * A LinearLayout that inflates title_item into itself and exposes the divider view and the title
 * TextView for callers to set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;

public final class TitleItemLayout extends LinearLayout
{

    public TitleItemLayout(BaseActivity baseactivity, Context context)
    {
        super(context);
        // Inflating with this as the root attaches the layout's views, so the findViewById calls
        // below can find them.
        inflate(context, R.layout.title_item, this);
        divider = findViewById(R.id.title_item_divider);
        titleText = (TextView)findViewById(R.id.title_item_title);
    }

    public View divider;
    public TextView titleText;
}
