/*
 * Static helpers shared across screens: a repeating daily reminder broadcast, JSON conversion with
 * a fixed date format, keyboard hiding, centered short toasts, clipboard copy and a connectivity
 * check. The app-wide strings and codes sit alongside them.
 */
package app.launch;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.GsonBuilder;

import com.evtavia.photoonbirthdaycake.helper.AlarmReceiver;

import java.util.Calendar;

import app.AppConfig;
import translate.prefs.Settings;

public class Utils {

    /**
     * alarmRequestCode is both the PendingIntent request code and the extra value; cancelling and
     * registering must use the same code and action for the intents to match.
     */
    public static int alarmRequestCode = 1010, notificationId = 1212;
    public static String appTitle = "Speak & Translate", subtitle = "Translate into any Language",
            dailyReminderTitle = "Daily Speak & Translate",
            alarmAction = "speak_and_translate_alarm", alarmIdExtra = "alarm_id",
            moreAppsUrl = AppConfig.moreAppsUrl,translateUrlTemplate ="",
    shareMessage = appTitle+"\nDownload Free Now\n"+AppConfig.APP_LINK ,
            privacyPolicyUrl = "https://privacy.example/privacy-policy",
    keyText1 = "KEY_PLACEHOLDER_1",
            keyText2 = "KEY_PLACEHOLDER_2",
            keyText3 = "KEY_PLACEHOLDER_3",
            urlPrefix = "KEY_PLACEHOLDER_4";


    public static void scheduleDailyAlarm(Context mContext) {
        if(mContext==null)
            return;
        // A missing "is_daily" preference counts as true, so the reminder is on by default.
        if(Settings.getInstance(mContext).prefs.getBoolean("is_daily", true)){
            Intent intent = new Intent(mContext, AlarmReceiver.class);
            intent.putExtra(alarmIdExtra, alarmRequestCode);
            intent.setAction(alarmAction);
            PendingIntent sender = PendingIntent.getBroadcast(mContext, alarmRequestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(
                    Context.ALARM_SERVICE);
            // Both the alarm and the PendingIntent are cancelled first, so repeated calls replace
            // the reminder rather than stacking it.
            alarmManager.cancel(sender);
            sender.cancel();
            Calendar cal = Calendar.getInstance();
            // HOUR is the 12-hour field; combined with AM_PM set to PM below, the target is 8:00
            // PM today.
            cal.set(Calendar.HOUR, 8);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.AM_PM, Calendar.PM);
            long currentTime = System.currentTimeMillis();
            // At 9:15 PM today's 8 PM has passed, so the first trigger moves one day ahead to
            // tomorrow at 8 PM; at 7 PM it stays today.
            if (currentTime > cal.getTimeInMillis()) {
                cal.setTimeInMillis(cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
            }

            // A new PendingIntent is built because the previous one was cancelled above.
            intent = new Intent(mContext, AlarmReceiver.class);
            intent.putExtra(alarmIdExtra, alarmRequestCode);
            intent.setAction(alarmAction);
            sender = PendingIntent.getBroadcast(mContext, alarmRequestCode,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP wakes the device at the wall-clock time, and the alarm repeats once a
            // day.
            alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    cal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, sender);
        }

    }
    public static <T> T fromJson(String jsonString, Class<T> type) {
        // A new Gson instance is built on every call.
        GsonBuilder builder = new GsonBuilder();
        // fromJson and toJson set the same date format; keep the two in step.
        builder.setDateFormat("M/d/yy hh:mm a");
        return builder.create().fromJson(jsonString, type);
    }

    public static String toJson(Object object) {
        GsonBuilder builder =
                new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        return builder.create().toJson(object);
    }

    @SuppressLint("WrongConstant")
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showToast(Context context, String toastMessage) {
        // A null context or a null or empty message shows nothing.
        if(context==null || TextUtils.isEmpty(toastMessage))
            return;

        Toast mToast= Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
        // Centers the toast on the screen.
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.show();

    }

    public static void copyToClipboard(Context context,String label,String text) {
        if(context==null)
            return;
        String toastMessage="";
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label,text);
        // One toast is always shown, either confirming the copy or asking the user to retry.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            toastMessage="Copied";
        }else{
            toastMessage="Error. Please try again!";
        }
        showToast(context,toastMessage);

    }

    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = null;
        if(connectivityManager!=null)
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no manager, no active network, or the active network is not
        // connected.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }
}
