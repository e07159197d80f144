package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/**
 * Opened from a new-content notification: shows the new content (extra NewContent) and opens the
 * target it names (ZhuiType: the action id, ZhuiID: the source id). SCID, SoftID and NewLastID come
 * along as the notification sent them.
 */
public class AlarmAlert extends Activity {
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seen: the count starts again and the notification goes.
        CheckAlarmReceiver.newCount = 0;
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
        final Bundle extras = getIntent().getExtras();
        final String content = extras.getString("NewContent");
        new AlertDialog.Builder(this).setIcon(R.drawable.alert_icon).setTitle(R.string.notify_new_content)
                .setMessage(content)
                .setPositiveButton(R.string.alarm_open, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActionItem item = new ActionItem();
                        item.actionId = String.valueOf(extras.getInt("ZhuiType"));
                        item.sourceId = String.valueOf(extras.getInt("ZhuiID"));
                        item.title = content;
                        opened = true;
                        ActionDispatcher.dispatch(AlarmAlert.this, item, null);
                    }
                })
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The target covers this screen once it opens: it is not shown again.
        if (opened) {
            finish();
        }
    }
}
