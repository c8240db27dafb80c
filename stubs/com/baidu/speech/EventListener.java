// Stand-in for Baidu speech's (com.baidu.speech) event callback: event name, JSON params and audio data.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
