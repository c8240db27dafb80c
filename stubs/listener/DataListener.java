// Stands in for the CoolWear (cenewbluesdk) SDK's data listener: told each value parsed for a key.
package listener;

public interface DataListener<T> {
    void onData(T data);
}
