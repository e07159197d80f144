package cn.ralrotra.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

import cn.ralrotra.client2184077.AlarmAlert;
import cn.ralrotra.client2184077.CheckAlarmReceiver;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.main;
import unnamed.AppLog;
import unnamed.NewContentResult;
import unnamed.SendTokenRunnable;

/**
 * Socket mode's push connection: connects to the push host (push_host:push_port), which gives the
 * device token (main.tsid, then bound through SendTokenRunnable), and shows each pushed message as a
 * new-content notification. Reconnects after a drop while the service runs.
 */
public class TuisongService extends Service implements Runnable {
    static final long RETRY = 30 * 1000L;

    private volatile boolean running;
    private volatile Socket socket;
    private Thread thread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (thread == null) {
            running = true;
            thread = new Thread(this, "TuisongService");
            thread.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            // already closed
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void run() {
        while (running) {
            try {
                socket = new Socket(getString(R.string.push_host), getResources().getInteger(R.integer.push_port));
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
                // The stored token is offered again, so the host keeps it and it is bound only once.
                out.println("HELLO " + main.getPrefs().getString("TSID"));
                String line;
                while (running && (line = in.readLine()) != null) {
                    if (line.startsWith("TSID ")) {
                        main.tsid = line.substring(5).trim();
                        new SendTokenRunnable(this).run();
                    } else if (line.startsWith("MSG ")) {
                        show(new NewContentResult(line.substring(4)));
                    }
                }
            } catch (Exception e) {
                AppLog.log("TuisongService", "push connection: " + e);
            } finally {
                try {
                    socket.close();
                } catch (Exception e) {
                    // not open
                }
            }
            try {
                Thread.sleep(RETRY);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Notifies a pushed message the way CheckNewContentThread notifies new content. */
    void show(NewContentResult result) {
        if (!result.status.success || result.newCount == 0) {
            return;
        }
        CheckAlarmReceiver.newCount += result.newCount;
        Intent intent = new Intent(this, AlarmAlert.class);
        intent.putExtra("SCID", 0);
        intent.putExtra("SoftID", 0);
        intent.putExtra("NewLastID", Long.parseLong(result.lastId));
        intent.putExtra("NewContent", result.content);
        intent.putExtra("ZhuiType", result.targetType);
        intent.putExtra("ZhuiID", result.targetId);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = getString(R.string.notify_prefix) + getString(R.string.notify_new_content) + getString(R.string.notify_suffix);
        boolean vibrate = getSharedPreferences("cn.ralrotra.client2184077_preferences", 0).getBoolean("vibrate", false);
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.alert_icon)
                .setTicker(getString(R.string.notify_new_content)).setContentTitle(title).setContentText(result.content)
                .setContentIntent(pendingIntent).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | (vibrate ? Notification.DEFAULT_VIBRATE : 0)).build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
    }
}
