/*
 * Fans out classic Bluetooth events to every registered ClassicListener on the Android main
 * thread. Each overridden event wraps its arguments in an anonymous ClassicNotifier, and dispatch
 * wraps that in a ClassicNotifyRunnable. The runnable walks the shared listener list and calls the
 * notifier once per listener. Calls made off the main thread are posted to a main-looper Handler
 * and run later, while calls on the main thread run at once.
 */
package com.evmero.protocol.bluetooth.classic.tool;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.evmero.protocol.jl.classic.ClassicConnectionState;
import com.evmero.protocol.jl.classic.interfaces.listener.ClassicListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClassicListenerDispatcher implements ClassicListener {

    /**
     * Raw list, so entries are cast back to ClassicListener when notified; it is read when a
     * runnable runs, not when it is posted.
     */
    private final List listeners = new ArrayList();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null is ignored, and there is no duplicate check, so a listener added twice is notified
     * twice per event.
     */
    public void addListener(final ClassicListener listener) {
        if (null == listener) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * 在主线程中通知所有监听器
     */
    private void dispatch(ClassicNotifier notifier) {
        final ClassicNotifyRunnable runnable = new ClassicNotifyRunnable(notifier);

        // Compares with the main looper's thread, so main-thread callers are notified before
        // dispatch returns while others are queued.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override // com.evmero.protocol.jl.classic.interfaces.listener.ClassicListener
    public void onConnectionChanged(final BluetoothDevice bluetoothDevice, final int connectionState) {
        dispatch(new ClassicNotifier() {
            @Override
            public void notifyListener(ClassicListener listener) {
                listener.onConnectionChanged(bluetoothDevice, connectionState);
            }
        });
    }

    @Override // com.evmero.protocol.jl.classic.interfaces.listener.ClassicListener
    public void onConnectionStateChanged(final BluetoothDevice bluetoothDevice,
                                         final ClassicConnectionState connectionState) {
        dispatch(new ClassicNotifier() {
            @Override
            public void notifyListener(ClassicListener listener) {
                listener.onConnectionStateChanged(bluetoothDevice, connectionState);
            }
        });
    }

    public class ClassicNotifyRunnable implements Runnable {

        private final ClassicNotifier notifier;

        public ClassicNotifyRunnable(ClassicNotifier notifier) {
            this.notifier = notifier;
        }

        @Override // java.lang.Runnable
        public void run() {
            // With no listeners registered the event is simply dropped; it is not kept for
            // listeners added later.
            if (null == notifier
                    || listeners.isEmpty()) {
                return;
            }

            // 逐个监听器进行回调通知
            for (Iterator iterator = listeners.iterator();
                 iterator.hasNext(); ) {
                notifier.notifyListener((ClassicListener) iterator.next());
            }
        }
    }

    @Override // com.evmero.protocol.jl.classic.interfaces.listener.ClassicListener
    public void onAdapterStatus(final boolean isBluetoothOn, final boolean isScanning) {
        dispatch(new ClassicNotifier() {
            @Override
            public void notifyListener(ClassicListener listener) {
                listener.onAdapterStatus(isBluetoothOn, isScanning);
            }
        });
    }

    public abstract static class ClassicNotifier {

        /**
         * Private constructor, so only anonymous subclasses declared inside this dispatcher can
         * extend it.
         */
        private ClassicNotifier() {
        }

        public abstract void notifyListener(ClassicListener classicListener);
    }
}
