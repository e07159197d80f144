// Plain stand-in for the outside WeChat SDK (com.tencent.mm.sdk.openapi), not the SDK itself: only the members the app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WXAPIFactory {
	static final String WX_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return isWXAppInstalled();
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				Intent intent = new Intent().setClassName(WX_PACKAGE, WX_PACKAGE + ".plugin.base.stub.WXEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("_wxapi_appid", appId);
				intent.putExtra("_wxapi_basereq_transaction", req.transaction);
				if (req instanceof SendMessageToWX.Req) {
					SendMessageToWX.Req r = (SendMessageToWX.Req) req;
					intent.putExtra("_wxapi_sendmessagetowx_req_scene", r.scene);
					intent.putExtra("_wxobject_title", r.message.title);
					intent.putExtra("_wxobject_description", r.message.description);
					intent.putExtra("_wxobject_thumbdata", r.message.thumbData);
					intent.putExtra("_wxwebpageobject_webpageUrl", r.message.mediaObject.webpageUrl);
				}
				context.startActivity(intent);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.hasExtra("_wxapi_baseresp_errcode")) {
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
					handler.onResp(resp);
				} else {
					BaseReq req = new BaseReq();
					req.transaction = intent.getStringExtra("_wxapi_basereq_transaction");
					handler.onReq(req);
				}
				return true;
			}
		};
	}
}
