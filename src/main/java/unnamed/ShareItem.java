/*
 * One share target: the drawable resource id of its icon, its label text and an integer type. The
 * activity argument is not stored.
 */
package unnamed;

import cn.ralrotra.client2184077.ShareActivity;

public final class ShareItem {
    Integer icon;
    String label;
    int type;

    public ShareItem(ShareActivity activity, Integer icon, String label, int type) {
        this.icon = icon;
        this.label = label;
        this.type = type;
    }
}
