/*
 * Reads values out of a TLV tree that a device sent, already parsed into a TLVFather. Each static
 * method walks the father's child TLVs in order, turns each tag into an int with
 * CommonUtil.parseIntByRadix, keeps the value of the one tag it wants and logs a warning for every
 * other tag. The methods share no state and can be called in any order.
 */
package com.altania.tdfitnessmgr.deviceadapter;

import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.List;

/**
 * 解析设备上报的TLV数据.
 */
public abstract class FitnessUnTlvUtil {
    private static final String TAG = "FitnessUnTlvUtil";

    /**
     * 从BLE返回的信息中，解析出错码.
     *
     * @param father 父TLV节点.
     * @return 错误码.
     */
    public static int[] unTlvGetErrorCode(TLVFather father) {
        // A null father gives the one-element array {-1}, not null and not an empty array.
        if (null == father) {
            return new int[] {-1};
        } else {
            List<TLV> tlvList = father.getTlvs();

            int size = tlvList.size();
            // The array has one slot per child TLV, but only slot 0 is ever written. Children
            // tagged 0x01 and 0x7F give {value of 0x7F, 0}, and a father with no children gives an
            // empty array.
            int[] errCode = new int[size];
            for (int i = 0; i < size; i++) {
                String value = tlvList.get(i).getValue();
                switch (CommonUtil.parseIntByRadix(tlvList.get(i).getTag())) {
                    case 0x7F:
                        if (size > 0) {
                            // If several children carry tag 0x7F, the value of the last one ends
                            // up in slot 0.
                            errCode[0] = CommonUtil.parseIntByRadix(value);
                        }
                        break;
                    default:
                        TdLogUtil.w(TAG, "unTlvGetErrorCode default");
                        break;
                }
            }
            return errCode;
        }
    }

    /**
     * 解析设备上报的data_sync_report信息.
     *
     * @param father 父TLV节点.
     * @return tag为1的值，父节点为空时返回0.
     */
    public static int unTlvPackDeviceSyncReport(TLVFather father) {
        if (null == father) {
            return 0;
        } else {
            List<TLV> tlvList = father.getTlvs();
            // Zero is returned both for a null father and for a father with no child tagged 0x01,
            // so a caller cannot tell the two cases apart.
            int dataSyncReportUuid = 0;
            int size = tlvList.size();
            for (int i = 0; i < size; i++) {
                String value = tlvList.get(i).getValue();
                switch (CommonUtil.parseIntByRadix(tlvList.get(i).getTag())) {
                    case 0x01:
                        // If several children are tagged 0x01, the value of the last one is
                        // returned.
                        dataSyncReportUuid = CommonUtil.parseIntByRadix(value);
                        break;
                    default:
                        TdLogUtil.w(TAG, "unTlvPackDeviceSyncReport default");
                        break;
                }
            }
            return dataSyncReportUuid;
        }
    }
}
