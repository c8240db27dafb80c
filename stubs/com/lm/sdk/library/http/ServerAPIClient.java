// Stand-in for the ring SDK's (com.lm.sdk) Retrofit client: JSON through Gson, calls as RxJava 1
// Observables.
package com.lm.sdk.library.http;

import com.lm.sdk.library.AppConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerAPIClient {
    public static String SERVER_URL = AppConfig.getBaseUrl();
    public static boolean isRefresh;
    private static ServerApi api;

    public static synchronized ServerApi getApi() {
        if (api == null || isRefresh) {
            isRefresh = false;
            api = new Retrofit.Builder().baseUrl(SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ServerApi.class);
        }
        return api;
    }
}
