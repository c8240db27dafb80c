/*
 * Holds a firmware image for an upgrade, either as a file path or as raw bytes. The
 * single-argument constructors leave the other field null, and the setters return this so that
 * calls can be chained.
 */
package com.jieli.jl_rcsp.model.network;

public class OTAParam {
    private String otaFilePath;//ota文件路径
    private byte[] otaData;//ota数据

    public OTAParam(byte[] otaData) {
        this(null, otaData);
    }

    public OTAParam(String otaFilePath) {
        this(otaFilePath, null);
    }

    public OTAParam(String otaFilePath, byte[] otaData) {
        this.otaFilePath = otaFilePath;
        this.otaData = otaData;
    }

    public byte[] getOtaData() {
        return otaData;
    }

    public String getOtaFilePath() {
        return otaFilePath;
    }

    public OTAParam setOtaData(byte[] otaData) {
        this.otaData = otaData;
        return this;
    }

    public OTAParam setOtaFilePath(String otaFilePath) {
        this.otaFilePath = otaFilePath;
        return this;
    }

    @Override
    public String toString() {
        // Prints only the byte count, so a 4096-byte image shows as otaData=4096; a null array
        // shows as 0.
        return "OTAParam{" +
                "otaFilePath='" + otaFilePath + '\'' +
                ", otaData=" + (otaData == null ? 0 : otaData.length) +
                '}';
    }
}
