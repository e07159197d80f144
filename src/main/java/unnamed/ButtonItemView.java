/*
 * Inflates the share_input_col5 layout into this LinearLayout and exposes its top and bottom
 * RelativeLayouts, its image and its button as public fields for callers to fill in.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ActionView;

/**
 * 按钮视图
 */
public final class ButtonItemView extends LinearLayout {
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;
    public ImageView image;
    public Button button;

    /**
     * The ActionView argument is neither stored nor used; the fields are looked up right after
     * inflation, so they refer to the views of that inflated layout.
     */
    public ButtonItemView(ActionView view, Context context) {
        super(context);
        inflate(context, R.layout.share_input_col5, this);
        this.topLayout = ((RelativeLayout) findViewById(R.id.col5_layout_2_1));
        this.bottomLayout = ((RelativeLayout) findViewById(R.id.col5_layout_2_2));

        this.image = ((ImageView) findViewById(R.id.col5_image));
        this.button = ((Button) findViewById(R.id.col5_btn));
    }
}
