/*
 * Submits the ActionView's current form parameters, together with the first action of the
 * ActionResult given at construction, through ActionView.submit on the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 提交
 */
public final class SubmitClickListener implements View.OnClickListener {
    private ActionView view;
    private ActionResult item;

    public SubmitClickListener(ActionView view, ActionResult item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The action list must be non-empty, since get(0) throws otherwise.
        ActionView.submit(this.view, ActionView.getActivity(view),
                (ActionItem) this.item.actions.get(0),
                ActionView.getFormParams(view).params);
    }
}
