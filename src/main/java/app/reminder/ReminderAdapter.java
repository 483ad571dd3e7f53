/*
 * Lists programs as image rows, each with a reminder toggle button. A tap flips the program's
 * reminderEnabled flag, stores the reminder's settings and on/off state in preferences, and
 * schedules or cancels its alarm. Program ids serve as preference keys and, after
 * Integer.parseInt, as the alarm request code. RemindMePrefs supplies the status and default
 * editors. Its status store is read again when cancelling, to decide whether the receiver
 * component can be disabled.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.general.AlarmReceiver;
import com.mirilix.yaqeen.general.MyApplication;

import app.callback.RemindMePrefs;

import app.model.program.Program;
import app.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter over a list of Program items. getItemCount() returns the list size. Each item's reminder can be
 * switched on or off, and its state is kept in preferences.
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {

  public Context context;
  public LayoutInflater inflater;
  public final ArrayList<Program> reminders;
  public RemindMePrefs preferences;

  public ReminderAdapter(Context context, ArrayList<Program> reminders) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.reminders = reminders;
    preferences = new RemindMePrefs(context);
  }

  @Override
  public int getItemCount() {
    return reminders.size();
  }

  @Override
  public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ReminderViewHolder(inflater.inflate(R.layout.item_program, parent, false));
  }

  @Override
  public void onBindViewHolder(ReminderViewHolder holder, int position) {
    // The click lambda captures this same Program object, so a toggle changes the list's own item,
    // and later rebinds show the new state.
    Program reminder = reminders.get(position);
    Glide.with(context).load(reminder.image).into(holder.image);
    holder.reminderButton.setImageResource(reminder.reminderEnabled ? R.drawable.asset_14 : R.drawable.asset_14_off);
    holder.reminderButton.setOnClickListener(view -> toggleReminder(reminder, holder, view));
  }

  public class ReminderViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView reminderButton;

    public ReminderViewHolder(View itemView) {
      super(itemView);
      image = itemView.findViewById(R.id.image);
      reminderButton = itemView.findViewById(R.id.reminder_btn);
    }
  }

  /**
   * Turning off stores false and cancels the alarm. Turning on converts the 12-hour time text to
   * hour and minute, saves the settings under id-prefixed keys and schedules the alarm. In both
   * cases the icon is refreshed and the whole list is redrawn.
   */
  public void toggleReminder(Program reminder, ReminderViewHolder holder, View view) {
    if (reminder.reminderEnabled){
      reminder.reminderEnabled = false;
      preferences.statusEditor.putBoolean(reminder.id, false);
      preferences.statusEditor.commit();
      // Integer.parseInt throws NumberFormatException if the id is not numeric.
      cancelAlarm(context, Integer.parseInt(reminder.id));
    } else {
      // The flag is set before parsing. On a ParseException the catch only prints the trace, so
      // the flag stays true and is saved as true below, but no alarm is scheduled.
      reminder.reminderEnabled = true;
      String timeText = reminder.time;
      try {
        // For example, "07:30 PM" is reformatted as "19:30", giving hour 19 and min 30, and "12:15
        // AM" becomes "00:15". Locale.ENGLISH lets AM/PM parse whatever the device language is.
        Date date = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).parse(timeText);
        String format24Time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
        String[] arr = format24Time.split(":");

        int hour = Integer.parseInt(arr[0]);
        int min = Integer.parseInt(arr[1]);

        // Each put is committed synchronously. For id 5 the keys are 5_days, 5_hour, 5_min and
        // 5_title.
        preferences.defaultEditor.putString(reminder.id + "_days", reminder.days);
        preferences.defaultEditor.commit();
        preferences.defaultEditor.putInt(reminder.id + "_hour", hour);
        preferences.defaultEditor.commit();
        preferences.defaultEditor.putInt(reminder.id + "_min", min);
        preferences.defaultEditor.commit();
        preferences.defaultEditor.putString(reminder.id + "_title", reminder.title);
        preferences.defaultEditor.commit();
        // The status is written only after all four settings are committed.
        preferences.statusEditor.putBoolean(reminder.id, true);
        preferences.statusEditor.commit();
        AppUtils.scheduleReminder(context, AlarmReceiver.class, Integer.parseInt(reminder.id), reminder.days, hour, min, reminder.title);

      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    holder.reminderButton.setImageResource(reminder.reminderEnabled ? R.drawable.asset_14 : R.drawable.asset_14_off);
    // The on/off state is written again, under the bare id, to the default shared preferences
    // obtained through the application context.
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.appContext).edit();
    editor.putBoolean(reminder.id, reminder.reminderEnabled);
    editor.commit();
    // This rebinds every row, so each icon is set again from its program's flag.
    notifyDataSetChanged();
  }

  /**
   * A PendingIntent matches only when both the request code and an equal intent aimed at
   * AlarmReceiver match. The alarm is removed only if it was registered under this same id.
   */
  private void cancelAlarm(Context context, int alarm_id) {
    // AlarmReceiver is disabled for the whole package, so only once no reminder is left on.
    ComponentName receiver = new ComponentName(context, AlarmReceiver.class);
    PackageManager pm = context.getPackageManager();
    // This runs after toggleReminder has committed false for this id, so getAll() already reflects
    // the switch-off. DONT_KILL_APP keeps the running process alive.
    if (!preferences.statusPrefs.getAll().containsValue(true)) pm.setComponentEnabledSetting(receiver,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP);

    Intent intent =  new Intent(context, AlarmReceiver.class);
    PendingIntent sender = PendingIntent.getBroadcast(context, alarm_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(sender);
    // This also invalidates the PendingIntent itself, not just the alarm scheduled with it.
    sender.cancel();
  }


}
