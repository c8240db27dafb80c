/*
 * A process-wide singleton, created once through its nested holder class, that keeps the Context
 * last passed to setContext. It is null until BleController.init sets it.
 */
package app.bluetooth.device;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public abstract static class ContextHolderHolder {
        public static final ContextHolder instance = new ContextHolder();

        public static ContextHolder getInstance() {
            return instance;
        }
    }

    public static ContextHolder getInstance() {
        return ContextHolderHolder.getInstance();
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
