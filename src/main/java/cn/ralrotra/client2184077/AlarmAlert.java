/*
 * Shown when a new-content notification is opened: it zeroes CheckAlarmReceiver's count, cancels
 * notification 1 and asks whether to open the content. Open builds an ActionItem from the intent
 * and hands it to ActionDispatcher. Close or cancel finishes at once, while an opened dialog waits
 * for onStop to finish the screen.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/**
 * Opened from a new-content notification: shows NewContent and opens its target (ZhuiType: action id,
 * ZhuiID: source id).
 */
public class AlarmAlert extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Set only when the target is dispatched, so onStop closes the screen after an open but not
     * when the screen is merely in the background with the dialog still up.
     */
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zeroed before anything else, so the count of new items starts again from this point.
        CheckAlarmReceiver.newCount = 0;
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
        new AlertDialog.Builder(this).setIcon(R.drawable.alert_icon).setTitle(R.string.notify_new_content)
                .setMessage(getIntent().getStringExtra("NewContent")).setPositiveButton(R.string.alarm_open, this)
                .setNegativeButton(R.string.close, this).setOnCancelListener(this).show();
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            finish();
            return;
        }
        ActionItem item = new ActionItem();
        // Missing extras read as 0, so actionId and sourceId are always set, at worst to "0".
        item.actionId = String.valueOf(getIntent().getIntExtra("ZhuiType", 0));
        item.sourceId = String.valueOf(getIntent().getIntExtra("ZhuiID", 0));
        item.title = getIntent().getStringExtra("NewContent");
        // Set before dispatch so that the onStop caused by the target covering this screen already
        // sees it.
        opened = true;
        ActionDispatcher.dispatch(this, item, null);
    }

    public void onCancel(DialogInterface dialog) {
        finish();
    }

    /** Once the target covers it, this screen is done. */
    @Override
    protected void onStop() {
        super.onStop();
        if (opened) {
            finish();
        }
    }
}
