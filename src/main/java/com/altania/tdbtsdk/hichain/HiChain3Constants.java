/*
 * Holds a process-wide phone UDID in a static field with static accessors, plus a per-instance
 * strMAX string; creating an instance writes one log entry.
 */
package com.altania.tdbtsdk.hichain;

import com.altania.tdcommonmodel.log.LocalLog;

public class HiChain3Constants {
    public static String phoneUdid;
    public String strMAX;

    public HiChain3Constants() {
        LocalLog.i("HiChain3Constants","HiChain3Constants");
    }

    public static String getPhoneUdid() {
        return phoneUdid;
    }

    public void setStrMAX(String strMAX) {
        this.strMAX = strMAX;
    }

    public static void setPhoneUdid(String phoneUdid) {
        HiChain3Constants.phoneUdid = phoneUdid;
    }
}
