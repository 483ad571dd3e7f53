/*
 * Declares the HTTP endpoints resolved against ApiClient's base URL: two GETs that return JSON
 * lists of links and programs, and a form-encoded POST that sends a device token.
 */
package app.api;

import app.model.link.LinkItem;
import app.model.program.Program;
import app.model.token.UpdateTokenResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @GET("links/views/lookups")
    Call<List<LinkItem>> getLinks();

    @GET("test/views/programs")
    Call<List<Program>> getPrograms();

    @FormUrlEncoded
    @POST("default/update-device-token")
    Call<UpdateTokenResponse> updateDeviceToken(
            @Field("radio") String radio,
            @Field("deviceID") String deviceID,
            @Field("deviceToken") String deviceToken,
            @Field("deviceOS") String deviceOS
    );
}
