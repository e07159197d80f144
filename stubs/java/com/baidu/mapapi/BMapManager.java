/* Plain stand-in for the outside Baidu map SDK (com.baidu.mapapi): only the members the app calls. */
package com.baidu.mapapi;

import android.content.Context;

/** The map engine; the key check is local: an empty key fails with permission state 0. */
public class BMapManager {
	private MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.listener = listener;
		if (key == null || key.length() == 0)
			listener.onGetPermissionState(0);
		return key != null && key.length() > 0;
	}

	public boolean start() {
		return listener != null;
	}
}
