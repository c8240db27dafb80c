/*
 * Exposes a UUID together with error and value-changed event objects.
 */
package app.ble;

import java.util.UUID;

public interface GattDescriptorSource {
    com.ralmetro.ble.libcomx.event.a_2 getErrorEvent();
    UUID getUuid();
    com.ralmetro.ble.libcomx.event.a_2 getValueChangedEvent();
}
