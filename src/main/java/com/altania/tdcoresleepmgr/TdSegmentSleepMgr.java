/*
 * Fetches a sleep dictionary file from the connected device for a time window, parses it into
 * sleep records and returns them as one JSON string through a single pending callback.
 * requestSleepFile stores the caller's callback under LOCK and asks the device config manager for
 * file type 22 with dictionary id 700013. On success, startReadFile loads the file from
 * app-private storage, and parseOneSegSleepFileData decodes each record's summary TLVs and
 * per-minute states into DictSleepData. The filter methods then merge duplicate and contained
 * records, and buildJsonMsg serializes the result. Every outcome, success or error, ends in
 * responseAllCallback, which takes and clears the stored callback, so only one request is in
 * flight until then.
 */
package com.altania.tdcoresleepmgr;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.altania.datatype.CommonDictFileDataHead;
import com.altania.datatype.CommonDictFileSummaryData;
import com.altania.datatype.CommonDictFileUtil;
import com.altania.datatype.DictSleepData;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class TdSegmentSleepMgr extends TdBaseManager {
    /**
     * Log tag shared by every message this manager writes.
     */
    private static final String TAG = "TdSegmentSleepMgr";
    /**
     * Pending caller for the request in flight. Non-null means a request is running, and
     * responseAllCallback is the only place that resets it to null.
     */
    public IBaseResponseCallback mCoreSleepResultCallback = null;
    /**
     * Guards both lazy creation of the singleton and reads and writes of mCoreSleepResultCallback.
     * Java monitors are reentrant, so responseAllCallback can take it again while requestSleepFile
     * still holds it.
     */
    public static final Object LOCK = new Object();
    /**
     * 单例实例
     */
    public static volatile TdSegmentSleepMgr instance;

    /**
     * Per-record sleep state value that marks a record as sporadic naps in
     * parseCoreSleepStateData; such records are left out of statusInDayArr.
     */
    private static final int TWO_SITTER_SLEEP_STATUS = 5;

    public TdSegmentSleepMgr(Context context) {
        super(context);
    }

    /**
     * Double-checked locking: the volatile instance lets the unlocked first check see a fully
     * built object, and the second check inside LOCK stops two threads from each creating one.
     */
    public static TdSegmentSleepMgr getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new TdSegmentSleepMgr(BaseApplication.getContext());
                }
            }
        }

        return instance;
    }

    @Override
    public Integer getModuleId() {
        return 44;
    }

    /**
     * 拉取指定时间段内的睡眠文件并解析结果
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 结果回调
     */
    public void requestSleepFile(long startTime, long endTime, IBaseResponseCallback callback) {
        synchronized (LOCK) {
            TdLogUtil.i(TAG, "enter requestSleepFile startTime : " + startTime + " endTime: " + endTime);
            if (callback == null) {
                TdLogUtil.e(TAG, "requestSleepFile baseResponseCallback == null");
                return;
            }
            // Only one request can run at a time. A second call is rejected with 9003, and the
            // request already running keeps its stored callback.
            if (mCoreSleepResultCallback != null) {
                TdLogUtil.e(TAG, "startGetCoreSleepResult mCoreSleepResultCallback not null, progressing! ");
                // 不支持同时两次获取睡眠结果的请求
                callback.onResponse(9003, "sleep_result_processing");
                return;
            }
            mCoreSleepResultCallback = callback;
            // The callback is stored before the checks below so that responseAllCallback can
            // deliver each early error and free the slot for the next request.
            if (TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner() == null) {
                TdLogUtil.e(TAG, "startGetCoreSleepResult deviceInfo == null");
                responseAllCallback(9998, "DEVICE_NOT_CONNECTED");
                return;
            }
            // Rejects non-positive bounds and empty or reversed windows; startTime equal to
            // endTime also fails. Code 2 and its standard text are returned.
            if (startTime <= 0 || endTime <= 0 || startTime >= endTime) {
                TdLogUtil.e(TAG, "startGetCoreSleepResult parameter is invalid!");
                responseAllCallback(2, ErrorConstants.getBTErrMsgByCode(2));
                return;
            }

            // Asks for the file by the same dictionary id that parseOneSegSleepFileData later
            // checks in the file head. The stub's methods run when the transfer reports back, so
            // the result arrives after this method has released LOCK.
            TdDeviceConfigManager.getInstance().startRequestDictFileWithTime("sleep_rem_data_new.bin",
                    22, 700013, startTime, endTime, new ITransferSleepAndDFXFileCallback.Stub() {
                        @Override
                        public void onFailure(int errorCode, String message) {
                            TdLogUtil.i(TAG, " requestSleepFile errorCode:", errorCode + ", FILE_TYPE = 22");
                            // A failed transfer ends the request with the transfer's own code and
                            // message.
                            responseAllCallback(errorCode, message);
                        }

                        @Override
                        public void onProgress(int percentage, String message) {
                            TdLogUtil.w(TAG, " requestSleepFile percentage =", percentage + ", FILE_TYPE = 22");
                        }

                        @Override
                        public void onSuccess(int fileType, String filePath, String message) {
                            TdLogUtil.i(TAG, "requestSleepFile successful :", fileType + ", FILE_TYPE = 22");
                            TdLogUtil.d(TAG, "requestSleepFile startRequestFileFinished dataContentPath = ",
                                    filePath, message);
                            // openFileInput takes a bare name and rejects path separators, so only
                            // the part after the last separator is kept: "/a/b/sleep.bin" gives
                            // "sleep.bin", and a path without a separator is used whole.
                            int indexOf = filePath.lastIndexOf(File.separator);
                            String fileName = filePath;
                            if (indexOf > -1) {
                                fileName = filePath.substring(indexOf + 1);
                            }
                            TdLogUtil.i(TAG, " filePath = ", filePath + ", fileName = " + fileName);
                            startReadFile(filePath, fileName, fileType);
                        }
                    });
        }
    }

    /**
     * Closes each non-null stream in turn; an IOException from one is logged and does not stop the
     * others from being closed. Only the second slot is filled by startReadFile.
     */
    private void closeStream(FileInputStream fileIn1, FileInputStream fileIn2,
                             ObjectInputStream inputStream1, ObjectInputStream inputStream2) {
        if (null != fileIn1) {
            try {
                fileIn1.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream(), fileIn1.close(), IOException.");
            } finally {
                TdLogUtil.e(TAG, "closeStream(), IOException fileIn1.");
            }
        }

        if (null != fileIn2) {
            try {
                fileIn2.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream(), fileIn2.close()," + "IOException.");
            } finally {
                TdLogUtil.e(TAG, "closeStream(), IOException fileIn2.");
            }
        }

        if (null != inputStream1) {
            try {
                inputStream1.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream(), IOException inputStream1.");
            } finally {
                TdLogUtil.e(TAG, "closeStream(), IOException inputStream1.");
            }
        }

        if (null != inputStream2) {
            try {
                inputStream2.close();
            } catch (IOException e) {
                TdLogUtil.e(TAG, "closeStream(), IOException inputStream2.");
            } finally {
                TdLogUtil.e(TAG, "closeStream(), IOException inputStream2.");
            }
        }
    }

    /**
     * Each element of the raw list must be a byte[]; any other element throws ClassCastException
     * here, which this method does not catch. Each segment is parsed and answered on its own, and
     * because responseAllCallback clears the callback, only the first answer finds a caller.
     */
    public final void startParseSegSleepDataContent(ArrayList l, int fileType) {
        int index = 0;
        for (Object o:l) {
            byte[] o1 = (byte[]) o;
            TdLogUtil.i(TAG, "startParseSegSleepDataContent index " + index + " - " + o1.length);
            parseOneSegSleepFileData(o1, fileType);
            index++;
        }
    }

    /**
     * Routes one decoded summary entry to the DictSleepData setter matching its key; unknown keys
     * are only logged. The two time values are multiplied by 1000, the same scaling applied to the
     * data-head start and end times.
     */
    public final void parseCoreSleepSummaryData(DictSleepData coreSleepData,
                                           CommonDictFileSummaryData tlv) {

        switch (tlv.getKey()) {
            case 700013156:
                coreSleepData.setWakeUpTime(CommonUtil.parseLongByRadix(tlv.getValue()) * 1000L);
                break;
            case 700013232:
                coreSleepData.setSleepEfficiency(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 700013686:
                coreSleepData.setFallAsleepTime(CommonUtil.parseLongByRadix(tlv.getValue()) * 1000L);
                break;
            case 700013245:
                coreSleepData.setSleepScore(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 700013679:
                coreSleepData.setDeepSleepPartCnt(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 700013721:
                coreSleepData.setSnoreFreq(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 700013713:
                coreSleepData.setSleepLatency(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 700013254:
                coreSleepData.setErrCode(CommonUtil.parseIntByRadix(tlv.getValue()));
                break;
            case 700013786:
                // The hex value is decoded as a float and scaled by 100, so 0.85 is stored as 85.
                coreSleepData.setValidData(HEXUtils.hexToFloat(tlv.getValue()) * 100);
                break;
            default:
                TdLogUtil.i(TAG, "parseCoreSleepSummaryData default", tlv.getKey());
                break;
        }
    }

    /**
     * The detail block is a run of 8-byte records: a 4-byte duration and a 4-byte state. Each
     * state is repeated once per whole 60 units of its duration, and the remainder is dropped by
     * integer division. Example: duration 150 and state 2 give count 2 and append "22"; duration
     * 59 appends nothing.
     */
    public final void parseCoreSleepStateData(DictSleepData coreSleepData, byte[] data) {
        int offset = 0;
        int duration;
        int state;
        StringBuilder stateInMinute = new StringBuilder();
        // A trailing part shorter than 8 bytes is still entered; whatever getSubHexFromBytes does
        // past the end then decides the outcome, and any exception propagates to
        // parseOneSegSleepFileData.
        while (offset < data.length) {
            // 每条记录：4字节时长，4字节睡眠状态
            duration = CommonUtil.
                    parseIntByRadix(CommonDictFileUtil.getSubHexFromBytes(offset, 4, data, true));
            state = CommonUtil.
                    parseIntByRadix(CommonDictFileUtil.getSubHexFromBytes(offset + 4, 4, data, true));
            offset += 8;
            int count = duration / 60;
            for (int i = 0; i < count; i++) {
                stateInMinute.append(state);
                // One minute in state 5 is enough to flag the whole record as sporadic naps; a
                // zero-minute entry with state 5 does not set the flag.
                if (state == TWO_SITTER_SLEEP_STATUS) {
                    coreSleepData.setSporadicNaps(true);
                }
            }
        }

        coreSleepData.setStateInMinute(stateInMinute.toString());
    }

    /**
     * 解析一段睡眠文件数据
     */
    public final void parseOneSegSleepFileData(byte[] bytes, int fileType) {
        TdLogUtil.d(TAG, "parseOneSegSleepFileData " + HEXUtils.byteToHex(bytes));
        try {
            int offset = 0;
            // A 32-byte file head comes first, and its dictionary type must be 700013. Any other
            // type ends the request with 9002 before any record is decoded.
            if (CommonDictFileUtil.parseFileHead(CommonDictFileUtil.
                    getSubHexFromBytes(offset, 32, bytes)).getDictType() != 700013) {
                TdLogUtil.w(TAG, "not a sleep data file");
                responseAllCallback(9002, ErrorConstants.getBTErrMsgByCode(9002));
                return;
            }

            offset = 32;
            List<DictSleepData> allDay = new ArrayList<>();
            // Records follow back to back until the end of the buffer. Each has a 32-byte data
            // head, then a summary block and a detail block whose lengths come from that head, so
            // offset must advance by exactly those lengths in this order.
            while (offset < bytes.length) {
                DictSleepData coreSleepData = new DictSleepData();
                CommonDictFileDataHead tlvDataHead = CommonDictFileUtil.parseFileDataHead(CommonDictFileUtil.
                        getSubHexFromBytes(offset, 32, bytes));
                offset += 32;
                // Head times are multiplied by 1000 here; filterDuplicateSleepData and
                // filterRepeatTimeRangeData compare these scaled values.
                coreSleepData.setStartTime(tlvDataHead.getStartTime() * 1000L);
                coreSleepData.setEndTime(tlvDataHead.getEndTime() * 1000L);
                String tlvSummaryData = CommonDictFileUtil.
                        getSubHexFromBytes(offset, tlvDataHead.getSummaryDataInfo().getDataLength(), bytes);
                offset += tlvDataHead.getSummaryDataInfo().getDataLength();

                TdLogUtil.d(TAG, "tlvSummaryData " + tlvSummaryData);
                // Summary entries can throw TLVException; it and any out-of-range read are caught
                // below and turned into 9002, discarding records already decoded.
                parseSummaryData(coreSleepData, tlvSummaryData);
                byte[] tlvDetailData = CommonDictFileUtil.
                        getSubBytesFromBytes(offset, tlvDataHead.getDetailDataLen(), bytes);
                offset += tlvDataHead.getDetailDataLen();
                parseCoreSleepStateData(coreSleepData, tlvDetailData);
                TdLogUtil.d(TAG, "sleepData2 " + coreSleepData);
                allDay.add(coreSleepData);
            }

            // A file with only its head leaves allDay empty, and buildJsonMsg then answers code 0
            // with three empty arrays.
            List<DictSleepData> coreSleepDataList = filterDuplicateSleepData(allDay);
            buildJsonMsg(coreSleepDataList);
        } catch (Exception e) {
            TdLogUtil.e(TAG, "parseOneSegSleepFileData Err:", e.getMessage());
            responseAllCallback(9002, ErrorConstants.getBTErrMsgByCode(9002));
        }
    }

    /**
     * The summary hex string is split into TLVs. Tag 2 or 130 starts a new entry, tag 4 sets its
     * value type, tag 3 its key, and tag 5 its value. Only tag 5 applies the entry, so a key must
     * arrive before its value. Example: tags 2, 3, 5 apply one key; a later 5 without a new 3
     * reuses the previous key. Tags before the first 2 or 130 are ignored.
     */
    public final void parseSummaryData(DictSleepData coreSleepData, String tlvSummaryData) throws TLVException {
        TLVUtils util = new TLVUtils();
        TLVFather tlvFather = util.builderTlvListCommon(null, tlvSummaryData);
        CommonDictFileSummaryData entry = null;
        if (tlvFather != null) {
            List<TLV> loopTvls = tlvFather.getTlvs();

            for (TLV tlv : loopTvls) {
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                // Only tags below 128 are logged with their decoded value.
                if (tag < 128) {
                    TdLogUtil.d(TAG, "t2 " + tlv.getTag(), " v2 " + tlv.getValue(), CommonUtil.parseIntByRadix(tlv.getValue()));
                }
                switch (tag) {
                    case 130:
                    case 2:
                        entry = new CommonDictFileSummaryData();
                        break;
                    case 4:
                        if (entry != null) {
                            entry.setValueType(CommonUtil.parseIntByRadix(tlv.getValue()));
                        }
                        break;
                    case 3:
                        if (entry != null) {
                            entry.setKey(CommonUtil.parseIntByRadix(tlv.getValue()));
                        }
                        break;
                    case 5:
                        if (entry != null) {
                            entry.setValue(tlv.getValue());
                            parseCoreSleepSummaryData(coreSleepData, entry);
                        }
                        break;
                    default:
                }
            }
        }
    }

    /**
     * 提取时间段内多个睡眠数据时，过滤重复的睡眠数据
     */
    public final List<DictSleepData> filterDuplicateSleepData(List<DictSleepData> originData) {
        List<DictSleepData> filterData = new ArrayList<>();
        LinkedHashMap<Long, DictSleepData> sleepDataMap = new LinkedHashMap<>();
        for (DictSleepData coreSleepData : originData) {
            if (sleepDataMap.containsKey(coreSleepData.getStartTime())) {
                DictSleepData value = sleepDataMap.get(coreSleepData.getStartTime());
                if (value != null) {
                    coreSleepData.setWakeUpTimes(value.getWakeUpTimes() + 1);
                } else {
                    // 睡眠开始时间相同加一次就行
                    coreSleepData.addWakeUpTimes();
                }
            }
            sleepDataMap.put(coreSleepData.getStartTime(), coreSleepData);
        }
        Set<Long> set = sleepDataMap.keySet();
        for (Long key : set) {
            filterData.add(sleepDataMap.get(key));
        }

        // The deduplicated list is then checked for records that lie inside another record's time
        // range.
        return filterRepeatTimeRangeData(filterData);
    }

    /**
     * 提取时间段内多个睡眠数据时，过滤子时间段睡眠数据
     */
    public final List<DictSleepData> filterRepeatTimeRangeData(List<DictSleepData> originData) {
        List<DictSleepData> filterData = new ArrayList<>(originData.size());
        for (int i = 0; i < originData.size(); i++) {
            DictSleepData data1 = originData.get(i);
            boolean flag = true;
            for (int j = 0; j < originData.size(); j++) {
                if (j == i) {
                    continue;
                }

                DictSleepData data2 = originData.get(j);
                // Ranges equal on both ends would remove each other. Records reaching here have
                // distinct start times after filterDuplicateSleepData, so this does not occur on
                // that path.
                if (data2.getStartTime() <= data1.getStartTime() && data1.getEndTime() <= data2.getEndTime()) {
                    flag = false;
                    data2.setWakeUpTimes(data2.getWakeUpTimes() + data1.getWakeUpTimes() + 1);
                    break;
                }
            }
            if (flag) {
                filterData.add(data1);
            }
        }
        return filterData;
    }

    /**
     * Builds {"errCode":0, "errCodeArr", "statusInDayArr", "statusInMinuteArr"} and sends it with
     * code 0. Any exception during building answers 9002 instead.
     */
    public final void buildJsonMsg(List<DictSleepData> coreSleepDataList) {
        try {
            JsonObject jsObj = new JsonObject();
            jsObj.addProperty("errCode", 0);
            JsonArray jsErrArray = new JsonArray();
            JsonArray jsDayArray = new JsonArray();
            JsonArray jsMinuteArray = new JsonArray();
            for (int i = 0; i < coreSleepDataList.size(); i++) {
                DictSleepData coreSleepData = coreSleepDataList.get(i);
                if (null == coreSleepData) {
                    continue;
                }
                // statusInDayArr holds only non-nap records, serialized with just their @Expose
                // fields, so it can be shorter than the other two arrays, which get one element
                // per non-null record.
                if (!coreSleepData.isSporadicNaps()) {
                    Gson gsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    jsDayArray.add(gsonBuilder.toJsonTree(coreSleepData));
                }

                JsonObject jsErrElement = new JsonObject();
                // These arrays use the summary fall-asleep and wake-up times, not the data-head
                // start and end times; both stay 0 unless the summary supplied them.
                jsErrElement.addProperty("startTime", coreSleepData.getFallAsleepTime());
                jsErrElement.addProperty("endTime", coreSleepData.getWakeUpTime());
                if (coreSleepData.isSporadicNaps()) {
                    // Nap records report code 100 in place of the error code parsed from their
                    // summary.
                    jsErrElement.addProperty("errCode", 100);
                } else {
                    jsErrElement.addProperty("errCode", coreSleepData.getErrCode());
                }
                jsErrArray.add(jsErrElement);

                JsonObject jsStateInMin = new JsonObject();
                jsStateInMin.addProperty("startTime", coreSleepData.getFallAsleepTime());
                jsStateInMin.addProperty("endTime", coreSleepData.getWakeUpTime());
                jsStateInMin.addProperty("status", coreSleepData.getStateInMinute());
                jsMinuteArray.add(jsStateInMin);
            }

            jsObj.add("errCodeArr", jsErrArray);
            jsObj.add("statusInDayArr", jsDayArray);
            jsObj.add("statusInMinuteArr", jsMinuteArray);
            String jsonStr = jsObj.toString();
            responseAllCallback(0, jsonStr);
        } catch (Exception e) {
            TdLogUtil.w(TAG, "build json str err:", e.getMessage());
            responseAllCallback(9002, ErrorConstants.getBTErrMsgByCode(9002));
        }
    }

    /**
     * The pending callback is taken and cleared, then called at most once. An empty message is replaced by
     * the standard text for that code. A null message would throw here.
     */
    public final void responseAllCallback(int respCode, String respMsg) {
        // Holding LOCK only while swapping the field lets the caller's onResponse run outside the
        // lock, so it can start a new request from inside the callback.
        TdLogUtil.d(TAG, "response " + respCode);
        IBaseResponseCallback callback;
        synchronized (LOCK) {
            callback = mCoreSleepResultCallback;
            mCoreSleepResultCallback = null;
        }
        if (callback != null) {
            callback.onResponse(respCode, respMsg.isEmpty() ?
                    ErrorConstants.getBTErrMsgByCode(respCode) : respMsg);
        }
    }

    /**
     * Reads the whole private file named fileName into one array and passes a one-element list to
     * the parser. Any failure while opening or reading answers 9002 and returns, and the finally
     * block closes the stream either way. A null name skips reading, so the parser gets an empty
     * list and sends no response.
     */
    public final void startReadFile(String filePath, String fileName, final int fileType) {
        TdLogUtil.i(TAG, " startReadFile()" + filePath);
        FileInputStream fileIn = null;
        ArrayList<byte[]> bytes = new ArrayList<>(16);
        if (null != fileName) {
            try {
                // The loop body runs once and leaves through the break.
                do {
                    TdLogUtil.i(TAG, " readFile(), mDataContentLength = " + mContext.getFileStreamPath(fileName).length());
                    fileIn = mContext.openFileInput(fileName);
                    // The buffer is sized from available() before reading; one read call fills it
                    // with as many bytes as it returns.
                    byte b[] = new byte[fileIn.available()];
                    int bSize = fileIn.available();
                    if (bSize <= b.length) {
                        fileIn.read(b, 0, bSize);
                    }
                    bytes.add(b);

                    break;
                } while (true);

            } catch (FileNotFoundException e) {
                TdLogUtil.e(TAG, " readFile(), getFile() FileNotFoundException.", e.getMessage());
                responseAllCallback(9002, ErrorConstants.getBTErrMsgByCode(9002));
                return;
            } catch (IOException e) {
                e.printStackTrace();
                TdLogUtil.e(TAG, " readFile(), getFile() IOException.", e.getMessage());
                responseAllCallback(9002, ErrorConstants.getBTErrMsgByCode(9002));
                return;
            } catch (Exception e) {
                TdLogUtil.e(TAG, " readFile(), getFile() Exception.", e.getMessage());
                responseAllCallback(9002, ErrorConstants.getBTErrMsgByCode(9002));
                return;
            } finally {
                closeStream(null, fileIn, null, null);
            }
        }

        // Reached only when reading succeeded or fileName was null, since every catch block
        // returns first.
        startParseSegSleepDataContent(bytes, fileType);
    }
}
