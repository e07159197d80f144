/*
 * Inflates the map_card layout and passes each widget to the MapCardActivity: map image, name,
 * address, summary, phone text and phone row. It then starts loading the card.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.MapCardActivity;
import cn.ralrotra.client2184077.R;

public final class MapCardView extends LinearLayout {
    public MapCardView(MapCardActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.map_card, this);
        MapCardActivity.setMapImageView(activity, (ImageView) findViewById(R.id.map_card_image));
        MapCardActivity.setNameView(activity, (TextView) findViewById(R.id.item_title));
        MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.map_card_address));
        MapCardActivity.setSummaryView(activity, (TextView) findViewById(R.id.map_card_summary));
        MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.map_card_phone));
        MapCardActivity.setPhoneLayout(activity, (RelativeLayout) findViewById(R.id.map_card_phone_row));
        // This call comes after all the setters, so every view handed over above is in place
        // before loading starts.
        MapCardActivity.loadCard(activity);
    }
}
