// Stand-in for the ralmetro BLE library's event dispatcher: keeps the events posted for its source and event type, in order.
package com.ralmetro.ble.libcomx.event;

import java.util.concurrent.ConcurrentLinkedQueue;

public class EventDispatcher {
    private final Object source;
    private final int type;
    private final ConcurrentLinkedQueue<Object> events = new ConcurrentLinkedQueue<>();

    public EventDispatcher(Object source, int type) {
        this.source = source;
        this.type = type;
    }

    public void postEvent(Object event) {
        events.add(event);
    }
}
