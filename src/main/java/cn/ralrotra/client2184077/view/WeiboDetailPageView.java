/*
 * Builds the detail page for one timeline entry. The constructor only inflates the layout, and
 * setup must run next: it binds the activity, entry and page data, looks up every child view,
 * prepares a cancelable spinner dialog and posts the first render through the shared Handler. The
 * many static accessors let classes in another package read and change the private views,
 * adapters, page counters and load flags. Those classes include the load, refresh, post and
 * listener runnables and the link span. startLoading runs loadTask on a new Thread, so any view
 * update that task makes must go back through getPostHandler.
 */
package cn.ralrotra.client2184077.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.MyListView;
import cn.ralrotra.client2184077.component.MyScrollView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionMenu;
import unnamed.ActionMenuListener;
import unnamed.ActivityLifecycleListener;
import unnamed.ActivityResultListener;
import unnamed.DetailPostRunnable;
import unnamed.DetailResult;
import unnamed.LinkParser;
import unnamed.LoadDetailTask;
import unnamed.PageData;
import unnamed.RefreshDetailTask;
import unnamed.RichTextSegment;
import unnamed.TimelineAdapter;
import unnamed.UserLinkSpan;

public class WeiboDetailPageView extends LinearLayout {
	private RelativeLayout contentLayout;
	private MyScrollView scrollView;
	private TimelineAdapter repostAdapter;
	private TimelineAdapter commentAdapter;
	/**
	 * Holds the data the page shows; setup reads content.detail from it, so that chain must be
	 * non-null when setup runs.
	 */
	private PageData pageData;
	/**
	 * Set in setup from the source detail's item, only when the shown entry has a source;
	 * otherwise it stays null unless setOriginalItem is called.
	 */
	private ActionItem originalItem;
	private ActionItem item;
	private ProgressDialog progressDialog;
	private BaseActivity activity; //The parent activity
	private ImageView avatarImage;
	private TextView nameText;
	private TextView timeText;
	private ImageView sourceAvatarImage;
	private RelativeLayout summaryLayout;
	private TextView sourceNameText;
	private TextView sourceTimeText;
	private ImageView sourcePictureImage;
	private TextView sourceContentText;
	private TextView sourceInfoText;
	private TextView forwardInfoText;
	private TextView replyInfoText;
	private TextView commentTitleText;
	private MyListView commentList;
	private RelativeLayout repostLayout;
	private RelativeLayout commentLayout;
	private LinkParser linkParser = new LinkParser();
	/**
	 * Both page counters start at 2 and are only read or changed through the static accessors,
	 * never by this class itself.
	 */
	private int repostPage = 2;
	private int commentPage = 2;
	/**
	 * startLoading checks this flag before starting a thread; only setLoading changes it, so the
	 * load task or a caller has to set and clear it.
	 */
	private boolean loading = false; //Is loading?
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the view, normally the
	 * UI thread, so runnables posted to it run there.
	 */
	private Handler handler = new Handler();
	/**
	 * Byte flag that starts at 1 and is read and written only through getLoadState and
	 * setLoadState.
	 */
	private byte loadState = 1;
	/**
	 * Both runnables are built once per view with a reference back to it; startLoading starts
	 * loadTask on a fresh Thread each time it passes the guard.
	 */
	private Runnable loadTask = new LoadDetailTask(this);
	private Runnable refreshTask = new RefreshDetailTask(this);

    /**
     * Static getters hand out private fields to classes outside this one; view fields return null
     * until setup has run.
     */
    public static TextView getCommentTitleText(WeiboDetailPageView view) {
        return view.commentTitleText;
    }

    public static MyListView getCommentList(WeiboDetailPageView view) {
        return view.commentList;
    }

    public static RelativeLayout getRepostLayout(WeiboDetailPageView view) {
        return view.repostLayout;
    }

    public static RelativeLayout getCommentLayout(WeiboDetailPageView view) {
        return view.commentLayout;
    }

    public static RelativeLayout getContentLayout(WeiboDetailPageView view) {
        return view.contentLayout;
    }

    public static Runnable getRefreshTask(WeiboDetailPageView view) {
        return view.refreshTask;
    }

    /**
     * Each static setter stores the value and returns it, so a caller can assign and use the value
     * in one expression.
     */
    public static byte setLoadState(WeiboDetailPageView view, byte state) {
        view.loadState = state;
        return state;
    }

    public static int setRepostPage(WeiboDetailPageView view, int page) {
        view.repostPage = page;
        return page;
    }

    public static ActionItem setOriginalItem(WeiboDetailPageView view, ActionItem item) {
        view.originalItem = item;
        return item;
    }

    public static PageData getPageData(WeiboDetailPageView view) {
        return view.pageData;
    }

    public static PageData setPageData(WeiboDetailPageView view, PageData data) {
        view.pageData = data;
        return data;
    }

    public static LinkParser setLinkParser(WeiboDetailPageView view, LinkParser parser) {
        view.linkParser = parser;
        return parser;
    }

    public static TimelineAdapter setRepostAdapter(WeiboDetailPageView view, TimelineAdapter adapter) {
        view.repostAdapter = adapter;
        return adapter;
    }

    /**
     * Delegates to the private postDetail, so the detail is rendered later on the handler's thread
     * rather than at once.
     */
    public static void postDetail(WeiboDetailPageView view, BaseActivity activity, DetailResult detail) {
        view.postDetail(activity, detail);
    }

    // Joins the segments into one text; type 1 becomes a web link, types 2 and 3 an in-app link
    public static void applyRichText(WeiboDetailPageView view, ArrayList list, TextView textView) {
        int start = 0;
        String s = "";
        for (int index = 0; index < list.size(); index++) {
            // The whole text is joined first so that the span offsets below match positions in the
            // final string; an empty list gives empty text with no spans.
            s = s + ((RichTextSegment) list.get(index)).text;
        }
        SpannableString string = new SpannableString(s);
        int end = 0;
        for (int index = 0; index < list.size(); index++) {
            RichTextSegment segment = (RichTextSegment) list.get(index);
            // end grows by this segment's length, and start catches up after the switch. For
            // example, segments "Hi " then "@x" give the second span the range 3 to 5.
            end += segment.text.length();
            switch (segment.type) {
                case 1:
                    // The segment's own text is used as the link address, so it must be a full URL
                    // for a tap to open anything.
                    string.setSpan(new URLSpan(segment.text), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                case 3:
                    string.setSpan(new UserLinkSpan(view, segment.target), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
            // start advances for every segment, including types that get no span, which keeps
            // later spans aligned with their text.
            start = end;
        }
        textView.setText(string);
        // Without LinkMovementMethod the spans would still be drawn, but taps on them would not
        // reach the span handlers.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the spinner and starts loadTask on a new thread unless loading is already true. It
     * always returns false and never reads context. It must only run after setup, since the dialog
     * is created there.
     */
    public static boolean startLoading(WeiboDetailPageView view, Context context) {
        if (!view.loading) {
            view.progressDialog.show();
            new Thread(view.loadTask).start();
        }
        return false;
    }

    public static boolean setLoading(WeiboDetailPageView view, boolean loading) {
        view.loading = loading;
        return loading;
    }

    public static int setCommentPage(WeiboDetailPageView view, int page) {
        view.commentPage = page;
        return page;
    }

    public static BaseActivity getActivity(WeiboDetailPageView view) {
        return view.activity;
    }

    public static TimelineAdapter setCommentAdapter(WeiboDetailPageView view, TimelineAdapter adapter) {
        view.commentAdapter = adapter;
        return adapter;
    }

    public static boolean isLoading(WeiboDetailPageView view) {
        return view.loading;
    }

    public static ActionItem getItem(WeiboDetailPageView view) {
        return view.item;
    }

    public static Handler getPostHandler(WeiboDetailPageView view) {
        return view.handler;
    }

    public static ProgressDialog getProgressDialog(WeiboDetailPageView view) {
        return view.progressDialog;
    }

    public static Runnable getLoadTask(WeiboDetailPageView view) {
        return view.loadTask;
    }

    public static byte getLoadState(WeiboDetailPageView view) {
        return view.loadState;
    }

    public static ActionItem getOriginalItem(WeiboDetailPageView view) {
        return view.originalItem;
    }

    public static int getRepostPage(WeiboDetailPageView view) {
        return view.repostPage;
    }

    public static int getCommentPage(WeiboDetailPageView view) {
        return view.commentPage;
    }

    public static LinkParser getLinkParser(WeiboDetailPageView view) {
        return view.linkParser;
    }

    public static TimelineAdapter getCommentAdapter(WeiboDetailPageView view) {
        return view.commentAdapter;
    }

    public static TimelineAdapter getRepostAdapter(WeiboDetailPageView view) {
        return view.repostAdapter;
    }

    public static ImageView getAvatarImage(WeiboDetailPageView view) {
        return view.avatarImage;
    }

    public static TextView getNameText(WeiboDetailPageView view) {
        return view.nameText;
    }

    public static TextView getTimeText(WeiboDetailPageView view) {
        return view.timeText;
    }

    public static ImageView getSourceAvatarImage(WeiboDetailPageView view) {
        return view.sourceAvatarImage;
    }

    public static RelativeLayout getSummaryLayout(WeiboDetailPageView view) {
        return view.summaryLayout;
    }

    public static TextView getSourceNameText(WeiboDetailPageView view) {
        return view.sourceNameText;
    }

    public static TextView getSourceTimeText(WeiboDetailPageView view) {
        return view.sourceTimeText;
    }

    public static ImageView getSourcePictureImage(WeiboDetailPageView view) {
        return view.sourcePictureImage;
    }

    public static TextView getSourceContentText(WeiboDetailPageView view) {
        return view.sourceContentText;
    }

    public static TextView getSourceInfoText(WeiboDetailPageView view) {
        return view.sourceInfoText;
    }

    public static TextView getForwardInfoText(WeiboDetailPageView view) {
        return view.forwardInfoText;
    }

    public static TextView getReplyInfoText(WeiboDetailPageView view) {
        return view.replyInfoText;
    }

    /**
     * Only inflates detail_page into this layout; every view field stays null until setup looks
     * them up.
     */
    public WeiboDetailPageView(Context context)
    {
        super(context);
        inflate(context, R.layout.detail_page, this);
    }

    /**
     * Must be called once after construction and before any view accessor or startLoading is used.
     * pageData.content.detail must be non-null, because it is read for the source check and passed
     * to postDetail.
     */
    public final void setup(BaseActivity baseActivity, ActionItem actionItem, PageData pagedata)
    {
        activity = baseActivity;
        item = actionItem;
        pageData = pagedata;
        if(pageData.content.detail.source!=null)
            originalItem = pageData.content.detail.source.item;
        avatarImage = (ImageView)findViewById(R.id.detail_avatar);
        nameText = (TextView)findViewById(R.id.detail_name);
        repostLayout = (RelativeLayout)findViewById(R.id.detail_repost);
        commentLayout = (RelativeLayout)findViewById(R.id.detail_comment);
        contentLayout = (RelativeLayout)findViewById(R.id.detail_content);
        timeText = (TextView)findViewById(R.id.detail_time);
        sourceAvatarImage = (ImageView)findViewById(R.id.detail_source_avatar);
        summaryLayout = (RelativeLayout)findViewById(R.id.detail_summary);
        sourceNameText = (TextView)findViewById(R.id.detail_source_name);
        sourceTimeText = (TextView)findViewById(R.id.detail_source_time);
        sourcePictureImage = (ImageView)findViewById(R.id.detail_source_picture);
        sourceContentText = (TextView)findViewById(R.id.detail_source_content);
        sourceInfoText = (TextView)findViewById(R.id.detail_source_info);
        forwardInfoText = (TextView)findViewById(R.id.detail_forward_info);
        replyInfoText = (TextView)findViewById(R.id.detail_reply_info);
        commentTitleText = (TextView)findViewById(R.id.detail_comment_title);
        commentList = (MyListView)findViewById(R.id.detail_comment_list);
        // The list's divider height is set in pixels, so 1 gives a one-pixel line between rows.
        commentList.setDividerHeight(1);
        scrollView = (MyScrollView)findViewById(R.id.detail_scroll);
        // The dialog is tied to the activity and can be dismissed with back or by touching
        // outside; dismissing it only closes the dialog and does not stop a load thread.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        // The first render is posted rather than run inline, so on the UI thread it happens after
        // setup returns and after the listeners below are registered.
        postDetail(activity, pageData.content.detail);
        // These listeners keep a reference to this view and route the activity's lifecycle and
        // result callbacks back to it.
        activity.registerListener(new ActivityLifecycleListener(this));
        activity.registerListener(new ActivityResultListener(this));
        // Hands the avatar, the top header view, to the scroll view as its focused child before
        // the page is shown.
        scrollView.requestChildFocus(avatarImage, null);
    }
    
    /**
     * Lists the menu's item names, then an optional retry row when optionHidden is false, then a
     * close row last. For example, 3 items with optionHidden false give 5 rows, with retry at
     * index 3 and close at 4. With optionHidden true there are 4 rows and close sits at 3.
     * optionHidden is unboxed, so it must not be null. ActionMenuListener gets the same rows array
     * to tell which row was picked.
     */
    public final void showActionMenu(Context context, ActionMenu menu)
    {
        int count = 1 + menu.items.size();
        if(!menu.optionHidden.booleanValue())
            count++;
        CharSequence rows[] = new CharSequence[count];
        for(int i = 0; i < menu.items.size(); i++)
            rows[i] = ((ActionItem)menu.items.get(i)).name;

        if(!menu.optionHidden.booleanValue())
            rows[rows.length - 2] = context.getString(R.string.menu_retry);
        rows[rows.length - 1] = context.getString(R.string.menu_close);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.prompt) + ":" + menu.title);
        builder.setIcon(R.drawable.alert_icon);
        builder.setItems(rows, new ActionMenuListener(this, menu, context, rows));
        try
        {
            // Any exception thrown while creating or showing the dialog is swallowed, so such a
            // failure shows no menu and reports nothing.
            builder.create().show();
        }
        catch(Exception exception) { }
    }

    /**
     * Queues DetailPostRunnable on this view's handler, so the detail views are filled on the
     * handler's thread even when a loading thread makes the call.
     */
    private void postDetail(BaseActivity activity, DetailResult detail)
    {    	
        handler.post(new DetailPostRunnable(this, detail, activity));
    }

}
