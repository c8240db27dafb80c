// Stand-in for the ring SDK's (com.lm.sdk) timeline segment (filled by Gson).
package com.lm.sdk.mode;

public class MovementSegment {
}
