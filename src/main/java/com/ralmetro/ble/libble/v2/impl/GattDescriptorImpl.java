/*
 * Wraps one GATT descriptor of a remote device, matched by UUID, and turns its value changes into
 * events. setDescriptor binds or clears the platform descriptor. dispatchValueChange routes an
 * incoming value to the notify or indicate dispatcher, and each dispatcher is created lazily by
 * its getter.
 */
package com.ralmetro.ble.libble.v2.impl;

import android.bluetooth.BluetoothGattDescriptor;

import com.ralmetro.ble.libcomx.event.EventDispatcher;

import gatt.GattDescriptorSource;

import java.util.ArrayList;
import java.util.UUID;

public class GattDescriptorImpl  implements GattDescriptorSource {

    public BleRemoteDevice device;
    public GattService owner;
    public UUID uuid;
    public boolean pendingRead = false;
    public boolean pendingWrite = false;
    public EventDispatcher notifyEvent = null;
    public EventDispatcher indicateEvent = null;
    public BluetoothGattDescriptor descriptor;

    public GattDescriptorImpl(BleRemoteDevice device, GattService owner, UUID uuid) {
        this.device = device;
        this.owner = owner;
        this.uuid = uuid;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public EventDispatcher getIndicateEvent() {
        // The dispatcher is created once under this object's lock. The inner check stops two
        // threads that both saw null from each making a dispatcher.
        if (indicateEvent == null) {
            synchronized (this) {
                if (indicateEvent == null) {
                    indicateEvent = new EventDispatcher(this, 4354);
                }
            }
        }
        return indicateEvent;
    }

    @Override
    public EventDispatcher getNotifyEvent() {
        if (notifyEvent == null) {
            synchronized (this) {
                if (notifyEvent == null) {
                    notifyEvent = new EventDispatcher(this, 4353);
                }
            }
        }
        return notifyEvent;
    }

    /**
     * A null descriptor unbinds. A descriptor whose UUID differs is reported to the device and
     * leaves the previous binding in place.
     */
    public void setDescriptor(BluetoothGattDescriptor ad, ArrayList td) {
        if (ad == null) {
            this.descriptor = null;
            return;
        }
        if (!uuid.equals(ad.getUuid())) {
            device.onAttributeMismatch();
            return;
        }
        descriptor = ad;
    }

    public boolean dispatchValueChange(BluetoothGattDescriptor descriptor, int type) {
        BluetoothGattDescriptor curr = this.descriptor;
        // Returns true whenever the descriptor matches, even if nothing is posted. Type 1 uses the
        // notify dispatcher, type 2 the indicate one, and any other type uses neither. A
        // dispatcher never fetched through its getter is still null, so the value is dropped.
        if (curr == null || !curr.equals(descriptor)) return false;
        EventDispatcher dispatcher = null;
        if (type == 1) {
            dispatcher = notifyEvent;
        } else if (type == 2) {
            dispatcher = indicateEvent;
        }
        if (dispatcher != null) {
            dispatcher.postEvent(curr.getValue());
        }
        return true;
    }
}
