// Stand-in for the ring SDK's (com.lm.sdk) Retrofit client: JSON through Gson, calls as RxJava 1
// Observables.
package com.lm.sdk.library.http;

import com.google.gson.Gson;
import com.lm.sdk.library.AppConfig;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import rx.Observable;

public class ServerAPIClient {
    public static String SERVER_URL = AppConfig.getBaseUrl();
    public static boolean isRefresh;
    private static ServerApi api;
    private static final Gson GSON = new Gson();

    public static synchronized ServerApi getApi() {
        if (api == null || isRefresh) {
            isRefresh = false;
            api = new Retrofit.Builder().baseUrl(SERVER_URL)
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] a, Retrofit r) {
                            return body -> GSON.fromJson(body.charStream(), type);
                        }

                        @Override
                        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] p, Annotation[] m, Retrofit r) {
                            return value -> RequestBody.create(GSON.toJson(value), MediaType.parse("application/json; charset=UTF-8"));
                        }
                    })
                    .addCallAdapterFactory(new CallAdapter.Factory() {
                        @Override
                        public CallAdapter<?, ?> get(Type returnType, Annotation[] a, Retrofit r) {
                            if (getRawType(returnType) != Observable.class) return null;
                            Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
                            return new CallAdapter<Object, Observable<Object>>() {
                                @Override
                                public Type responseType() { return inner; }

                                @Override
                                public Observable<Object> adapt(Call<Object> call) {
                                    return Observable.fromCallable(() -> {
                                        retrofit2.Response<Object> res = call.clone().execute();
                                        if (!res.isSuccessful()) throw new IOException("HTTP " + res.code());
                                        return res.body();
                                    });
                                }
                            };
                        }
                    })
                    .build().create(ServerApi.class);
        }
        return api;
    }
}
