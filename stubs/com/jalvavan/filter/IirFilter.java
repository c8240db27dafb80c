// Stand-in for the ECG DSP library's (com.jalvavan.filter) IIR band-pass filter: cascaded biquad high-pass and low-pass sections.
package com.jalvavan.filter;

public class IirFilter {
    private int order = 2;
    private double[][] sections = new double[0][];
    private double[][] state = new double[0][];

    public IirFilter(int sampleRate) {
    }

    /** Sets the filter order (two poles per section); the ripple figure is not used by these Butterworth-shaped sections. */
    public void configure(int order, int sampleRate, float ripple) {
        this.order = Math.max(2, order);
    }

    /** Pass band from low to high Hz at the given sample rate; resets the filter state. */
    public void setBand(int low, int sampleRate, int high) {
        int perSide = Math.max(1, order / 2);
        sections = new double[perSide * 2][];
        for (int i = 0; i < perSide; i++) {
            sections[i] = biquad(low, sampleRate, true);
            sections[perSide + i] = biquad(high, sampleRate, false);
        }
        state = new double[sections.length][4];
    }

    private static double[] biquad(double cutoff, double sampleRate, boolean highPass) {
        double w = 2 * Math.PI * cutoff / sampleRate;
        double alpha = Math.sin(w) / (2 * Math.sqrt(0.5));
        double cos = Math.cos(w);
        double b0 = highPass ? (1 + cos) / 2 : (1 - cos) / 2;
        double b1 = highPass ? -(1 + cos) : 1 - cos;
        double a0 = 1 + alpha;
        return new double[]{b0 / a0, b1 / a0, b0 / a0, -2 * cos / a0, (1 - alpha) / a0};
    }

    /** One sample in, one filtered sample out; without a band set the sample passes unchanged. */
    public double filter(double x) {
        double y = x;
        for (int i = 0; i < sections.length; i++) {
            double[] c = sections[i];
            double[] s = state[i];
            double out = c[0] * y + c[1] * s[0] + c[2] * s[1] - c[3] * s[2] - c[4] * s[3];
            s[1] = s[0];
            s[0] = y;
            s[3] = s[2];
            s[2] = out;
            y = out;
        }
        return y;
    }
}
