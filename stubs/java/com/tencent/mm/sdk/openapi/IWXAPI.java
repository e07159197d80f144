// Plain stand-in for the outside WeChat SDK (com.tencent.mm.sdk.openapi), not the SDK itself: only the members the app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Whether the WeChat client (package com.tencent.mm) is installed. */
	boolean isWXAppInstalled();

	/** Hands the request to the WeChat client. */
	boolean sendReq(BaseReq req);

	/** Passes the WeChat client's answer (extra "_wxapi_baseresp_errcode") or its request to the handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
