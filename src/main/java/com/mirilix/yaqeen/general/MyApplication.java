/*
 * Application subclass that exposes static handles to itself and its context. It forces the Arabic
 * locale and its right-to-left layout whenever the configuration changes. It also supplies a
 * device id that is read once from ANDROID_ID, saved in preferences and then cached in memory.
 */
package com.mirilix.yaqeen.general;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

import java.util.Locale;

public class MyApplication extends Application {


    /**
     * Stays null until onCreate runs. Static users such as the messaging service rely on the
     * application being created first.
     */
    public static MyApplication instance;
    public static Context appContext;
    public static String uniqueId;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Runs on every configuration change and overrides whatever language the system has just
        // reported.
        Locale locale = new Locale("ar");

        Locale.setDefault(locale);

        Resources res = getResources();

        Configuration conf = new Configuration(res.getConfiguration());

        conf.locale = locale;

        conf.setLayoutDirection(locale);

        // Changes the application's own Resources in place, so later getResources calls see the
        // Arabic configuration.
        res.updateConfiguration(conf, res.getDisplayMetrics());

        conf.setLocale(locale);

        createConfigurationContext(conf);

    }

    @SuppressLint({"ApplySharedPref", "HardwareIds"})
    public synchronized static String getUniqueId(Context context) {
        if (uniqueId == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    "PREF_UNIQUE_ID", Context.MODE_PRIVATE);
            uniqueId = sharedPrefs.getString("PREF_UNIQUE_ID", null);
            if (uniqueId == null) {
                uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("PREF_UNIQUE_ID", uniqueId);
                editor.commit();
            }
        }
        return uniqueId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        appContext = getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }


}
