/*
 * Sends one share request from a worker thread and moves on to the result screen. A sharing flag
 * on the activity stops a second task from sending while one is in progress. The task gathers the
 * action item, title, image address and description from the activity, calls the share endpoint,
 * and stores the ActionResult on the activity. On success it opens BaseActivity, dismisses the
 * dialog and finishes. Otherwise it clears the flag and posts ShareFailedTask or ShareErrorTask.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable {
    final ShareItemClickListener owner;
    private int index;

    ShareTask(ShareItemClickListener owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    public final void run() {
        try {
            // When the flag is already set, the task returns at once and sends nothing.
            if (!ShareActivity.isSharing(owner.activity)) {
                ShareActivity.setSharing(owner.activity, true);
                Context context = owner.activity.getBaseContext();
                String serializedItem = ShareActivity.getActionItem(owner.activity).serialize();
                String title = ShareActivity.getShareTitle(owner.activity);
                int shareType = ((ShareItem) ShareActivity.getShareItems(owner.activity).get(index)).type;
                String imageUrl = ShareActivity.getImageUrl(owner.activity);
                String description = ShareActivity.getDescription(owner.activity);
                // Title, image address, description and action item are URL-encoded.
                String url = AppConfig.getServerUrl(context, "") + "/content/share2aiidnew." + AppConfig.pageExtension + "?ActionItem=" + URLEncoder.encode(serializedItem) + "&title=" + URLEncoder.encode(title) + "&sharetype=" + shareType + "&imgurl=" + URLEncoder.encode(imageUrl) + "&description=" + URLEncoder.encode(description) + AppConfig.getCommonParams(context);
                // The parsed result is stored on the activity before the check, so the success
                // branch reads it back through getShareResult.
                ShareActivity.setShareResult(owner.activity, new ActionResult(HttpClient.request(context, url, 0, true, false)));
                if (ShareActivity.getShareResult(owner.activity).status.success) {
                    Intent intent = new Intent(owner.activity.getBaseContext(), BaseActivity.class);
                    ActionItem actionitem = new ActionItem();
                    // BaseActivity receives a fresh action item of type 3, the share result as
                    // ApiFormShowList, and the tapped item's type as ShareType.
                    actionitem.actionType = 3;
                    intent.putExtra("ActionItem", actionitem);
                    intent.putExtra("ApiFormShowList", ShareActivity.getShareResult(owner.activity));
                    intent.putExtra("ShareType", ((ShareItem) ShareActivity.getShareItems(owner.activity).get(index)).type);
                    owner.activity.startActivity(intent);
                    ShareActivity.getProgressDialog(owner.activity).dismiss();
                    owner.activity.finish();
                    return;
                }
                // On a non-success status the flag is cleared, so another target can be tried; the
                // success path finishes the activity instead.
                ShareActivity.setSharing(owner.activity, false);
                ShareActivity.getHandler(owner.activity).post(new ShareFailedTask(this));
                return;
            }
        } catch (Exception exception) {
            // On any exception the dialog is closed and the flag is cleared before the error task
            // is posted, so a later tap can send again.
            ShareActivity.getProgressDialog(owner.activity).dismiss();
            ShareActivity.setSharing(owner.activity, false);
            ShareActivity.getHandler(owner.activity).post(new ShareErrorTask(this, exception));
            exception.printStackTrace();
            return;
        }
    }
}
