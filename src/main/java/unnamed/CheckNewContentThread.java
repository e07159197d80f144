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

    public CheckNewContentThread(CheckAlarmReceiver checkalarmreceiver, Context context1)
    {
        super();
        receiver = checkalarmreceiver;
        context = context1;
    }

    public final void run()
    {
        try
        {
            AppLog.log("CheckNewService", "Checking new content...");
            SharedPreferences sharedpreferences = context.getSharedPreferences("cn.ralrotra.client2184077_preferences", 0);
            boolean flag = sharedpreferences.getBoolean("vibrate", false);
            String s = sharedpreferences.getString("lastID", "0");
            Context context1 = context;
            String s1 = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(context1, "")))).append("/content/NewCheck.").append(AppConfig.pageExtension).append("?ZID=0&LastID=").append(s).append(AppConfig.getCommonParams(context1)).toString();
            NewContentResult newcontentresult = new NewContentResult(HttpClient.request(context1, s1, 0, false, true));
            NotificationData notificationdata = new NotificationData();
            notificationdata.newContent = newcontentresult.content;
            notificationdata.newLastId = newcontentresult.lastId.equals("") ? 0L : Long.parseLong(newcontentresult.lastId);
            notificationdata.newContent = newcontentresult.content;
            notificationdata.targetType = newcontentresult.targetType;
            notificationdata.targetId = newcontentresult.targetId;
            AppLog.log("CheckNewService", (new StringBuilder("OK,LastID:")).append(newcontentresult.lastId).append(",newCount:").append(newcontentresult.newCount).toString());
            if(newcontentresult.status.success)
            {
                if(!newcontentresult.lastId.equals("0") && !newcontentresult.lastId.equals(""))
                {
                    s = newcontentresult.lastId;
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("lastID", s);
                    editor.commit();
                }
                int j = newcontentresult.newCount;
                AppLog.log("CheckNewService", (new StringBuilder("OK,LastID:")).append(s).append(",newCount:").append(j).toString());
                if(j != 0)
                {
                    CheckAlarmReceiver.newCount = CheckAlarmReceiver.newCount + j;
                    String s2 = context.getString(R.string.notify_new_content);
                    long l = System.currentTimeMillis();
                    String s3 = (new StringBuilder(String.valueOf(context.getString(R.string.notify_prefix)))).append(context.getString(R.string.notify_new_content)).append(context.getString(R.string.notify_suffix)).toString();
                    String s4 = newcontentresult.content;
                    Intent intent = new Intent(context, AlarmAlert.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("SCID", notificationdata.scId);
                    bundle.putInt("SoftID", notificationdata.softId);
                    bundle.putLong("NewLastID", notificationdata.newLastId);
                    bundle.putString("NewContent", notificationdata.newContent);
                    bundle.putInt("ZhuiType", notificationdata.targetType);
                    bundle.putInt("ZhuiID", notificationdata.targetId);
                    intent.putExtras(bundle);
                    PendingIntent pendingintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification notification = new Notification(R.drawable.alert_icon, s2, l);
                    notification.defaults = 1 | notification.defaults;
                    if(flag)
                    {
                        notification.defaults = 2 | notification.defaults;
                    }
                    notification.flags = 0x10 | notification.flags;
                    notification.setLatestEventInfo(context, s3, s4, pendingintent);
                    AppLog.log("CheckNewService", (new StringBuilder("Ready notify:")).append(j).toString());
                    receiver.notificationManager.notify(1, notification);
                }
            }
        }
        catch(Exception exception)
        {
            AppLog.log("CheckNewService", (new StringBuilder("error2:")).append(exception.getMessage()).toString());
        }
    }

    private CheckAlarmReceiver receiver;
    private Context context;
}
