/*
 * Tests FireBaseService by calling its callbacks by hand instead of through a push connection. A
 * message only notifies when it carries data, and a new token is registered with the backend under
 * an id built from the radio name and ANDROID_ID.
 */
package com.mirilix.yaqeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.mirilix.yaqeen.fcm.FireBaseService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

public class PushTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void dataMessageNotifiesAndOpensTheAppWhileAMessageWithoutDataDoesNot() {
        FireBaseService service = Robolectric.setupService(FireBaseService.class);
        // A message built with no data entries must post nothing.
        service.onMessageReceived(new RemoteMessage.Builder("app@push").build());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        service.onMessageReceived(new RemoteMessage.Builder("app@push")
                .addData("title", "Breaking").addData("body", "Tune in at nine").build());

        assertOnlyNotificationOpensTheApp("Breaking", "Tune in at nine");
    }

    @Test
    public void newTokenIsRecordedByTheBackendUnderThePrefixedIdAndTheReplyIsLogged() {
        // Fixing ANDROID_ID makes the expected unique id predictable.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Robolectric.setupService(FireBaseService.class).onNewToken("token-1");

        // The registration reply arrives asynchronously, so the test polls until four lines are
        // logged under XYZ. One of them must contain the id.
        waitFor(() -> ShadowLog.getLogsForTag("XYZ").size() >= 4);
        assertEquals(1, backend.devices.size());
        String id = backend.devices.keySet().iterator().next();
        Map<String, String> device = backend.devices.get(id);
        // the unique id is the radio's name followed by the device's id
        assertEquals(device.get("radio") + "a1b2c3", id);
        assertEquals("token-1", device.get("deviceToken"));
        assertEquals("Android", device.get("deviceOS"));
        assertTrue(ShadowLog.getLogsForTag("XYZ").stream().anyMatch(log -> log.msg.contains(id)));
    }
}
