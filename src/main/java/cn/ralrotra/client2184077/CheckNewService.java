/*
 * Started service that only schedules a repeating alarm and cancels it on destroy. check() builds
 * the same PendingIntent both times, so the cancel matches the alarm that was set.
 */
package cn.ralrotra.client2184077;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Http mode's new-content check: a repeating alarm (first at once) that fires CheckAlarmReceiver. */
public class CheckNewService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first run is now and then every 10 × 60 × 1000 = 600000 ms, waking the device;
        // START_STICKY has the system restart the service if it is killed.
        alarms().setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 10 * 60 * 1000L, check());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        alarms().cancel(check());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it is only started.
        return null;
    }

    private AlarmManager alarms() {
        return (AlarmManager) getSystemService(ALARM_SERVICE);
    }

    private PendingIntent check() {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, CheckAlarmReceiver.class), 0);
    }
}
