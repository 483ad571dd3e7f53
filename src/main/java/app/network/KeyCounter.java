/*
 * Hands out increasing integer keys that persist across restarts by keeping a counter under "keys"
 * in the default SharedPreferences.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class KeyCounter {

    // Returns the stored key and saves the incremented value for the next call.
    public static int nextKey(Context context) {

        int key = PreferenceManager.getDefaultSharedPreferences(context).getInt("keys", 0);

        // Wraps before overflow: key Integer.MAX_VALUE - 1 gives (MAX_VALUE) % MAX_VALUE = 0, so
        // the sequence runs 0, 1, … MAX_VALUE - 1, 0.
        int newKey = (key + 1) % Integer.MAX_VALUE;

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("keys", newKey);
        // commit writes synchronously, so the next call reads the new value. The read and the
        // write are separate steps and are not atomic.
        editor.commit();
        Log.e("XYZ", "sssssss " + key);
        return key;

    }

}
