// Stand-in for the altania wear SDK: FitnessUnTlvStatus, with the members the SDK's sources call.
package com.altania.tdfitnessmgr.deviceadapter;

import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdfitnessmgr.deviceadapter.datatype.StatusFrame;

public class FitnessUnTlvStatus {

    public static StatusFrame unTlvGetStatusFrame(TLVFather tlvFather) {
        return null;
    }

    public static int unTlvGetStatusFrameCount(TLVFather tlvFather) {
        return 0;
    }
}
