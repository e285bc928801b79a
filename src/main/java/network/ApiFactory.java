/*
 * Keeps one lazily built OkHttp client per process and builds a new Retrofit service around it on
 * each createApi call, so every service shares the client's header interceptor and connection
 * pool.
 */
package network;

import app.headers.HeadersInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services: one OkHttp client with the app's headers, Gson for the bodies.
 * The system property "api.base.url", when set, replaces every base URL (runs and tests point it
 * at the stand-in server of stubs/); otherwise the URL the caller gives is used.
 */
public final class ApiFactory {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static volatile ApiFactory instance;

    private final OkHttpClient client;

    private ApiFactory() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new HeadersInterceptor())
                .build();
    }

    /**
     * Double-checked locking: because the field is volatile, the second null check inside the lock
     * sees an instance another thread has finished building, so only one ApiFactory is ever made.
     */
    public static ApiFactory getInstance() {
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    public <T> T createApi(Class<T> type, String baseUrl) {
        // getProperty returns baseUrl only when the property is unset; Retrofit rejects a base URL
        // that doesn't end in '/'.
        String url = System.getProperty(BASE_URL_PROPERTY, baseUrl);
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(type);
    }
}
