/*
 * Splash screen that requests the app's link list at start-up. On success it stores the list as
 * JSON in default preferences under USER_JSON and opens MainActivity after two seconds. On failure
 * it shows a toast and recreates itself after two seconds, which runs onCreate again and repeats
 * the request. LinksCallback delivers each response as a message to one of the two ActivityHost
 * handlers.
 */
package com.mirilix.yaqeen.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.general.MyApplication;

import app.api.ActivityHost;
import app.api.ApiClient;
import app.callback.LinksCallback;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public boolean hasBottomSheet() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHost linksActivityHost = new ActivityHost(msg -> {
            // Only a message with what == 1 and non-null data moves on. Any other message, and
            // every error through errorHost, leaves the splash screen open; an error shows a message and asks again.
            if (msg.what == 1 && msg.getData() != null) {
                // The list is untyped; Jackson serializes its entries as they are.
                ArrayList list = msg.getData().getParcelableArrayList("DATA");
                if (list != null) {
                    ObjectMapper jsonConverter = new ObjectMapper();
                    try {
                        // If serialization throws, the stack trace is printed and nothing is
                        // stored, but the delayed navigation below still runs.
                        String json = jsonConverter.writeValueAsString(list);
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(MyApplication.appContext);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("USER_JSON", json);
                        // commit writes synchronously, so the JSON is saved before MainActivity is
                        // started.
                        editor.commit();
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
                // After 2000 ms MainActivity opens; finish removes the splash so Back from
                // MainActivity does not return to it.
                new Handler().postDelayed(() -> {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }, 2000);
            }
        });
        ActivityHost errorHost = new ActivityHost(msg -> {
            Toast.makeText(this, R.string.links_error, Toast.LENGTH_SHORT).show();
            // recreate rebuilds the activity and onCreate sends a new request, so while requests
            // keep failing this retries every two seconds.
            new Handler().postDelayed(this::recreate, 2000);
        });
        ApiClient apiClient = ApiClient.getInstance();
        // The request runs asynchronously; both handlers run later, when the callback reports a
        // result.
        apiClient.getService().getLinks().enqueue(new LinksCallback(linksActivityHost, errorHost));


    }

}
