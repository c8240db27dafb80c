// Stand-in for Baidu speech's (com.baidu.speech) factory. The recognition engine is not rebuilt: a start is answered
// with an asr.error event saying no engine is available, so the app's recognizer ends its session cleanly.
package com.baidu.speech;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {
    /** Error code reported when no recognition engine is present. */
    private static final int ENGINE_UNAVAILABLE = 2;

    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void send(String event, String params, byte[] data, int offset, int length) {
                if ("asr.start".equals(event)) {
                    String reply = "{\"error\":" + ENGINE_UNAVAILABLE + ",\"desc\":\"speech engine not available\"}";
                    for (EventListener l : listeners) l.onEvent("asr.error", reply, null, 0, 0);
                }
            }
        };
    }
}
