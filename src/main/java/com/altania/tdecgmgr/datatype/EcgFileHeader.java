/*
 * Carries the file-level header of an ECG record under snake_case JSON keys: content length, file
 * type, version, auth package length, a reserve string and a raw string. No field has @Expose, so
 * a Gson configured to exclude unannotated fields skips every field here.
 */
package com.altania.tdecgmgr.datatype;

import com.google.gson.annotations.SerializedName;

public class EcgFileHeader {
    @SerializedName("ecg_file_content_len")
    private long contentLength;

    @SerializedName("ecg_file_type")
    private int fileType;

    @SerializedName("ecg_file_ver")
    private int version;

    /**
     * Explicitly 0, the same as Java's default for int; a JSON record without ecg_file_pkg_len
     * leaves it at 0.
     */
    @SerializedName("ecg_file_pkg_len")
    private int authPkgLen = 0;

    @SerializedName("ecg_file_reserve")
    private String reserve;

    @SerializedName("ecg_file_raw")
    private String rawVal;

    public int getAuthPkgLen() {
        return authPkgLen;
    }

    public long getContentLength() {
        return contentLength;
    }

    public int getFileType() {
        return fileType;
    }

    public String getRawVal() {
        return rawVal;
    }

    public String getReserve() {
        return reserve;
    }

    public int getVersion() {
        return version;
    }

    public void setAuthPkgLen(int authPkgLen) {
        this.authPkgLen = authPkgLen;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setRawVal(String rawVal) {
        this.rawVal = rawVal;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "EcgFileHeader{" +
                "contentLength=" + contentLength +
                ", fileType=" + fileType +
                ", version=" + version +
                ", authPkgLen=" + authPkgLen +
                ", reserve='" + reserve + '\'' +
                ", rawVal='" + rawVal + '\'' +
                '}';
    }
}
