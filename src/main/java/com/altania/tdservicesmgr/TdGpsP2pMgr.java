/*
 * Receives location frames (service 52, command 1) from a device and passes them to callbacks
 * keyed by device id, module 5202, command 1 and a fixed name. onDataReceived filters the frames,
 * and handleReceiveMsg reads the outer TLVs and splits them by message type. Type 3 replies
 * complete the "gpsReportSwitch" callback through handleReceiveMsgResponse. Type 2 reports go to
 * handleReceiveMsgMsg, which parses the nested TLV list with parseGpsData, turns the result into
 * JSON with Gson and delivers it through onResponseReportGpsData under "gpsDataReport".
 */
package com.altania.tdservicesmgr;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.altania.datatype.TdGpsData;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;


public class TdGpsP2pMgr extends TdBaseManager {
    
    private static final String TAG = "TdGpsP2pMgr";
    
    /**
     * Written only under the class lock in getInstance. Being volatile, a fully built instance is
     * seen by the unlocked first check.
     */
    public static volatile TdGpsP2pMgr sInstance;
    
    public int msgNumber = 0;
    
    public TdGpsP2pMgr() {
        // Always uses the application-wide context from BaseApplication.
        super(BaseApplication.getContext());
    }
    
    /**
     * Double-checked locking on a volatile field. The second null check keeps creation
     * to one instance for callers that get the lock.
     */
    public static TdGpsP2pMgr getInstance(){
        if (null == sInstance){
            synchronized (TdGpsP2pMgr.class) {
                if (sInstance == null) {
                    sInstance = new TdGpsP2pMgr();
                }
            }
        }
        return sInstance;
    }
    
    public boolean checkIsNeedFilterMsg(DeviceInfo device, String module) {
        // The names are compared ignoring case, and a null module throws NullPointerException. The
        // device argument is not read.
        if (module.equalsIgnoreCase("td.app.location")
                || module
                        .equalsIgnoreCase("td.device.location")) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public Integer getModuleId() {
        // This id is also used as the module number in this class's callback keys.
        return 5202;
    }
    
    public void onDataReceived(DeviceInfo deviceInfo, TLVFather tlvFather, byte[] data) {
        // Frames of four bytes or fewer are ignored. Byte 0 is the service and byte 1 the command.
        if (null == data || data.length <= 4) {
            return;
        }
        int serviceId = HEXUtils.byteToInt(data[0]);
        int commandId = HEXUtils.byteToInt(data[1]);
        if (serviceId == 52
                && commandId == 1) {
            handleReceiveMsg(deviceInfo, tlvFather, data);
        } else {
            // Frames with any other service or command are logged and dropped.
            TdLogUtil.w(TAG, "onDataReceived unknown msg" + serviceId + " - " + commandId);
        }
    }
    
    /**
     * 解析设备消息，分发到响应处理或数据上报处理
     * 
     * @param deviceInfo
     * @param tlvFather
     * @param data
     */
    public final void handleReceiveMsg(DeviceInfo deviceInfo, TLVFather tlvFather, byte[] data) {
        // Missing tags leave these defaults. For example, a frame without tag 7 reaches
        // handleReceiveMsgMsg with an empty mDataInfo.
        int mDataService = -1;
        String mDataPackage = "";
        String mCertificate = "";
        String mDataInfo = "";
        int subMsg = -1;
        int msgType = -1;
        if (tlvFather != null && tlvFather.getTlvs() != null) {
            for (TLV tlv : tlvFather.getTlvs()) {
                switch (tlv.getIntTag()) {
                case 1:
                    msgType = HEXUtils.hexToInt(tlv.getValue());
                    break;
                case 2:
                    mDataService = HEXUtils.hexToInt(tlv.getValue());
                    break;
                case 3:
                    mDataPackage = HEXUtils.hexToString(tlv.getValue());
                    break;
                case 4:
                    mCertificate = HEXUtils.hexToString(tlv.getValue());
                    break;
                case 5:
                    // 消息中的数据暂时没有使用
                    HEXUtils.hexToString(tlv.getValue());
                    break;
                case 6:
                    HEXUtils.hexToString(tlv.getValue());
                    break;
                case 7:
                    // Tag 7 is kept as raw hex because handleReceiveMsgMsg reads a type byte and
                    // nested TLVs from it.
                    mDataInfo = tlv.getValue();
                    break;
                case 8:
                    subMsg = HEXUtils.hexToInt(tlv.getValue());
                    break;
                default:
                    break;
                }
            }
        }
  
        // The reply key carries no message index, so a reply is matched by device and name only.
        if (msgType == 3) {
            TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(),
                    getModuleId(), 1, "gpsReportSwitch");
            handleReceiveMsgResponse(mDataService, mDataPackage, mCertificate, subMsg, callbackKey);
        } else if (msgType == 2) {
            TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(),
                    getModuleId(), 1, "gpsDataReport");
            handleReceiveMsgMsg(deviceInfo.getDeviceIdentify(), mDataService, mDataPackage, mCertificate, mDataInfo, callbackKey);
        } else {
            TdLogUtil.w(TAG, "handleReceiveMsg unknown msg");
        }  
    }
    
    public final void handleReceiveMsgMsg(String deviceIdentify, int mDataService, String mDataPackage, String mCertificate,
            String mDataInfo, TdCallbackKey callbackKey) {
        TdLogUtil.i(TAG, "handleReceiveMsgMsg sid = "+ mDataService+" data = "+mDataInfo);
        // The first two hex characters are one byte holding the data type. An empty or
        // one-character mDataInfo, for example when tag 7 is absent, is logged and dropped.
        // Only type 2 is handled, and other types produce no callback.
        if (mDataInfo.length() < 2) {
            TdLogUtil.w(TAG, "handleReceiveMsgMsg data too short");
            return;
        }
        // For example, mDataInfo "02" followed by nested TLVs gives dataType 2.
        int dataType  = HEXUtils.hexToInt(mDataInfo.substring(0, 2));
        if (dataType == 2) {// GPS数据
            TdGpsData gpsData = parseGpsData(mDataInfo);
            if (gpsData != null) {
                // Only TdGpsData fields marked with Gson's @Expose are written to the JSON.
                Gson mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                onResponseReportGpsData(deviceIdentify, 100000, mGson.toJson(gpsData));
            } else {
                // A null result, from no nested TLVs or a TLVException, is reported as code 9000
                // with "NO_DATA".
                onResponseReportGpsData(deviceIdentify, 9000, "NO_DATA");
            }
        }
    }
    
    public final void handleReceiveMsgResponse(int mDataService, String mDataPackage, String mCertificate,
            int subMsg, TdCallbackKey callbackKey) {
        TdLogUtil.i(TAG, "handleReceiveMsgResponse sid = " + mDataService+" data = "+subMsg);
        // Result 207 is reported as code 100000. Anything else, including -1 when tag 8 is
        // missing, is reported as error 1.
        if (subMsg == 207){
            TdCallbackUtil.onResponseBaseCommonCallback(100000,
                    callbackKey, true, false);
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(1,
                        "Device Unrecognized Message", callbackKey, true, false);
        }
    }
    
    public final void onResponseReportGpsData(String deviceIdentify, int code, String data) {
        // The key is rebuilt from the same device id, module id, command and name used in
        // handleReceiveMsg.
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceIdentify, getModuleId(),
                1,
                "gpsDataReport");
        TdLogUtil.i(TAG, "onResponseReportGpsData code = " + code + " data = " + data);
        TdCallbackUtil.onResponseBaseCommonCallback(code, data, callbackKey, false);
    }
    
    public final TdGpsData parseGpsData(String mDataInfo) {
        // Returns null when the nested list is empty or a TLVException is thrown. Otherwise only
        // fields whose tags are present are set, and unknown tags are logged at debug level.
        TdGpsData gpsData = null;
        try {
            TLVUtils tlvUtils = new TLVUtils();
            TLVFather tlvFather = tlvUtils
                    .builderTlvListCommon(null, mDataInfo.substring(2));
            if (tlvFather != null && tlvFather.getTlvs() != null) {
                gpsData = new TdGpsData();
                for (TLV tlv : tlvFather.getTlvs()) {
                    switch (tlv.getIntTag()) {
                    case 1:
                        int fixMode = HEXUtils.hexToInt(tlv.getValue());
                        gpsData.setFixMode(fixMode);
                        break;
                    case 2:
                        int timestamp = HEXUtils.hexToInt(tlv.getValue());
                        gpsData.setTimestamp(timestamp);
                        break;
                    case 3:
                        // Latitude and longitude are read as doubles. Tags 5 to 10 are read as
                        // floats.
                        double latitude = HEXUtils.hexToDouble(tlv.getValue());
                        gpsData.setLatitude(latitude);
                        break;
                    case 4:
                        double longitude = HEXUtils.hexToDouble(tlv.getValue());
                        gpsData.setLongitude(longitude);
                        break;
                    case 5:
                        float hdop = HEXUtils.hexToFloat(tlv.getValue());
                        gpsData.setHdop(hdop);
                        break;
                    case 6:
                        float speed = HEXUtils.hexToFloat(tlv.getValue());
                        gpsData.setSpeed(speed);
                        break;
                    case 7:
                        float altitude = HEXUtils.hexToFloat(tlv.getValue());
                        gpsData.setAltitude(altitude);
                        break;
                    case 8:
                        float bearing = HEXUtils.hexToFloat(tlv.getValue());
                        gpsData.setBearing(bearing);
                        break;
                    case 9:
                        float accuracy = HEXUtils.hexToFloat(tlv.getValue());
                        gpsData.setAccuracy(accuracy);
                        break;
                    case 10:
                        float geoidHeight = HEXUtils.hexToFloat(tlv.getValue());
                        gpsData.setGeoidHeight(geoidHeight);
                        break;
                    default:
                        TdLogUtil.d(TAG, "handleReceiveMsgMsg " + tlv);
                        break;
                    }
                }
            }
        } catch (TLVException e) {
            TdLogUtil.e(TAG, "handleReceiveMsgMsg TLVException ");
            e.printStackTrace();
        }
        return gpsData;
    }
}
