// Stand-in for Aliyun phone-number auth (gatewayauth, not served): a carrier token with the number it stands for, valid until expirationTime.
package com.mobile.auth.carrier;

public class AuthResult {
    public final String phoneNumber, protocolName, token, appSecret, vendorKey, protocolUrl;
    public final boolean valid;
    public final long expirationTime;

    private AuthResult(Builder b) {
        phoneNumber = b.phoneNumber;
        protocolName = b.protocolName;
        token = b.token;
        appSecret = b.appSecret;
        vendorKey = b.vendorKey;
        protocolUrl = b.protocolUrl;
        valid = b.valid;
        expirationTime = b.expirationTime;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String phoneNumber, protocolName, token, appSecret, vendorKey, protocolUrl;
        private boolean valid;
        private long expirationTime;

        public Builder phoneNumber(String v) { phoneNumber = v; return this; }
        public Builder protocolName(String v) { protocolName = v; return this; }
        public Builder token(String v) { token = v; return this; }
        public Builder valid(boolean v) { valid = v; return this; }
        public Builder appSecret(String v) { appSecret = v; return this; }
        public Builder vendorKey(String v) { vendorKey = v; return this; }
        public Builder expirationTime(long v) { expirationTime = v; return this; }
        public Builder protocolUrl(String v) { protocolUrl = v; return this; }

        public AuthResult build() {
            return new AuthResult(this);
        }
    }
}
