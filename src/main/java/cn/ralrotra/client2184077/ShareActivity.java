/*
 * Fills a list with four share targets for the item in the "ActionItem" extra and hands clicks to
 * ShareItemClickListener. Helper classes read and write the activity's state through static
 * accessors: the item, the sharing flag, the last ActionResult and the progress dialog.
 * startActivity is overridden so that launching an intent with ShareType 1 or 2 from here also
 * runs a ShareWebpageTask. That task is built from the "share" object of the stored result's page.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.ShareCancelListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;
import unnamed.ActionResult;
import unnamed.ShareWebpageTask;

/** Lists the share targets for the "ActionItem" extra: its title, iconUrl (image) and name (description). */
public class ShareActivity extends Activity {
	/**
	 * Fixed order: entry i uses icons[i], labels[i] and type i + 1, so the types run from 1 to 4.
	 */
	private final List<ShareItem> shareItems = new ArrayList<ShareItem>();
	/**
	 * Created on the UI thread with the activity, so work posted to it from helpers runs on the
	 * main looper.
	 */
	private final Handler handler = new Handler();
	private ActionItem actionItem;
	/**
	 * Changed only through setSharing; this class never sets it itself.
	 */
	private boolean sharing;
	private ActionResult shareResult;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_list);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		((TextView) findViewById(R.id.share_title)).setText(actionItem.title);
		int[] icons = { R.drawable.share_icon_1, R.drawable.share_icon_2, R.drawable.share_icon_3, R.drawable.share_icon_4 };
		int[] labels = { R.string.share_type_1, R.string.share_type_2, R.string.share_type_3, R.string.share_type_4 };
		// The bound of 4 must match the length of both arrays above.
		for (int i = 0; i < 4; i++) {
			shareItems.add(new ShareItem(this, icons[i], getString(labels[i]), i + 1));
		}
		ListView list = (ListView) findViewById(R.id.share_list);
		list.setAdapter(new ShareItemAdapter(this, this, shareItems));
		list.setOnItemClickListener(new ShareItemClickListener(this));
	}

	/** ShareTask opens the result page here; for WeChat (ShareType 1 chat, 2 timeline) the page's "share" also goes to WeChat. */
	@Override
	public void startActivity(Intent intent) {
		// The intent is always started first; the extra task is added only for types 1 and 2.
		super.startActivity(intent);
		// Defaults to 0 when the extra is absent, which skips the task.
		int type = intent.getIntExtra("ShareType", 0);
		if (type == 1 || type == 2) {
			try {
				// Reads the result stored by setShareResult. If the page has no "share" object,
				// getJSONObject throws JSONException, which is logged, and no task starts.
				JSONObject s = shareResult.page().getJSONObject("share");
				// Missing keys become empty strings through optString. The last argument is true
				// only for type 2.
				new ShareWebpageTask(AppLog.buildImageRequest(this, s.optString("imgurl"), 0, 0), s.optString("url"), s.optString("description"), s.optString("title"), type == 2).execute();
			} catch (JSONException e) {
				AppLog.log(e.toString());
			}
		}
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
		// The name serves as the description only when it differs from the title. With name
		// "Spring sale" and title "Spring sale" the result is "". With name "Half price" it is
		// "Half price".
		return a.actionItem.name.equals(a.actionItem.title) ? "" : a.actionItem.name;
	}

	public static boolean isSharing(ShareActivity a) {
		return a.sharing;
	}

	public static void setSharing(ShareActivity a, boolean sharing) {
		a.sharing = sharing;
	}

	public static ActionResult getShareResult(ShareActivity a) {
		return a.shareResult;
	}

	public static void setShareResult(ShareActivity a, ActionResult result) {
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

	/** Closes the progress dialog and shows the message. */
	public static void showMessage(ShareActivity a, Context context, String message) {
		// Dismisses only if a dialog was stored. The alert is built on the given context, and its
		// OK button gets a ShareCancelListener on this activity.
		if (a.progressDialog != null) {
			a.progressDialog.dismiss();
		}
		new AlertDialog.Builder(context).setTitle(R.string.dialogTitle).setMessage(message)
				.setPositiveButton(android.R.string.ok, new ShareCancelListener(a)).show();
	}
}
