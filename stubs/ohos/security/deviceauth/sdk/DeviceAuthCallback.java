// Stand-in for the altania wear SDK: DeviceAuthCallback, with the members the SDK's sources call.
package ohos.security.deviceauth.sdk;

public interface DeviceAuthCallback {

    void onError(long requestId, int operationCode, int errorCode, String errorReturn);

    void onFinish(long requestId, int operationCode, String returnData);

    String onRequest(long requestId, int operationCode, String requestParams);

    void onSessionKeyReturned(long requestId, byte[] sessionKey);

    boolean onTransmit(long requestId, byte[] data);
}
