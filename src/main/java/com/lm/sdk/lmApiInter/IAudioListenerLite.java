/*
 * Audio-control callbacks: two byte-array payloads, boolean outcomes for ADPCM, information push
 * and recording, and a no-argument finish notice.
 */
package com.lm.sdk.lmApiInter;

public interface IAudioListenerLite {
    void controlAudioResult(byte[] bytes);
    void controlAudioRawDataResult(byte[] decodeAdpcmToPcm);
    void getControlAudioAdpcmResult(boolean type);
    void TOUCH_AUDIO_FINISH_XUN_FEI();
    void pushAudioInformationResult(boolean b);
    void recordingResult(boolean b);
}
