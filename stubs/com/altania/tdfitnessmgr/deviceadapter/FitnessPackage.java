// Stand-in for the altania wear SDK: FitnessPackage, with the members the SDK's sources call.
package com.altania.tdfitnessmgr.deviceadapter;

import com.altania.tddeviceswitchmgr.datatype.ActivityReminder;

public class FitnessPackage {

    /** The 7.7 payload: packet type 1, packet id 1, then 1 (on) or 0 (off). */
    public static byte[] setActivityReminder(ActivityReminder activityReminder) {
        return new byte[] {1, 1, (byte) (activityReminder.isEnabled() ? 1 : 0)};
    }
}
