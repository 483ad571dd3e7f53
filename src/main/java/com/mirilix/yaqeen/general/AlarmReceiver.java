/*
 * Handles program reminders in two ways. After the device boots, it re-registers every reminder
 * whose flag is enabled. Any other broadcast is treated as a fired reminder alarm, and it posts a
 * notification if today is one of that reminder's days. RemindMePrefStatus maps each reminder id
 * string to an enabled flag, while RemindMePref keeps that id's days, hour, minute and title under
 * suffixed keys. Rescheduling goes through AppUtils.scheduleReminder, with this class passed as
 * the receiver.
 */
package com.mirilix.yaqeen.general;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.util.AppUtils;

import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.view.activities.SplashActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class AlarmReceiver extends BroadcastReceiver {
    public String LogTag = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();


        // The action match ignores case. A null action falls through to the reminder branch.
        if (action != null && action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            Log.d(LogTag, "onReceive: " + "BOOT_COMPLETED");
            final SharedPreferences preferences = context.getSharedPreferences("RemindMePref", Context.MODE_PRIVATE);
            final SharedPreferences preferencesStatus = context.getSharedPreferences("RemindMePrefStatus", Context.MODE_PRIVATE);

            Map<String, ?> allEntries = preferencesStatus.getAll();

            // Reschedule every enabled reminder after reboot
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.v("SharedPreferences", entry.getKey() + ":" + entry.getValue().toString());
                // The status file must hold only booleans, because getBoolean throws
                // ClassCastException for other stored types. Keys must be integer strings, or
                // parseInt throws and ends the loop.
                if (preferencesStatus.getBoolean(entry.getKey(), false)) {
                    int id = Integer.parseInt(entry.getKey());
                    // For key "12", this reads "12_days", "12_hour", "12_min" and "12_title".
                    // Missing values fall back to no days, 00:00 and an empty title.
                    String weeklyDates = preferences.getString(entry.getKey() + "_days", "");
                    int weeklyHours = preferences.getInt(entry.getKey() + "_hour", 0);
                    int weeklyMinutes = preferences.getInt(entry.getKey() + "_min", 0);
                    String title = preferences.getString(entry.getKey() + "_title", "");
                    AppUtils.scheduleReminder(context, AlarmReceiver.class, id, weeklyDates, weeklyHours, weeklyMinutes, title);
                }

            }
        } else {
            Log.d(LogTag, "onReceive: ");
            // nid defaults to 0 when it is absent. tid is a comma-separated day list, and if it is
            // missing, split throws NullPointerException.
            int notificationId = intent.getIntExtra("nid", 0);
            String days = intent.getStringExtra("tid");
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");

            ArrayList<Integer> weekDays = new ArrayList<>();
            String[] dayParts = days.split(",");

            // Each entry is trimmed, parsed and lowered by 7 to compare with Calendar.DAY_OF_WEEK
            // (1 is Sunday, 7 is Saturday). For example, "8, 10" gives 1 and 3, which match Sunday
            // and Tuesday. A non-numeric entry throws NumberFormatException.
            for (String sDay : dayParts) {
                weekDays.add(Integer.parseInt(sDay.trim()) - 7);
            }
            Integer today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

            // If today is not listed, the broadcast ends with no notification.
            if (weekDays.contains(today)) {
                String CHANNEL_ID = "fann.o.reminders";
                String CHANNEL_NAME = "Reminders";
                String CHANNEL_DESCRIPTION = "Programs reminders";
                Log.e("HMZ","Notification: title: "+title +" section: "+notificationId);

                Intent startNotification = new Intent(context, SplashActivity.class);
                startNotification.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(SplashActivity.class);
                stackBuilder.addNextIntent(startNotification);
                // The request code is the reminder id. FLAG_UPDATE_CURRENT replaces the extras of
                // an existing pending intent with that code instead of creating a second one.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);

                stackBuilder.addNextIntent(startNotification);

                NotificationManager mNotif = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder mBuilder;
                // The channel is created only from API 26. Re-creating it with the same id keeps
                // any importance the user changed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                    mChannel.setDescription(CHANNEL_DESCRIPTION);
                    // Register the channel with the system.
                    if (mNotif != null) {
                        mNotif.createNotificationChannel(mChannel);
                    }
                }
                mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
                mBuilder.setContentTitle(title);
                mBuilder.setContentText(content);
                 mBuilder.setSmallIcon(R.drawable.ic_stat_name);
                mBuilder.setAutoCancel(true);
                mBuilder.setDefaults(Notification.DEFAULT_ALL);
                mBuilder.setTicker(context.getString(R.string.app_name));

                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.bigText(content);
                mBuilder.setStyle(bigText);

                mBuilder.setContentIntent(resultPendingIntent);

                // Because the reminder id is used as the notification id, a later firing of the
                // same reminder replaces its earlier notification.
                if (mNotif != null)
                    mNotif.notify(notificationId, mBuilder.build());
            }
        }
    }
}
