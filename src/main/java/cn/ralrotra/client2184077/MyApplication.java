/*
 * Sets up process-wide state when the application starts. It publishes itself and an
 * activity-lifecycle tracker in static fields, registers the app with the WeChat SDK, and
 * initialises and starts the Baidu map manager. The static fields stay null until onCreate has
 * run.
 */
package cn.ralrotra.client2184077;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.AppManager;
import unnamed.MapGeneralListener;

/** Keeps the open activities, the WeChat API and the map engine. */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static AppManager appManager;
	public static IWXAPI wxApi;
	public BMapManager mapManager;
	public boolean mapAuthorized = true;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(appManager = new AppManager());
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
		// The SDK is registered under the same app id it was created with.
		wxApi.registerApp(getString(R.string.wx_app_id));
		mapManager = new BMapManager(this);
		mapManager.init(getString(R.string.map_key), new MapGeneralListener());
		mapManager.start();
	}
}
