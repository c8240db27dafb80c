// Stand-in for the altania wear SDK: CommandCallback, the callbacks that wait for the watch's answer to a
// command, by command id (the second byte of the answer).
package com.altania.tddeviceconfigmgr;

import com.altania.tdbasemgr.IBaseResponseCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandCallback {
    private static final Map<Integer, List<IBaseResponseCallback>> CALLBACKS = new ConcurrentHashMap<>();

    public static int addToCommandCallbackMap(int commandId, IBaseResponseCallback callback) {
        CALLBACKS.computeIfAbsent(commandId, k -> new CopyOnWriteArrayList<>()).add(callback);
        return 0;
    }

    public static List<IBaseResponseCallback> getCommandCallback(byte commandId) {
        return CALLBACKS.get((int) commandId);
    }

    public static void initCommandCallbackMap() {
    }

    public static int resetCommandCallbackMap() {
        CALLBACKS.clear();
        return 0;
    }
}
