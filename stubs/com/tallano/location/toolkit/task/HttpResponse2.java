// Stand-in for the tallano location SDK (not served): an HTTP answer (status code, message and body).
package com.tallano.location.toolkit.task;

public class HttpResponse2 {
    public int code;
    public String message;
    public String jsonData;
}
