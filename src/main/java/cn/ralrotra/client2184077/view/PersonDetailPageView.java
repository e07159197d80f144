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
import unnamed.ShareResult;

/**
 * A person's page: avatar, name, stats, follow and chat buttons and subscriptions, loaded from
 * /person/Detail for the item's SourceID.
 */
public class PersonDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private View headerLayout;
	private ImageView avatarView;
	private TextView nameView;
	private ImageView starView;
	private TextView infoView;
	private TextView extraInfoView;
	private View firstStatBlock;
	private View secondStatBlock;
	private View thirdStatBlock;
	private TextView firstStatCount;
	private TextView firstStatLabel;
	private TextView secondStatCount;
	private TextView secondStatLabel;
	private TextView thirdStatCount;
	private TextView thirdStatLabel;
	private Button followButton;
	private Button chatButton;
	private ListView subscribeList;
	private Button moreButton;
	private int screenWidth;
	private ProgressDialog progressDialog;
	private Runnable loadRunnable;

	public PersonDetailPageView(BaseActivity baseActivity, ActionItem item, ShareResult result) {
		super(baseActivity);
		activity = baseActivity;
		inflate(baseActivity, R.layout.person_page, this);
		headerLayout = findViewById(R.id.person_header);
		avatarView = (ImageView) findViewById(R.id.person_avatar);
		nameView = (TextView) findViewById(R.id.person_name);
		starView = (ImageView) findViewById(R.id.person_star);
		infoView = (TextView) findViewById(R.id.person_info);
		extraInfoView = (TextView) findViewById(R.id.person_extra_info);
		firstStatBlock = findViewById(R.id.person_stat1);
		secondStatBlock = findViewById(R.id.person_stat2);
		thirdStatBlock = findViewById(R.id.person_stat3);
		firstStatCount = (TextView) findViewById(R.id.person_stat1_count);
		firstStatLabel = (TextView) findViewById(R.id.person_stat1_label);
		secondStatCount = (TextView) findViewById(R.id.person_stat2_count);
		secondStatLabel = (TextView) findViewById(R.id.person_stat2_label);
		thirdStatCount = (TextView) findViewById(R.id.person_stat3_count);
		thirdStatLabel = (TextView) findViewById(R.id.person_stat3_label);
		followButton = (Button) findViewById(R.id.person_follow);
		chatButton = (Button) findViewById(R.id.person_chat);
		subscribeList = (ListView) findViewById(R.id.person_subscribe_list);
		moreButton = (Button) findViewById(R.id.person_more);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		loadRunnable = new PersonDataLoader(this, AppConfig.getServerUrl(activity, "") + "/person/Detail."
				+ AppConfig.pageExtension + "?ID=" + item.sourceId + AppConfig.getCommonParams(activity));
		progressDialog.show();
		new Thread(loadRunnable).start();
	}

	/**
	 * After a load: a reply that carries actions lists them, then (unless complete) a row that
	 * loads again, then close.
	 */
	public final void handleResult(BaseActivity baseActivity, ActionMenu menu) {
		progressDialog.dismiss();
		if (menu.items.size() == 0)
			return;
		CharSequence[] rows = new CharSequence[menu.items.size() + (menu.complete ? 1 : 2)];
		for (int i = 0; i < menu.items.size(); i++)
			rows[i] = ((ActionItem) menu.items.get(i)).name;
		if (!menu.complete)
			rows[menu.items.size()] = baseActivity.getString(R.string.menu_retry);
		rows[rows.length - 1] = baseActivity.getString(R.string.menu_close);
		new AlertDialog.Builder(baseActivity).setTitle(menu.message)
				.setItems(rows, new PersonItemClickListener(this, menu, baseActivity, rows)).show();
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static Runnable getLoadRunnable(PersonDetailPageView view) {
		return view.loadRunnable;
	}

	public static ProgressDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static int getScreenWidth(PersonDetailPageView view) {
		return view.screenWidth;
	}

	public static View getHeaderLayout(PersonDetailPageView view) {
		return view.headerLayout;
	}

	public static ImageView getAvatarView(PersonDetailPageView view) {
		return view.avatarView;
	}

	public static TextView getNameView(PersonDetailPageView view) {
		return view.nameView;
	}

	public static ImageView getStarView(PersonDetailPageView view) {
		return view.starView;
	}

	public static TextView getInfoView(PersonDetailPageView view) {
		return view.infoView;
	}

	public static TextView getExtraInfoView(PersonDetailPageView view) {
		return view.extraInfoView;
	}

	public static View getFirstStatBlock(PersonDetailPageView view) {
		return view.firstStatBlock;
	}

	public static View getSecondStatBlock(PersonDetailPageView view) {
		return view.secondStatBlock;
	}

	public static View getThirdStatBlock(PersonDetailPageView view) {
		return view.thirdStatBlock;
	}

	public static TextView getFirstStatCount(PersonDetailPageView view) {
		return view.firstStatCount;
	}

	public static TextView getFirstStatLabel(PersonDetailPageView view) {
		return view.firstStatLabel;
	}

	public static TextView getSecondStatCount(PersonDetailPageView view) {
		return view.secondStatCount;
	}

	public static TextView getSecondStatLabel(PersonDetailPageView view) {
		return view.secondStatLabel;
	}

	public static TextView getThirdStatCount(PersonDetailPageView view) {
		return view.thirdStatCount;
	}

	public static TextView getThirdStatLabel(PersonDetailPageView view) {
		return view.thirdStatLabel;
	}

	public static Button getFollowButton(PersonDetailPageView view) {
		return view.followButton;
	}

	public static Button getChatButton(PersonDetailPageView view) {
		return view.chatButton;
	}

	public static ListView getSubscribeList(PersonDetailPageView view) {
		return view.subscribeList;
	}

	public static Button getMoreButton(PersonDetailPageView view) {
		return view.moreButton;
	}
}
