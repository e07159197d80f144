/* Plain stand-in for the outside Baidu map SDK (com.baidu.mapapi): only the members the app calls. */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
