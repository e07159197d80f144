/*
 * Inflates the share_input_item_col1 layout into this LinearLayout and exposes its checkbox as a
 * public field.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ActionView;

/**
 * CheckBox视图
 */
public final class CheckBoxItemView extends LinearLayout {
    public CheckBox checkBox;

    /**
     * The ActionView argument is accepted but not kept.
     */
    public CheckBoxItemView(ActionView view, Context paramContext) {
        super(paramContext);
        inflate(paramContext, R.layout.share_input_item_col1, this);
        this.checkBox = ((CheckBox) findViewById(R.id.col1_checkbox));
    }
}
