/*
 * Contract for a device link: one-time init, connect by address, and send bytes on a numbered
 * channel. A packet listener hears sent and received data, and a callback hears state changes,
 * readiness and errors.
 */
package com.talbeto.sdk;

public interface Connection {
    boolean init();

    boolean connect(String address);

    void disconnect();

    boolean isConnected();

    void close();

    boolean send(byte[] data, int channel);

    void setOnPacketListener(OnPacketListener listener);

    void setCallback(Callback callback);

    interface OnPacketListener {
        void onSendPacket(byte[] data, boolean rsend);
        void onRecvPacket(byte[] data);
    }

    public interface Callback {
        void onConnectionStateChange(int code);

        void onReady(String name, String address);

        void onError(int code);
    }
}
