// Stand-in for Baidu speech's (com.baidu.speech) event manager: commands in, events out to the registered listeners.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
