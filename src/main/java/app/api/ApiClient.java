/*
 * Builds a single Retrofit service for the app's HTTP API on first use and returns that same
 * instance on later calls. getService wires three things together: an OkHttp client with 60-second
 * timeouts, body-level logging and a connectivity check in front of each request; a Jackson mapper
 * that tolerates loose JSON; and a base URL read from the api.url system property. The service
 * sits in a static field, so every caller shares one client.
 */
package app.api;

import com.mirilix.yaqeen.general.MyApplication;

import app.network.ConnectivityInterceptor;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Filled lazily by getService and returned unchanged from then on.
     */
    public static ApiService cachedService;
    public static ApiService apiService;
    public static ApiClient instance;

    /**
     * Lazy singleton: the first call creates the instance and later calls reuse it.
     */
    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    public static ApiService getService(){

        if (cachedService == null){

            HttpLoggingInterceptor loggingInterceptor =
                    new HttpLoggingInterceptor();
            // BODY level logs request and response headers and bodies.
            loggingInterceptor.setLevel(
                    HttpLoggingInterceptor.Level.BODY);


            // Interceptors run in the order they are added, so logging sees a request before the
            // connectivity check. This relies on MyApplication.getInstance() already returning a
            // live application.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new ConnectivityInterceptor(
                            MyApplication.getInstance().getApplicationContext()
                    ))
                    .build();

            ObjectMapper objectMapper = new ObjectMapper();
            // Incoming JSON: an empty array or empty string for an object field becomes null, and
            // a lone value where a list is expected becomes a one-element list.
            objectMapper.enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT);
            objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
            objectMapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
            // Unknown JSON fields are ignored, and null fields are left out of outgoing JSON.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);


            // Retrofit requires the base URL to end with a slash; the endpoint paths in ApiService
            // are relative to it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "http://api.example/"))
                    .client(httpClient)
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .build();

            cachedService = retrofit.create(ApiService.class);
            return cachedService;
        }
        else {
            return cachedService;
        }
    }
}
