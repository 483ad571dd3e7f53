/*
 * Turns the result of the links request into a Handler message for the UI. On HTTP 200 the list
 * goes to the owner's handler as message 1 under the key "DATA". Any other status, or a transport
 * failure such as NoConnectivityException, goes through AppUtils.sendError to errorOwner's
 * handler, also tagged 1.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import app.util.AppUtils;

import app.api.ActivityHost;
import app.model.link.LinkItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

import java.util.ArrayList;
import java.util.List;

public final class LinksCallback implements Callback<List<LinkItem>> {

    public final ActivityHost owner;
    public final ActivityHost errorOwner;

    @Override
    public void onResponse(Call<List<LinkItem>> call, Response<List<LinkItem>> response) {

        // Only exactly 200 counts as success, so a 204 or other 2xx status is reported as an
        // error.
        if (response.raw().code() == HttpURLConnection.HTTP_OK) {

            List<LinkItem> apiResponse = response.body();

            Bundle bundle = new Bundle();
            // obtainMessage takes a message from the handler's pool and sets the handler as its
            // target.
            Message message = owner.getHandler().obtainMessage();
            message.what = 1;
            // The cast relies on Jackson building an ArrayList for a List; a null body is passed
            // on as a null list.
            bundle.putParcelableArrayList("DATA", (ArrayList<? extends Parcelable>) apiResponse);
            message.setData(bundle);
            owner.getHandler().sendMessage(message);
        }

        else
        AppUtils.sendError(errorOwner.getHandler(), response.raw().message(),1);

    }

    @Override
    public void onFailure(Call<List<LinkItem>> call, Throwable t) {

        AppUtils.sendError(errorOwner.getHandler(), t, 1);

    }

    public LinksCallback(ActivityHost owner, ActivityHost errorOwner){
        this.owner = owner;
        this.errorOwner = errorOwner;
    }

}
