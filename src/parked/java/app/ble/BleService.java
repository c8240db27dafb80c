/*
 * Declares a Bluetooth LE service with its UUID, a characteristic list filtered by UUID, service
 * info, and a flagged lookup.
 */
package app.ble;

import java.util.List;
import java.util.UUID;

import app.bleinfo.BleServiceInfo;

public interface BleService {
    UUID getUuid();
    List getCharacteristics(UUID uuidChar);
    BleServiceInfo getServiceInfo();
    BleDevice getCharacteristic(UUID uuid, boolean noCache, boolean includePrivate, boolean requireNotify);
}
