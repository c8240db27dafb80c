// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: bind reply.
package com.talbeto.sdk.bean;

public class TGBindResult implements java.io.Serializable {
    private byte result;
    private byte encryptedVersion;
    private String randomData;

    public byte getResult() { return result; }
    public void setResult(byte result) { this.result = result; }
    public byte getEncryptedVersion() { return encryptedVersion; }
    public void setEncryptedVersion(byte encryptedVersion) { this.encryptedVersion = encryptedVersion; }
    public String getRandomData() { return randomData; }
    public void setRandomData(String randomData) { this.randomData = randomData; }
}
