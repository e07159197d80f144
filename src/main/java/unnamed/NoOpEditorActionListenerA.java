/*
 * Editor-action listener that never consumes the event, so the text field keeps its default
 * behavior for the IME action; the ActionView argument is ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 输入框A回车事件
 */
public final class NoOpEditorActionListenerA implements TextView.OnEditorActionListener {
    public NoOpEditorActionListenerA(ActionView view) {
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId,
            KeyEvent event) {
        // 不处理
        return false;
    }
}
