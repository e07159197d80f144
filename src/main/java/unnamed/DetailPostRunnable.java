package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;

/**
 * Shows a post on the UI thread: author, time, text with links, the source post, the repost and
 * comment tabs with their lists; the menu button, and scrolling to the end that loads the next page.
 */
public final class DetailPostRunnable implements Runnable {
	private final WeiboDetailPageView view;
	private final DetailResult detail;
	private final BaseActivity activity;

	public DetailPostRunnable(WeiboDetailPageView view, DetailResult detail, BaseActivity activity) {
		this.view = view;
		this.detail = detail;
		this.activity = activity;
	}

	public final void run() {
		loadImage(WeiboDetailPageView.getAvatarImage(view), detail.avatarUrl, 48);
		WeiboDetailPageView.getNameText(view).setText(detail.userName);
		WeiboDetailPageView.getTimeText(view).setText(detail.time);
		WeiboDetailPageView.applyRichText(view, WeiboDetailPageView.getLinkParser(view).parse(detail.text),
				(TextView) view.findViewById(R.id.detail_text));
		DetailResult source = detail.source;
		if (source != null) {
			WeiboDetailPageView.getSummaryLayout(view).setVisibility(View.VISIBLE);
			WeiboDetailPageView.setOriginalItem(view, source.item);
			loadImage(WeiboDetailPageView.getSourceAvatarImage(view), source.avatarUrl, 32);
			WeiboDetailPageView.getSourceNameText(view).setText(source.userName);
			WeiboDetailPageView.getSourceTimeText(view).setText(source.time);
			WeiboDetailPageView.applyRichText(view, WeiboDetailPageView.getLinkParser(view).parse(source.text),
					WeiboDetailPageView.getSourceContentText(view));
			WeiboDetailPageView.getSourcePictureImage(view).setVisibility(source.picUrl.equals("") ? View.GONE : View.VISIBLE);
			loadImage(WeiboDetailPageView.getSourcePictureImage(view), source.picUrl, 0);
			WeiboDetailPageView.getSourceInfoText(view).setText(
					activity.getString(R.string.detail_source_info, source.repostCount, source.commentCount));
			WeiboDetailPageView.getSummaryLayout(view).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (WeiboDetailPageView.getOriginalItem(view) != null)
						ActionDispatcher.dispatch(activity, WeiboDetailPageView.getOriginalItem(view), null);
				}
			});
		} else {
			WeiboDetailPageView.getSummaryLayout(view).setVisibility(View.GONE);
		}
		WeiboDetailPageView.getForwardInfoText(view).setText(activity.getString(R.string.detail_reposts, detail.repostCount));
		WeiboDetailPageView.getReplyInfoText(view).setText(activity.getString(R.string.detail_comments, detail.commentCount));
		WeiboDetailPageView.setRepostAdapter(view, new TimelineAdapter(view, activity, detail.reposts));
		WeiboDetailPageView.setCommentAdapter(view, new TimelineAdapter(view, activity, detail.comments));
		showList((byte) WeiboDetailPageView.getLoadState(view));
		WeiboDetailPageView.getRepostLayout(view).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showList((byte) 2);
			}
		});
		WeiboDetailPageView.getCommentLayout(view).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showList((byte) 1);
			}
		});
		view.findViewById(R.id.detail_menu_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				view.showActionMenu(activity, detail.menu);
			}
		});
		view.findViewById(R.id.detail_scroll).setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
				View content = ((android.view.ViewGroup) v).getChildAt(0);
				if (y + v.getHeight() >= content.getHeight() && hasMore()
						&& !WeiboDetailPageView.getProgressDialog(view).isShowing())
					WeiboDetailPageView.startLoading(view, activity);
			}
		});
	}

	/** Shows the reposts (state 2) or the comments (state 1) in the list. */
	private void showList(byte state) {
		WeiboDetailPageView.setLoadState(view, state);
		WeiboDetailPageView.getCommentTitleText(view).setText(state == 2 ? R.string.detail_reposts_title : R.string.detail_comments_title);
		WeiboDetailPageView.getCommentList(view).setAdapter(state == 2 ? WeiboDetailPageView.getRepostAdapter(view)
				: WeiboDetailPageView.getCommentAdapter(view));
	}

	/** Whether the shown list has rows beyond those loaded. */
	private boolean hasMore() {
		DetailResult shown = WeiboDetailPageView.getPageData(view).content.detail;
		if (WeiboDetailPageView.getLoadState(view) == 2)
			return WeiboDetailPageView.getRepostAdapter(view).getCount() < shown.repostCount;
		return WeiboDetailPageView.getCommentAdapter(view).getCount() < shown.commentCount;
	}

	private void loadImage(ImageView image, String url, int dip) {
		if (url.equals(""))
			return;
		int size = ViewUtils.dipToPx(activity, dip);
		activity.imageLoader.loadImage(activity, AppLog.buildImageRequest(activity, url, size, size), image,
				activity.imageCache, 0, 0, null, 0);
	}
}
