/*
 * Shows a person's profile. The constructor builds the /person/Detail URL from the server URL, the
 * page extension, the item's SourceID and the common parameters, then runs PersonDataLoader on a
 * background thread behind a progress dialog. The loader and the click listener reach the
 * activity, the dialog, the runnable and every child view through the static accessors, which look
 * the views up in the inflated person_page layout on each call. handleResult takes a reply whose
 * status carries actions: it closes the dialog and offers those actions as a list.
 */
package cn.ralrotra.client2184077.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import unnamed.ActionItem;
import unnamed.ActionMenu;
import unnamed.AppConfig;
import unnamed.PersonDataLoader;
import unnamed.PersonItemClickListener;
import unnamed.ActionResult;

/** A person's page, loaded from /person/Detail for the item's SourceID. */
public class PersonDetailPageView extends LinearLayout {
	private final BaseActivity activity;
	private final ProgressDialog progressDialog;
	/**
	 * Kept so that the retry row can run the same load again, through getLoadRunnable.
	 */
	private final Runnable loadRunnable;

	public PersonDetailPageView(BaseActivity baseActivity, ActionItem item, ActionResult result) {
		super(baseActivity);
		activity = baseActivity;
		inflate(activity, R.layout.person_page, this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		loadRunnable = new PersonDataLoader(this, AppConfig.getServerUrl(activity, "") + "/person/Detail."
				+ AppConfig.pageExtension + "?ID=" + item.sourceId + AppConfig.getCommonParams(activity));
		progressDialog.show();
		new Thread(loadRunnable).start();
	}

	/** A reply that carries actions lists them, then (unless complete) load again, then close. */
	public final void handleResult(BaseActivity baseActivity, ActionMenu menu) {
		// Dismissed first, so the dialog closes even when there is nothing to list.
		progressDialog.dismiss();
		int n = menu.items.size();
		// With no items nothing is shown, and the page stays as it is.
		if (n == 0)
			return;
		// One row per item, plus close, plus retry when the reply is not complete. Example: 2
		// items, incomplete, gives 4 rows: 0 and 1 are actions, 2 is retry and 3 is close.
		// Complete, it gives 3 rows with close at 2.
		CharSequence[] rows = new CharSequence[n + (menu.complete ? 1 : 2)];
		for (int i = 0; i < n; i++)
			rows[i] = ((ActionItem) menu.items.get(i)).name;
		if (!menu.complete)
			rows[n] = baseActivity.getString(R.string.menu_retry);
		// Close is always the last row, whichever count was chosen above.
		rows[rows.length - 1] = baseActivity.getString(R.string.menu_close);
		new AlertDialog.Builder(baseActivity).setTitle(menu.message)
				.setItems(rows, new PersonItemClickListener(this, menu, baseActivity, rows)).show();
	}

	/**
	 * An unchecked cast: the type the caller expects decides T, and a view of another class fails
	 * with ClassCastException at the caller.
	 */
	private static <T extends View> T get(View v, int id) {
		return (T) v.findViewById(id);
	}

	public static BaseActivity getActivity(PersonDetailPageView v) { return v.activity; }
	public static Runnable getLoadRunnable(PersonDetailPageView v) { return v.loadRunnable; }
	public static ProgressDialog getProgressDialog(PersonDetailPageView v) { return v.progressDialog; }
	/**
	 * Read from the display metrics on each call rather than stored.
	 */
	public static int getScreenWidth(PersonDetailPageView v) { return v.getResources().getDisplayMetrics().widthPixels; }
	public static View getHeaderLayout(PersonDetailPageView v) { return get(v, R.id.person_header); }
	public static ImageView getAvatarView(PersonDetailPageView v) { return get(v, R.id.person_avatar); }
	public static TextView getNameView(PersonDetailPageView v) { return get(v, R.id.person_name); }
	public static ImageView getStarView(PersonDetailPageView v) { return get(v, R.id.person_star); }
	public static TextView getInfoView(PersonDetailPageView v) { return get(v, R.id.person_info); }
	public static TextView getExtraInfoView(PersonDetailPageView v) { return get(v, R.id.person_extra); }
	public static View getFirstStatBlock(PersonDetailPageView v) { return get(v, R.id.person_stat1); }
	public static View getSecondStatBlock(PersonDetailPageView v) { return get(v, R.id.person_stat2); }
	public static View getThirdStatBlock(PersonDetailPageView v) { return get(v, R.id.person_stat3); }
	/**
	 * Each stat block uses the same count and label ids, so the lookup is scoped to that block
	 * first.
	 */
	public static TextView getFirstStatCount(PersonDetailPageView v) { return get(get(v, R.id.person_stat1), R.id.person_count); }
	public static TextView getFirstStatLabel(PersonDetailPageView v) { return get(get(v, R.id.person_stat1), R.id.person_label); }
	public static TextView getSecondStatCount(PersonDetailPageView v) { return get(get(v, R.id.person_stat2), R.id.person_count); }
	public static TextView getSecondStatLabel(PersonDetailPageView v) { return get(get(v, R.id.person_stat2), R.id.person_label); }
	public static TextView getThirdStatCount(PersonDetailPageView v) { return get(get(v, R.id.person_stat3), R.id.person_count); }
	public static TextView getThirdStatLabel(PersonDetailPageView v) { return get(get(v, R.id.person_stat3), R.id.person_label); }
	public static Button getFollowButton(PersonDetailPageView v) { return get(v, R.id.person_follow); }
	public static Button getChatButton(PersonDetailPageView v) { return get(v, R.id.person_chat); }
	public static ListView getSubscribeList(PersonDetailPageView v) { return get(v, R.id.person_subs); }
	public static Button getMoreButton(PersonDetailPageView v) { return get(v, R.id.person_more); }
}
