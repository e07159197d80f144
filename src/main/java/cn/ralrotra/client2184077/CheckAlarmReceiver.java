/*
 * Runs each time CheckNewService's alarm fires. It stores the notification manager for the check,
 * then starts CheckNewContentThread with this receiver, so the work runs off the thread that
 * onReceive is called on.
 */
package cn.ralrotra.client2184077;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CheckNewContentThread;

/** CheckNewService's alarm: checks for new content on CheckNewContentThread, which notifies. */
public class CheckAlarmReceiver extends BroadcastReceiver {
    /** New items notified since AlarmAlert last showed them. */
    public static int newCount;
    /**
     * Refreshed on every receive before the thread starts, so the thread it passes this receiver
     * to can post through it.
     */
    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new CheckNewContentThread(this, context).start();
    }
}
