// Stand-in for the evmero band SDK: takes the ECG wave frames of a measurement (EcgDetectOperate feeds
// them) and hands each frame's samples to the listener. The stand-in band sends its wave filtered:
// head 0x93, byte 1 = 2, then nine samples from byte 2, each two bytes little-endian, signed, in
// microvolts. No filter runs here; the samples are kept as the band sent them.
package com.evmero.protocol.util;

import com.evmero.protocol.listener.data.IECGDetectListener;

import java.util.Arrays;

public class EcgDefaultProcessor {
    private final IECGDetectListener listener;
    private int[] signals = new int[0];
    private int count;

    public EcgDefaultProcessor(IECGDetectListener listener) {
        this.listener = listener;
    }

    /** A measurement begins: the samples of a former one are dropped. */
    public void startDetect() {
        reset();
    }

    public void reset() {
        signals = new int[0];
        count = 0;
    }

    /** One wave frame: its samples are kept and handed to the listener. */
    public void processData(byte[] data) {
        int[] samples = new int[(data.length - 2) / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((data[2 + 2 * i] & 0xff) | (data[3 + 2 * i] << 8));
        }
        if (count + samples.length > signals.length) {
            signals = Arrays.copyOf(signals, Math.max(2 * signals.length, count + samples.length));
        }
        System.arraycopy(samples, 0, signals, count, samples.length);
        count += samples.length;
        if (listener != null) {
            listener.onEcgADCChange(samples, samples);
        }
    }

    /** The measurement's samples so far. */
    public int[] getFilterSignals() {
        return Arrays.copyOf(signals, count);
    }

    /** The stand-in band sends no power values. */
    public int[] getPowers() {
        return new int[0];
    }
}
