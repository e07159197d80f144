// Plain stand-in for the outside WeChat SDK (only the members the app calls).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/** Installed = package com.tencent.mm is; sendReq starts its activity with the message; handleIntent reads an answer's errcode. */
public final class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return isWXAppInstalled();
			}

			public boolean isWXAppInstalled() {
				try {
					return context.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
				} catch (Exception e) {
					return false;
				}
			}

			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				WXMediaMessage m = ((SendMessageToWX.Req) req).message;
				context.startActivity(new Intent().setClassName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("_wxapi_appid", appId).putExtra("_wxapi_basereq_transaction", req.transaction)
						.putExtra("_wxapi_sendmessagetowx_req_scene", ((SendMessageToWX.Req) req).scene).putExtra("_wxobject_title", m.title)
						.putExtra("_wxobject_description", m.description).putExtra("_wxobject_thumbdata", m.thumbData)
						.putExtra("_wxwebpageobject_webpageUrl", m.mediaObject.webpageUrl));
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.hasExtra("_wxapi_baseresp_errcode")) {
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
					handler.onResp(resp);
				} else {
					handler.onReq(new BaseReq());
				}
				return true;
			}
		};
	}
}
