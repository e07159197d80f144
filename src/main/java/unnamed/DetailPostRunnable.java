/*
 * Binds a loaded DetailResult into the post page through the page view's static accessors. It must
 * run on the UI thread because it touches views. It fills in the author, text and optional source
 * block, builds one TimelineAdapter each for reposts and comments, restores the tab named by the
 * view's load state, and wires the tab, menu and source clicks. Scroll and layout listeners both
 * call loadAtEnd, which asks the view for another page only when the shown tab has fewer rows than
 * its total, no progress dialog is showing, and the end is visible.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;

import static cn.ralrotra.client2184077.view.WeiboDetailPageView.*;

/**
 * Shows a post: author, time, text, source post, repost and comment tabs; the menu button, and
 * scrolling to the end that loads the next page.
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
		// The avatar is 48 dp, converted to pixels and used for both the width and height of the
		// image request.
		image(getAvatarImage(view), detail.avatarUrl, 48);
		getNameText(view).setText(detail.userName);
		getTimeText(view).setText(detail.time);
		applyRichText(view, getLinkParser(view).parse(detail.text), (TextView) view.findViewById(R.id.detail_text));
		DetailResult source = detail.source;
		// The whole source block is hidden when the post has no source; only then are its fields
		// left unset.
		getSummaryLayout(view).setVisibility(source == null ? View.GONE : View.VISIBLE);
		if (source != null) {
			// The source item is stored in the view, so the summary click dispatches whatever item
			// the view holds at click time.
			setOriginalItem(view, source.item);
			image(getSourceAvatarImage(view), source.avatarUrl, 32);
			getSourceNameText(view).setText(source.userName);
			getSourceTimeText(view).setText(source.time);
			applyRichText(view, getLinkParser(view).parse(source.text), getSourceContentText(view));
			// An empty picture URL hides the image. The load below still runs, and
			// buildImageRequest turns the empty URL into an empty request; size 0 adds no w/h.
			getSourcePictureImage(view).setVisibility(source.picUrl.equals("") ? View.GONE : View.VISIBLE);
			image(getSourcePictureImage(view), source.picUrl, 0);
			getSourceInfoText(view).setText(activity.getString(R.string.detail_source_info, source.repostCount, source.commentCount));
			getSummaryLayout(view).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ActionDispatcher.dispatch(activity, getOriginalItem(view), null);
				}
			});
		}
		getForwardInfoText(view).setText(activity.getString(R.string.detail_reposts, detail.repostCount));
		getReplyInfoText(view).setText(activity.getString(R.string.detail_comments, detail.commentCount));
		setRepostAdapter(view, new TimelineAdapter(view, activity, detail.reposts));
		setCommentAdapter(view, new TimelineAdapter(view, activity, detail.comments));
		// Reapplies whichever tab the view's load state already names, so a rebind keeps the
		// user's tab. Any state other than 2 shows comments.
		show(getLoadState(view));
		getRepostLayout(view).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				show((byte) 2);
			}
		});
		getCommentLayout(view).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				show((byte) 1);
			}
		});
		view.findViewById(R.id.detail_menu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				view.showActionMenu(activity, detail.menu);
			}
		});
		// detail_scroll must be a ViewGroup whose content is child 0, because loadAtEnd measures
		// that child. View.setOnScrollChangeListener exists from API level 23.
		final View scroll = view.findViewById(R.id.detail_scroll);
		scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
				loadAtEnd(scroll);
			}
		});
		// Content that fits never scrolls: each layout (a page appended, a tab shown) checks too.
		((ViewGroup) scroll).getChildAt(0).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
				loadAtEnd(scroll);
			}
		});
	}

	/** Loads the next page of the shown tab when more remain and the scroll view shows its end. */
	private void loadAtEnd(View scroll) {
		// Totals are read from the view's page data, not from the detail this runnable was built
		// with.
		DetailResult shown = getPageData(view).content.detail;
		// For example, on the reposts tab with 20 rows and repostCount 35, more is true; at 35
		// rows it is false.
		boolean more = getLoadState(view) == 2 ? getRepostAdapter(view).getCount() < shown.repostCount
				: getCommentAdapter(view).getCount() < shown.commentCount;
		// The showing progress dialog acts as the in-flight flag, so repeated scroll events during
		// a load start no second one. The end counts as reached when scrollY plus the viewport
		// height covers the child's height, for example 600 + 800 >= 1400.
		if (more && !getProgressDialog(view).isShowing()
				&& scroll.getScrollY() + scroll.getHeight() >= ((ViewGroup) scroll).getChildAt(0).getHeight())
			startLoading(view, activity);
	}

	/** Shows the reposts (state 2) or the comments (1). */
	private void show(byte state) {
		// The state is set first because loadAtEnd and later rebinds read it to pick the tab.
		setLoadState(view, state);
		getCommentTitleText(view).setText(state == 2 ? R.string.detail_reposts_title : R.string.detail_comments_title);
		// Swapping the adapter on the one list view switches tabs without rebuilding rows.
		getCommentList(view).setAdapter(state == 2 ? getRepostAdapter(view) : getCommentAdapter(view));
	}

	private void image(ImageView image, String url, int dip) {
		// A dip of 0 gives size 0, which makes buildImageRequest leave the URL unsized.
		int size = ViewUtils.dipToPx(activity, dip);
		activity.imageLoader.loadImage(activity, AppLog.buildImageRequest(activity, url, size, size), image, activity.imageCache, 0, 0, null, 0);
	}
}
