/*
 * Delivers the programs request result to the UI through Handlers. A 200 response sends the list
 * under "DATA" as message 2 to owner. Other statuses and failures are passed to AppUtils.sendError
 * on errorOwner's handler with the same tag 2, so receivers can tell this request apart from links
 * (tag 1).
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import app.util.AppUtils;

import app.api.ActivityHost;

import app.model.program.Program;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

import java.util.ArrayList;
import java.util.List;

public final class ProgramsCallback implements Callback<List<Program>> {

    public final ActivityHost owner;
    public final ActivityHost errorOwner;

    @Override
    public void onResponse(Call<List<Program>> call, Response<List<Program>> response) {

        // Compares the raw status with 200 exactly; other success codes take the error branch.
        if (response.raw().code() == HttpURLConnection.HTTP_OK) {

            List<Program> apiResponse = response.body();

            Bundle bundle = new Bundle();
            Message message = owner.getHandler().obtainMessage();
            message.what = 2;
            // The list is cast to ArrayList for the Bundle; this holds because Jackson's default
            // List type is ArrayList.
            bundle.putParcelableArrayList("DATA", (ArrayList<? extends Parcelable>) apiResponse);
            message.setData(bundle);
            owner.getHandler().sendMessage(message);
        }

        else
            AppUtils.sendError(errorOwner.getHandler(), response.raw().message(),2);

    }

    @Override
    public void onFailure(Call<List<Program>> call, Throwable t) {

        // Network errors, including the connectivity check's exception, end up here.
        AppUtils.sendError(errorOwner.getHandler(), t, 2);

    }

    public ProgramsCallback(ActivityHost owner, ActivityHost errorOwner){
        this.owner = owner;
        this.errorOwner = errorOwner;
    }

}
