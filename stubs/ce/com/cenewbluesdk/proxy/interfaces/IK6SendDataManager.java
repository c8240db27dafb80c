// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) send-side data manager.
package ce.com.cenewbluesdk.proxy.interfaces;

public interface IK6SendDataManager {
    <T> void addSendDataResultListener(String key, K6BleDataResult<T> listener);
}
