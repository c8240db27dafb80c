/*
 * Carries two integers, frequency and drawFrequency, set either together through the two-argument
 * constructor or one at a time through the setters. The no-argument constructor leaves both at 0,
 * and toString prints both for logging.
 */
package com.evmero.protocol.model.datas;

public class EcgDetectInfo {
    private int frequency;
    private int drawFrequency;

    public EcgDetectInfo(int frequency, int drawFrequency) {
        this.frequency = frequency;
        this.drawFrequency = drawFrequency;
    }

    public EcgDetectInfo() {
    }

    public int getDrawFrequency() {
        return drawFrequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setDrawFrequency(int drawFrequency) {
        this.drawFrequency = drawFrequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        return "EcgDetectInfo{" +
                "frequency=" + frequency +
                ", drawFrequency=" + drawFrequency +
                '}';
    }
}
