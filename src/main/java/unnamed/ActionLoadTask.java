/*
 * Loads an action's result off the UI thread and then either opens it in a new BaseActivity or
 * shows it in place as an ActionView inside a container. The constructor shows a cancelable
 * spinner right away. doInBackground calls fetchResult, which stores the loaded ActionResult in
 * the result field, and onPostExecute reads that field back on the UI thread. It then branches on
 * target and dismisses the spinner at the end. Failures reach the user through
 * ActionDispatcher.showError, using either the caught exception's message or the message on the
 * result's menu.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.LayoutRelative;
import cn.ralrotra.client2184077.view.ActionView;

public final class ActionLoadTask extends AsyncTask
{
    /**
     * Suffix appended directly to the item's actionParam when the request is built.
     */
    private String param;
    private ItemChooserParams innerItem;
    private Intent intent;
    /**
     * Written by fetchResult on the background thread and read in onPostExecute; stays null when
     * loading threw on a fresh task.
     */
    private ActionResult result;
    private ActionItem item;
    private RelativeLayout.LayoutParams layoutParams;
    private ProgressDialog progress;
    private Context context;
    private LayoutRelative container;
    /**
     * Chooses how a successful result is shown: 0 starts the activity, 1 starts it for a result,
     * any other non-negative value builds the intent but starts nothing, and a negative value
     * inlines an ActionView into container.
     */
    private int target;
    private int shareType;

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchResult();
    }

    @Override
    protected final void onPostExecute(Object fetched) {
        // Success needs both a non-null result and a menu flagged successful; a null result skips
        // both branches because fetchResult has already reported the exception.
        if ((this.result != null) && (this.result.menu.success)) {
            if (this.target >= 0) {
                this.intent = new Intent(this.context, BaseActivity.class);
                this.intent.putExtra("ApiFormShowList", this.result);
                this.intent.putExtra("ActionItem", this.item);
                this.intent.putExtra("ZID", this.item.zid);
                this.intent.putExtra("ActionID", this.item.actionId);
                this.intent.putExtra("SourceID", this.item.sourceId);
                this.intent.putExtra("ActionParam", this.item.actionParam);
                this.intent.putExtra("InnerItem", this.innerItem);
                this.intent.putExtra("ShareType", this.shareType);

                // Without keepHistory the opened activity leaves no entry on the back stack.
                if( !this.item.keepHistory ) {
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }

                // 60234 below is only the request code handed to startActivityForResult; the
                // calling activity must match it when the result returns.
                if( this.target == 0 ) {
                    this.context.startActivity(this.intent);
                } else if( this.target == 1 ) {
                    ((Activity)this.context).startActivityForResult(this.intent, 60234);
                }
            } else {
                // Negative target: the result is rendered in place, so context must be a
                // BaseActivity and container must be non-null.
                ActionView actionView = new ActionView(this.context);
                actionView.setLayoutParams(layoutParams);
                actionView.setup((BaseActivity) this.context, this.item, this.result, 0);
                this.container.addView(actionView);
            }
        }
        else if (this.result != null) {
            // The call succeeded but the server marked the menu as failed, so the menu's own
            // message is shown.
            ActionDispatcher.showError((Activity)this.context, this.result.menu.message, this.result.menu);
        }
        // Reached on every path, including a null result, so the spinner never outlives the task's
        // completion.
        progress.dismiss();
        super.onPostExecute(fetched);
    }

    public ActionLoadTask(Context context, ActionItem actionItem, Intent intent, String param, int shareType, int target, ItemChooserParams itemChooserParams, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = actionItem;
        this.intent = null;
        this.target = target;
        this.innerItem = itemChooserParams;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;
        this.shareType = shareType;
        this.param = param;

        // The dialog is shown from the constructor, so the task has to be created on the UI thread
        // with a context that can host a dialog.
        this.progress = new ProgressDialog(context);
        this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progress.setMessage(context.getString(R.string.msg_msgload));
        this.progress.setCancelable(true);
        this.progress.setCanceledOnTouchOutside(true);
        this.progress.show();
    }

    private ActionResult fetchResult() {
        try {
            // The request parameter is item.actionParam followed by param with no separator, e.g.
            // "a=1" and "&b=2" give "a=1&b=2".
            result = AppLog.loadActionResult(context, item.zid, item.actionId, item.sourceId, item.actionParam + param, item, false);
        } catch (Exception e) {
            // On an exception, result keeps its earlier value, and the spinner is dismissed here
            // as well as in onPostExecute.
            e.printStackTrace();
            this.progress.dismiss();
            ActionDispatcher.showError((Activity)this.context, e.getMessage(), null);
        }
        return result;
    }
}
