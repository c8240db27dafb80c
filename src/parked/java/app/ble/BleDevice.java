/*
 * Declares a Bluetooth LE peer: event objects for connect, disconnect and notifications, service
 * and characteristic lookup, command and data writes returning BleFuture, notification toggling,
 * and queries for UUID, MTU, connection and encryption state.
 */
package app.ble;

import java.util.UUID;

import app.bletask.BleFuture;
import app.bletask.BleNotifyFuture;

public interface BleDevice {
    com.ralmetro.ble.libcomx.event.a_2 getConnectedEvent();

    com.ralmetro.ble.libcomx.event.a_2 getDisconnectedEvent();

    com.ralmetro.ble.libcomx.event.a_2 getNotifyEvent();

    BleService getServices();

    BleFuture writeCommand(byte[] value);

    BleFuture writeData(byte[] data, boolean keepOrder);

    GattDescriptorSource getCharacteristic(UUID uuid, boolean noCache);

    BleNotifyFuture enableNotify(boolean enabled);

    UUID getUuid();

    int getMtu();

    boolean isConnected();

    boolean isEncrypted();
}
