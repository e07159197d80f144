/*
 * Fills a MapCardActivity's views from its card. It requests a map image of the card's location at
 * the activity's map width and height. It sets the name, address, summary and phone texts, makes
 * the phone row open the dialer, and uses the name as the header title.
 */
package unnamed;

import cn.ralrotra.client2184077.MapCardActivity;

public final class MapCardLoadTask implements Runnable {
    final MapCardActivity activity;

    public MapCardLoadTask(MapCardActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // The views read here are the ones MapCardView stores on the activity, so they must be set
        // before this task runs.
        activity.imageLoader.loadImage(activity, AppLog.buildImageRequest(activity, MapCardActivity.getCard(activity).location, MapCardActivity.getMapWidth(activity), MapCardActivity.getMapHeight(activity)), MapCardActivity.getMapImageView(activity), activity.imageCache, 0, 0, null, 0);
        MapCardActivity.getNameView(activity).setText(MapCardActivity.getCard(activity).name);
        MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCard(activity).address);
        MapCardActivity.getSummaryView(activity).setText(MapCardActivity.getCard(activity).summary);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCard(activity).phone);
        MapCardActivity.getPhoneLayout(activity).setOnClickListener(new MapCardDialClickListener(this));
        activity.setHeaderTitle(MapCardActivity.getCard(activity).name, null);
    }
}
