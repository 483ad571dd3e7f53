/*
 * Receives Firebase Cloud Messaging events and handles two of them. A message with a non-empty
 * data map becomes a system notification, and tapping it opens SplashActivity on top of its
 * declared parent stack. A refreshed registration token is sent to the backend together with a
 * prefixed device id. The token upload reuses the static ApiClient.apiService if it is already
 * set; otherwise it builds a Retrofit client and stores it there for later callers.
 */
package com.mirilix.yaqeen.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.api.ApiClient;
import app.api.ApiService;
import com.app.core.model.Announcement;
import app.callback.UpdateTokenCallback;
import app.network.ConnectivityInterceptor;
import app.network.KeyCounter;
import com.mirilix.yaqeen.R;
import com.mirilix.yaqeen.general.MyApplication;
import com.mirilix.yaqeen.view.activities.SplashActivity;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class FireBaseService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages that carry a data map are handled. A missing title or body key yields
        // null, which is passed on to the notification as it is.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FCM", "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            String title = data.get("title");
            String sectionStr=data.get("section");
            String body = data.get("body");

            Announcement announcement=new Announcement();
            announcement.setTitle(title);
            announcement.setBody(body);

            buildNotification( title, body);
        }
    }

    /**
     * Posts one notification with the given text and expands the full body with BigTextStyle. The
     * pending intent's request code and the notification id come from two separate
     * KeyCounter.nextKey calls.
     */
    private void buildNotification(String title, String body) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);

        Log.e("HMZ","Notification: title: "+title +" body: "+body);
        Intent notificationIntent = new Intent(this,SplashActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

         // The system treats PendingIntents with an equal intent and request code as the same one,
         // so the request code is taken from KeyCounter. FLAG_ONE_SHOT lets the intent be sent
         // only once.
         PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                KeyCounter.nextKey(this),
                PendingIntent.FLAG_ONE_SHOT
        );

        String CHANNEL_ID = "YQNFmRadioJO";
        NotificationManager mNotif = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        // Channels exist only from API 26. Creating a channel with an existing id keeps the
        // importance already in effect, so repeating this for every message does not reset the
        // user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = "Announcements";
            String description = "Update notifications";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            // Register the channel with the system.
            if (mNotif != null) {
                mNotif.createNotificationChannel(mChannel);
            }
        }
        // On releases before O, NotificationCompat ignores the channel id.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(body);
        mBuilder.setSmallIcon(R.drawable.ic_stat_name);
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setTicker(getString(R.string.app_name));

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(body);
        mBuilder.setStyle(bigText);

        // Priority applies only before O; from O the channel importance decides.
        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        mBuilder.setContentIntent(resultPendingIntent);

        if (mNotif != null)
            mNotif.notify(KeyCounter.nextKey(this), mBuilder.build());
    }

    /**
     * Firebase calls this with each newly issued token. The upload is asynchronous, and this
     * method returns before the request finishes.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        Log.d("FCM", "Refreshed token: " + refreshedToken);
        // getUniqueId returns its cached value after the first call, so repeated refreshes send
        // the same id.
        String uniqueId="Yaqeen"+ MyApplication.getUniqueId(this);

        // Lazily create the shared API service
        ApiService apiService = ApiClient.apiService;
        if (apiService == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // MyApplication.instance is set in Application.onCreate, which runs before services
            // start, so it is available here.
            ConnectivityInterceptor interceptor = new ConnectivityInterceptor(MyApplication.instance.getApplicationContext());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .addInterceptor(interceptor)
                    .build();

            // The mapper is lenient: it ignores unknown fields, reads empty strings and empty
            // arrays as null objects, accepts a lone value where an array is expected, and leaves
            // nulls out of request bodies.
            ObjectMapper mapper = new ObjectMapper();
            mapper.enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT);
            mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
            mapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

            // The push.api.url system property overrides the default base URL. Retrofit requires
            // the base URL to end with a slash.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("push.api.url", "https://api.radio.example/radios/"))
                    .addConverterFactory(JacksonConverterFactory.create(mapper))
                    .client(client)
                    .build();
            apiService = retrofit.create(ApiService.class);
            ApiClient.apiService = apiService;
        }

        // UpdateTokenCallback alone handles the response or failure.
        apiService.updateDeviceToken("Yaqeen",
                uniqueId, refreshedToken, "Android")
                .enqueue(new UpdateTokenCallback());

    }
}
