/*
 * Keeps an EditItemView's counter label in step with its EditText, showing the length followed by
 * the symbol_7 string, and cuts the text back to 140 characters, turning the counter red when that
 * limit was passed.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ActionView;

/**
 * 字数统计
 */
public final class CharCountWatcher implements TextWatcher {
    private ActionView view;
    private EditItemView holder;

    public CharCountWatcher(ActionView view, EditItemView holder) {
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.holder.editText.getText().length() > 140) {
            this.holder.editText.getText().subSequence(0, 140);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Example: pasting up to 145 characters writes 145 here, then setText below runs this
        // watcher again, which writes 140 in gray, and the outer call then sets the color red.
        this.holder.countView.setText(this.holder.editText.getText().length()
                + view.getResources().getString(R.string.symbol_7));
        if (this.holder.editText.getText().length() > 140) {
            this.holder.editText.setText(this.holder.editText.getText()
                    .subSequence(0, 140));// 超出140字的字符删除
            this.holder.countView.setTextColor(Color.RED);
        } else {
            // At 140 characters or fewer the color goes back to font_gray.
            this.holder.countView.setTextColor(view.getResources()
                    .getColor(R.color.font_gray));
        }
    }
}
