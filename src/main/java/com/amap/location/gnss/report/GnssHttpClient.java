/*
 * Runs an HTTP GET in a background task through the shared network layer and reports the outcome
 * to a ResponseCallback as a result code, the HTTP status, the body text and any throwable.
 * Callers get the single client from getInstance and pass a request and callback to request. Each
 * run makes exactly one onResult call, from the background task rather than the caller's thread.
 */
package com.amap.location.gnss.report;

import com.amap.location.support.AmapContext;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.util.IOUtils;
import com.amap.location.support.util.ThreadUtils;

import java.io.InputStream;

public class GnssHttpClient {
    private Object lock = new Object();
    private static volatile GnssHttpClient instance = null;
    private static Object instanceLock = new Object();

    private GnssHttpClient() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the second check stops two racing threads from each creating one.
     */
    public static GnssHttpClient getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new GnssHttpClient();
                }
            }
        }
        return instance;
    }

    public abstract static class ResponseCallback {
        /**
         * Checked once before the network call, so a request already sent is not stopped by it.
         */
        private volatile boolean cancelled = false;

        private boolean isCancelled() {
            return this.cancelled;
        }

        public abstract void onResult(int code, int httpStatus, String responseJson, Throwable cause);
    }

    public void request(final HttpRequest request, final ResponseCallback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                InputStream inputStream = null;
                // result codes: 1 ok, 3 cancelled, 4 no response, 5 no body, 6 http error, 7 exception
                int result;
                String response = "";
                try {
                    if (callback.isCancelled()) {
                        result = 3;
                    } else {
                        // Makes the network layer return a stream, which the branch below reads;
                        // this changes the caller's request object.
                        request.returnBytes = false;
                        HttpResponse httpResponse = AmapContext.getNetwork().get(request);
                        if (httpResponse != null) {
                            code = httpResponse.statusCode;
                            // Any status below 400 counts as success, redirects included; a 404
                            // gives result 6 with an empty body, and 404 is still passed as
                            // httpStatus.
                            if (code < 400) {
                                inputStream = httpResponse.stream;
                                if (inputStream != null) {
                                    response = IOUtils.readString(inputStream);
                                    result = 1;
                                } else {
                                    result = 5;
                                }
                            } else {
                                result = 6;
                            }
                        } else {
                            result = 4;
                        }
                    }
                } catch (Throwable e) {
                    // If reading the body throws, the status already received is still reported
                    // with result 7.
                    IOUtils.closeQuietly(inputStream);
                    callback.onResult(7, code, "", e);
                    return;
                }
                IOUtils.closeQuietly(inputStream);
                callback.onResult(result, code, response, null);
            }
        });
    }
}
