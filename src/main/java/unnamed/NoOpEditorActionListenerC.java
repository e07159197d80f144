/*
 * Editor-action listener whose constructor ignores the ActionView argument and whose handler lets
 * the text field apply its default IME action behavior.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 输入框C回车事件
 */
public final class NoOpEditorActionListenerC implements TextView.OnEditorActionListener {
    public NoOpEditorActionListenerC(ActionView view) {
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 没有处理
        return false; // 是否处理事件，true为处理，false为不处理
    }
}
