/*
 * Carries two content path strings and an integer transfer progress between callers, with no logic
 * beyond plain getters and setters.
 */
package com.altania.datatype;

/**
 * CoreSleepInfo
 * <p>
 * define Core Sleep Info
 */

public class CoreSleepInfo {

    /**
     * Both paths start null and hold whatever text the setters were given; nothing here checks
     * them.
     */
    private String strDataContentPath; //strDataContentPath
    private String strStatusContentPath; //strStatusContentPath
    /**
     * Progress defaults to 0 and is stored without any range check.
     */
    private int sleepTransferProgress;

    public int getSleepTransferProgress() {
        return sleepTransferProgress;
    }

    public String getStrDataContentPath() {
        return strDataContentPath;
    }

    public String getStrStatusContentPath() {
        return strStatusContentPath;
    }

    //set sleep Transfer Progress
    public void setSleepTransferProgress(int sleepTransferProgress) {
        this.sleepTransferProgress = sleepTransferProgress;
    }

    //set Str DataContent Path
    public void setStrDataContentPath(String strDataContentPath) {
        this.strDataContentPath = strDataContentPath;
    }

    //set strStatusContentPath
    public void setStrStatusContentPath(String strStatusContentPath) {
        this.strStatusContentPath = strStatusContentPath;
    }
}
