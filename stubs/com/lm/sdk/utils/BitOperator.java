// Stand-in for the ring SDK's (com.lm.sdk) BitOperator.
package com.lm.sdk.utils;

public class BitOperator {
    /** Little-endian bytes to an int, as the ring sends them. */
    public int byteToInteger(byte[] bytes) {
        return ConvertUtils.BytesToInt(bytes);
    }
}
