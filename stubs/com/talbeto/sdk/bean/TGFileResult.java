// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: file transfer result.
package com.talbeto.sdk.bean;

public class TGFileResult implements java.io.Serializable {
    private int checkSum;
    private String md5;

    public int getCheckSum() { return checkSum; }
    public void setCheckSum(int checkSum) { this.checkSum = checkSum; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
}
