package cn.ralrotra.client2184077;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import cn.ralrotra.push.TuisongService;
import unnamed.AppConfig;
import unnamed.CheckNewContentThread;
import unnamed.HttpClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J19 new-content checks and J20 push, the stub server (and its push host) answering. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("cn.ralrotra.client2184077_preferences", 0);
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private Notification notification() {
        return shadowOf(nm).getNotification(1);
    }

    @Test
    public void alarmCheckNotifiesAndAlarmAlertOpensTarget() throws Exception {
        prefs.edit().putString("lastID", "1001").putBoolean("vibrate", true).commit();
        CheckAlarmReceiver.newCount = 0;
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.interval > 0);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CheckAlarmReceiver.class.getName(), fired.getComponent().getClassName());
        new CheckAlarmReceiver().onReceive(app, fired);
        await(() -> notification() != null);

        assertEquals("1003", prefs.getString("lastID", ""));
        assertEquals(2, CheckAlarmReceiver.newCount);
        assertTrue((notification().defaults & Notification.DEFAULT_VIBRATE) != 0);
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, open).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("今日图文：春茶上市", shadowOf(dialog).getMessage().toString());
        assertEquals(0, CheckAlarmReceiver.newCount);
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
        receiver.notificationManager = nm;
        new CheckNewContentThread(receiver, app).run();
        assertNull(notification());
        assertEquals("1003", prefs.getString("lastID", ""));
    }

    /** Socket mode (the mcc999 resources): the push connection gives the token, binds it once and shows a push. */
    @Test
    @Config(qualifiers = "mcc999")
    public void pushTokenBindsAndPushShows() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; System.out.println("MODE " + app.getString(R.string.socket_or_http));
        String server = AppConfig.getServerUrl(app, "");
        AppConfig.loginStr = new JSONObject(HttpClient.request(app, server + "/passport/UserRegAuto.aspx?ZID=0"
                + AppConfig.getCommonParams(app), 0, false, true)).getString("loginStr");
        ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create().startCommand(0, 1);
        await(() -> main.getPrefs().getBoolean("haveSend"));
        assertFalse(main.tsid.isEmpty());
        assertEquals(main.tsid, main.getPrefs().getString("TSID"));

        HttpClient.request(app, server + "/push/Send.aspx?TSID=" + main.tsid + "&LastID=1002", 0, false, true);
        await(() -> notification() != null);
        assertEquals("今日图文：春茶上市", notification().extras.getString(Notification.EXTRA_TEXT));
        service.destroy();
    }
}
