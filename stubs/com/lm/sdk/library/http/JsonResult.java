// Stand-in for the ring SDK's (com.lm.sdk) server answer envelope (filled by Gson).
package com.lm.sdk.library.http;

public class JsonResult {
    private int status;
    private int code;
    private Object result;
    private Object data;
    private String message;
    private String msg;

    public int getStatus() { return status; }
    public int getCode() { return code; }
    public Object getResult() { return result; }
    public Object getData() { return data; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
}
