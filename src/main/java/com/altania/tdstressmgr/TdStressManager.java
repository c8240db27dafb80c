/*
 * Sends stress-monitoring commands for service 32 to a wearable and routes the device's replies
 * back to callers. enableStressAutoMonitor builds a hex TLV payload for command 9 from the switch
 * state and, if present, calibration values. It sends the payload through TdDeviceMgr, takes the
 * reply through a registered response callback, and stores the switch state after a latch is
 * released. stressCalibrate fills the RRI lists and the shared mCalibrateData array, whose fixed
 * positions the metadata getters read. getResult dispatches incoming frames by command ID: 10 goes
 * to subscribers, while 3 and 4 drive a record-by-record breath query loop tracked in two
 * per-device maps.
 */
package com.altania.tdstressmgr;

import android.content.Context;

import com.google.gson.Gson;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.HiStressMetaData;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tddeviceconfigmgr.ServiceCallback;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Singleton manager; as a ParserInterface its getResult receives raw device frames, and the
 * manager ignores those whose first byte is not its module ID.
 */
public class TdStressManager extends TdBaseManager implements ParserInterface {
    private static final String TAG = "TdStressManager";
    private static final String STRESS_AUTO_MEASUREMENT = "stressAutoMeasurementSwitch";
    /**
     * Guards lazy creation in getInstance; instance is volatile so a published reference is seen
     * by other threads.
     */
    public static final Object lockObject = new Object();
    public static volatile TdStressManager instance;
    public long mStartMeasureTime;
    public long mEndMeasureTime;
    public int mCalidrateScore;
    public List mCycleRRIValueList = new ArrayList(16);
    public List mCycleRRISQIList = new ArrayList(16);
    /**
     * Filled together by stressCalibrate, so both lists have the same length and entries pair by
     * index.
     */
    public List mRRIValueList = new ArrayList(16);
    public List mRRISQIList = new ArrayList(16);
    /**
     * Positions read by the getters: 0–9 are feature values, 10 the algorithm version, 15 the
     * score, 16 the grade and 17 the calibration flag. stressCalibrate replaces the whole array.
     */
    public float[] mCalibrateData = new float[19];
    /**
     * Keyed by device identify: the breath record count, stored only when positive, and the next
     * record index to request.
     */
    public HashMap mDevBreathIndexCountMap = new HashMap();
    public HashMap mDevBreathIndexMap = new HashMap();

    public TdStressManager(Context context) {
        super(context);
    }

    public static TdStressManager getInstance() {
        // Every call takes the lock, and the first call creates the instance with the application
        // context.
        synchronized (lockObject) {
            if (null == instance) {
                instance = new TdStressManager(BaseApplication.getContext());
            }

            return instance;
        }
    }

    /**
     * Start or stop to detect the stress
     *
     * @param deviceID        device identifier
     * @param isOpenSwitch    whether to open the monitoring switch. true indicates that the monitoring
     *                        switch is turned on and false indicates that the monitoring switch is turned off
     * @param calibrateData   the data for algorithm calibration.
     * @param callback        A callback that receives the result set from the device
     * @param calibDataLatch  latch awaited before the switch state is saved
     */
    public void enableStressAutoMonitor(String deviceID, final boolean isOpenSwitch, float[] calibrateData, final IBaseResponseCallback callback, final CountDownLatch calibDataLatch) {
        // A null callback returns before anything is registered, sent or saved.
        if (null == callback) {
            TdLogUtil.e(TAG, new Object[]{"enableStressAutoMonitor callback == null"});
            return;
        }
        // The handler acts only on non-null, non-timeout byte arrays longer than one byte whose
        // second byte, the command ID, is 9; other replies are dropped silently.
        ServiceCallback.registerBaseResponseCallback(this.getModuleId(), new IBaseResponseCallback() {
            @Override
            public void onResponse(int errcode, Object objData) {
                if (objData != null) {
                    byte[] _objData = (byte[]) objData;
                    if (!TLVUtils.isTimeOut(_objData)) {
                        if (_objData.length > 1) {
                            if (_objData[1] == 9) {
                                TdStressManager.this.processStressSwitchResult(_objData, callback);
                            }
                        }
                        return;
                    }
                }

                TdLogUtil.i("TdStressManager", "onResponse objData == null or isTimeout");
            }
        });
        StringBuilder enTlvMeas = new StringBuilder(0);
        // Switch TLV: tag 1, length 1, value 1 to turn monitoring on or 2 to turn it off.
        enTlvMeas.append(HEXUtils.intToHex(1)).append(HEXUtils.intToHex(1)).append(HEXUtils.intToHex(isOpenSwitch ? 1 : 2));
        byte versionBase = 2;
        byte configBase = 3;
        // Without exactly 19 calibration values, a TLV with tag 2, length 1 and value 60 follows
        // the switch TLV.
        if (calibrateData == null || calibrateData.length != 19) {
            TdLogUtil.i("TdStressManager", "enable Stress def", enTlvMeas);
            StringBuilder enTlvId = new StringBuilder(0);
            int l = 60;
            StringBuilder enData = new StringBuilder(0);
            enTlvId.append(HEXUtils.intToHex(versionBase)).append(HEXUtils.getTotalLengthHex(1)).append(HEXUtils.intToHex(l));
            enData.append(enTlvMeas.toString()).append(enTlvId.toString());
            // The switch state is saved after the command is sent, on both paths.
            this.sendCalibrationData(deviceID, enData);
            this.saveSwitchToSp(STRESS_AUTO_MEASUREMENT, isOpenSwitch, calibDataLatch);
        } else {
            // With calibration, the score TLV (tag 2) and the feature TLV (tag 3) follow the
            // switch TLV. The length 48 is 12 features times 4 bytes, each written by
            // float2Uint32Hex.
            HiStressMetaData metaData = this.getCalibrateHiStressMetaData(calibrateData);
            StringBuilder enTlvId = this.getScoreTlv(metaData);
            List stressFeature = metaData.fetchStressFeature();
            StringBuilder enTlvFeature = new StringBuilder(0);
            enTlvFeature.append(HEXUtils.intToHex(configBase)).append(HEXUtils.intToHex(48));
            // If the feature list is null or does not have 12 entries, nothing is sent and the
            // switch is not saved, but the response handler stays registered.
            if (stressFeature != null) {
                if (stressFeature.size() == 12) {
                    for (int i = 0; i < stressFeature.size(); ++i) {
                        enTlvFeature.append(HEXUtils.float2Uint32Hex(((Float) stressFeature.get(i)).floatValue()));
                    }

                    StringBuilder enData = new StringBuilder(0);
                    enData.append(enTlvMeas.toString()).append(enTlvId.toString()).append(enTlvFeature.toString());
                    this.sendCalibrationData(deviceID, enData);
                    this.saveSwitchToSp(STRESS_AUTO_MEASUREMENT, isOpenSwitch, calibDataLatch);
                }
            }
        }

    }

    /**
     * Blocks the calling thread for up to 10 seconds. The value 1 or 0 is stored under the
     * connected device's identify only when the latch is non-null and reaches zero in time; a
     * timeout or a null latch saves nothing.
     */
    private void saveSwitchToSp(String key, boolean switchStatus, CountDownLatch calibDataLatch) {
        try {
            if (calibDataLatch != null && calibDataLatch.await(10000L, TimeUnit.MILLISECONDS)) {
                TdLogUtil.i(TAG, "Set " + key + " successful.");
                String deviceIdentify = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner().getDeviceIdentify();
                SharedPreferenceManager.getInstance().saveValueToSp(deviceIdentify, key, Integer.valueOf(switchStatus ? 1 : 0));
                TdLogUtil.i(TAG, new Object[]{"Save " + key + " to deviceSp successful:", switchStatus});
            }
        } catch (InterruptedException e) {
            TdLogUtil.e(TAG, new Object[]{"set in 5s failed." + key});
        }

    }

    /**
     * One "0" attribute for each of the 12 feature values built by getFeature.
     */
    public final List featureAtts() {
        List list = new ArrayList(16);

        for (int i = 0; i < 12; ++i) {
            list.add("0");
        }

        return list;
    }

    /**
     * Reads indices up to 17, so datas needs at least 18 elements. The measure type is fixed at 2,
     * and the ACC and PPG flags are constant 1.
     */
    public final HiStressMetaData getCalibrateHiStressMetaData(float[] datas) {
        TdLogUtil.i("TdStressManager", "getCalibrateHiStressMetaData");
        HiStressMetaData hiStressMetaData = new HiStressMetaData();
        hiStressMetaData.configStressStartTime(this.getStartMeasureTime());
        hiStressMetaData.configStressEndTime(this.getEndMeasureTime());
        hiStressMetaData.configStressAlgorithmVer(this.getSoVersionCode(datas));
        hiStressMetaData.configStressDevNo(this.getStressDevNo());
        hiStressMetaData.configStressScore(this.getStressScore(datas));
        hiStressMetaData.configStressGrade(this.getStressGrade(datas));
        hiStressMetaData.configStressCalibFlag(this.getStressCalibFlag(datas));
        hiStressMetaData.configStressMeasureType(2);
        hiStressMetaData.configStressAccFlag(this.getStressACCFlag());
        hiStressMetaData.configStressPpgFlag(this.getStressPPGFlag());
        hiStressMetaData.configStressFeature(this.getFeature(datas));
        hiStressMetaData.configStressFeatureAtts(this.featureAtts());
        return hiStressMetaData;
    }

    @Override
    public Integer getModuleId() {
        // 32 is also the service ID put on outgoing commands and the first byte getResult requires
        // on incoming frames.
        return Integer.valueOf(32);
    }

    /**
     * getDatasCalibratedData ignores the type and returns mCalibrateData. When checkArray flags
     * the array, the retry reads the same field, so the result differs only if mCalibrateData was
     * reassigned in between.
     */
    public synchronized float[] getStressData(int dataType) {
        float[] newCalibData = this.getDatasCalibratedData(dataType);
        if (PressureMeasureAndCalibrateDataProvider.getInstance().checkArray(newCalibData)) {
            TdLogUtil.i("TdStressManager", "newCalibData first is all 0 ");
            newCalibData = this.getDatasCalibratedData(dataType);
        }

        return newCalibData;
    }

    public final int getSoVersionCode(float[] datas) {
        return (int) datas[10];
    }

    /**
     * Returns 0 when no connected device info is available.
     */
    public final int getStressDevNo() {
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner();
        if (null == deviceInfo) {
            TdLogUtil.i("TdStressManager", "getStress_dev_no fail");
            return 0;
        } else {
            return deviceInfo.getProductType();
        }
    }

    public final int getStressACCFlag() {
        return 1;
    }

    public final int getStressPPGFlag() {
        return 1;
    }

    /**
     * Null arrays, an empty array, mismatched lengths or a negative score each report code 2 with
     * "PARAM_ERROR"; a null callback is only logged. For example, rriList {800, 820}, rriSqi {1,
     * 1} and score 50 replace both lists with those values and store 50. Then the provider's data
     * is stored and returned as a JSON array with code 0.
     */
    public void stressCalibrate(int[] rriList, int[] rriSqi, int score, IBaseResponseCallback callback) {
        if (null == callback) {
            TdLogUtil.e("TdStressManager", new Object[]{"stressCalibrate callback == null"});
        } else if (rriList != null && rriSqi != null) {
            if (rriList.length != 0 && rriList.length == rriSqi.length) {
                if (score < 0) {
                    TdLogUtil.e("TdStressManager", new Object[]{"stressCalibrate score invalid "});
                    callback.onResponse(2, "PARAM_ERROR");
                } else {
                    this.mRRIValueList.clear();
                    this.mRRISQIList.clear();

                    for (int i = 0; i < rriList.length; ++i) {
                        this.mRRIValueList.add(Integer.valueOf(rriList[i]));
                        this.mRRISQIList.add(Integer.valueOf(rriSqi[i]));
                    }

                    this.mCalidrateScore = score;
                    this.mCalibrateData = PressureMeasureAndCalibrateDataProvider.getInstance().getSoBack(2);
                    String result = (new Gson()).toJson(this.mCalibrateData);
                    callback.onResponse(0, result);
                }
            } else {
                TdLogUtil.e("TdStressManager", new Object[]{"stressCalibrate parameter invalid "});
                callback.onResponse(2, "PARAM_ERROR");
            }
        } else {
            TdLogUtil.e("TdStressManager", new Object[]{"stressCalibrate parameter is null "});
            callback.onResponse(2, "PARAM_ERROR");
        }

    }

    /**
     * Subscribes to the stress data
     *
     * @param deviceID device identifier
     * @param callback A callback that receives the result set from the device
     *                 If the subscription operation is successful, the stress value is reported to the callback
     */
    public void subscribeStressData(String deviceID, final IBaseCommonCallback callback) {
        // The subscription key combines the device ID, service 32 and command 10, the same key
        // handleStressReportData uses for delivery. A timeout is cancelled only when caching
        // returns 0.
        Integer serviceID = Integer.valueOf(this.getModuleId().intValue());
        Integer commandID = Integer.valueOf(10);
        TdCallbackKey sCallbackKey = TdCallbackUtil.getCallbackKey(deviceID, serviceID.intValue(), commandID.intValue());
        int ris = TdCallbackUtil.cacheMultCallbackToMap(sCallbackKey, callback);
        if (ris == 0) {
            TdCallbackUtil.cancelTimeOut(sCallbackKey);
        }

        TdCallbackUtil.onResponseBaseCommonCallback(ris, sCallbackKey, false, true);
    }

    /**
     * Unsubscribes from the stress data reported by the device.
     *
     * @param deviceID device identifier
     * @param callback A callback that receives the stop subscription result from the device.
     *                 If the operation is successful, no stress value is reported to the callback subsequently
     */
    public void unsubscribeStressData(String deviceID, IBaseCommonCallback callback) {
        // Removes the callback cached under the command-10 key and reports the removal result,
        // with its BT error message, to the caller's callback.
        Integer serviceID = Integer.valueOf(this.getModuleId().intValue());
        Integer commandID = Integer.valueOf(10);
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceID, serviceID.intValue(), commandID.intValue());
        int ris = TdCallbackUtil.removeBaseCommonCallback(callbackKey, true);
        TdCallbackUtil.onResponseBaseCommonCallback(ris, ErrorConstants.getBTErrMsgByCode(ris), callback);
    }

    public int getCalidrateScore() {
        return this.mCalidrateScore;
    }

    public final int getStressScore(float[] datas) {
        return (int) datas[15];
    }

    public final int getStressGrade(float[] datas) {
        return (int) datas[16];
    }

    /**
     * Raw 0 maps to 0 and raw 2 maps to 1; any other value passes through truncated, so 1.0
     * returns 1.
     */
    public final int getStressCalibFlag(float[] datas) {
        int calFlag = (int) datas[17];
        if (0 == calFlag) {
            return 0;
        } else if (2 == calFlag) {
            return 1;
        } else {
            TdLogUtil.i("TdStressManager", "StressCalibFlag no match");
            return (int) datas[17];
        }
    }

    /**
     * Always returns 12 values: datas[0] to datas[9] are copied, and positions 10 and 11 are
     * filled with 0.0 rather than read from datas.
     */
    public final List getFeature(float[] datas) {
        List list = new ArrayList(16);

        for (int i = 0; i < 12; ++i) {
            if (i >= 0 && i < 10) {
                list.add(Float.valueOf(datas[i]));
            }

            if (i >= 10 && i < 12) {
                list.add(Float.valueOf(0.0F));
            }
        }

        return list;
    }

    /**
     * measureType has no effect on the result.
     */
    public final float[] getDatasCalibratedData(int measureType) {
        return this.mCalibrateData;
    }

    public long getStartMeasureTime() {
        return this.mStartMeasureTime;
    }

    public long getEndMeasureTime() {
        return this.mEndMeasureTime;
    }

    /**
     * Null gives an empty array. Each element must be an Integer, or the cast fails.
     */
    public int[] listToArray(List list) {
        if (list == null) {
            return new int[0];
        } else {
            int[] array = new int[list.size()];

            for (int i = 0; i < list.size(); ++i) {
                array[i] = ((Integer) list.get(i)).intValue();
            }

            return array;
        }
    }

    public List getRRIValueList() {
        return this.mRRIValueList;
    }

    public List getRRISQIList() {
        return this.mRRISQIList;
    }

    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] data) {
        // Frames shorter than 4 bytes are dropped. Byte 0 is the module and byte 1 the command;
        // commands other than 3, 4 and 10 fall through the switch and are ignored.
        if (data.length < 4) {
            TdLogUtil.w("TdStressManager", new Object[]{"invalid data"});
        } else {
            int errorCode = TLVUtils.getErrorCodeFromData(data);
            byte moduleID = data[0];
            byte commandID = data[1];
            if (moduleID != this.getModuleId().intValue()) {
                return;
            }

            TdLogUtil.w("TdStressManager", new Object[]{"handle data ", Integer.valueOf(commandID)});
            switch (commandID) {
                case 3:
                    this.handleBreathRecordIndex(deviceInfo, data, errorCode);
                    break;
                case 4:
                    this.handleBreathDetail(deviceInfo, data, errorCode);
                    break;
                case 10:
                    this.handleStressReportData(deviceInfo, data, errorCode);
            }

        }
    }

    /**
     * Only the error code reaches subscribers; the frame's payload bytes are not passed on.
     */
    public final void handleStressReportData(DeviceInfo deviceInfo, byte[] data, int errorCode) {
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), this.getModuleId().intValue(), 10);
        TdCallbackUtil.onResponseBaseCommonCallback(errorCode, callbackKey, true, true);
    }

    public final void handleBreathRecordIndex(DeviceInfo deviceInfo, byte[] data, int errorCode) {
        try {
            // substring(4) skips the first two bytes (module and command) of the hex string before
            // TLV parsing.
            List tlvs = (new TLVUtils()).builderTlvList(HEXUtils.byteToHex(data).substring(4)).getTlvs();
            if (tlvs != null && tlvs.size() > 0) {
                int recordIndex = -1;
                int recordNumber = 0;
                Iterator iterator = tlvs.iterator();

                while (iterator.hasNext()) {
                    TLV tlv = (TLV) iterator.next();
                    switch (tlv.getIntTag()) {
                        case 2:
                            recordNumber = HEXUtils.hexToInt(tlv.getValue());
                            break;
                        case 5:
                            recordIndex = HEXUtils.hexToInt(tlv.getValue());
                            break;
                        case 129:
                            break;
                        default:
                            TdLogUtil.d("TdStressManager", "ignore type", tlv.getTag());
                    }
                }

                // A count of 0 is not stored, so handleBreathDetail later stops after the first
                // detail. Example: count 3 and index 0 store 3 and 0, then queryBreathDetail
                // overwrites the index entry with 1.
                if (recordNumber > 0) {
                    this.mDevBreathIndexCountMap.put(deviceInfo.getDeviceIdentify(), recordNumber);
                }

                if (recordIndex >= 0) {
                    this.mDevBreathIndexMap.put(deviceInfo.getDeviceIdentify(), recordIndex);
                }

                // Runs even when tag 5 was missing, so recordIndex can still be -1 here. A
                // TLVException is only printed, and no callback is made.
                this.queryBreathDetail(deviceInfo.getDeviceIdentify(), recordIndex, recordNumber);
            }
        } catch (TLVException e) {
            e.printStackTrace();
        }

    }

    public final void handleBreathDetail(DeviceInfo deviceInfo, byte[] data, int errorCode) {
        boolean queryNext = false;
        int recordIndex = -1;

        try {
            // Tag 2 carries the record index of this detail; the listed tags are skipped without
            // logging.
            List tlvs = (new TLVUtils()).builderTlvList(HEXUtils.byteToHex(data).substring(4)).getTlvs();
            if (tlvs != null && tlvs.size() > 0) {
                Iterator iterator = tlvs.iterator();

                while (iterator.hasNext()) {
                    TLV tlv = (TLV) iterator.next();
                    switch (tlv.getIntTag()) {
                        case 2:
                            recordIndex = HEXUtils.hexToInt(tlv.getValue());
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 129:
                        case 131:
                            break;
                        default:
                            TdLogUtil.d("TdStressManager", "ignore type", tlv.getTag());
                    }
                }
            }
        } catch (TLVException e) {
            e.printStackTrace();
            // A parse failure reports 9002 to the breath callback and stops the query loop.
            this.startResponseBreathCallback(deviceInfo, 9002, (Object) null, false);
            return;
        }

        // Fetching stops if no positive record count was stored for this device first. Fetching
        // also stops once the index reaches the count or the device reports an error (anything
        // but 100000).
        if (!this.mDevBreathIndexCountMap.containsKey(deviceInfo.getDeviceIdentify()) || recordIndex >= ((Integer) this.mDevBreathIndexCountMap.get(deviceInfo.getDeviceIdentify())).intValue() || errorCode != 100000) {
            queryNext = false;
        } else {
            // Example: stored count 3, reported index 1 and code 100000 request record 2 and mark
            // this response as intermediate.
            this.queryBreathDetail(deviceInfo.getDeviceIdentify(), recordIndex + 1, (Integer) this.mDevBreathIndexCountMap.get(deviceInfo.getDeviceIdentify()));
            queryNext = true;
        }

        this.startResponseBreathCallback(deviceInfo, errorCode, (Object) null, queryNext);
    }

    public final void startResponseBreathCallback(DeviceInfo deviceInfo, int errorCode, Object data, boolean queryNext) {
        // Breath responses for both command 3 and command 4 are delivered under the command-3 key.
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), this.getModuleId().intValue(), 3);
        // While more records follow, success is passed through as an intermediate notification.
        // The final success is reported as 200000 with data, and errors are reported with their
        // code only.
        if (queryNext && errorCode == 100000) {
            TdCallbackUtil.onResponseBaseCommonCallback(errorCode, data, callbackKey, false, false);
            return;
        }

        if (errorCode == 100000) {
            TdCallbackUtil.onResponseBaseCommonCallback(200000, data, callbackKey);
        } else {
            TdCallbackUtil.onResponseBaseCommonCallback(errorCode, callbackKey);
        }

    }

    public final void queryBreathDetail(String deviceID, int recordIndex, int recordTotal) {
        TdLogUtil.i("TdStressManager", "queryDetail", Integer.valueOf(recordIndex));
        // The record index is appended as a 16-bit hex value; recordTotal does not affect the
        // command.
        String cmdDetail = "81040202" + HEXUtils.int2Uint16Hex(recordIndex);
        byte[] cmdDetail_Byte = HEXUtils.hexToBytes(cmdDetail);
        DeviceCommand deviceCommand = new DeviceCommand();
        // The identify is set only when deviceID has MAC form.
        if (CommonUtil.stringIsMac(deviceID)) {
            deviceCommand.setIdentify(deviceID);
        }

        deviceCommand.setServiceID(this.getModuleId());
        deviceCommand.setCommandID(Integer.valueOf(4));
        deviceCommand.setDataLen(cmdDetail_Byte.length);
        deviceCommand.setDataContent(cmdDetail_Byte);
        TdLogUtil.d("TdStressManager", "5.32.4 send cmd : ", cmdDetail);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
        // Records the index the next request should use; for example, requesting record 2 stores
        // 3.
        this.mDevBreathIndexMap.put(deviceID, recordIndex + 1);
    }

    /**
     * Score TLV: tag 2, length 1, value taken from the metadata's score.
     */
    public final StringBuilder getScoreTlv(HiStressMetaData metaData) {
        int score = metaData.fetchStressScore();
        StringBuilder enTlvScore = new StringBuilder(0);
        enTlvScore.append(HEXUtils.intToHex(2)).append(HEXUtils.intToHex(1)).append(HEXUtils.intToHex(score));
        return enTlvScore;
    }

    public final void processStressSwitchResult(byte[] data, IBaseResponseCallback callback) {
        TdLogUtil.i("TdStressManager", "onResponse():" + HEXUtils.byteToHex(data));
        String respData = HEXUtils.byteToHex(data);
        // At most 4 hex characters means only module and command bytes, with no TLVs to read.
        if (respData != null && respData.length() > 4) {
            int msgResult;
            try {
                TLVFather tlvUtils = (new TLVUtils()).builderTlvList(respData.substring(4));
                Iterator iterator = tlvUtils.getTlvs().iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    TLV tlv = (TLV) iterator.next();
                    // Only the TLV with tag 127 carries the result. If none is found, or parsing
                    // throws, the callback is never invoked.
                    if (CommonUtil.parseIntByRadix(tlv.getTag()) == 127) {
                        msgResult = CommonUtil.parseIntByRadix(tlv.getValue());
                        // 100000 maps to (0, "SUCCESS"); any other code is translated to a local
                        // code and its BT error message.
                        if (msgResult == 100000) {
                            callback.onResponse(0, "SUCCESS");
                        } else {
                            callback.onResponse(ErrorConstants.getLocalCodeFromBTErrCode(msgResult), ErrorConstants.getBTErrMsgByCode(msgResult));
                        }

                        TdLogUtil.i("TdStressManager", "onResponse result " + msgResult);
                        return;
                    }
                }
            } catch (TLVException e) {
                TdLogUtil.i("TdStressManager", "onResponse e = " + e.getMessage());
                return;
            }
        } else {
            TdLogUtil.i("TdStressManager", "onResponse received tlv error");
        }
    }

    public final void sendCalibrationData(String deviceID, StringBuilder enData) {
        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceID)) {
            deviceCommand.setIdentify(deviceID);
        }

        // Service 32 and command 9 match getModuleId and the command ID the response handler in
        // enableStressAutoMonitor filters on.
        deviceCommand.setServiceID(Integer.valueOf(32));
        deviceCommand.setCommandID(Integer.valueOf(9));
        // enData holds two hex characters per byte, so 12 characters give a data length of 6.
        deviceCommand.setDataLen(enData.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(enData.toString()));
        TdLogUtil.i("TdStressManager", "5.32.9 send cmd : ", enData.toString());
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(deviceCommand);
    }
}
