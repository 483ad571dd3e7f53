/*
 * Tests reminders from the slider button through to the alarm and the notification: scheduling and
 * cancelling, twelve-hour times, the receiver's day check, and rescheduling on boot. RemindMePref
 * stores each program's days, hour, minute and title under keys prefixed with its id.
 * RemindMePrefStatus stores one on or off flag per id. Alarms are read through Robolectric's
 * shadow alarm manager, and each alarm's request code equals the program id.
 */
package com.mirilix.yaqeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.RemindMePrefs;
import app.reminder.ReminderAdapter;

import com.mirilix.yaqeen.general.AlarmReceiver;
import com.mirilix.yaqeen.view.activities.MainActivity;
import com.mirilix.yaqeen.view.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

public class ReminderTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void reminderButtonSchedulesAWeeklyAlarmAndCancelsItAndTheStateComesBack() {
        MainActivity main = startHome();
        // Page 0 is the program with id 101, and its button starts with the off drawable.
        ImageView button = page(main, 0).reminderButton;
        assertEquals(R.drawable.asset_14_off, shadowOf(button.getDrawable()).getCreatedFromResId());

        tap(button, "Reminder");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm must fall at the next 07:30, after now and no more than one day ahead, and
        // repeat daily. The days themselves are checked by the receiver.
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(101, shadowOf(alarm.operation).getRequestCode());
        assertEquals(R.drawable.asset_14, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Days are stored as DAY_OF_WEEK plus 7, so 9 to 13 stand for Monday (2) to Friday (6).
        assertEquals("9,10,11,12,13", context.getSharedPreferences("RemindMePref", 0).getString("101_days", null));
        assertTrue(context.getSharedPreferences("RemindMePrefStatus", 0).getBoolean("101", false));
        // Turning on page 1 as well leaves a second alarm, so the later cancel can show that the
        // receiver stays enabled while any reminder remains.
        turn(main, 1);

        // A new MainActivity must restore the flag from the stored state and draw the on icon.
        MainActivity again = startHome();
        assertTrue(home(again).items.get(0).reminderEnabled);
        assertEquals(R.drawable.asset_14, shadowOf(page(again, 0).reminderButton.getDrawable()).getCreatedFromResId());

        click(page(again, 0).reminderButton);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(102, shadowOf(alarms.peekNextScheduledAlarm().operation).getRequestCode());
        assertFalse(context.getSharedPreferences("RemindMePrefStatus", 0).getBoolean("101", true));
        assertEquals(R.drawable.asset_14_off, shadowOf(page(again, 0).reminderButton.getDrawable()).getCreatedFromResId());
        // the other reminder still fires; the receiver goes off with the last reminder
        ComponentName receiver = new ComponentName(context, AlarmReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(receiver));
        // Cancelling the last reminder clears every alarm and disables the receiver.
        turn(again, 1);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(receiver));
    }

    @Test
    public void twelveHourTimesBecomeTheAlarmsHourAndMinute() {
        MainActivity main = startHome();
        // The expected values are in 24-hour form, so 19:30 corresponds to a program time of
        // "07:30 PM".
        for (int position : new int[]{1, 2}) {
            turn(main, position);
        }
        SharedPreferences schedule = context.getSharedPreferences("RemindMePref", 0);
        assertEquals(12, schedule.getInt("102_hour", -1));
        assertEquals(15, schedule.getInt("102_min", -1));
        assertEquals(19, schedule.getInt("103_hour", -1));
        assertEquals(30, schedule.getInt("103_min", -1));
    }

    @Test
    public void alarmNotifiesOnlyOnTheReminderDaysAndOpensTheApp() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // This gives the next day in the range 1 to 7 and never today; for example, Saturday (7)
        // wraps to Sunday (1).
        int otherDay = today % 7 + 1;
        // The tid extra uses the stored form, day plus 7. A list without today must post nothing.
        new AlarmReceiver().onReceive(context, reminder(String.valueOf(otherDay + 7)));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // The receiver must accept a comma list with a space after the comma and notify with the
        // title and content extras.
        new AlarmReceiver().onReceive(context, reminder((otherDay + 7) + ", " + (today + 7)));
        assertOnlyNotificationOpensTheApp("Morning show", "07:30");
    }

    @Test
    public void bootSchedulesTheRemindersThatAreOnAndTheirAlarmsNotify() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        RemindMePrefs prefs = new RemindMePrefs(context);
        for (String id : new String[]{"5", "6"}) {
            // Both reminders are stored for today at 21:05, but only 5 is marked on, so boot must
            // schedule that one alone.
            prefs.defaultEditor.putString(id + "_days", String.valueOf(today + 7)).putInt(id + "_hour", 21)
                    .putInt(id + "_min", 5).putString(id + "_title", "Program " + id).commit();
        }
        prefs.statusEditor.putBoolean("5", true).putBoolean("6", false).commit();

        new AlarmReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(5, shadowOf(alarm.operation).getRequestCode());
        // Firing delivers the broadcast, and waitFor runs the main looper until its notification
        // has been posted.
        alarms.fireAlarm(alarm);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertEquals("Program 5", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    private static void turn(MainActivity main, int position) {
        // Without smooth scrolling the page changes at once. Its holder can be missing until
        // layout runs, so it is awaited before its button is clicked.
        home(main).viewpager.setCurrentItem(position, false);
        waitFor(() -> page(main, position) != null);
        click(page(main, position).reminderButton);
    }

    private Intent reminder(String days) {
        return new Intent(context, AlarmReceiver.class).putExtra("nid", 101).putExtra("tid", days)
                .putExtra("title", "Morning show").putExtra("content", "07:30");
    }

    private static ReminderAdapter.ReminderViewHolder page(MainActivity main, int position) {
        HomeFragment home = home(main);
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child. A holder is
        // looked up there by adapter position and is null for a page that is not laid out.
        RecyclerView pages = (RecyclerView) home.viewpager.getChildAt(0);
        return (ReminderAdapter.ReminderViewHolder) pages.findViewHolderForAdapterPosition(position);
    }
}
