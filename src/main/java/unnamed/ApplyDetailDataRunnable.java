/*
 * Hands a loaded ActionMenu to the owning loader's page view together with that view's activity,
 * so handleResult runs on whatever thread this runnable is posted to.
 */
package unnamed;

import cn.ralrotra.client2184077.view.PersonDetailPageView;

final class ApplyDetailDataRunnable implements Runnable
{
    private PersonDataLoader parent;
    private ActionMenu data;

    ApplyDetailDataRunnable(PersonDataLoader parent, ActionMenu data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        parent.pageView.handleResult(PersonDetailPageView.getActivity(parent.pageView), data);
    }
}
