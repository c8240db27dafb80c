/*
 * Single callback that receives a byte array plus a length while recording.
 */
package com.evmero.protocol.listener.data;

public interface IAiRecordListener {
    void onAiRecording(byte[] data, int length);
}
