// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) receive-side data manager.
package ce.com.cenewbluesdk.proxy.interfaces;

public interface IK6AnalysiDevRcvDataManager {
    <T> void addBleDataResultListener(String key, K6BleDataResult<T> listener);
}
