// Stand-in for the ralmetro BLE library's descriptor source: a descriptor's UUID and the dispatchers its notify and indicate values go to.
package gatt;

import com.ralmetro.ble.libcomx.event.EventDispatcher;

import java.util.UUID;

public interface GattDescriptorSource {
    UUID getUuid();

    EventDispatcher getIndicateEvent();

    EventDispatcher getNotifyEvent();
}
