/*
 * Click handler for the file-share cancel button that returns the ActionView to its no-file state.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 文件分享的取消按钮点击时
 */
public final class ClearFileClickListener implements View.OnClickListener {
    private ActionView view;

    public ClearFileClickListener(ActionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Clearing the file shows the chooser again and hides the preview.
        ActionView.setFileUri(this.view, (Uri) null);
        ActionView.getFileChooseView(this.view).setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE, also frees the preview's layout space.
        ActionView.getFilePreviewView(this.view).setVisibility(View.GONE);
    }
}
