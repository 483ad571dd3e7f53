package app.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class RemindMePrefs {

    public SharedPreferences defaultPrefs , statusPrefs;
    public SharedPreferences.Editor alarmEditor , syncedAlarmEditor;

    @SuppressLint("CommitPrefEdits")
    public RemindMePrefs(Context context){

        defaultPrefs = context.getSharedPreferences("RemindMePref",
                Context.MODE_PRIVATE);
        statusPrefs = context.getSharedPreferences("RemindMePrefStatus",
                Context.MODE_PRIVATE);

        alarmEditor = defaultPrefs.edit();
        syncedAlarmEditor = statusPrefs.edit();

    }

}
