package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2184077.view.ActionView;

/**
 * 图片分享的取消按钮点击时
 */
public final class ClearPhotoClickListener implements View.OnClickListener {
    private ActionView view;

    public ClearPhotoClickListener(ActionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Clears the chosen photo and its preview, then hides the clear button.
        ActionView.setPhotoUri(this.view, (Uri) null);
        ActionView.getPhotoItem(this.view).image
                .setImageBitmap(null);
        ActionView.getPhotoItem(this.view).button.setVisibility(View.GONE);
    }
}
