/*
 * Receives map SDK status callbacks, logs each error code, and shows the map authorization error
 * toast through the application instance.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2184077.MyApplication;
import cn.ralrotra.client2184077.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {
    public MapGeneralListener() {
    }

    /**
     * Every network-state callback shows the same authorization toast, whatever its code.
     */
    public final void onGetNetworkState(int error) {
        AppLog.log("MyGeneralListener", "onGetNetworkState error is " + error);
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_auth_error), Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int error) {
        AppLog.log("MyGeneralListener", "onGetPermissionState error is " + error);
        // Only an error code of 0 shows the toast and clears MyApplication.instance.mapAuthorized;
        // any other code is only logged.
        if (error == 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_auth_error), Toast.LENGTH_LONG).show();
            MyApplication.instance.mapAuthorized = false;
        }
    }
}
