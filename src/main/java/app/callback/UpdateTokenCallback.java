/*
 * Handles the device-token update reply by logging only. On HTTP 200 with a body, it writes the
 * message and the links, device and streaming parts under the tag XYZ. On failure it logs the
 * exception message, and non-200 responses are ignored.
 */
package app.callback;

import android.util.Log;

import app.model.token.UpdateTokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public final class UpdateTokenCallback implements Callback<UpdateTokenResponse> {

    @Override
    public void onResponse(Call<UpdateTokenResponse> call, Response<UpdateTokenResponse> response) {

        if (response.raw().code() == HttpURLConnection.HTTP_OK) {

            UpdateTokenResponse apiResponse = response.body();

            if (apiResponse != null){
                // toString is called on each part, so the response is expected to carry all of
                // them.
                Log.e("XYZ", apiResponse.getMessage());
                Log.e("XYZ", apiResponse.getLinks().toString());
                Log.e("XYZ", apiResponse.getDevice().toString());
                Log.e("XYZ", apiResponse.getStreaming().toString());
            }
        }
    }

    @Override
    public void onFailure(Call<UpdateTokenResponse> call, Throwable t) {
        Log.e("XYZ", t.getMessage());
    }


    /**
     * Holds no state, so one instance can serve any number of calls.
     */
    public UpdateTokenCallback(){}

}
