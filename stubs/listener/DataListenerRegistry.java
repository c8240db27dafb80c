// Stands in for the CoolWear (cenewbluesdk) SDK's listener registry: hands each parsed value of a
// key to each listener registered for it.
package listener;

public interface DataListenerRegistry {
    void registerListener(String key, DataListener listener);
}
