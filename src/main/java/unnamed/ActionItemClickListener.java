/*
 * Handles a pick from a dialog list laid out as the ActionMenu's actions first, then an optional
 * retry entry, then a closing entry, and maps the clicked index to dispatching an action, retrying
 * or finishing the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 动作菜单项点击处理
 */
public final class ActionItemClickListener implements DialogInterface.OnClickListener {
    private ActionView view;
    private ActionMenu info;
    private CharSequence[] items;

    public ActionItemClickListener(ActionView view, ActionMenu info, CharSequence[] items) {
        this.view = view;
        this.info = info;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: with 3 actions and retry enabled the list has 5 entries, so indexes 0 to 2
        // dispatch, 3 retries and 4 finishes; with retry disabled and 4 entries, index 3 fails the
        // retry test and finishes instead.
        if (which < info.actions.size()) {
            ActionDispatcher.dispatch(ActionView.getActivity(view), (ActionItem) info.actions.get(which),
                    null);
        } else if (which == info.actions.size() && !info.retryDisabled) {// 重试项
            // The progress dialog is shown on the UI thread before the retry runnable starts on
            // its own thread.
            ActionView.getProgressDialog(view).show();
            new Thread(
                    ActionView.getRetryRunnable(view)).start();
        } else if (which == items.length - 1) {// 最后一项关闭页面
            ActionView.getActivity(view).finish();
        }
    }
}
