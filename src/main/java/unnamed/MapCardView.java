package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.MapCardActivity;
import cn.ralrotra.client2184077.R;

/**
 * Inflates the card layout and gives each child view to the activity. loadCard runs last so that
 * every view is set before the card is loaded.
 */
public final class MapCardView extends LinearLayout {
    public MapCardView(MapCardActivity mapcardactivity, Context context) {
        super(context);
        inflate(context, R.layout.map_card, this);
        MapCardActivity.setMapImageView(mapcardactivity, (ImageView) findViewById(R.id.map_card_image));
        MapCardActivity.setNameView(mapcardactivity, (TextView) findViewById(R.id.item_title));
        MapCardActivity.setAddressView(mapcardactivity, (TextView) findViewById(R.id.map_card_address));
        MapCardActivity.setSummaryView(mapcardactivity, (TextView) findViewById(R.id.map_card_summary));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView) findViewById(R.id.map_card_phone));
        MapCardActivity.setPhoneLayout(mapcardactivity, (RelativeLayout) findViewById(R.id.map_card_phone_row));
        MapCardActivity.loadCard(mapcardactivity);
    }
}
