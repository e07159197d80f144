/*
 * Opens the phone dialer with the current map card's number when the card's phone row is clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2184077.MapCardActivity;

final class MapCardDialClickListener implements android.view.View.OnClickListener {
    private MapCardLoadTask owner;

    MapCardDialClickListener(MapCardLoadTask owner) {
        super();
        this.owner = owner;
    }

    public final void onClick(View view) {
        // The number is appended to "tel:" unchanged, so the dialer gets exactly the text the card
        // holds.
        Uri uri = Uri.parse("tel:" + MapCardActivity.getCard(owner.activity).phone);
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        owner.activity.startActivity(intent);
    }
}
