/*
 * Receives one changed value with its device MAC, service and characteristic.
 */
package com.inuker.bluetooth.library.connect.listener;

import java.util.UUID;

public interface ICharacterChangeCallback
{
    void onCharacterChanged(String mac, UUID service, UUID character, byte[] value);
}
