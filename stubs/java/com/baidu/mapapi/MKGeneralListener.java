/*
 * Plain stand-in for the outside Baidu map SDK (com.baidu.mapapi), which this project can't have:
 * only the members the app calls.
 */
package com.baidu.mapapi;

/** The map SDK's status callbacks. */
public interface MKGeneralListener {
	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
