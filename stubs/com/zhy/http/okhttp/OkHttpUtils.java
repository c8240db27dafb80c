// Stand-in for okhttputils' (com.zhy.http.okhttp) OkHttpUtils, on the served OkHttp; callbacks run
// on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import com.zhy.http.okhttp.callback.Callback;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Builder get() {
        return new Builder(false);
    }

    public static Builder postString() {
        return new Builder(true);
    }

    public static class Builder {
        private final boolean post;
        private String url;
        private String content = "";
        private MediaType mediaType;

        Builder(boolean post) { this.post = post; }

        public Builder url(String url) { this.url = url; return this; }
        public Builder content(String content) { this.content = content; return this; }
        public Builder mediaType(MediaType mediaType) { this.mediaType = mediaType; return this; }

        public RequestCall build() {
            Request.Builder b = new Request.Builder().url(url);
            if (post) b.post(RequestBody.create(content, mediaType));
            return new RequestCall(CLIENT.newCall(b.build()));
        }
    }

    public static class RequestCall {
        private final Call call;

        RequestCall(Call call) { this.call = call; }

        public <T> void execute(Callback<T> callback) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    MAIN.post(() -> callback.onError(c, e, 0));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try {
                        T t = callback.parseNetworkResponse(response, 0);
                        MAIN.post(() -> callback.onResponse(t, 0));
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(c, e, 0));
                    }
                }
            });
        }
    }
}
