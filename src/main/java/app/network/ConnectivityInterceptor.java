/*
 * Stops each OkHttp request before it reaches the network when the device reports no connected
 * network. It throws NoConnectivityException, an IOException, so Retrofit passes it to the
 * callback's onFailure. Otherwise it forwards a rebuilt but unchanged copy of the request.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class ConnectivityInterceptor implements Interceptor {

    public Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The check runs before chain.proceed, so nothing is sent when offline.
        if (!isOnline())
            throw new NoConnectivityException();

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        return chain.proceed(builder.build());
    }

    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If no ConnectivityManager is available, the device is treated as offline.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * An inner class whose message is always "No connectivity exception".
     */
    public class NoConnectivityException extends IOException {
        @Override
        public String getMessage() {
            return "No connectivity exception";
        }
    }

}
