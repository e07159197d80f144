/*
 * Opens ImageViewDialogActivity for the SourceItem captured at construction, passing its sourceId
 * under the SourceID extra, started from the ActionView's activity without expecting a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.ImageViewDialogActivity;
import cn.ralrotra.client2184077.view.ActionView;

/**
 * 点击图片打开预览
 */
public final class ImagePreviewClickListener implements View.OnClickListener {
    private ActionView view;
    private SourceItem item;

    public ImagePreviewClickListener(ActionView view, SourceItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(ActionView.getActivity(view), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.sourceId);// 原文id
        ActionView.getActivity(view).startActivity(intent);
    }
}
