/*
 * Lazily builds one Retrofit instance with Gson conversion and RxJava2 call adapters, and creates
 * API interfaces such as ApiService from it.
 */
package bravivan.com.netlib.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one API client, at the base URL that the system property lingxing.baseUrl sets. */
public class RetrofitClient {
    private static RetrofitClient sInstance;
    private final Retrofit mRetrofit;

    private RetrofitClient(String baseUrl) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads making the first call cannot build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (sInstance == null) {
            // The property is read only on this first call; setting it later has no effect while
            // the instance lives.
            sInstance = new RetrofitClient(System.getProperty("lingxing.baseUrl", "http://localhost:8080/"));
        }
        return sInstance;
    }

    public <T> T createAPIService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
