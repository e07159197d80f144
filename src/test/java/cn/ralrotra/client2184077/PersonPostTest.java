package cn.ralrotra.client2184077;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import cn.ralrotra.client2184077.view.PersonDetailPageView;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.UserLinkSpan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J7 person page and J8 post detail in BaseActivity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PersonPostTest {
	static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(30))
			ShadowLooper.idleMainLooper();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** BaseActivity's intent with the action loaded as ActionLoadTask does. */
	static Intent intent(String actionId, String sourceId) throws Exception {
		ActionItem item = new ActionItem();
		item.zid = "1";
		item.actionId = actionId;
		item.sourceId = sourceId;
		return new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item)
				.putExtra("ApiFormShowList", AppLog.loadActionResult(RuntimeEnvironment.getApplication(), "1", actionId, sourceId, "", item, false));
	}

	/** The page view of the action in BaseActivity. */
	static <T> T open(String actionId, String sourceId) throws Exception {
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class, intent(actionId, sourceId)).setup().get();
		return (T) ((FrameLayout) a.findViewById(R.id.base_content)).getChildAt(0);
	}

	static ActionItem opened(BaseActivity a) throws InterruptedException {
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		return (ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	@Test
	public void personShowsProfileFollowsAndOpensStats() throws Exception {
		PersonDetailPageView v = open("701", "u1");
		await(() -> "林小茶".equals(PersonDetailPageView.getNameView(v).getText().toString()));
		assertEquals("杭州 · 茶艺师", PersonDetailPageView.getExtraInfoView(v).getText().toString());
		assertEquals("7 2 5", PersonDetailPageView.getFirstStatCount(v).getText() + " " + PersonDetailPageView.getSecondStatCount(v).getText()
				+ " " + PersonDetailPageView.getThirdStatCount(v).getText());
		assertEquals(3, PersonDetailPageView.getSubscribeList(v).getAdapter().getCount());
		PersonDetailPageView.getMoreButton(v).performClick();
		assertEquals("subs.u1", opened(PersonDetailPageView.getActivity(v)).sourceId);

		TextView follow = PersonDetailPageView.getFollowButton(v);
		assertEquals("加关注", follow.getText().toString());
		follow.performClick();
		await(() -> "已关注".equals(follow.getText().toString()));
		assertEquals("6", PersonDetailPageView.getThirdStatCount(v).getText().toString());
		follow.performClick();
		await(() -> "加关注".equals(follow.getText().toString()));

		PersonDetailPageView.getThirdStatBlock(v).performClick();
		assertEquals("fans.u1", opened(PersonDetailPageView.getActivity(v)).sourceId);
	}

	@Test
	public void unknownPersonOffersRetryAndClose() throws Exception {
		PersonDetailPageView v = open("701", "nobody");
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有找到这个用户", shadowOf(failed).getMessage().toString());
		ShadowAlertDialog.reset();
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(PersonDetailPageView.getActivity(v).isFinishing());
	}

	@Test
	public void refusedPersonListsItsActionsAndRetry() throws Exception {
		PersonDetailPageView v = open("701", "u7");
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, menu.getListView().getCount()); // its action, retry, close
		ShadowAlertDialog.reset();
		shadowOf(menu).clickOnItem(1);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("fans.u7", opened(PersonDetailPageView.getActivity(v)).sourceId);
	}

	@Test
	public void postShowsSourceLinksPagesAndMenu() throws Exception {
		WeiboDetailPageView v = open("702", "p1");
		BaseActivity a = WeiboDetailPageView.getActivity(v);
		await(() -> WeiboDetailPageView.getCommentAdapter(v) != null);
		assertEquals("林小茶", WeiboDetailPageView.getNameText(v).getText().toString());
		assertEquals("阿梅", WeiboDetailPageView.getSourceNameText(v).getText().toString());
		assertEquals("转发 1 · 评论 1", WeiboDetailPageView.getSourceInfoText(v).getText().toString());
		assertEquals(5, WeiboDetailPageView.getCommentList(v).getAdapter().getCount());

		Spanned text = (Spanned) ((TextView) v.findViewById(R.id.detail_text)).getText();
		UserLinkSpan[] users = text.getSpans(0, text.length(), UserLinkSpan.class);
		assertEquals("@阿梅", text.subSequence(text.getSpanStart(users[0]), text.getSpanEnd(users[0])).toString());
		users[0].onClick(v);
		ActionItem person = opened(a);
		assertEquals("701 %E9%98%BF%E6%A2%85", person.actionId + " " + person.sourceId); // @阿梅

		v.findViewById(R.id.detail_scroll).scrollTo(0, 100000); // the end loads comment page 2
		await(() -> WeiboDetailPageView.getCommentAdapter(v).getCount() == 10);
		WeiboDetailPageView.getRepostLayout(v).performClick();
		assertEquals(5, WeiboDetailPageView.getCommentList(v).getAdapter().getCount());

		v.findViewById(R.id.detail_menu_button).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, menu.getListView().getCount()); // author, author's posts, comment, retry, close
		shadowOf(menu).clickOnItem(3);
		await(() -> WeiboDetailPageView.getCommentAdapter(v).getCount() == 5 && !WeiboDetailPageView.isLoading(v));
		v.findViewById(R.id.detail_menu_button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertTrue(a.isFinishing());
	}
}
