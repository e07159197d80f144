package unnamed;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 动作接口
 */
public final class ActionCallbackImpl implements ActionCallback {
    private ActionView view;
    private ActionResult item;

    public ActionCallbackImpl(ActionView view, ActionResult item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onAction() {
        // Runs the item's clickAction on the view's activity with no extra argument.
        ActionView.getActivity(this.view).runAction(this.item.clickAction, null);
    }
}
