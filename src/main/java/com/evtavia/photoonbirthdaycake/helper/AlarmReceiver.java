/*
 * Handles two broadcasts. After boot it re-arms the daily alarm through Utils.scheduleDailyAlarm.
 * On Utils.alarmAction it makes sure the notification channel exists on API 26+ and posts the
 * daily reminder, which opens AlarmNotification. onReceive stores the Context in a field that
 * showNotification and upDate read, so it must be assigned before either runs. showNotification
 * fills a bare Notification with sound, icon and flags, copies those values into a
 * Notification.Builder step by step for the running API level, builds it and posts it under
 * Utils.notificationId.
 */
package com.evtavia.photoonbirthdaycake.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import app.launch.Utils;
import app.speech.ActivityTracker;

import com.evtavia.photoonbirthdaycake.R;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.AlarmNotification;

import java.util.ArrayList;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Set by onReceive; showNotification and upDate both read it, and showNotification fails on a
     * null value.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null intent or null action skips all handling and falls through to upDate below.
            if (intent != null && intent.getAction() != null) {
                // Assigned before either branch, because showNotification takes no parameters and
                // reads this broadcast's context from the field.
                this.context = context;
                if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                    Utils.scheduleDailyAlarm(this.context);
                } else if (intent.getAction().equals(Utils.alarmAction)) {
                    ActivityTracker.isBlocked();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager mNotificationManagerCompat = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        // The id must equal the one passed to Notification.Builder in
                        // showNotification. Creating a channel whose id already exists keeps the
                        // user's settings for it, so repeating this on every alarm leaves the
                        // channel as it is apart from name and description.
                        NotificationChannel channel = new NotificationChannel("snt_channel", "Speak & Translate Alarm", NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setDescription("Speak & Translate Alarm");
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        mNotificationManagerCompat.createNotificationChannel(channel);
                    }
                    showNotification();
                }
                // Both recognised and unrecognised actions return here, so upDate runs only for a
                // null intent or action, or after an exception.
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // After an exception, context has already been stored, so the alarm is scheduled again.
        upDate();
    }

    // Re-arms the daily alarm when the broadcast could not be handled.
    private void upDate() {
        // Nothing is scheduled while the field is still null, as when a null intent reaches an
        // instance that never stored a context.
        if (context != null)
            Utils.scheduleDailyAlarm(context);
    }

    // Builds the daily reminder notification by hand and posts it.
    public final void showNotification() {
        // On API 26 and later this sound is cleared from the builder further down, and the channel
        // decides how the notification sounds.
        Uri notifSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // NEW_TASK is required to start an activity from a receiver context; EXCLUDE_FROM_RECENTS
        // keeps the opened screen out of the recent-apps list.
        Intent notifyIntent = new Intent(context, AlarmNotification.class);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // These two lists and people below are never filled in this method, so the action loop,
        // the addPerson loop and the car-extension branch add nothing.
        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
        // This Notification only holds values for the builder chain. Fields never set here
        // (contentView, tickerText, vibrate, the light values, deleteIntent, defaults) keep null
        // or zero, and those are what get copied.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        // Below API 21 the sound plays on this stream; from 21 it plays through audioAttributes.
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList<String> people = new ArrayList<>();
        CharSequence contentTitle = Utils.dailyReminderTitle;
        CharSequence contentText = Utils.subtitle;
        notification.icon = R.mipmap.logo_languagetranslator;
        notification.sound = notifSound;
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These attributes are passed to setSound in the API 21+ branch further down.
            notification.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // notificationId is also the request code of this pending intent. FLAG_UPDATE_CURRENT
        // refreshes an existing pending intent with this code, and FLAG_ONE_SHOT lets it fire
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Utils.notificationId, notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        List<Bundle> actionExtrasList = new ArrayList<>();
        // extras is handed to the builder only below API 24. Because people and invisibleActions
        // are empty, it stays an empty bundle.
        Bundle extras = new Bundle();
        Notification.Builder builder;
        // On API 26+ the builder must name the channel created in onReceive, or the system does
        // not show the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, "snt_channel");
        } else {
            builder = new Notification.Builder(context);
        }
        // Only auto-cancel was set among the flags tested, so auto-cancel gets true and the rest get
        // false.
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
                .setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(pendingIntent)
                .setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
        // Below API 21 sound is set by stream type; from 21 onward, the audioAttributes form is
        // set further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.setSound(notification.sound, notification.audioStreamType);
        }
        // PRIORITY_DEFAULT matters only below API 26; from 26 on, the channel's IMPORTANCE_DEFAULT
        // takes its place.
        builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
        for (NotificationCompat.Action action : actions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                int actionIcon = action.getIcon();
                CharSequence actionTitle = action.getTitle();
                PendingIntent actionIntent = action.getActionIntent();
                Notification.Action.Builder actionBuilder = new Notification.Action.Builder(actionIcon, actionTitle, actionIntent);
                androidx.core.app.RemoteInput[] remoteInputs = action.getRemoteInputs();
                if (remoteInputs != null) {
                    RemoteInput[] inputs = new RemoteInput[remoteInputs.length];
                    if (remoteInputs.length > 0) {
                        androidx.core.app.RemoteInput firstInput = remoteInputs[0];
                        throw null;
                    }
                    for (RemoteInput input : inputs) {
                        actionBuilder.addRemoteInput(input);
                    }
                }
                Bundle actionExtras = action.getExtras();
                Bundle actionBundle;
                if (actionExtras != null) {
                    actionBundle = new Bundle(actionExtras);
                } else {
                    actionBundle = new Bundle();
                }
                actionBundle.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    actionBuilder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
                }
                actionBundle.putInt("android.support.action.semanticAction", action.getSemanticAction());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    actionBuilder.setSemanticAction(action.getSemanticAction());
                }
                actionBundle.putBoolean("android.support.action.showsUserInterface", action.getShowsUserInterface());
                actionBuilder.addExtras(actionBundle);
                builder.addAction(actionBuilder.build());
                continue;
            }
            builder.addAction(action.getIcon(), action.getTitle(), action.getActionIntent());
            actionExtrasList.add(action.getExtras());
        }
        // setShowWhen makes the time passed to setWhen visible. people is empty, so no
        // android.people entry is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.setShowWhen(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !people.isEmpty()) {
                extras.putStringArray("android.people", people.toArray(new String[people.size()]));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        }
        Bundle builderExtras;
        // invisibleActions is empty, so the else branch runs and builderExtras ends up null on
        // every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(null).setColor(0).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null)
                    .setSound(notification.sound, notification.audioAttributes);
            for (String person : people) {
                builder.addPerson(person);
            }
            if (invisibleActions.size() > 0) {
                builderExtras = new Bundle();
                Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
                if (carExtensions == null) {
                    carExtensions = new Bundle();
                }
                Bundle invisibleBundle = new Bundle();
                for (int index = 0; index < invisibleActions.size(); index++) {
                    invisibleBundle.putBundle(Integer.toString(index), invisibleActions.get(index).getExtras());
                }
                carExtensions.putBundle("invisible_actions", invisibleBundle);
                if (builderExtras == null) {
                    builderExtras = new Bundle();
                }
                builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                extras.putBundle("android.car.EXTENSIONS", carExtensions);
            } else {
                builderExtras = null;
            }
        } else {
            builderExtras = null;
        }
        // builderExtras is null here, so on API 24+ the extras bundle that older paths use is
        // never attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            // The literal is never empty, so on API 26+ this always clears the builder's own
            // sound, defaults, lights and vibration, and the channel's settings decide how it
            // alerts.
            if (!TextUtils.isEmpty("snt_channel")) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        int sdk = Build.VERSION.SDK_INT;
        Notification built;
        // Builds the notification along the path for the running API level.
        buildNotification: {
            // Picks one path by API level, and each path leaves at a break once built. 26+ builds
            // directly; 24–25 builds without extras; 21–23 and 20 set extras and then build; 19
            // also attaches action extras; below 19, extras are merged after building. For
            // example, with sdk 23: 23 < 26 and 23 < 24, but 23 >= 21, so extras are set, the
            // notification is built, and the block exits at the constant test that follows.
            if (sdk < Build.VERSION_CODES.O) {
                if (sdk >= Build.VERSION_CODES.N) {
                    built = builder.build();
                    if (0 == 0) {
                        break buildNotification;
                    }
                    if (built.getGroup() != null && (built.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == 2) {
                        built.sound = null;
                        built.vibrate = null;
                        built.defaults &= ~Notification.DEFAULT_SOUND;
                        built.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                    if (built.getGroup() == null || (built.flags & Notification.FLAG_GROUP_SUMMARY) != 0 || 0 != 1) {
                        break buildNotification;
                    }
                } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setExtras(extras);
                    built = builder.build();
                    if (0 != 0) {
                        built.headsUpContentView = null;
                    }
                    if (0 == 0) {
                        break buildNotification;
                    }
                    if (built.getGroup() != null && (built.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == 2) {
                        built.sound = null;
                        built.vibrate = null;
                        built.defaults &= ~Notification.DEFAULT_SOUND;
                        built.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                    if (built.getGroup() == null || (built.flags & Notification.FLAG_GROUP_SUMMARY) != 0 || 0 != 1) {
                        break buildNotification;
                    }
                } else {
                    if (sdk < Build.VERSION_CODES.KITKAT_WATCH) {
                        if (sdk >= Build.VERSION_CODES.KITKAT) {
                            // actionExtrasList is empty, so the map is null and no action-extras
                            // key is added.
                            SparseArray<Bundle> actionExtrasMap = actionExtrasMap(actionExtrasList);
                            if (actionExtrasMap != null) {
                                extras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
                            }
                            builder.setExtras(extras);
                            built = builder.build();
                            break buildNotification;
                        }
                        // Below API 19 extras are merged after building. Keys already in the built
                        // notification's extras are dropped from the copy first, so existing
                        // values win: if both held android.people, the built one's value would
                        // stay.
                        built = builder.build();
                        Bundle notificationExtras = NotificationCompat.getExtras(built);
                        Bundle missingExtras = new Bundle(extras);
                        for (String key : extras.keySet()) {
                            if (notificationExtras.containsKey(key)) {
                                missingExtras.remove(key);
                            }
                        }
                        notificationExtras.putAll(missingExtras);
                        SparseArray<Bundle> actionExtrasMap = actionExtrasMap(actionExtrasList);
                        if (actionExtrasMap != null) {
                            NotificationCompat.getExtras(built).putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
                        }
                        break buildNotification;
                    }
                    builder.setExtras(extras);
                    built = builder.build();
                    if (0 == 0) {
                        break buildNotification;
                    }
                    if (built.getGroup() != null && (built.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == 2) {
                        built.sound = null;
                        built.vibrate = null;
                        built.defaults &= ~Notification.DEFAULT_SOUND;
                        built.defaults &= ~Notification.DEFAULT_VIBRATE;
                    }
                    if (built.getGroup() == null || (built.flags & Notification.FLAG_GROUP_SUMMARY) != 0 || 0 != 1) {
                        break buildNotification;
                    }
                }
                built.sound = null;
                built.vibrate = null;
                built.defaults &= ~Notification.DEFAULT_SOUND;
                built.defaults &= ~Notification.DEFAULT_VIBRATE;
            } else {
                built = builder.build();
            }
        }
        // getSystemService can return null, hence the check. Posting with the same
        // Utils.notificationId each time replaces any reminder still shown rather than adding a
        // second one.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(Utils.notificationId, built);
        }
    }

    // Action extras keyed by action index, or null when there are none.
    private static SparseArray<Bundle> actionExtrasMap(List<Bundle> actionExtrasList) {
        SparseArray<Bundle> map = null;
        // Keeps each bundle at its list index and skips nulls: for [null, b] the map is {1: b}. An
        // empty or all-null list yields null, which callers test before storing it.
        for (int i = 0; i < actionExtrasList.size(); i++) {
            if (actionExtrasList.get(i) != null) {
                if (map == null) map = new SparseArray<>();
                map.put(i, actionExtrasList.get(i));
            }
        }
        return map;
    }
}
