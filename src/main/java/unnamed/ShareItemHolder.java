/*
 * Caches a share row's icon and label views so ShareItemAdapter can reuse rows without looking
 * them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.ShareActivity;

public final class ShareItemHolder {
    ImageView icon;
    TextView label;

    ShareItemHolder(ShareActivity shareactivity) {
    }
}
