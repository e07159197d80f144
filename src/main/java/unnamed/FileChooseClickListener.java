/*
 * Opens FileListActivity so the user can pick a file, with isExtends set to true, and expects the
 * result in the ActionView's activity under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.FileListActivity;
import cn.ralrotra.client2184077.view.ActionView;

/**
 * 文件分享的选择按钮点击时
 */
public final class FileChooseClickListener implements View.OnClickListener {
    private ActionView view;

    public FileChooseClickListener(ActionView view) {
        this.view = view;
    }

    // 文件选择
    @Override
    public final void onClick(View v) {
        // The clicked view's context only builds the intent; the result goes to the ActionView's
        // activity because that activity starts it.
        Intent intent = new Intent(v.getContext(), FileListActivity.class);
        intent.putExtra("isExtends", true);
        ActionView.getActivity(this.view).startActivityForResult(intent, 3);
    }
}
