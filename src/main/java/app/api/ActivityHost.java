package app.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands out a main-thread Handler whose messages go to the given listener.
 */
public class ActivityHost {

    public interface MessageListener {
        void onMessage(Message msg);
    }

    private final Handler handler;

    public ActivityHost(MessageListener listener) {
        handler = new Handler(Looper.getMainLooper(), msg -> {
            listener.onMessage(msg);
            return true;
        });
    }

    public Handler getHandler() {
        return handler;
    }
}
