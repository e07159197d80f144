/*
 * Implements ActionCallback by asking the activity behind the given ActionView to run the click
 * action stored in the ActionResult, passing null as its second argument.
 */
package unnamed;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 动作接口
 */
public final class ActionCallbackImpl implements ActionCallback {
    private ActionView view;
    private ActionResult result;

    public ActionCallbackImpl(ActionView view, ActionResult result) {
        this.view = view;
        this.result = result;
    }

    @Override
    public final void onAction() {
        ActionView.getActivity(this.view).runAction(this.result.clickAction, null);
    }
}
