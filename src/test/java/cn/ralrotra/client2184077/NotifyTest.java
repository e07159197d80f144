/*
 * Tests the new-content check through CheckNewService, CheckAlarmReceiver and
 * CheckNewContentThread, the AlarmAlert page reached from the notification, and TuisongService's
 * push binding. All of them use the app's default preferences, where lastID holds the newest
 * content already seen, and a notification is looked up under id 1.
 */
package cn.ralrotra.client2184077;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.function.BooleanSupplier;

import cn.ralrotra.push.TuisongService;
import unnamed.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** New-content checks and push, the stub server and its push host answering. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences file is named after the package plus _preferences, so this is the
     * same store the app reads lastID and vibrate from.
     */
    final SharedPreferences prefs = app.getSharedPreferences("cn.ralrotra.client2184077_preferences", 0);
    final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Polls for up to 15 s in 30 ms steps, idling the main looper between checks.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(30))
            ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns null until a notification with id 1 has been posted.
     */
    Notification shown() {
        return shadowOf(nm).getNotification(1);
    }

    @Test
    public void alarmCheckNotifiesAndAlarmAlertOpensTarget() throws Exception {
        // Starting from lastID 1001, the check must store 1003 and count two new items; newCount
        // is static, so it is zeroed first.
        prefs.edit().putString("lastID", "1001").putBoolean("vibrate", true).commit();
        CheckAlarmReceiver.newCount = 0;
        PendingIntent.getActivity(app, 0, new Intent(app, AlarmAlert.class).putExtra("NewContent", "新茶品鉴会本周六举行"), 0); // an earlier one still shows
        // Starting the service schedules the alarm; the test takes the scheduled PendingIntent and
        // delivers its saved intent to the receiver itself instead of waiting on AlarmManager.
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        PendingIntent alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation;
        new CheckAlarmReceiver().onReceive(app, shadowOf(alarm).getSavedIntent());
        await(() -> shown() != null);
        assertEquals("1003", prefs.getString("lastID", ""));
        assertEquals(2, CheckAlarmReceiver.newCount);
        // With vibrate set to true, the DEFAULT_VIBRATE bit must be set in the notification's
        // defaults.
        assertTrue((shown().defaults & Notification.DEFAULT_VIBRATE) != 0);

        // The notification's content intent opens AlarmAlert, whose dialog shows the newest item;
        // its positive button opens BaseActivity with action 201 and source 1003.
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, shadowOf(shown().contentIntent).getSavedIntent()).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("今日图文：春茶上市", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(alert).peekNextStartedActivity() != null);
        Intent page = shadowOf(alert).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("201", page.getStringExtra("ActionID"));
        assertEquals("1003", page.getStringExtra("SourceID"));
    }

    @Test
    public void nothingNewerNoNotification() {
        prefs.edit().putString("lastID", "1003").commit();
        CheckAlarmReceiver receiver = new CheckAlarmReceiver();
        // onReceive is never called here, so the manager is set by hand; run executes the thread's
        // body on the test thread, so no wait is needed before checking.
        receiver.notificationManager = nm;
        new CheckNewContentThread(receiver, app).run();
        assertNull(shown());
    }

    @Test
    @Config(qualifiers = "mcc999") // socket mode
    public void pushTokenBindsAndPushShows() throws Exception {
        // Push binding needs a login, so an automatic registration is made and its loginStr is
        // stored globally.
        String server = AppConfig.getServerUrl(app, "");
        AppConfig.loginStr = new JSONObject(HttpClient.request(app, server + "/passport/UserRegAuto.aspx?ZID=0"
                + AppConfig.getCommonParams(app), 0, false, true)).getString("loginStr");
        Service service = Robolectric.buildService(TuisongService.class).create().startCommand(0, 1).get();
        // haveSend turns true once the token is sent, and the saved TSID must match main.tsid.
        await(() -> main.getPrefs().getBoolean("haveSend"));
        assertEquals(main.tsid, main.getPrefs().getString("TSID"));
        // Asks the server to push item 1002 to this TSID; the notification must show that item's
        // text.
        HttpClient.request(app, server + "/push/Send.aspx?TSID=" + main.tsid + "&LastID=1002", 0, false, true);
        await(() -> shown() != null);
        assertEquals("今日图文：春茶上市", shown().extras.getString(Notification.EXTRA_TEXT));
        service.onDestroy();
    }
}
