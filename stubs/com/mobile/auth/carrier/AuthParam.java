// Stand-in for Aliyun phone-number auth (gatewayauth, not served): the ids of one auth session and request.
package com.mobile.auth.carrier;

public class AuthParam {
    private final String sessionId;
    private final String requestId;

    public AuthParam(String sessionId, String requestId) {
        this.sessionId = sessionId;
        this.requestId = requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRequestId() {
        return requestId;
    }
}
