package app.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's shared helpers: JSON reading, error messages, links, reminder alarms and players.
 */
public final class AppUtils {

    // Reads JSON into the type that the reference names.
    public static <T> T readJson(String json, TypeReference<T> type) throws IOException {
        return new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(json, type);
    }

    // Sends an error text to the handler as a message with the given what.
    public static void sendError(Handler handler, String error, int what) {
        handler.sendMessage(handler.obtainMessage(what, error));
    }

    // Sends a failure to the handler as a message with the given what.
    public static void sendError(Handler handler, Throwable error, int what) {
        handler.sendMessage(handler.obtainMessage(what, error));
    }

    // Opens the link in whatever app views it; a link that was not served opens nothing.
    public static void openLink(Activity activity, String url) {
        if (url != null) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Sets a daily alarm at the next hour:min for a broadcast to receiver, under request code id,
     * and enables the receiver. The receiver checks the days itself.
     */
    public static void scheduleReminder(Context context, Class<?> receiver, int id, String days, int hour, int min, String title) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, receiver),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, min);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (!time.after(Calendar.getInstance()))
            time.add(Calendar.DAY_OF_MONTH, 1);

        Intent intent = new Intent(context, receiver);
        intent.putExtra("nid", id);
        intent.putExtra("tid", days);
        intent.putExtra("title", title);
        intent.putExtra("content", String.format(Locale.ENGLISH, "%02d:%02d", hour, min));
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
    }

    // Builds a player from the given parts.
    public static SimpleExoPlayer newPlayer(Context context, RenderersFactory renderersFactory,
                                            TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }
}
