/*
 * Passes a saved Bundle to the map view held statically by CListMapView to restore its state; the
 * constructor argument is ignored.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2184077.view.CListMapView;

public class MapViewRestoreHelper
{

    public MapViewRestoreHelper(CListMapView view)
    {
    }

    public void restoreMap(Bundle bundle)
    {
        CListMapView.getMapView().onRestoreInstanceState(bundle);
    }
}
