// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) K6BleDataResult callback.
package ce.com.cenewbluesdk.proxy.interfaces;

public interface K6BleDataResult<T> {
    boolean bleDataResult(T t);
}
