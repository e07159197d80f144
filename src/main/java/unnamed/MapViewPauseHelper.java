package unnamed;

import cn.ralrotra.client2184077.view.CListMapView;

public class MapViewPauseHelper
{

    public MapViewPauseHelper(CListMapView clistmapview)
    {
    }

    public void pauseMap()
    {
        CListMapView.getMapView().onPause();
    }
}
