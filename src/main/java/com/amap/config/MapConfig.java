/*
 * Holds global settings as mutable public static fields that any code can read or reassign. Key
 * and URL strings start empty, the numeric limits have fixed starting values, and both status
 * codes start at -1. Listeners sit in a CopyOnWriteArrayList, so each iteration sees a snapshot.
 */
package com.amap.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapConfig {
    public static String primaryKey = "";
    public static String secondaryKey = "";
    public static int retryCount = 5;
    public static int timeoutSeconds = 65;
    public static boolean enabled = false;
    public static String serverUrl = "";
    public static int maxCacheBytes = 190000;
    public static String backupUrl = "";
    public static int intervalSeconds = 180;
    public static int lastStatus = -1;
    public static int lastCode = -1;
    public static List<Object> listeners = new CopyOnWriteArrayList<>();
}
