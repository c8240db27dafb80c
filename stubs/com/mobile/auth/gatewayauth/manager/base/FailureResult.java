// Stand-in for Aliyun phone-number auth (gatewayauth, not served): why a token request failed: the SDK's return code, the carrier's code and message, and the carrier's raw answer.
package com.mobile.auth.gatewayauth.manager.base;

public class FailureResult {
    public final String returnCode;
    public final String carrierCode;
    public final String message;
    public final String carrierData;
    public final String vendorKey;

    public FailureResult(String returnCode, String carrierCode, String message, String carrierData, String vendorKey) {
        this.returnCode = returnCode;
        this.carrierCode = carrierCode;
        this.message = message;
        this.carrierData = carrierData;
        this.vendorKey = vendorKey;
    }
}
