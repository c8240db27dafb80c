// Stand-in for the altania wear SDK: FitnessPackage, with the members the SDK's sources call.
package com.altania.tdfitnessmgr.deviceadapter;

import com.altania.tddeviceswitchmgr.datatype.ActivityReminder;

public class FitnessPackage {

    public static byte[] setActivityReminder(ActivityReminder activityReminder) {
        return null;
    }
}
