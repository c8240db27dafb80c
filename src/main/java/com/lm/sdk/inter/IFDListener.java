/*
 * Receives an MCU identifier as bytes and a key verification result as an int code.
 */
package com.lm.sdk.inter;

public interface IFDListener {
    void mcu_id_fd(byte[] value);

    void key_verification(int error);
}
