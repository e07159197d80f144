/*
 * Inflates the share_input_col3 layout into this LinearLayout and exposes its icon, button, text
 * field and counter label as public fields; CharCountWatcher reads editText and writes countView.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ActionView;

/**
 * 输入框
 */
public final class EditItemView extends LinearLayout {
    public ImageView icon;
    public Button button;
    public EditText editText;
    public TextView countView;

    /**
     * The ActionView argument is not stored.
     */
    public EditItemView(ActionView view, Context context) {
        super(context);
        inflate(context, R.layout.share_input_col3, this);
        this.icon = ((ImageView) findViewById(R.id.col3_icon));
        this.button = ((Button) findViewById(R.id.col3_btn));
        this.editText = ((EditText) findViewById(R.id.col3_edit));
        this.countView = ((TextView) findViewById(R.id.col3_txt));
    }
}
