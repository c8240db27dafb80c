/*
 * Fans out device data and state events to every registered DeviceListener on the Android main
 * thread. Each event method captures its arguments in an anonymous DeviceNotifier, and dispatch
 * wraps that in a DeviceNotifyRunnable. The runnable calls the notifier for each listener in
 * registration order. Calls off the main thread are posted to a main-looper Handler, and
 * main-thread calls are delivered before dispatch returns.
 */
package com.evmero.protocol.bluetooth.classic.tool;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.evmero.protocol.jl.classic.interfaces.listener.DeviceListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DeviceListenerDispatcher implements DeviceListener {

    /**
     * Shared by all runnables and read at run time, so a listener added before a queued runnable
     * executes still receives that event.
     */
    private final List listeners = new ArrayList();

    private final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Null is skipped, and there is no duplicate check, so adding the same listener twice doubles
     * its callbacks.
     */
    public void addListener(final DeviceListener listener) {
        if (null == listener) {
            return;
        }

        listeners.add(listener);
    }


    /**
     * 在主线程中通知所有监听器
     */
    private void dispatch(DeviceNotifier notifier) {
        final DeviceNotifyRunnable runnable = new DeviceNotifyRunnable(notifier);

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }


    @Override // com.evmero.protocol.jl.classic.interfaces.listener.DeviceListener
    public void onDataRead(final BluetoothDevice bluetoothDevice, final UUID uuid, final int status) {
        dispatch(new DeviceNotifier() {
            @Override
            public void notifyListener(DeviceListener listener) {
                listener.onDataRead(bluetoothDevice, uuid, status);
            }
        });
    }


    @Override // com.evmero.protocol.jl.classic.interfaces.listener.DeviceListener
    public void onDataReceived(final BluetoothDevice bluetoothDevice, final UUID uuid, final byte[] data) {
        // Null payloads are dropped here and never reach listeners; the other events are forwarded
        // whatever their arguments.
        if (null == data) {
            return;
        }

        dispatch(new DeviceNotifier() {
            @Override
            public void notifyListener(DeviceListener listener) {
                // The same array reference goes to every listener, so a change one listener makes
                // is seen by the next.
                listener.onDataReceived(bluetoothDevice, uuid, data);
            }
        });
    }

    @Override // com.evmero.protocol.jl.classic.interfaces.listener.DeviceListener
    public void onDeviceStateChanged(final BluetoothDevice bluetoothDevice) {
        dispatch(new DeviceNotifier() {
            @Override
            public void notifyListener(DeviceListener listener) {
                listener.onDeviceStateChanged(bluetoothDevice);
            }
        });
    }


    public class DeviceNotifyRunnable implements Runnable {

        private final DeviceNotifier notifier;

        public DeviceNotifyRunnable(DeviceNotifier notifier) {
            this.notifier = notifier;
        }

        @Override // java.lang.Runnable
        public void run() {
            if (null == notifier
                    || listeners.isEmpty()) {
                return;
            }

            // 逐个监听器进行回调通知
            for (Iterator iterator = listeners.iterator();
                 iterator.hasNext(); ) {

                notifier.notifyListener((DeviceListener) iterator.next());
            }
        }
    }

    public abstract static class DeviceNotifier {

        /**
         * Private constructor, so only anonymous subclasses declared inside this dispatcher can
         * extend it.
         */
        private DeviceNotifier() {
        }

        public abstract void notifyListener(DeviceListener deviceListener);
    }
}
