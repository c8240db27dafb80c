/*
 * Plain holder for a retry's last offset and a toKitNumber value that stays -1 until set.
 */
package com.altania.tdcommonfilemgr;

public class CommonFileRetryInfo {

    public int lastOffset;

    public int toKitNumber = -1;

    public int getLastOffset() {
        return lastOffset;
    }

    public void setLastOffset(int lastOffset) {
        this.lastOffset = lastOffset;
    }

    public void setToKitNumber(int toKitNumber) {
        this.toKitNumber = toKitNumber;
    }
}
