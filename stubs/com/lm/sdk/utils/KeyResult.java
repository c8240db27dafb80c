// Stand-in for the ring SDK's (com.lm.sdk) GoMore key answer (filled by Gson).
package com.lm.sdk.utils;

public class KeyResult {
    private String key;

    public String getKey() { return key; }
}
