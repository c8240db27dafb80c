package com.altania.tdbtsdk.btcommon;

/**
 * the data sent to miface
 */
public class EncryptData {
    /**
     * version conference app and miface
     */
    public int version = 1;

    /**
     * the encry data
     */
    public String encryptData;

    /**
     * get the encry data
     *
     * @return String
     */
    public String getEncryptData() {
        return encryptData;
    }

    /**
     * get version
     *
     * @return int
     */
    public int getVersion() {
        // Defaults to 1; no setter exists, so it changes only through direct field access.
        return version;
    }

    /**
     * set encry data
     *
     * @param param the encrypted data
     */
    public void setEncryptData(String param) {
        // Stored as given; null is accepted.
        encryptData = param;
    }
}
