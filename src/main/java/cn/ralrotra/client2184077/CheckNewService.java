package cn.ralrotra.client2184077;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The new-content check of http mode: a repeating alarm, first right away, that fires
 * CheckAlarmReceiver. Started by SendTokenRunnable.
 */
public class CheckNewService extends Service {
    static final long INTERVAL = 10 * 60 * 1000L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        alarmManager().setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), INTERVAL, checkIntent());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        alarmManager().cancel(checkIntent());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) getSystemService(ALARM_SERVICE);
    }

    private PendingIntent checkIntent() {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, CheckAlarmReceiver.class), 0);
    }
}
