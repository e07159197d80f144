/*
 * Pauses the map view held statically by CListMapView; the constructor argument is not stored.
 */
package unnamed;

import cn.ralrotra.client2184077.view.CListMapView;

public class MapViewPauseHelper
{

    public MapViewPauseHelper(CListMapView view)
    {
    }

    public void pauseMap()
    {
        CListMapView.getMapView().onPause();
    }
}
