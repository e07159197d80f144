package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ShareCancelListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;
import unnamed.ShareResult;
import unnamed.ShareWebpageTask;

/**
 * Lists the share targets for the "ActionItem" extra (its title, image and description); a tap sends
 * the share (ShareItemClickListener, ShareTask).
 */
public class ShareActivity extends Activity {
	private final List<ShareItem> shareItems = new ArrayList<ShareItem>();
	private final Handler handler = new Handler();
	private ActionItem actionItem;
	private boolean sharing;
	private ShareResult shareResult;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_list);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		((TextView) findViewById(R.id.share_title)).setText(getShareTitle(this));
		shareItems.add(new ShareItem(this, R.drawable.share_icon_1, getString(R.string.share_type_1), 1));
		shareItems.add(new ShareItem(this, R.drawable.share_icon_2, getString(R.string.share_type_2), 2));
		shareItems.add(new ShareItem(this, R.drawable.share_icon_3, getString(R.string.share_type_3), 3));
		shareItems.add(new ShareItem(this, R.drawable.share_icon_4, getString(R.string.share_type_4), 4));
		ListView list = (ListView) findViewById(R.id.share_list);
		list.setAdapter(new ShareItemAdapter(this, this, shareItems));
		list.setOnItemClickListener(new ShareItemClickListener(this));
	}

	public static List<ShareItem> getShareItems(ShareActivity a) {
		return a.shareItems;
	}

	public static ActionItem getActionItem(ShareActivity a) {
		return a.actionItem;
	}

	public static String getShareTitle(ShareActivity a) {
		return a.actionItem.title;
	}

	public static String getImageUrl(ShareActivity a) {
		return a.actionItem.iconUrl;
	}

	public static String getDescription(ShareActivity a) {
		// The share action's name is its description where it differs from the title.
		return a.actionItem.name.equals(a.actionItem.title) ? "" : a.actionItem.name;
	}

	public static boolean isSharing(ShareActivity a) {
		return a.sharing;
	}

	public static void setSharing(ShareActivity a, boolean sharing) {
		a.sharing = sharing;
	}

	public static ShareResult getShareResult(ShareActivity a) {
		return a.shareResult;
	}

	public static void setShareResult(ShareActivity a, ShareResult result) {
		a.shareResult = result;
	}

	public static ProgressDialog getProgressDialog(ShareActivity a) {
		return a.progressDialog;
	}

	public static void setProgressDialog(ShareActivity a, ProgressDialog dialog) {
		a.progressDialog = dialog;
	}

	public static Handler getHandler(ShareActivity a) {
		return a.handler;
	}

	/**
	 * Sends a WeChat target's share (type 1 a chat, 2 the timeline) to WeChat: the result page's "share"
	 * object (url, title, description, imgurl), as the server answered the share.
	 */
	public static void sendToWeChat(ShareResult result, int shareType) throws JSONException {
		JSONObject s = result.page().getJSONObject("share");
		new ShareWebpageTask(s.optString("imgurl"), s.optString("url"), s.optString("description"), s.optString("title"), shareType == 2)
				.execute();
	}

	/** Closes the progress dialog and shows the message. */
	public static void showMessage(ShareActivity a, Context context, String message) {
		if (a.progressDialog != null) {
			a.progressDialog.dismiss();
		}
		new AlertDialog.Builder(context).setTitle(R.string.dialogTitle).setMessage(message)
				.setPositiveButton(android.R.string.ok, new ShareCancelListener(a)).show();
	}
}
