/*
 * Pairs binary image bytes with a resource configuration address held as a string. The array
 * reference is kept as given, not copied.
 */
package com.galnodor.otalib.model;

public class SLBFile {
    private byte[] binData;
    private String slbResConfigAddress;

    public SLBFile(byte[] binData, String slbResConfigAddress) {
        this.binData = binData;
        this.slbResConfigAddress = slbResConfigAddress;
    }

    public byte[] getBinData() {
        return binData;
    }

    public String getSlbResConfigAddress() {
        return slbResConfigAddress;
    }

    public void setBinData(byte[] binData) {
        this.binData = binData;
    }

    /**
     * Either field can be replaced after construction.
     */
    public void setSlbResConfigAddress(String slbResConfigAddress) {
        this.slbResConfigAddress = slbResConfigAddress;
    }
}
