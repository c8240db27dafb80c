// Stand-in for the evmero band SDK: turns the band's ECG samples into millivolts.
package com.evmero.protocol.util;

public final class EcgUtil {
    private EcgUtil() {
    }

    /**
     * The millivolts of one ECG sample. The stand-in band sends every ECG type, filtered or raw,
     * as microvolts above the given baseline, so the sample less the baseline is divided by 1000.
     */
    public static double convertToMvWithValue(int value, int ecgType, boolean isFiltered, int baseline) {
        return (value - baseline) / 1000.0;
    }

    /** The band's ECG samples as its ADC sends them. */
    public static final class AdcParser {
        private AdcParser() {
        }

        /** A 24-bit two's-complement sample as an int. */
        public static int toEcgValue(int origin) {
            return (origin << 8) >> 8;
        }
    }
}
