/*
 * Tests the person page and post detail hosted by BaseActivity, and supplies await, intent, open,
 * opened and dialog to the other test classes. intent loads the action result for an action id and
 * source id up front and packs it with the ActionItem, so BaseActivity builds its page from that
 * data, and open returns the page view placed first in base_content. Answers arrive on background
 * threads, so each check is polled while the main looper is idled.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Spanned;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import cn.ralrotra.client2184077.view.CListFullView;
import cn.ralrotra.client2184077.view.PersonDetailPageView;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.DetailResult;
import unnamed.EditItemView;
import unnamed.HttpClient;
import unnamed.UserLinkSpan;

import static cn.ralrotra.client2184077.view.PersonDetailPageView.*;
import static cn.ralrotra.client2184077.view.WeiboDetailPageView.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The person page and the post detail in BaseActivity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PersonPostTest {
	/**
	 * Polls for up to 30 s in 30 ms steps, idling the main looper between checks.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(30))
			ShadowLooper.idleMainLooper();
		assertTrue("timed out", done.getAsBoolean());
	}

	static Intent intent(String actionId, String sourceId) throws Exception {
		ActionItem item = new ActionItem();
		item.actionId = actionId;
		item.sourceId = sourceId;
		// loadActionResult runs on the test thread, so the page definition is ready before the
		// activity is built.
		return new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item).putExtra("ApiFormShowList",
				AppLog.loadActionResult(RuntimeEnvironment.getApplication(), "1", actionId, sourceId, "", item, false));
	}

	/**
	 * The cast is unchecked, so the caller's variable type picks the view type, and a wrong type
	 * fails with ClassCastException at the assignment.
	 */
	static <T> T open(String actionId, String sourceId) throws Exception {
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class, intent(actionId, sourceId)).setup().get();
		return (T) ((FrameLayout) a.findViewById(R.id.base_content)).getChildAt(0);
	}

	/**
	 * Waits for a started activity and then consumes it, so successive calls see later starts in
	 * order.
	 */
	static ActionItem opened(BaseActivity a) throws InterruptedException {
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		return (ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	static AlertDialog dialog() throws InterruptedException {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); // a load shows its progress first
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Resets the shadow so the next call waits for a newer dialog.
		ShadowAlertDialog.reset();
		return d;
	}

	@Test
	public void personShowsProfileFollowsAndOpensLists() throws Exception {
		PersonDetailPageView v = open("701", "u1");
		await(() -> "林小茶".equals(getNameView(v).getText().toString()));
		// The counts before following; following raises the third from 5 to 6.
		assertEquals("6 2 5", getFirstStatCount(v).getText() + " " + getSecondStatCount(v).getText() + " " + getThirdStatCount(v).getText());
		TextView follow = getFollowButton(v);
		follow.performClick();
		await(() -> "已关注".equals(follow.getText().toString()) && "6".equals(getThirdStatCount(v).getText().toString()));
		// A second click unfollows and restores the label.
		follow.performClick();
		await(() -> "加关注".equals(follow.getText().toString()));
		// The third stat block opens the user's fans list, and the more button opens the
		// subscriptions list.
		getThirdStatBlock(v).performClick();
		assertEquals("fans.u1", opened(getActivity(v)).sourceId);
		getMoreButton(v).performClick();
		assertEquals("subs.u1", opened(getActivity(v)).sourceId);
	}

	@Test
	public void unknownPersonOffersRetryAndClose() throws Exception {
		PersonDetailPageView v = open("701", "nobody");
		// An unknown user brings up an error dialog; its positive button retries, which fails
		// again with a new dialog whose negative button closes the activity.
		AlertDialog failed = dialog();
		assertEquals("没有找到这个用户", shadowOf(failed).getMessage().toString());
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(getActivity(v).isFinishing());
		PersonDetailPageView closed = open("701", "u7"); // its action, retry, close
		// Item 2 is close in the action, retry, close menu.
		shadowOf(dialog()).clickOnItem(2);
		assertTrue(getActivity(closed).isFinishing());
	}

	@Test
	@Config(qualifiers = "w360dp-h1200dp") // the post fits its scroll view: later comments load without a scroll
	public void postShowsSourceLinksPagesAndMenu() throws Exception {
		WeiboDetailPageView v = open("702", "p1");
		// The comment adapter exists only once the post has loaded.
		await(() -> getCommentAdapter(v) != null);
		assertEquals("转发 1 · 评论 1", getSourceInfoText(v).getText().toString());
		Spanned text = (Spanned) ((TextView) v.findViewById(R.id.detail_text)).getText();
		// Spans come in text order; index 0 is a user mention and index 2 a topic, and the
		// mention's name arrives URL-encoded as UTF-8.
		UserLinkSpan[] links = text.getSpans(0, text.length(), UserLinkSpan.class);
		links[0].onClick(v); // @阿梅
		assertEquals("%E9%98%BF%E6%A2%85", opened(getActivity(v)).sourceId);
		links[2].onClick(v); // #明前茶#: the server lists the posts that carry it
		// The topic link's source id is opened under action 701 as a full list holding two rows.
		CListFullView topic = open("701", opened(getActivity(v)).sourceId);
		await(() -> CListFullView.isLoadMoreEnabled(topic));
		assertEquals(2, topic.getAdapter().getCount());

		// The tall screen in the config lets all seven comments load page by page without
		// scrolling.
		await(() -> getCommentAdapter(v).getCount() == 7);
		// The repost tab switches the list to the post's two reposts.
		getRepostLayout(v).performClick();
		assertEquals(2, getCommentList(v).getAdapter().getCount());
		v.findViewById(R.id.detail_menu).performClick();
		shadowOf(dialog()).clickOnItem(3); // retry
		// After a retry the list holds five comments again, the size of a fresh load.
		await(() -> getCommentAdapter(v).getCount() == 5 && !isLoading(v));

		// 评论 opens the post's form for a result; what an account sends there shows on the refreshed post
		JSONObject account = new JSONObject(HttpClient.request(getActivity(v), AppConfig.getServerUrl(getActivity(v), "")
				+ "/passport/UserRegAuto.aspx?ZID=0" + AppConfig.getCommonParams(getActivity(v)), 0, false, true));
		// A global login makes the form submission count as this account.
		AppConfig.loginStr = account.getString("loginStr");
		v.findViewById(R.id.detail_menu).performClick();
		// Menu item 2 opens the comment form as a new activity, built below from the started
		// intent.
		shadowOf(dialog()).clickOnItem(2);
		await(() -> shadowOf(getActivity(v)).peekNextStartedActivity() != null);
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, shadowOf(getActivity(v)).getNextStartedActivity()).setup().get();
		((EditItemView) ((LinearLayout) form.findViewById(R.id.form_fields)).getChildAt(1)).editText.setText("二泡更香，回甘明显");
		form.findViewById(R.id.form_submit).performClick();
		await(() -> shadowOf(form).peekNextStartedActivity() != null); // the server's answer, whose OK closes the form
		// The form runs in a separately built activity, so the result is handed to the detail page
		// by hand; the post must refresh even with RESULT_CANCELED and no data.
		getActivity(v).onActivityResult(60234, Activity.RESULT_CANCELED, null);
		await(() -> "评论 8".equals(getReplyInfoText(v).getText().toString()));
		// Switching back to comments must list eight, the last being the one just sent under the
		// account's username.
		getCommentLayout(v).performClick();
		await(() -> getCommentAdapter(v).getCount() == 8);
		DetailResult sent = (DetailResult) getCommentAdapter(v).getItem(7);
		assertEquals(account.getString("username") + "：二泡更香，回甘明显", sent.userName + "：" + sent.text);
	}
}
