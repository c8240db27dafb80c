// Stand-in for Aliyun phone-number auth (gatewayauth, not served): the record kept of one token request.
package com.mobile.auth.gatewayauth.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class MonitorStruct {
    private final Map<String, String> apiParams = new LinkedHashMap<>();
    private String sessionId, requestId, action, vendorKey, vendorSubKey, networkType, accessCode, phoneNumber, carrierFailedResultData;
    private long startTime;
    private boolean useNtAppId, success;

    public void putApiParam(String key, String value) { apiParams.put(key, value); }
    public void setSessionId(String v) { sessionId = v; }
    public void setRequestId(String v) { requestId = v; }
    public void setStartTime(long v) { startTime = v; }
    public void setAction(String v) { action = v; }
    public void setVendorKey(String v) { vendorKey = v; }
    public void setVendorSubKey(String v) { vendorSubKey = v; }
    public void setNetworkType(String v) { networkType = v; }
    public void setUseNtAppId(boolean v) { useNtAppId = v; }
    public void setAccessCode(String v) { accessCode = v; }
    public void setPhoneNumber(String v) { phoneNumber = v; }
    public void setSuccess(boolean v) { success = v; }
    public void setCarrierFailedResultData(String v) { carrierFailedResultData = v; }
}
