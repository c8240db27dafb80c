/*
 * A singleton that writes device facts such as name, address, value and connection state into
 * HealthDataStore, and reads the version back from it. The context is only stored.
 */
package app.bluetooth.device;

import android.content.Context;

import app.storage.HealthDataStore;

public class SdkInfo {
    public Context context;

    public abstract static class SdkInfoHolder {
        public static final SdkInfo instance = new SdkInfo();

        public static SdkInfo getInstance() {
            return instance;
        }
    }

    public static SdkInfo getInstance() {
        return SdkInfoHolder.getInstance();
    }

    public String getVersion() {
        return HealthDataStore.getVersion();
    }

    public void setName(String name) {
        HealthDataStore.setName(name);
    }

    public void setValue(int value) {
        // The int is stored as its decimal string, so 42 becomes "42".
        HealthDataStore.setValue("" + value);
    }

    /** The ring's connection state (1 connected), as BleController.isConnected reads it. */
    public void setConnectState(int state) {
        HealthDataStore.setConnectState(state);
    }

    public void setAddress(String address) {
        HealthDataStore.setAddress(address);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
