/*
 * Shares a webpage link to WeChat from a background thread. It builds the message and its optional
 * 100 by 100 thumbnail, then sends the request through the shared MyApplication.wxApi.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.ralrotra.client2184077.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public final class ShareWebpageTask extends AsyncTask {

	private boolean sceneTimeline;
	private String description, title, thumbUrl, url;

	public ShareWebpageTask(String thumbUrl, final String url, final String description, final String title,
			final boolean sceneTimeline) {
		this.thumbUrl = thumbUrl;
		this.url = url;
		this.description = description;
		this.title = title;
		this.sceneTimeline = sceneTimeline;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = description;

			// A null or empty thumbUrl sends the message without a thumbnail.
			if (thumbUrl != null && !thumbUrl.equals("")) {
				Bitmap thumb;
				// The stream is closed once decoded. If the data cannot be decoded, thumb is null,
				// the scaling below throws, and nothing is sent.
				try (InputStream in = (new URL(thumbUrl)).openStream()) {
					thumb = BitmapFactory.decodeStream(in);
				}
				Bitmap b = Bitmap.createScaledBitmap(thumb, 100, 100, true);
				thumb.recycle();
				msg.thumbData = ViewUtils.bitmapToBytes(b, true);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The literal is never null, so the transaction is always "webpage" followed by the
			// current time in milliseconds.
			req.transaction = "webpage" == null ? String.valueOf(System.currentTimeMillis())
					: "webpage" + System.currentTimeMillis();
			req.message = msg;
			// true posts to the timeline, and false sends to a chat session.
			req.scene = sceneTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			MyApplication.wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
