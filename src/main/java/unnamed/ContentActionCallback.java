/*
 * On an action, asks the content view's activity to show whatever ActionResult the view's most
 * recent load stored.
 */
package unnamed;

import cn.ralrotra.client2184077.view.ContentShowView;

public final class ContentActionCallback implements OnActionListener
{
    private ContentShowView contentView;

    public ContentActionCallback(ContentShowView contentView) {
        this.contentView = contentView;
    }

    @Override
    public final void onAction() {
        ContentShowView.getActivity(contentView).showActionResult(ContentShowView.getResult(contentView));
    }
}
