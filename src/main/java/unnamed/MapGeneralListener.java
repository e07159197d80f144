package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2184077.MyApplication;
import cn.ralrotra.client2184077.R;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Map SDK status listener. It logs every code and shows the same toast text for network and
 * permission events.
 */
public final class MapGeneralListener implements MKGeneralListener {
    public MapGeneralListener() {
    }

    public final void onGetNetworkState(int i) {
        AppLog.log("MyGeneralListener", (new StringBuilder("onGetNetworkState error is ")).append(i).toString());
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_auth_error), 1).show();
    }

    public final void onGetPermissionState(int i) {
        AppLog.log("MyGeneralListener", (new StringBuilder("onGetPermissionState error is ")).append(i).toString());
        // Only permission code 0 clears mapAuthorized; all other codes are only logged.
        if (i == 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_auth_error), 1).show();
            MyApplication.instance.mapAuthorized = false;
        }
    }
}
