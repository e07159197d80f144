package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.BaseActivity;

public final class TextItemLayout extends LinearLayout
{

    public TextItemLayout(BaseActivity baseactivity, Context context)
    {
        super(context);
        inflate(context, 2130903130, this);
        divider = findViewById(2131296572);
        titleText = (TextView)findViewById(2131296571);
    }

    public View divider;
    public TextView titleText;
}
