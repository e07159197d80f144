package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.MapCardActivity;

/**
 * Inflates the card layout and gives each child view to the activity. loadCard runs last so that
 * every view is set before the card is loaded.
 */
public final class MapCardView extends LinearLayout {
    public MapCardView(MapCardActivity mapcardactivity, Context context) {
        super(context);
        inflate(context, 0x7f030030, this);
        MapCardActivity.setMapImageView(mapcardactivity, (ImageView) findViewById(0x7f0900da));
        MapCardActivity.setNameView(mapcardactivity, (TextView) findViewById(0x7f0900a9));
        MapCardActivity.setAddressView(mapcardactivity, (TextView) findViewById(0x7f0900df));
        MapCardActivity.setSummaryView(mapcardactivity, (TextView) findViewById(0x7f0900dd));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView) findViewById(0x7f0900e3));
        MapCardActivity.setPhoneLayout(mapcardactivity, (RelativeLayout) findViewById(0x7f0900e1));
        MapCardActivity.loadCard(mapcardactivity);
    }
}
