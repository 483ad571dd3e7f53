/*
 * Opens two private SharedPreferences files, RemindMePref and RemindMePrefStatus, and keeps an
 * editor for each. Nothing here saves, so callers must call apply or commit on the editors
 * themselves.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class RemindMePrefs {

    public SharedPreferences defaultPrefs , statusPrefs;
    public SharedPreferences.Editor defaultEditor , statusEditor;

    /**
     * The lint warning is suppressed because the editors are created here without being committed.
     */
    @SuppressLint("CommitPrefEdits")
    public RemindMePrefs(Context context){

        defaultPrefs = context.getSharedPreferences("RemindMePref",
                Context.MODE_PRIVATE);
        statusPrefs = context.getSharedPreferences("RemindMePrefStatus",
                Context.MODE_PRIVATE);

        defaultEditor = defaultPrefs.edit();
        statusEditor = statusPrefs.edit();

    }

}
