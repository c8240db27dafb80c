/*
 * Exposes native ADPCM-to-PCM decoding, for both mono and dual channel, from the blelibrary
 * library. The static block loads that library when the class is first initialised, before any
 * native method can run.
 */
package com.lm.sdk;

public class AdPcmTool {
    static {
        System.loadLibrary("blelibrary");
    }
    //解码
    public native byte[] adpcmToPcmFromJNI(byte[] adpcmData);
    //解码-单通道
    public native byte[] decodeADPCMMonoChannel(byte[] adpcmData, int channelId);
    //解码-双通道
    public native byte[] decodeADPCMDualChannel(byte[] adpcmData, int channelId);
    //重置解码器
    public native void resetAllDecoders();
}
