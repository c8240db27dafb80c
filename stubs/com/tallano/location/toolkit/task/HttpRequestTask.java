// Stand-in for the tallano location SDK (not served): sends one request through HttpRequest2 on a background thread and hands the answer to an optional callback.
package com.tallano.location.toolkit.task;

public class HttpRequestTask {
    public interface Callback {
        void onResponse(HttpResponse2 response);
    }

    private final int timeout;
    private final String userAgent;
    private final String method;
    private final String url;
    private final String body;
    private final boolean gzip;
    private final Callback callback;

    public HttpRequestTask(int timeout, String userAgent, String method, String url, String body, boolean gzip, Callback callback) {
        this.timeout = timeout;
        this.userAgent = userAgent;
        this.method = method;
        this.url = url;
        this.body = body;
        this.gzip = gzip;
        this.callback = callback;
    }

    public void send() {
        Thread t = new Thread(() -> {
            HttpResponse2 response = HttpRequest2.request(url, method, timeout, body, gzip);
            if (callback != null) callback.onResponse(response);
        }, "tallano-http");
        t.setDaemon(true);
        t.start();
    }
}
