/*
 * Receives callbacks from the SDK instance held in MyApplication.wxApi. onCreate and onNewIntent
 * pass the incoming intent to handleIntent, with this activity as the event handler. The activity
 * finishes after any request, response or new intent, so it never stays on screen. A response
 * becomes a long toast saying whether sharing was cancelled, denied, succeeded or ended some other
 * way.
 */
package cn.ralrotra.client2184077.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.ralrotra.client2184077.MyApplication;
import cn.ralrotra.client2184077.R;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import unnamed.AppLog;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.wxApi.handleIntent(getIntent(), this);
		AppLog.log("onCreate");
	}

	@Override
	public void onReq(BaseReq req) {
		AppLog.log("onReq");
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		int messageId = 0;
		// Any error code other than cancel, denied or OK, including unknown ones, falls through to
		// the back message.
		switch(resp.errCode){
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			messageId = R.string.wx_share_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			messageId = R.string.wx_share_denied;
			break;
		case BaseResp.ErrCode.ERR_OK:
			messageId = R.string.wx_share_ok;
			break;
		default:
			messageId = R.string.wx_share_back;
			break;
		}		
		Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
		AppLog.log("onResp");
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLog.log("onNewIntent");
		// setIntent makes getIntent return the newest intent before that intent is handled.
		setIntent(intent);
		MyApplication.wxApi.handleIntent(intent, this);
		finish();
	}
}
