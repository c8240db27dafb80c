// Stand-in for the ring SDK's (com.lm.sdk) firmware-list entry (filled by Gson).
package com.lm.sdk.mode;

public class Firmware {
}
