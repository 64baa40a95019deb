package com.evtavia.photoonbirthdaycake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.AlarmNotification;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.SettingsActivity;
import com.evtavia.photoonbirthdaycake.helper.AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.launch.Utils;
import translate.prefs.Settings;

@RunWith(RobolectricTestRunner.class)
public class SettingsReminderTest {
    /**
     * The per-test application; it supplies the prefs, the system services and the receiver's
     * context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before firstTriggerAtLocalHour replaces the
     * default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Set in setUp, because each test gets a new application and so a new AlarmManager shadow.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.startServer();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * The raw saved history string; the empty default also stands for a missing key.
     */
    private String saved() {
        return Settings.getInstance(app).prefs.getString("saved_translation_data", "");
    }

    /**
     * Sends text through the search editor action, then waits up to ten seconds for two entries:
     * the source text and its translation.
     */
    private MainActivity translate(String text) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mSearch_edtxtv.setText(text);
        main.mSearch_edtxtv.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> main.mTranslations.size() == 2);
        return main;
    }

    @Test
    public void keepHistoryOffSavesNoTranslation() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.switchHistory.isChecked());
        // The switch starts on, so one click turns it off, and the pref must already read false
        // before any translation runs.
        settings.switchHistory.performClick();
        assertFalse(Settings.getInstance(app).prefs.getBoolean("is_keep_history", true));
        translate("good morning");
        // With history off nothing is written under the key, so saved() returns its empty default.
        assertEquals("", saved());
    }

    /** Opens Settings from the drawer, clears if asked, goes Back and hands the result over. */
    private ShadowActivity visitSettings(MainActivity main, boolean clear) {
        // Settings is started for a result; it is built from that exact recorded intent so that
        // receiveResult can match it to the request.
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(R.id.nav_settings));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, request).setup().get();
        if (clear) {
            ArrayList<View> button = new ArrayList<>();
            settings.getWindow().getDecorView().findViewsWithText(button, "Clear history", View.FIND_VIEWS_WITH_TEXT);
            button.get(0).performClick();
        }
        // Back sets the result code: OK after a clear and CANCELED otherwise, as the two tests
        // below assert.
        settings.onBackPressed();
        ShadowActivity result = shadowOf(settings);
        // Robolectric does not pass results between activities itself, so the settings result is
        // delivered to MainActivity by hand.
        shadowOf(main).receiveResult(request, result.getResultCode(), result.getResultIntent());
        return result;
    }

    @Test
    public void clearInSettingsEmptiesTheTranslator() throws Exception {
        MainActivity main = translate("good morning");
        assertEquals(Activity.RESULT_OK, visitSettings(main, true).getResultCode());
        assertEquals("", saved());
        assertEquals("History Cleared Successfully!", ShadowToast.getTextOfLatestToast());
        // Clearing must also empty the in-memory lists, not only the prefs, and bring back the mic
        // prompt.
        assertTrue(main.mTranslations.isEmpty() && main.mDataItemList.isEmpty());
        assertEquals(View.VISIBLE, main.mPressMic_tv.getVisibility());
    }

    @Test
    public void backWithoutClearingKeepsTheTranslatorsPairs() throws Exception {
        MainActivity main = translate("good morning");
        assertEquals(Activity.RESULT_CANCELED, visitSettings(main, false).getResultCode());
        assertEquals(2, main.mTranslations.size());
        assertFalse(saved().isEmpty());
    }

    @Test
    public void firstStartSchedulesTheDailyReminderOnceAndBootSetsItAgain() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // getNextScheduledAlarm removes the alarm from the shadow's list, so the later peek only
        // sees new alarms.
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The alarm's PendingIntent must target AlarmReceiver with the app's alarm action.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Utils.alarmAction, fired.getAction());
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        Robolectric.buildActivity(HistoryActivity.class).setup();
        // Opening another screen must schedule nothing further.
        assertNull(alarms.peekNextScheduledAlarm());
        // A boot broadcast must reschedule the alarm with the same first trigger time that startup
        // used.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(alarm.triggerAtTime, alarms.getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void alarmBroadcastPostsTheDailyNotification() {
        // onReceive is called directly with the alarm action, so AlarmManager plays no part here.
        new AlarmReceiver().onReceive(app, new Intent(Utils.alarmAction));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.getAllNotifications().size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("snt_channel", notification.getChannelId());
        // The channel must be registered with the same id the notification carries.
        assertEquals("snt_channel", notifications.getNotificationChannels().get(0).getId());
        assertEquals("Daily Speak & Translate", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlarmNotification.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void tappingTheNotificationOpensTheLaunchScreen() throws Exception {
        new AlarmReceiver().onReceive(app, new Intent(Utils.alarmAction));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Sending the content intent is recorded as an activity start on the application.
        notifications.getAllNotifications().get(0).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        // Only create() runs: within onCreate, AlarmNotification must start the launch screen and
        // finish.
        AlarmNotification screen = Robolectric.buildActivity(AlarmNotification.class, tapped).create().get();
        assertEquals(Launch_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Local clock at the given hour (a fixed-offset zone), then the alarm's first trigger. */
    private long firstTriggerAtLocalHour(int hour) {
        // The current UTC hour, for example 3 at 03:40 UTC.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        // Picks the whole-hour offset that puts local time at the asked hour, folded into -12..+11
        // so it forms a valid zone id. For hour 22 at UTC hour 3: 22-3+12=31, floorMod gives 7,
        // and 7-12=-5, so the zone is GMT-05:00 and local time is 22:40 the day before. For hour
        // 10: 19-12=7 gives GMT+07:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", Math.floorMod(hour - utcHour + 12, 24) - 12)));
        Utils.scheduleDailyAlarm(app);
        // Takes the alarm that scheduleDailyAlarm just set.
        return alarms.getNextScheduledAlarm().triggerAtTime;
    }

    /**
     * Uses the same default zone that firstTriggerAtLocalHour just set, so this is 20:00 on the
     * current local day.
     */
    private static long todayAt8Pm() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 20);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    @Test
    public void firstTriggerIs8PmTodayBeforeItAndTomorrowAfterIt() {
        // At 10 local, 20:00 is still ahead, so the first trigger must be today's.
        long trigger = firstTriggerAtLocalHour(10);
        assertEquals(todayAt8Pm(), trigger);
        // At 22 local, 20:00 has passed, so the first trigger must be exactly one day later.
        trigger = firstTriggerAtLocalHour(22);
        assertEquals(todayAt8Pm() + AlarmManager.INTERVAL_DAY, trigger);
    }
}
