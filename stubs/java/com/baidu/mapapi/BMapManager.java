/*
 * Plain stand-in for the outside Baidu map SDK (com.baidu.mapapi), which this project can't have:
 * only the members the app calls. No network: the key check is local.
 */
package com.baidu.mapapi;

import android.content.Context;

/** The map engine that the application starts once. */
public class BMapManager {
	private MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	/** Keeps the listener; an empty key fails the permission check (state 0). */
	public boolean init(String key, MKGeneralListener listener) {
		this.listener = listener;
		if (key == null || key.length() == 0) {
			listener.onGetPermissionState(0);
			return false;
		}
		return true;
	}

	public boolean start() {
		return listener != null;
	}
}
