/*
 * Checks the server for new content on a background thread. It reads the vibrate flag and the last
 * seen id from the app's preferences file and requests content after that id. On success it stores
 * a new id and, when the count is nonzero, adds the count to CheckAlarmReceiver.newCount and posts
 * a notification that opens AlarmAlert with the result's fields as extras. Every failure, from
 * network to parsing, is caught and only logged, so a failed check leaves the stored id unchanged.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.ralrotra.client2184077.AlarmAlert;
import cn.ralrotra.client2184077.CheckAlarmReceiver;
import cn.ralrotra.client2184077.R;

public final class CheckNewContentThread extends Thread
{

    public CheckNewContentThread(CheckAlarmReceiver receiver, Context context)
    {
        super();
        this.receiver = receiver;
        this.context = context;
    }

    public final void run()
    {
        try
        {
            AppLog.log("CheckNewService", "Checking new content...");
            SharedPreferences sharedpreferences = context.getSharedPreferences("cn.ralrotra.client2184077_preferences", Context.MODE_PRIVATE);
            boolean vibrate = sharedpreferences.getBoolean("vibrate", false);
            // The id is kept and sent as a string; until a check stores one, the default "0" is
            // sent.
            String lastId = sharedpreferences.getString("lastID", "0");
            String url = AppConfig.getServerUrl(context, "") + "/content/NewCheck." + AppConfig.pageExtension + "?ZID=0&LastID=" + lastId + AppConfig.getCommonParams(context);
            NewContentResult newcontentresult = new NewContentResult(HttpClient.request(context, url, 0, false, true));
            NotificationData notificationdata = new NotificationData();
            notificationdata.newContent = newcontentresult.content;
            // An empty id becomes 0L and "1234" becomes 1234L. Any other non-numeric id makes
            // parseLong throw, which ends the check before anything is saved.
            notificationdata.newLastId = newcontentresult.lastId.equals("") ? 0L : Long.parseLong(newcontentresult.lastId);
            notificationdata.newContent = newcontentresult.content;
            notificationdata.targetType = newcontentresult.targetType;
            notificationdata.targetId = newcontentresult.targetId;
            AppLog.log("CheckNewService", "OK,LastID:" + newcontentresult.lastId + ",newCount:" + newcontentresult.newCount);
            if(newcontentresult.status.success)
            {
                // Only a non-empty id other than "0" replaces the stored one, so a reply without a
                // new id keeps the old position.
                if(!newcontentresult.lastId.equals("0") && !newcontentresult.lastId.equals(""))
                {
                    lastId = newcontentresult.lastId;
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("lastID", lastId);
                    editor.commit();
                }
                int newCount = newcontentresult.newCount;
                AppLog.log("CheckNewService", "OK,LastID:" + lastId + ",newCount:" + newCount);
                if(newCount != 0)
                {
                    // The static counter accumulates across checks in the same process; 2 new
                    // items and then 3 leave it at 5.
                    CheckAlarmReceiver.newCount = CheckAlarmReceiver.newCount + newCount;
                    String ticker = context.getString(R.string.notify_new_content);
                    long now = System.currentTimeMillis();
                    String title = context.getString(R.string.notify_prefix) + context.getString(R.string.notify_new_content) + context.getString(R.string.notify_suffix);
                    String content = newcontentresult.content;
                    Intent intent = new Intent(context, AlarmAlert.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("SCID", notificationdata.scId);
                    bundle.putInt("SoftID", notificationdata.softId);
                    bundle.putLong("NewLastID", notificationdata.newLastId);
                    bundle.putString("NewContent", notificationdata.newContent);
                    bundle.putInt("ZhuiType", notificationdata.targetType);
                    bundle.putInt("ZhuiID", notificationdata.targetId);
                    intent.putExtras(bundle);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras, so a tap always opens AlarmAlert with the latest
                    // result.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification notification = new Notification(R.drawable.alert_icon, ticker, now);
                    // Sound is always added and vibration only when the preference is on;
                    // FLAG_AUTO_CANCEL removes the notification once it is tapped.
                    notification.defaults = Notification.DEFAULT_SOUND | notification.defaults;
                    if(vibrate)
                    {
                        notification.defaults = Notification.DEFAULT_VIBRATE | notification.defaults;
                    }
                    notification.flags = Notification.FLAG_AUTO_CANCEL | notification.flags;
                    notification.setLatestEventInfo(context, title, content, pendingIntent);
                    AppLog.log("CheckNewService", "Ready notify:" + newCount);
                    // The fixed id 1 makes each new notification replace the previous one instead
                    // of stacking.
                    receiver.notificationManager.notify(1, notification);
                }
            }
        }
        catch(Exception exception)
        {
            AppLog.log("CheckNewService", "error2:" + exception.getMessage());
        }
    }

    private CheckAlarmReceiver receiver;
    private Context context;
}
