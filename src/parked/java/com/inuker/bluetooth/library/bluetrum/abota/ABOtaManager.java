/*
 * Sends OTA data through a listener that the caller supplies, which extends the base manager's
 * listener with a sendOtaData callback.
 */
package com.inuker.bluetooth.library.bluetrum.abota;

import com.inuker.bluetooth.library.bluetrum.manager.OtaManager;

public class ABOtaManager extends OtaManager {
    private final EventListener eventListener;

    public interface EventListener extends OtaManager.EventListener {
        void sendOtaData(byte[] data);
    }

    public ABOtaManager(EventListener eventListener) {
        super(eventListener);
        this.eventListener = eventListener;
    }

    @Override 
    public void btSendData(byte[] data) {
        // While the update is paused the data is neither sent nor kept.
        if (this.isUpdatePause) {
        } else {
            this.eventListener.sendOtaData(data);
        }
    }

    public void nextRun() {
        runDataSend();
    }
}
