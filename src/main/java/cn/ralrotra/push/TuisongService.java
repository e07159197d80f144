/*
 * Keeps a socket connection to the push host open on one background thread, started once per
 * service instance; START_STICKY asks the system to restart the service. After connecting it sends
 * HELLO with the stored token and then reads line by line. A TSID line stores the new token and
 * runs SendTokenRunnable on this same thread, and an MSG line is parsed and shown as a
 * notification. When the connection ends or fails the error is logged, the thread waits 30 seconds
 * and connects again, and an interrupt during that wait ends the loop. onDestroy interrupts the
 * thread and closes the current socket, which makes a blocked read fail.
 */
package cn.ralrotra.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

import cn.ralrotra.client2184077.AlarmAlert;
import cn.ralrotra.client2184077.CheckAlarmReceiver;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.main;
import unnamed.AppLog;
import unnamed.NewContentResult;
import unnamed.SendTokenRunnable;

/**
 * Socket mode's push connection to push_host:push_port: "TSID <token>" gives main.tsid (bound by
 * SendTokenRunnable), each "MSG <NewCheck reply>" shows as a new-content notification. Reconnects.
 */
public class TuisongService extends Service implements Runnable {
    /**
     * Volatile because the worker thread sets it and onDestroy closes it from the main thread.
     */
    private volatile Socket socket;
    private Thread thread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands find the thread and do not start a second connection.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        thread.interrupt();
        try {
            socket.close();
        } catch (Exception e) {
            // not open
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void run() {
        while (true) {
            // try-with-resources closes each socket when its round ends, whether it ends normally
            // or by an exception.
            try (Socket s = new Socket(getString(R.string.push_host), getResources().getInteger(R.integer.push_port))) {
                socket = s;
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                // The stored token is offered again, so the host keeps it and it is bound only once.
                new PrintStream(s.getOutputStream(), true, "UTF-8").println("HELLO " + main.getPrefs().getString("TSID"));
                // readLine returns null when the host closes the connection, which ends this
                // round.
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("TSID ")) {
                        // The token is everything after the five characters "TSID ".
                        main.tsid = line.substring(5);
                        new SendTokenRunnable(this).run();
                    } else if (line.startsWith("MSG ")) {
                        // Any exception from parsing or from show lands in the catch below, and
                        // the connection is dropped and retried.
                        show(new NewContentResult(line.substring(4)));
                    }
                }
            } catch (Exception e) {
                AppLog.log("TuisongService", "push connection: " + e);
            }
            try {
                // The same 30-second wait follows a failed connect and a closed connection alike.
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Like CheckNewContentThread's notification: opens AlarmAlert with the same extras. */
    void show(NewContentResult result) {
        // A failed reply, or one with nothing new, shows no notification.
        if (!result.status.success || result.newCount == 0) {
            return;
        }
        // The static counter adds up across notifications.
        CheckAlarmReceiver.newCount += result.newCount;
        Intent intent = new Intent(this, AlarmAlert.class).putExtra("SCID", 0).putExtra("SoftID", 0)
                .putExtra("NewLastID", result.lastId.equals("") ? 0L : Long.parseLong(result.lastId)).putExtra("NewContent", result.content)
                .putExtra("ZhuiType", result.targetType).putExtra("ZhuiID", result.targetId);
        // Reads the app's default preferences file by name; vibration is off unless "vibrate" is
        // set.
        boolean vibrate = getSharedPreferences("cn.ralrotra.client2184077_preferences", MODE_PRIVATE).getBoolean("vibrate", false);
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.alert_icon)
                .setTicker(getString(R.string.notify_new_content)).setContentText(result.content)
                .setContentTitle(getString(R.string.notify_prefix) + getString(R.string.notify_new_content) + getString(R.string.notify_suffix))
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | (vibrate ? Notification.DEFAULT_VIBRATE : 0)).build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
    }
}
