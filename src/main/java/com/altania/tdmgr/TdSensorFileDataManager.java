/*
 * Fetches sensor history files from the connected wearable and turns them into JSON pages for the
 * caller's registered callback. getHistorySensorData registers one callback per device under LOCK.
 * A startReqFile* method then clears that type's state and asks TdDeviceConfigManager for a dict
 * file. Its onSuccess either returns a file path or calls startReadFile, which loads the bytes and
 * routes them by type code to a parse*DataContent method. Each parser fills one of the shared
 * lists, and buildJsonMsg pages that list into non-final messages followed by a final one. All
 * replies go through responseAllCallback, which removes pending 1001 messages and restarts the
 * callback timeout for non-final replies.
 */
package com.altania.tdmgr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.altania.datatype.CommonDictFileDataHead;
import com.altania.datatype.CommonDictFileSummaryData;
import com.altania.datatype.CommonDictFileUtil;
import com.altania.datatype.DictAccData;
import com.altania.datatype.DictAccDataParent;
import com.altania.datatype.DictPpgData;
import com.altania.datatype.DictPpgDataParent;
import com.altania.datatype.HealthCheckInfo;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonfilemgr.CommonFileRequestManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdcommonmodel.utils.FileUtil;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback;
import com.altania.tdservicesmgr.remote.parser.ParseBPReportData;
import com.altania.tdservicesmgr.remote.parser.ParseHealthCheckData;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Used as a singleton through getInstance; its module id 44 is part of every callback key it
 * builds, so registration and replies find the same callback.
 */
public class TdSensorFileDataManager extends TdBaseManager
{
    /**
     * Held only around callback registration and transfer start in getHistorySensorData; the
     * transfer callbacks and parsing run outside it.
     */
    public static final Object LOCK = new Object();
    
    /**
     * Full path reported by the acc transfer; set in onSuccess and cleared by resetAccFile.
     */
    public String mAccFilePath;
    
    /**
     * Last path segment of mAccFilePath; startReadFile opens and deletes it with openFileInput and
     * deleteFile, which look it up in the app's private files directory.
     */
    public String mAccFileName;
    
    /**
     * Shared by the type 22 and type 46 PPG requests, since both write here and both are cleared
     * by resetPpgFile.
     */
    public String mPpgFilePath;
    
    public String mPpgFileName;

    /**
     * Path and name pairs for health check, BP and elevation files follow the same pattern as the
     * acc pair.
     */
    public String mHCFilePath;

    public String mHCFileName;

    public String mBPFilePath;

    public String mBPFileName;

    public String mELFilePath;

    public String mELFileName;

    /**
     * Copied from isFilePath on each request and read later in every onSuccess: when true the file
     * is copied out and its path returned instead of being parsed. Being static, a newer request
     * changes it for a transfer still under way.
     */
    public static boolean sIsBackFilePath;

    /**
     * Thread backing mHandler, created and started by getHandler.
     */
    public HandlerThread mHandlerThread;
    
    /**
     * DictAccDataParent entries, one per 338-byte group that held at least one sample before an
     * all-zero stop; paged out by buildJsonMsg(900254).
     */
    public List mAcclist = new ArrayList();
    
    /**
     * Becomes true only after a whole acc file parses without an exception; resetAccFile sets it
     * back to false.
     */
    public boolean mAccParseCompleted = false;
    
    /**
     * DictPpgDataParent entries from both PPG formats; the type 46 parser also reports as 900255,
     * so both formats share this list and its JSON output.
     */
    public List mPpglist = new ArrayList();

    /**
     * One HealthCheckInfo per record, built from the record's summary block only.
     */
    public List mHealthChecklist = new ArrayList();

    /**
     * JsonObject reports from parseBPDataContent, one added per parsed file.
     */
    public  List mBPReportList = new ArrayList<>();

    /**
     * JsonObject results from parseElevationDataContent; buildJsonMsg(0) sends only element 0.
     */
    public List mElevationList = new ArrayList();
    
    /**
     * Set true after either PPG parser finishes a file; resetPpgFile sets it back to false.
     */
    public boolean mPpgParseCompleted = false;

    /**
     * Created lazily by getHandler; responseAllCallback removes its pending 1001 messages on every
     * reply.
     */
    public TdSensorFileDataManagerHandler mHandler;

    /**
     * Records isNewMethod of the latest request; the PPG branch of getHistorySensorData reads the
     * parameter directly, not this field.
     */
    public static boolean sIsTianboVersion = false;

    /**
     * Last progress value seen, shared by all five request types, so onProgress forwards only
     * changes. It is not reset when a request starts, so a new transfer whose first value equals
     * the previous last value only logs that report.
     */
    public int lastProgress = 0;

    /**
     * Called by ManagerHolder with the application context; other code reaches the shared instance
     * through getInstance.
     */
    public TdSensorFileDataManager(Context context)
    {
        super(context);
    }
    
    /**
     * Returns the holder's instance, which the JVM creates when ManagerHolder is first
     * initialized, that is on the first call here.
     */
    public static TdSensorFileDataManager getInstance()
    {
        return TdSensorFileDataManager.ManagerHolder.INSTANCE;
    }
    
    /**
     * 清除加速度文件缓存并重置解析状态
     */
    public final void resetAccFile(){
        // Clears the transfer cache entry for the same name and type 22 that startReqFileAccData
        // requests with, before the local state is dropped.
        CommonFileRequestManager.getInstance().removeCachesByNameType("td_sensor_acc_data.bin", 22);
        
        // Path, name, list and flag are cleared together so that buildJsonMsg pages out only
        // groups from the next file, not leftovers from the last one.
        mAccFilePath = null;
        mAccFileName = null;
        mAcclist.clear();
        mAccParseCompleted = false;
    }
    
    public final void resetPpgFile(){
    	
    	// Both PPG cache entries are cleared because the type 22 and type 46 requests share this
    	// reset and the same PPG fields.
    	CommonFileRequestManager.getInstance().removeCachesByNameType("td_sensor_ppg_data.bin", 22);
        CommonFileRequestManager.getInstance().removeCachesByNameType("td_46_sensor_ppg_data.bin", 46);
        
        mPpgFilePath = null;
        mPpgFileName = null;
        mPpglist.clear();
        mPpgParseCompleted = false;
    }


    public final void resetHealthCheckFile(){
        // The name and type pair matches the one used in startReqFileHealthCheckData, so the next
        // request starts without that cache entry.
        CommonFileRequestManager.getInstance().removeCachesByNameType("td_health_check_data.bin", 22);

        mHCFilePath = null;
        mHCFileName = null;
        mHealthChecklist.clear();
    }

    public final void resetBPFile(){
        // Uses the same sequence_data.bin name and type 22 as startReqFileBPReported.
        CommonFileRequestManager.getInstance().removeCachesByNameType("sequence_data.bin", 22);
        mBPFilePath = null;
        mBPFileName = null;
        mBPReportList.clear();
    }

    public final void resetElevationDataFile(){
        // Elevation uses cache type 47, matching startReqFileElevationData.
        CommonFileRequestManager.getInstance().removeCachesByNameType("td_health_elevation_data.bin", 47);
        mELFilePath = null;
        mELFileName = null;
        mElevationList.clear();
    }
    
    /**
     * 加速度二进制文件数据处理
     * @param contents 文本内容
     */
    public final void startParseAccDataContent(ArrayList contents) {
        // An empty list ends the request with final error 9000, and no parse runs.
        if (contents.isEmpty()) {
            responseAllCallback(getCurrentDevId(),9000,ErrorConstants.getBTErrMsgByCode(9000));
            return;
        }
        int index = 0;
        // Each buffer is parsed on its own, and every successful parse ends in its own
        // buildJsonMsg call, so k buffers would send k paged series; startReadFile passes zero or
        // one buffer.
        for (Object item : contents) {
            TdLogUtil.i("TdSensorFileDataManager", "startParseAccDataContent index " + index + " - " + ((byte[]) item).length);
            parseAccDataContent((byte[]) item);
            index++;
        }
    }

    /**
     * Unlike the acc path there is no empty check, so an empty list sends no reply from this
     * method.
     */
    public final void startParsePpgDataContent(ArrayList contents) {

        int index = 0;
        for (Object item : contents) {
            TdLogUtil.i("TdSensorFileDataManager", "startParsePpgDataContent index " + index + " - " + ((byte[]) item).length);
            parsePpgDataContent((byte[]) item);
            index++;
        }
    }

    public final void startParseHealthCheckDataContent(ArrayList contents) {
        // An empty list ends the request with 9000; otherwise each buffer goes to
        // parseHealthCheckDataContent.
        if (contents.isEmpty()) {
            responseAllCallback(getCurrentDevId(),9000,ErrorConstants.getBTErrMsgByCode(9000));
            return;
        }
        int index = 0;
        for (Object item : contents) {
            TdLogUtil.i("TdSensorFileDataManager", "startParseHealthCheckDataContent index " + index + " - " + ((byte[]) item).length);
            parseHealthCheckDataContent((byte[]) item);
            index++;
        }
    }

    public final void startParseElevationDataContent(ArrayList contents) {
        // An empty list ends the request with 9000; otherwise each buffer is decoded and sent as
        // its own elevation message.
        if (contents.isEmpty()) {
            responseAllCallback(getCurrentDevId(),9000,ErrorConstants.getBTErrMsgByCode(9000));
            return;
        }
        int index = 0;
        for (Object item : contents) {
            TdLogUtil.i("TdSensorFileDataManager", "startParseElevationDataContent index " + index + " - " + ((byte[]) item).length);
            parseElevationDataContent((byte[]) item);
            index++;
        }
    }

    public final void startParseBPDataContent(ArrayList contents) {
        // An empty list ends the request with 9000; otherwise each buffer yields one BP report and
        // one paged series.
        if (contents.isEmpty()) {
            responseAllCallback(getCurrentDevId(),9000,ErrorConstants.getBTErrMsgByCode(9000));
            return;
        }
        int index = 0;
        for (Object item : contents) {
            TdLogUtil.i("TdSensorFileDataManager", "startParseAccDataContent index " + index + " - " + ((byte[]) item).length);
            parseBPDataContent((byte[]) item);
            index++;
        }
    }

    /**
     * Feeds the type 46 PPG parser; as with startParsePpgDataContent, an empty list sends nothing.
     */
    public final void startParsePpgDataContentType46(ArrayList contents) {
        int index = 0;
        for (Object item : contents) {
            TdLogUtil.i("TdSensorFileDataManager", "startParsePpgDataContent index " + index + " - " + ((byte[]) item).length);
            index++;
            parsePpgDataContentType46((byte[]) item);
        }
    }
    
    /**
     * 按文件类型分批构建JSON消息并回调给调用方.
     */
    public final boolean buildJsonMsg(int fileType){
        // Always returns true; results are reported only through callbacks. For acc, PPG, health
        // check and BP the list is cut into pages of 10, each sent as a non-final 100000 message
        // with code, count (number of pages) and index, then a final 200000 finished. An empty
        // list sends final 9000 NO_DATA instead, and any exception while building sends final
        // 9002.
        TdLogUtil.i("TdSensorFileDataManager", "buildJsonMsg", fileType);
        try {
            if (fileType == 900254) {
                int count = mAcclist.size();
                if (count <= 0) {
                    responseAllCallback(getCurrentDevId(), 9000, "NO_DATA");
                    TdLogUtil.w("TdSensorFileDataManager", "ERR_INFO_EMPTY", fileType);
                    return true;
                }
                int accPageSize = 10;//传给APP的包大小
                // Rounds up so a partial last page is still sent: 23 entries give ceil(2.3) = 3
                // pages, indexed 0 to 2, the last holding 3 entries.
                int wholeAccFrameCount = (int) Math.ceil(count / (float) accPageSize);
                for (int i = 0; i < wholeAccFrameCount; i++) {
                    JsonObject accMsgJsonObject = new JsonObject();
                    accMsgJsonObject.addProperty("code", 0);
                    accMsgJsonObject.addProperty("count", wholeAccFrameCount);
                    accMsgJsonObject.addProperty("index", i);
                    JsonArray accDataListJsonObject = new JsonArray();
                    for (int j = 0; j < accPageSize; j++) {
                        int index = i * accPageSize + j;
                        // Stops the last page at count, so for 23 entries page 2 covers indexes 20
                        // to 22.
                        if (index >= count) {
                            break;
                        }
                        DictAccDataParent ppgParent = (DictAccDataParent) mAcclist.get(index);
                        // A null entry is skipped, so a page can hold fewer than 10 items while
                        // count stays the same.
                        if (null != ppgParent) {
                            // Only fields marked with Gson's @Expose are serialized; a new Gson is
                            // built for each entry.
                            JsonElement xyzAccJsonObject = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(ppgParent);
                            accDataListJsonObject.add(xyzAccJsonObject);
                        }
                    }
                    accMsgJsonObject.add("accDatas", accDataListJsonObject);
                    // finish=false keeps the callback registered and restarts its timeout, so
                    // later pages and the final 200000 message can still reach it.
                    responseAllCallback(getCurrentDevId(), 100000, accMsgJsonObject.toString(), false);
                }
                // Only this final message releases the callback for the acc series.
                responseAllCallback(getCurrentDevId(), 200000, "finished");
            } else if (fileType == 900255) {
                int count = mPpglist.size();
                if (count <= 0) {
                    responseAllCallback(getCurrentDevId(), 9000, "NO_DATA");
                    TdLogUtil.w("TdSensorFileDataManager", "ERR_INFO_EMPTY", fileType);
                    return true;
                }
                int ppgPageSize = 10;//传给APP的包大小
                // Same paging as acc, applied to mPpglist, which holds groups from either PPG
                // format.
                int wholePpgFrameCount = (int) Math.ceil(count / (float) ppgPageSize);
                for (int i = 0; i < wholePpgFrameCount; i++) {
                    JsonObject ppgMsgJsonObject = new JsonObject();
                    ppgMsgJsonObject.addProperty("code", 0);
                    ppgMsgJsonObject.addProperty("count", wholePpgFrameCount);
                    ppgMsgJsonObject.addProperty("index", i);
                    JsonArray ppgDataMsgJsonObject = new JsonArray();
                    for (int j = 0; j < ppgPageSize; j++) {
                        int index = i * ppgPageSize + j;
                        if (index >= count) {
                            break;
                        }
                        DictPpgDataParent ppgParent = (DictPpgDataParent) mPpglist.get(index);
                        if (null != ppgParent) {
                            JsonElement ppgDataJsonObject = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(ppgParent);
                            ppgDataMsgJsonObject.add(ppgDataJsonObject);
                        }
                    }
                    // The array goes under ppgDatas for both PPG formats, since type 46 parsing
                    // also calls buildJsonMsg(900255).
                    ppgMsgJsonObject.add("ppgDatas", ppgDataMsgJsonObject);
                    responseAllCallback(getCurrentDevId(), 100000, ppgMsgJsonObject.toString(), false);
                }
                responseAllCallback(getCurrentDevId(), 200000, "finished");

            } else if(fileType == 700017 ) {
                int count = mHealthChecklist.size();
                if (count <= 0) {
                    responseAllCallback(getCurrentDevId(), 9000, "NO_DATA");
                    TdLogUtil.w("TdSensorFileDataManager", "ERR_INFO_EMPTY", fileType);
                    return true;
                }
                int ppgPageSize = 10;//传给APP的包大小
                // Same paging rule for health check entries: 10 per page, pages rounded up.
                int wholePpgFrameCount = (int) Math.ceil(count / (float) ppgPageSize);
                for (int i = 0; i < wholePpgFrameCount; i++) {
                    JsonObject ppgMsgJsonObject = new JsonObject();
                    ppgMsgJsonObject.addProperty("code", 0);
                    ppgMsgJsonObject.addProperty("count", wholePpgFrameCount);
                    ppgMsgJsonObject.addProperty("index", i);
                    JsonArray ppgDataMsgJsonObject = new JsonArray();
                    for (int j = 0; j < ppgPageSize; j++) {
                        int index = i * ppgPageSize + j;
                        if (index >= count) {
                            break;
                        }
                        HealthCheckInfo healthCheckInfo = (HealthCheckInfo) mHealthChecklist.get(index);
                        if (null != healthCheckInfo) {
                            JsonElement ppgDataJsonObject = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(healthCheckInfo);
                            ppgDataMsgJsonObject.add(ppgDataJsonObject);
                        }
                    }
                    // Entries are HealthCheckInfo objects serialized with the @Expose filter,
                    // under HealthCheckDatas.
                    ppgMsgJsonObject.add("HealthCheckDatas", ppgDataMsgJsonObject);
                    responseAllCallback(getCurrentDevId(), 100000, ppgMsgJsonObject.toString(), false);
                }
                responseAllCallback(getCurrentDevId(), 200000, "finished");
            } else if(fileType == 700019 ) {
                int count = mBPReportList.size();
                TdLogUtil.i("TdSensorFileDataManager","dataSize",mBPReportList.get(0).toString());
                if (count <= 0) {
                    responseAllCallback(getCurrentDevId(), 9000, "NO_DATA");
                    TdLogUtil.w("TdSensorFileDataManager", "ERR_INFO_EMPTY", fileType);
                    return true;
                }
                int ppgPageSize = 10;//传给APP的包大小
                // BP reports are paged the same way; each file contributes one entry.
                int wholePpgFrameCount = (int) Math.ceil(count / (float) ppgPageSize);
                for (int i = 0; i < wholePpgFrameCount; i++) {
                    JsonObject ppgMsgJsonObject = new JsonObject();
                    ppgMsgJsonObject.addProperty("code", 0);
                    ppgMsgJsonObject.addProperty("count", wholePpgFrameCount);
                    ppgMsgJsonObject.addProperty("index", i);
                    JsonArray ppgDataMsgJsonObject = new JsonArray();
                    for (int j = 0; j < ppgPageSize; j++) {
                        int index = i * ppgPageSize + j;
                        if (index >= count) {
                            break;
                        }
                        JsonObject bpReportInfo = (JsonObject) mBPReportList.get(index);
                        if (null != bpReportInfo) {
                            // Entries are already JsonObjects, so plain Gson is used without the
                            // @Expose filter.
                            JsonElement ppgDataJsonObject = new GsonBuilder().create().toJsonTree(bpReportInfo);
                            ppgDataMsgJsonObject.add(ppgDataJsonObject);
                        }
                    }
                    ppgMsgJsonObject.add("BPReportDatas", ppgDataMsgJsonObject);
                    responseAllCallback(getCurrentDevId(), 100000, ppgMsgJsonObject.toString(), false);
                }
                responseAllCallback(getCurrentDevId(), 200000, "finished");
            } else if (fileType == 0) {
                int count = mElevationList.size();
                TdLogUtil.i("TdSensorFileDataManager","dataSize",mElevationList.toString());
                if (count <= 0) {
                    responseAllCallback(getCurrentDevId(), 9000, "NO_DATA");
                    TdLogUtil.w("TdSensorFileDataManager", "ERR_INFO_EMPTY", fileType);
                    return true;
                }
                // Elevation skips paging: one final message with result code 0 instead of the
                // 100000 and 200000 pair, with count and index fixed at 1.
                JsonObject elevationMsgJsonObject = new JsonObject();
                elevationMsgJsonObject.addProperty("code", 0);
                elevationMsgJsonObject.addProperty("count", 1);
                elevationMsgJsonObject.addProperty("index", 1);
                JsonArray elevationDataMsgJsonObject = new JsonArray();

                    int index = 0;
                    // Only element 0 is sent, so further entries in mElevationList are never sent
                    // by this call.
                    JsonObject bpReportInfo = (JsonObject) mElevationList.get(index);
                    if (null != bpReportInfo) {
                        JsonElement elevationDataJsonObject = new GsonBuilder().create().toJsonTree(bpReportInfo);
                        elevationDataMsgJsonObject.add(elevationDataJsonObject);
                    }


                elevationMsgJsonObject.add("ElevationData", elevationDataMsgJsonObject);
                responseAllCallback(getCurrentDevId(), 0, elevationMsgJsonObject.toString());
            }

            TdLogUtil.i("TdSensorFileDataManager", "buildJsonMsg finished", fileType);
        } catch (Exception e) {
            // Any exception while paging, such as a ClassCastException if a list held another
            // type, ends the request with 9002.
            TdLogUtil.w("TdSensorFileDataManager", "build json str err:", e.getMessage());
            responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
        }
        return true;
    }
    
    /**
     * 对外返回文件所在路径
     * @param filePath 文件路径
     * @param fileName 文件名
     */
    public final void startResponseFilePathResult(String filePath, String fileName) {
        // Copies the file into the app's external cache under wearable/SDKData with the same name.
        // A successful copy deletes the source and reports the cache path; a failed copy reports
        // the source path unchanged. The reply is one final 100000 message whose JSON holds
        // filePath and fileName.
        String cachePath = BaseApplication.getContext().getExternalCacheDir().getAbsolutePath()
                + File.separator + "wearable" + File.separator + "SDKData" + File.separator + fileName;
        String testResultPath;
        boolean copyResult = FileUtil.copyFile(filePath, cachePath);
        // Deleting only after a successful copy means the reported path always points to a file
        // that was in place when the copy ended.
        if (copyResult){
            // 拷贝成功后删除原文件，返回缓存目录中的文件
            boolean isDeleteSuc = FileUtil.deleteFile(filePath);
            TdLogUtil.i("TdSensorFileDataManager", "deleteOldFile:", isDeleteSuc);
            testResultPath = cachePath;
        }else{
            testResultPath = filePath;
        }
        JsonObject bpReportInfo = new JsonObject();
        bpReportInfo.addProperty("filePath", testResultPath);
        bpReportInfo.addProperty("fileName", fileName);
        TdLogUtil.i("TdSensorFileDataManager", "startResponseFileResult ", cachePath);
        responseAllCallback(getCurrentDevId(),100000,bpReportInfo.toString());
    }
    
    
    /**
     * 文件读取
     * @param fileType 文件类型
     * @param filePath 文件路径
     * @param fileName 文件名.
     */
    public final void startReadFile(int fileType, String filePath, String fileName) {
        // Reads the file named fileName from the app's private files directory into one byte
        // array, deletes it there, then routes the bytes by fileType to a parser. filePath is used
        // only on the oversize route.
        TdLogUtil.i("TdSensorFileDataManager", " startReadFile()" + filePath);
        ArrayList listObj = new ArrayList<byte[]>(16);
        FileInputStream fis = null;
        boolean isNeedDelete = false;
        try {
            // 判断文件是否存在，并处理相关异常逻辑.
            if (null == fileName) {
                TdLogUtil.w("TdSensorFileDataManager", "read file is null");
            } else {
                // File.length() returns 0 for a missing file, so a missing file passes this size
                // check and fails at openFileInput instead.
                long contentLength = mContext.getFileStreamPath(fileName).length();
                TdLogUtil.i("TdSensorFileDataManager", " readFile(), mDataContentLength = " + contentLength);
                // 209715200 is 200 × 1024 × 1024 bytes; a larger file is returned by path through
                // startResponseFilePathResult, and the method returns before the private file is
                // deleted or parsed.
                if (contentLength > 209715200L) {
                    startResponseFilePathResult(filePath, fileName);
                    TdLogUtil.w("TdSensorFileDataManager", " readFile over size , return path = " + contentLength);
                    return;
                }
                fis = mContext.openFileInput(fileName);
                int size = fis.available();
                byte[] buffer = new byte[size];
                int len = fis.available();
                if(len<=size){
                    fis.read(buffer, 0, len);
                }
                listObj.add(buffer);
            }
        } catch (FileNotFoundException fnfe) {
            // isNeedDelete flags a failed read: the list is not parsed and the request ends with
            // 9002.
            isNeedDelete = true;
            TdLogUtil.e("TdSensorFileDataManager", " readFile(), getFile() FileNotFoundException.", fnfe.getMessage());
        } catch (IOException ioe) {
            ioe.printStackTrace();
            isNeedDelete = true;
            TdLogUtil.e("TdSensorFileDataManager", " readFile(), getFile() IOException.", ioe.getMessage());
        } catch (Exception e) {
            isNeedDelete = true;
            TdLogUtil.e("TdSensorFileDataManager", " readFile(), getFile() Exception.", e.getMessage());
        } finally {
            // The stream goes in the second slot of closeStream; the other three are null and are
            // skipped.
            closeStream(null, fis, null, null);
        }

        if (null != fileName) {
            // The private file is removed whether or not the read worked, so a failed read cannot
            // be repeated from this file.
            boolean isDeleteStateSuc = mContext.deleteFile(fileName);
            TdLogUtil.i("TdSensorFileDataManager", " readFile(), isDeleteStateSuc = " + isDeleteStateSuc
                    + ", listObj = " + listObj + ", listObj size = " + listObj.size());
        }

        if (isNeedDelete){
            responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
        } else {
            // fileType 1 is the code startReqFilePpgDataTYPE46 passes; an unlisted code ends the
            // request with 9000.
            if(fileType == 900254) {
                startParseAccDataContent(listObj);
            } else if(fileType == 900255) {
                startParsePpgDataContent(listObj);
                // The PPG branches clear their cache entry here as well as in onSuccess.
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_sensor_ppg_data.bin", 22);
            } else if (fileType == 1) {
                startParsePpgDataContentType46(listObj);
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_46_sensor_ppg_data.bin", 46);
            }  else if (fileType == 700019) {
                startParseBPDataContent(listObj);
            } else if(fileType == 700017) {
                startParseHealthCheckDataContent(listObj);
            } else if (fileType == 0) {
                startParseElevationDataContent(listObj);
            } else {
                responseAllCallback(getCurrentDevId(),9000,ErrorConstants.getBTErrMsgByCode(9000));
            }
        }
    }

    public final void parseAccDataContent(byte[] content){
        // Layout: a 32-byte file head whose dict type must be 900254, then records of a 32-byte
        // data head, a summary block and a detail block, with both lengths taken from that head.
        // startPos moves by 32 + summary + detail per record; with summary 20 and detail 676 it
        // goes from 32 to 760 after the first record. Only detail blocks are decoded; summaries
        // are logged.
        TdLogUtil.d("TdSensorFileDataManager", "parseAccDataContent " + (null != content ? content.length : -1));
        try {
            String tlvMsg = CommonDictFileUtil.getSubHexFromBytes(0, 32, content);
            // A head of another dict type ends the request with 9002 before anything is added to
            // mAcclist.
            if (CommonDictFileUtil.parseFileHead(tlvMsg).getDictType() != 900254) {
                TdLogUtil.w("TdSensorFileDataManager", "not a acc data file");
                responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
                return;
            }
            int startPos = 32;
            // Any exception in the loop, such as from a malformed data head, jumps to the catch
            // and ends with 9002; groups already added stay in mAcclist and are not sent.
            while (startPos < content.length) {
                String tlvStr = CommonDictFileUtil.getSubHexFromBytes(startPos, 32, content);
                startPos += 32;
                CommonDictFileDataHead fileHead = CommonDictFileUtil.parseFileDataHead(tlvStr);
                String tlvSummaryData = CommonDictFileUtil.getSubHexFromBytes(startPos, fileHead.getSummaryDataInfo().getDataLength(),
                        content);
                startPos += fileHead.getSummaryDataInfo().getDataLength();
                TdLogUtil.d("TdSensorFileDataManager", "tlvSummaryData " + tlvSummaryData);
                byte[] tlvDetailData = CommonDictFileUtil.getSubBytesFromBytes(startPos, fileHead.getDetailDataLen(), content);
                startPos += fileHead.getDetailDataLen();
                parseAccDetailData(tlvDetailData);
            }
            // Reached only when every record parsed, so the flag marks a complete file.
            mAccParseCompleted = true;
            buildJsonMsg(900254);
        } catch (Exception e) {
            TdLogUtil.e("TdSensorFileDataManager", "ParsePpgDataContent Err:", e.getMessage());
            responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
        }
    }

    public final void parseAccDetailData(byte[] dataBuf) {
        // Cuts the detail block into 338-byte groups: an 8-byte time plus 55 samples of three
        // 2-byte axes, 8 + 55 × 6 = 338. The stride is fixed, so groups stay aligned only if the
        // block length is a multiple of 338.
        int length = dataBuf.length;
        int valueLength = 338;
        for (int i = 0; i < length; i += valueLength) {
            byte[] tmpArr = CommonDictFileUtil.getSubBytesFromBytes(i, valueLength, dataBuf, false);
            parseAccOneGroupData(tmpArr);
        }
    }

    public final void parseAccOneGroupData(byte[] tmpArr) {
        // Reads the 8-byte time, then up to 55 x, y, z samples, each axis read as a 2-byte field
        // at offsets 8, 10, 12 and onward.
        DictAccDataParent entry = new DictAccDataParent();
        int offset = 0;
        String timeStr = CommonDictFileUtil.getSubHexFromBytes(offset, 8, tmpArr, true);
        offset += 8;
        entry.setTime(CommonUtil.parseLongByRadix(timeStr));
        List accList = new ArrayList(55);
        String hexField;
        for (int i = 0; i < 55; i++) {
            DictAccData xyzValue = new DictAccData();
            hexField = CommonDictFileUtil.getSubHexFromBytes(offset, 2, tmpArr, true);
            offset += 2;
            xyzValue.setX(CommonUtil.parseIntByRadixWithSymbol(hexField, 2));
            hexField = CommonDictFileUtil.getSubHexFromBytes(offset, 2, tmpArr, true);
            offset += 2;
            xyzValue.setY(CommonUtil.parseIntByRadixWithSymbol(hexField, 2));
            hexField = CommonDictFileUtil.getSubHexFromBytes(offset, 2, tmpArr, true);
            offset += 2;
            xyzValue.setZ(CommonUtil.parseIntByRadixWithSymbol(hexField, 2));
            // The first sample whose three axes are all zero ends the group and is not kept; if
            // sample 40 is 0/0/0 the entry keeps samples 0 to 39 and drops the rest.
            if ((xyzValue.getX() == 0 && xyzValue.getY() == 0 && xyzValue.getZ() == 0)) {
                break;
            }else {
                accList.add(xyzValue);
            }
        }
        TdLogUtil.i("TdSensorFileDataManager", "acc size " + accList.size(),timeStr);
        // A group that stops at its first sample adds nothing, so mAcclist holds only entries with
        // data.
        if (!accList.isEmpty()) {
            entry.setDataList(accList);
            mAcclist.add(entry);
        }
    }
    
    /**
     * 解析PPG二进制数据
     * @param content 文件内容.
     */
    public final void parsePpgDataContent(byte[] content){
        // Same file head and record layout as the acc parser, with dict type 900255; each detail
        // block goes to parsePpgDetailData and summaries are only logged.
        TdLogUtil.d("TdSensorFileDataManager", "ParsePpgDataContent " + (null != content ? content.length : -1));
        try {
            String tlvMsg = CommonDictFileUtil.getSubHexFromBytes(0, 32, content);
            // A head of another dict type ends the request with 9002 and leaves mPpglist empty.
            if (CommonDictFileUtil.parseFileHead(tlvMsg).getDictType() != 900255) {
                TdLogUtil.w("TdSensorFileDataManager", "not a ppg data file");
                responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
                return;
            }
            int startPos = 32;
            TdLogUtil.d("TdSensorFileDataManager", "fileHeader " + tlvMsg);
            while (startPos < content.length){
                String tlvStr = CommonDictFileUtil.getSubHexFromBytes(startPos, 32, content);
                startPos += 32;
                CommonDictFileDataHead fileHead = CommonDictFileUtil.parseFileDataHead(tlvStr);
                String tlvSummaryData = CommonDictFileUtil.getSubHexFromBytes(startPos, fileHead.getSummaryDataInfo().getDataLength(), content);
                startPos += fileHead.getSummaryDataInfo().getDataLength();
                TdLogUtil.d("TdSensorFileDataManager", "tlvSummaryData " + tlvSummaryData);
                byte[] tlvDetailData = CommonDictFileUtil.getSubBytesFromBytes(startPos, fileHead.getDetailDataLen(), content);
                startPos += fileHead.getDetailDataLen();
                parsePpgDetailData(tlvDetailData);
            }
            mPpgParseCompleted = true;
            buildJsonMsg(900255);
        } catch (Exception e) {
            TdLogUtil.e("TdSensorFileDataManager", "ParsePpgDataContent Err:", e.getMessage());
            responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
        }
    }

    public final void parsePpgDataContentType46(byte[] content){
        // Type 46 files have no 32-byte file head; each record is a 28-byte head followed by its
        // detail block. The head string is cut into 8-character slices that are byte-reversed
        // before parsing: start time, end time and detail length, with the rest kept as reserve.
        TdLogUtil.d("TdSensorFileDataManager", "ParsePpgData Content " + (null != content ? content.length : -1));
        try {
            int startPos = 0;
            while (startPos < content.length){
                String tlvStr = CommonDictFileUtil.getSubHexFromBytes(startPos, 28, content);
                startPos += 28;
                TdLogUtil.i("TdSensorFileDataManager", "parsePageData Head ", tlvStr);
                CommonDictFileDataHead fileHead = new CommonDictFileDataHead();
                try {
                    fileHead.setStartTime(CommonUtil.parseLongByRadix(HEXUtils.hexReverseOrderByByte(tlvStr.substring(0, 8))));
                    fileHead.setEndTime(CommonUtil.parseLongByRadix(HEXUtils.hexReverseOrderByByte(tlvStr.substring(8, 16))));
                    fileHead.setDetailDataLen(CommonUtil.parseIntByRadix(HEXUtils.hexReverseOrderByByte(tlvStr.substring(16, 24))));
                    fileHead.setReserve(tlvStr.substring(24));
                } catch (Exception e) {
                    TdLogUtil.e("TdSensorFileDataManager", "parsePageData Head err:", e.getMessage());
                }

                int detailLength = fileHead.getDetailDataLen();
                TdLogUtil.i("TdSensorFileDataManager", "parsePageData Detail length ", detailLength);
                // Detail blocks longer than 654000 bytes are not parsed, but startPos still moves
                // past them, so later records are still read.
                if (detailLength <= 654000L) {
                    byte[] detailData = CommonDictFileUtil.getSubBytesFromBytes(startPos, detailLength, content);
                    parsePpgDetailDataType46(detailData);
                } else {
                    TdLogUtil.w("TdSensorFileDataManager", "parsePageData Detail err: ", content.length - startPos);
                }
                startPos += detailLength;
            }

            mPpgParseCompleted = true;
            // Reports as 900255 so type 46 results go through the same PPG JSON path and key.
            buildJsonMsg(900255);
        } catch (Exception e) {
            TdLogUtil.e("TdSensorFileDataManager", "ParsePpgDataContent Err:", e.getMessage());
            responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
        }
    }
    /**
     * 解析PPG明细数据
     * @param dataBuf  每组数据源
     */
    public final void parsePpgDetailData(byte[] dataBuf){
        int length = dataBuf.length;
        // Cuts the detail block into 188-byte groups at a fixed stride, each handed to
        // parsePpgOneGroupData.
        int valueLength = 188;
        for (int i = 0; i < length; i += valueLength) {
            byte[] tmpArr = CommonDictFileUtil.getSubBytesFromBytes(i, valueLength, dataBuf, false);
            parsePpgOneGroupData(tmpArr);
        }
    }

    public final void parsePpgDetailDataType46(byte[] tmpArr) {

        int length = tmpArr.length;
        int valueLength = 68;
        for (int i = 0; i < length; i += valueLength) {
            byte[] tmpArr1 = CommonDictFileUtil.getSubBytesFromBytes(i, valueLength, tmpArr, false);
            parsePpgOneGroupDataType46(tmpArr1);
        }
        TdLogUtil.i("TdSensorFileDataManager", "ppg size " + mPpglist.size());
    }

    public final void parsePpgOneGroupData(byte[] tmpArr) {
        // Reads the 8-byte time, then 12-byte samples of green2, ir and red, 4 bytes each, at
        // offsets 8, 12 and 16 for the first sample.
        DictPpgDataParent entry = new DictPpgDataParent();
        int offset = 0;
        String timeStr = CommonDictFileUtil.getSubHexFromBytes(offset, 8, tmpArr, true);
        offset += 8;
        Long time = CommonUtil.parseLongByRadix(timeStr);
        entry.setTime(time);
        TdLogUtil.d("TdSensorFileDataManager", "ppgTime " + timeStr, entry.getTime());
        List ppgDataList = new ArrayList(15);
        String hexField;
        for (int i = 0; i < 55; i++) {
            DictPpgData ppgValue = new DictPpgData();
            hexField = CommonDictFileUtil.getSubHexFromBytes(offset, 4, tmpArr, true);
            offset += 4;
            ppgValue.setGreen2(CommonUtil.parseIntByRadixWithSymbol(hexField, 4));
            hexField = CommonDictFileUtil.getSubHexFromBytes(offset, 4, tmpArr, true);
            offset += 4;
            ppgValue.setIr(CommonUtil.parseIntByRadixWithSymbol(hexField, 4));
            hexField = CommonDictFileUtil.getSubHexFromBytes(offset, 4, tmpArr, true);
            offset += 4;
            ppgValue.setRed(CommonUtil.parseIntByRadixWithSymbol(hexField, 4));
            // A triple that is all zero or all -1 ends the group and is not kept; a group whose
            // third sample is 0/0/0 yields two samples.
            if ((ppgValue.getGreen2() == 0 && ppgValue.getIr() == 0 && ppgValue.getRed() == 0)
                || (ppgValue.getGreen2() == -1 && ppgValue.getIr() == -1 && ppgValue.getRed() == -1)) {
                break;
            }else {
                ppgDataList.add(ppgValue);
            }
        }
        TdLogUtil.i("TdSensorFileDataManager", "ppg size " + ppgDataList.size(), timeStr);
        // A group whose first triple is a terminator is dropped, so mPpglist holds only entries
        // with data.
        if (!ppgDataList.isEmpty()) {
            entry.setDataList(ppgDataList);
            mPpglist.add(entry);
        }
    }

    public final void parsePpgOneGroupDataType46(byte[] tmpArr) {
        // Unlike the type 22 format, all 15 samples are kept with no terminator check and only
        // green2 is set, so the list always has 15 entries and every group is added.
        DictPpgDataParent entry = new DictPpgDataParent();
        int offset = 0;
        String hexField = CommonDictFileUtil.getSubHexFromBytes(offset, 8, tmpArr, true);
        offset += 8;
        Long time = CommonUtil.parseLongByRadix(hexField);
        entry.setTime(time);
        List ppgDataList = new ArrayList(15);
        for (int i = 0; i < 15; i++) {
            DictPpgData ppgValue = new DictPpgData();
            hexField = CommonDictFileUtil.getSubHexFromBytes(offset, 4, tmpArr, true);
            offset += 4;
            ppgValue.setGreen2(CommonUtil.parseIntByRadixWithSymbol(hexField, 4));
            ppgDataList.add(ppgValue);
        }
        if (!ppgDataList.isEmpty()) {
            entry.setDataList(ppgDataList);
            mPpglist.add(entry);
        }
    }

    public final void parseHealthCheckDataContent(byte[] content) {
        // Same file head and record layout as the acc parser, with dict type 700017, but each
        // record's summary block becomes a HealthCheckInfo through ParseHealthCheckData.
        TdLogUtil.d("TdSensorFileDataManager", "parseAccDataContent " + (null != content ? content.length : -1));
        try {
            String tlvMsg = CommonDictFileUtil.getSubHexFromBytes(0, 32, content);
            if (CommonDictFileUtil.parseFileHead(tlvMsg).getDictType() != 700017) {
                TdLogUtil.w("TdSensorFileDataManager", "not a HealthCheck data file");
                responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
                return;
            }
            int startPos = 32;
            while (startPos < content.length) {
                String tlvStr = CommonDictFileUtil.getSubHexFromBytes(startPos, 32, content);
                startPos += 32;
                CommonDictFileDataHead fileHead = CommonDictFileUtil.parseFileDataHead(tlvStr);
                String tlvSummaryData = CommonDictFileUtil.getSubHexFromBytes(startPos, fileHead.getSummaryDataInfo().getDataLength(),
                        content);
                startPos += fileHead.getSummaryDataInfo().getDataLength();
                TdLogUtil.d("TdSensorFileDataManager", "tlvSummaryData " + tlvSummaryData);
                HealthCheckInfo healthCheckInfo = ParseHealthCheckData.parseHealthCheckSummaryData(tlvSummaryData);
                // One entry per record is added before the detail block is read, so a record that
                // fails in its detail step still leaves its summary entry in the list.
                mHealthChecklist.add(healthCheckInfo);
                // The detail block is sliced only so startPos can move past it; its bytes are not
                // decoded here.
                byte[] hcTlvDetailData = CommonDictFileUtil.getSubBytesFromBytes(startPos, fileHead.getDetailDataLen(), content);
                startPos += fileHead.getDetailDataLen();
            }
            buildJsonMsg(700017);
        } catch (Exception e) {
            TdLogUtil.e("TdSensorFileDataManager", "ParsePpgDataContent Err:", e.getMessage());
            responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
        }
    }

    public final void parseElevationDataContent(byte[] content) {
        // No file head: the first 8 bytes give a time, and the rest are 8-byte groups of pressure
        // and elevation. The time is stored as the top-level time and then rounded down to a
        // multiple of 86400 for the group stamps; 90000 becomes 86400, so groups are stamped
        // 86400, 87600, 88800 and so on.
        JsonObject healthElevationData = new JsonObject();
        JsonArray datas = new JsonArray();
        TdLogUtil.d("TdSensorFileDataManager", "parseElevationDataContent " + (null != content ? content.length : -1));
        long time;
        int offset =8;
        try {

            // The time is read with the same 4 that the PPG parsers pass for 4-byte fields, while
            // 8 bytes are taken from the buffer.
            time = CommonUtil.parseIntByRadixWithSymbol(CommonDictFileUtil.getSubHexFromBytes(0,8,content,true),4);
            healthElevationData.addProperty("time",time);

            int length = content.length;
            int valueLength = 8;


            time = time/ (60*60*24) *(60*60*24);
            // 每组8字节(气压+海拔)，组间隔1200秒
            for (int i = offset; i < length; i += valueLength,time+= 1200) {
                JsonObject data = new JsonObject();
                data.addProperty("time",time);
                int pressure =HEXUtils.hexToInt(CommonDictFileUtil.getSubHexFromBytes(offset,4,content,true));
                data.addProperty("pressure",pressure);
                offset+=4;
                int elvation =HEXUtils.hexToInt(CommonDictFileUtil.getSubHexFromBytes(offset,4,content,true));
                data.addProperty("elevation",elvation);
                offset+=4;
                datas.add(data);
            }
            healthElevationData.add("data",datas);
        }catch (Exception e)
        {
            TdLogUtil.e("TdSensorFileDataManager", "ParsePpgDataContent Err:", e.getMessage());
            responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
            // On any failure the request ends with 9002 before anything is added, so
            // buildJsonMsg(0) is not reached.
            return;
        }
        // One JsonObject per file, holding the top-level time and the data array.
        mElevationList.add(healthElevationData);
        buildJsonMsg(0);
    }

    public final void parseBPDataContent(byte[] content) {
        // Same head-and-record layout with dict type 700019. A single bpReport collects all
        // records: each record overwrites startTime, endTime, summary and detail, so with several
        // records only the last record's values remain. One report is added per file.
        JsonObject bpReport = new JsonObject();
        TdLogUtil.d("TdSensorFileDataManager", "parseAccDataContent " + (null != content ? content.length : -1));
        try {
            String tlvMsg = CommonDictFileUtil.getSubHexFromBytes(0, 32, content);
            if (CommonDictFileUtil.parseFileHead(tlvMsg).getDictType() != 700019) {
                TdLogUtil.w("TdSensorFileDataManager", "not a bp data file");
                responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
                return;
            }
            int startPos = 32;
            while (startPos < content.length) {
                String tlvStr = CommonDictFileUtil.getSubHexFromBytes(startPos, 32, content);
                startPos += 32;
                CommonDictFileDataHead fileHead = CommonDictFileUtil.parseFileDataHead(tlvStr);

                bpReport.addProperty("startTime",fileHead.getStartTime());
                bpReport.addProperty("endTime",fileHead.getEndTime());

                String tlvSummaryData = CommonDictFileUtil.getSubHexFromBytes(startPos, fileHead.getSummaryDataInfo().getDataLength(),
                        content);
                startPos += fileHead.getSummaryDataInfo().getDataLength();
                TdLogUtil.i("TdSensorFileDataManager", "tlvSummaryData " + tlvSummaryData);
                // Decodes the summary TLV into the summary key; a TLV error comes back as a
                // RuntimeException and lands in the catch with 9002.
                parseDynamicBpSummaryData(tlvSummaryData,bpReport);

                byte[] hcTlvDetailData = CommonDictFileUtil.getSubBytesFromBytes(startPos, fileHead.getDetailDataLen(), content);
                // The detail bytes and their length from the head go to the decoder, which reads
                // the entries and sets the detail key.
                parseDynamicBpDetailData(hcTlvDetailData,fileHead.getDetailDataLen(),bpReport);
                startPos += fileHead.getDetailDataLen();
            }

            // Added only after every record parsed, so a failing file adds nothing to
            // mBPReportList.
            mBPReportList.add(bpReport);
            buildJsonMsg(700019);
        } catch (Exception e) {
            TdLogUtil.e("TdSensorFileDataManager", "ParsePpgDataContent Err:", e.getMessage());
            responseAllCallback(getCurrentDevId(),9002,ErrorConstants.getBTErrMsgByCode(9002));
        }
    }

    public final void parseDynamicBpDetailData(byte[] hcTlvDetailData, int detailDataLen, JsonObject bpReport) {
        // Walks the detail block in 36-byte entries: eight 4-byte fields (unify time, systolic,
        // diastolic, heart rate, timestamp, activity, edit time, time zone) then four 1-byte
        // fields at offsets 32 to 35, 8 × 4 + 4 = 36. For the second entry i is 36, so systolic is
        // read at 40.
        JsonArray datas = new JsonArray();
        JsonObject data = null;
        final int OFFSET = 4;
        for(int i=0;i <detailDataLen;i+= 36){
            String unifyTime = CommonDictFileUtil.getSubHexFromBytes(i,OFFSET,hcTlvDetailData,true);
            String Systolic = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET,OFFSET,hcTlvDetailData,true);
            String Diastolic = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*2,OFFSET,hcTlvDetailData,true);
            String HR = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*3,OFFSET,hcTlvDetailData,true);
            String Timestamp = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*4,OFFSET,hcTlvDetailData,true);
            String activity = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*5,OFFSET,hcTlvDetailData,true);
            String bpActivityEditTime = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*6,OFFSET,hcTlvDetailData,true);
            String timeZone = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*7,OFFSET,hcTlvDetailData,true);
            String label = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*8,1,hcTlvDetailData,true);
            String remindType = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*8 + 1,1,hcTlvDetailData,true);
            String dataType = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*8 + 2,1,hcTlvDetailData,true);
            String reserved = CommonDictFileUtil.getSubHexFromBytes(i + OFFSET*8 + 3,1,hcTlvDetailData,true);
            data = new JsonObject();
            // unifyTime goes through the signed parser with width 4, while the other numeric
            // fields use hexToInt.
            data.addProperty("unifyTime", CommonUtil.parseIntByRadixWithSymbol(unifyTime,4));
            data.addProperty("systolic", HEXUtils.hexToInt(Systolic));
            data.addProperty("diastolic", HEXUtils.hexToInt(Diastolic));
            data.addProperty("heartRate", HEXUtils.hexToInt(HR));
            data.addProperty("timestamp", HEXUtils.hexToInt(Timestamp));
            // activity is kept as a binary string from hexToBinStr rather than as a number.
            data.addProperty("activity",HEXUtils.hexToBinStr(activity));
            data.addProperty("bpActivityEditTime", HEXUtils.hexToInt(bpActivityEditTime));
            data.addProperty("timeZone", HEXUtils.hexToInt(timeZone));
            data.addProperty("label", HEXUtils.hexToInt(label));
            data.addProperty("remindType", HEXUtils.hexToInt(remindType));
            data.addProperty("dataType", HEXUtils.hexToInt(dataType));
            data.addProperty("reserved", HEXUtils.hexToInt(reserved));
            TdLogUtil.i("TdSensorFileDataManager","bp detailes data  "+data.toString());
            datas.add(data);

        }
        // Replaces any detail array left by an earlier record of the same file.
        bpReport.add("detail",datas);
    }

    public final void parseDynamicBpSummaryData(String tlvSummaryData, JsonObject bpReport) {
        // Decodes the summary hex as a TLV list. Tag 2 or 0x82 opens a new
        // CommonDictFileSummaryData, tags 3 and 4 set its key and value type, and tag 5 sets the
        // value and appends it; other tags are ignored. Tags 3 to 5 must follow an opening tag,
        // since data is null until then.
        try {

            TLVUtils tlvUtils = new TLVUtils();
            List<TLV> tlvs = tlvUtils.builderTlvListCommon(null, tlvSummaryData).getTlvs();
            CommonDictFileSummaryData data = null;
            List<CommonDictFileSummaryData> commonDictSummary = new ArrayList<>();
            int tInt;
            for (TLV t : tlvs) {
                tInt = CommonUtil.parseIntByRadix(t.getTag());
                TdLogUtil.d("TdSensorFileDataManager", "handelGeneralMessage : t =" + tInt + " ; v=" + t.getValue());

                switch (tInt) {
                    /** 汇总信息*/
                    case 0x002:
                    case 0x082:
                        data = new CommonDictFileSummaryData();
                        break;
                    case 0x003:
                        data.setKey(HEXUtils.hexToInt(t.getValue()));
                        break;
                    case 0x004:
                        data.setValueType(HEXUtils.hexToInt(t.getValue()));
                        break;
                    case 0x005:
                        data.setValue(t.getValue());
                        // An item is added only when tag 5 arrives, so an item opened but never
                        // given a value is left out.
                        commonDictSummary.add(data);
                        break;
                }
            }
            // ParseBPReportData turns the collected items into the summary object; with no items
            // it receives an empty list.
            JsonObject summaryJsonObj = ParseBPReportData.parseDynamicBpSummaryInfo(commonDictSummary);
            bpReport.add("summary",summaryJsonObj);
        }catch (TLVException e){
            // Rethrown unchecked so parseBPDataContent's catch reports it as 9002.
            throw new RuntimeException(e);
        }
    }

    /**
     * 通用的关闭流的方法
     */
    private void closeStream(FileInputStream fis, FileInputStream fis2, ObjectInputStream ois, ObjectInputStream ois2) {
        // Closes each non-null stream on its own, so an error closing one does not skip the
        // others; close errors are logged, not thrown.
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                TdLogUtil.e("TdSensorFileDataManager", "closeStream(), fileIn1.close(), IOException.");
            } finally {
                TdLogUtil.e("TdSensorFileDataManager", "closeStream(), IOException fileIn1.");
            }
        }

        if (fis2 != null) {
            try {
                fis2.close();
            } catch (IOException e) {
                TdLogUtil.e("TdSensorFileDataManager", "closeStream(), fileIn2.close(),IOException.");
            } finally {
                TdLogUtil.e("TdSensorFileDataManager", "closeStream(), IOException fileIn2.");
            }
        }

        if (ois != null) {
            try {
                ois.close();
            } catch (IOException e) {
                TdLogUtil.e("TdSensorFileDataManager", "closeStream(), IOException inputStream1.");
            } finally {
                TdLogUtil.e("TdSensorFileDataManager", "closeStream(), IOException inputStream1.");
            }
        }
        if (ois2 != null) {
            try {
                ois2.close();
            } catch (IOException e) {
                TdLogUtil.e("TdSensorFileDataManager", "closeStream(), IOException inputStream2.");
            } finally {
                TdLogUtil.e("TdSensorFileDataManager", "closeStream(), IOException inputStream2.");
            }
        }

    }
    
    @Override
    public Integer getModuleId() {
        // Part of the callback key built in getHistorySensorData and responseAllCallback, so both
        // refer to the same registered callback.
        return 44;
    }
    
    /**
     * 获取传感器文件
     *
     * @param type 传感器文件类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param isNewMethod 新方案
     * @param isFilePath 是否传路径
     * @param callback 接口回调
     */
    public void getHistorySensorData(String deviceId, String devId, int type, long startTime, long endTime, boolean isNewMethod, boolean isFilePath, IBaseCommonCallback callback) {
        // A null callback ends the call before any state is touched, since there is nowhere to
        // report.
        if (callback == null) {
            TdLogUtil.w("TdSensorFileDataManager", "callback is null");
            return;
        }

        // Both flags are static and set before the checks below, so even a rejected request
        // changes them.
        sIsTianboVersion = isNewMethod;
        sIsBackFilePath = isFilePath;

        TdLogUtil.i("TdSensorFileDataManager", "isNewMethod "+isNewMethod+" isFilePath " + isFilePath);

        // For every type except 0, both bounds must be later than now minus 2592000 seconds, 30 ×
        // 86400; the bounds are compared with System.currentTimeMillis() / 1000, so they are
        // seconds. A failing bound replies code 2 straight to the callback, since it is not
        // registered yet.
        if (type != 0) {
            long time = System.currentTimeMillis() / 1000 - 2592000L;
            if (startTime <= time || endTime <= time) {
                callback.onResponse(2, ErrorConstants.getBTErrMsgByCode(2));
                return;
            }
        }

        // The bounds are swapped into order, so a reversed range asks for the same span.
        long startTimeResult = Math.min(startTime, endTime);
        long endTimeResult = Math.max(startTime, endTime);

        synchronized (LOCK) {
            TdLogUtil.i("TdSensorFileDataManager", "enter request file startTime : " + startTime + " endTime: " + endTime);

            // 不支持并行请求
            TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(devId, getModuleId(), 1);
            // A nonzero result means this callback was not cached; the method returns without
            // starting a transfer or replying itself.
            int ret = TdCallbackUtil.cacheSingleCallbackToMap(tdCallbackKey, callback);
            if (ret != 0) {
                return;
            }
            // mDevId is the fallback getCurrentDevId returns while no device is connected.
            mDevId = devId;
            // Starts the callback timeout; every later non-final reply restarts it through
            // responseAllCallback.
            TdCallbackUtil.startTimeOut(tdCallbackKey, 600000L);

            // Each supported type starts its transfer and then sends a non-final code 0
            // acknowledgement; an unknown type ends the request with 1003.
            switch (type) {
                case 900254:
                    startReqFileAccData(startTimeResult, endTimeResult);
                    responseAllCallback(devId,0,ErrorConstants.getBTErrMsgByCode(0),false);
                    break;
                case 900255:
                    // isNewMethod selects the type 46 request, whose results use dict type 1 in
                    // startReadFile but 900255 in the JSON output.
                    if (isNewMethod){
                        startReqFilePpgDataTYPE46(startTimeResult, endTimeResult);
                    } else {
                        startReqFilePpgData(startTimeResult, endTimeResult);
                    }
                    responseAllCallback(devId,0,ErrorConstants.getBTErrMsgByCode(0),false);
                    break;
                case 700017:
                    startReqFileHealthCheckData(startTimeResult,endTimeResult);
                    responseAllCallback(devId,0,ErrorConstants.getBTErrMsgByCode(0),false);
                    break;
                case 700019:
                    startReqFileBPReported(startTimeResult,endTimeResult);
                    responseAllCallback(devId,0,ErrorConstants.getBTErrMsgByCode(0),false);
                    break;
                case 0:
                    startReqFileElevationData(startTimeResult,endTimeResult);
                    responseAllCallback(devId,0,ErrorConstants.getBTErrMsgByCode(0),false);
                    break;
                default:
                    responseAllCallback(devId,1003,ErrorConstants.getBTErrMsgByCode(1003));
                    break;
            }
        }
    }


    /**
     * 请求文件传输的加速度文件
     */
    public final void startReqFileAccData(long startTime, long endTime) {
        // Clears earlier acc state, then asks for td_sensor_acc_data.bin with cache type 22 and
        // dict type 900254 within the time range; the Stub's methods run when the transfer reports
        // back.
        resetAccFile();
        TdDeviceConfigManager.getInstance().startRequestDictFileWithTime("td_sensor_acc_data.bin", 22, 900254, startTime, endTime, new ITransferSleepAndDFXFileCallback.Stub() {
            @Override
            public void onSuccess(int code, String msg, String sign) {
                TdLogUtil.i("TdSensorFileDataManager", "requestFile code :", code, 900254);
                TdLogUtil.d("TdSensorFileDataManager", "requestFile data ", msg, sign);
                // msg is the full path; its last segment becomes the file name, and a path with no
                // separator is used whole.
                String fileName = msg;
                int len = msg.lastIndexOf(File.separator);
                if (len > -1) {
                    fileName = msg.substring(len + 1);
                }
                TdLogUtil.d("TdSensorFileDataManager", " filePath = ", msg + ", fileName = " + fileName);
                // 获取对应文件
                mAccFilePath = msg;
                mAccFileName = fileName;
                // 解析文件
                if (sIsBackFilePath) {
                    startResponseFilePathResult(msg, fileName);
                } else {
                    startReadFile(900254, mAccFilePath, mAccFileName);
                }
                // The cache entry is cleared after the file was handled, on success and on failure
                // alike.
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_sensor_acc_data.bin", 22);
            }

            @Override
            public void onFailure(int code, String msg) {
                TdLogUtil.w("TdSensorFileDataManager", "requestFile errorCode:" , code + ", FILE_TYPE = 900254");
                // The transfer's own code and message become the final reply.
                responseAllCallback(getCurrentDevId(), code, msg);
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_sensor_acc_data.bin", 22);
            }

            @Override
            public void onProgress(int progress, String sign) {
                // Forwards a non-final 300000 message with JSON progress and type only when the
                // value differs from lastProgress; repeats are only logged.
                if (progress != lastProgress) {
                    TdLogUtil.i("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 900254");

                    JSONObject progressObj = new JSONObject();
                    try {
                        progressObj.put("progress", progress);
                        progressObj.put("type", 900254);
                    } catch (Exception e) {
                        TdLogUtil.e("TdSensorFileDataManager", "onProgress back err", e.getMessage());
                    }
                    responseAllCallback(getCurrentDevId(), 300000, progressObj.toString(),false);
                } else {
                    TdLogUtil.d("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 900254");
                }

                // Updated on every call, repeat or not.
                lastProgress = progress;
            }
        });
    }

        
    /**
     * 请求文件传输的PPG文件
     */
    public final void startReqFilePpgData(long startTime, long endTime) {
        // Same flow as the acc request, for td_sensor_ppg_data.bin with cache type 22 and dict
        // type 900255.
        resetPpgFile();
        TdDeviceConfigManager.getInstance().startRequestDictFileWithTime("td_sensor_ppg_data.bin", 22, 900255, startTime, endTime, new ITransferSleepAndDFXFileCallback.Stub() {
            @Override
            public void onSuccess(int code, String msg, String sign) {
                TdLogUtil.i("TdSensorFileDataManager", "requestFile code :", code, 900255);
                TdLogUtil.d("TdSensorFileDataManager", "requestFile data ", msg, sign);
                String fileName = msg;
                int len = msg.lastIndexOf(File.separator);
                if (len > -1) {
                    fileName = msg.substring(len + 1);
                }
                TdLogUtil.i("TdSensorFileDataManager", "filePath = ", msg + ", fileName = " + fileName);
                // 获取对应文件
                mPpgFilePath = msg;
                mPpgFileName = fileName;
                // 解析文件
                if (sIsBackFilePath) {
                    startResponseFilePathResult(msg, fileName);
                } else {
                    // Routes to parsePpgDataContent through fileType 900255.
                    startReadFile(900255, mPpgFilePath, mPpgFileName);
                }
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_sensor_ppg_data.bin", 22);
            }

            @Override
            public void onFailure(int code, String msg) {
                TdLogUtil.w("TdSensorFileDataManager", "requestFile errorCode:" , code + ", FILE_TYPE = 900255");
                responseAllCallback(getCurrentDevId(), code, msg);
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_sensor_ppg_data.bin", 22);
            }

            @Override
            public void onProgress(int progress, String sign) {
                // Progress for this request carries type 900255.
                if (progress != lastProgress) {
                    TdLogUtil.w("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 900255");

                    JSONObject progressObj = new JSONObject();
                    try {
                        progressObj.put("progress",progress);
                        progressObj.put("type",900255);
                    } catch (Exception e) {
                        TdLogUtil.e("TdSensorFileDataManager", "onProgress back err", e.getMessage());
                    }
                    responseAllCallback(getCurrentDevId(),300000, progressObj.toString(),false);
                } else {
                    TdLogUtil.d("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 900255");
                }

                lastProgress = progress;
            }
        });
    }

    /**
     * 请求文件传输的PPG文件 46
     */
    public final void startReqFilePpgDataTYPE46(long startTime, long endTime) {
        // Same flow for td_46_sensor_ppg_data.bin with cache type 46 and dict type 1;
        // startReadFile(1, ...) routes to parsePpgDataContentType46.
        TdLogUtil.i("TdSensorFileDataManager", "startReqFilePpgDataTYPE46 startTime : " + startTime + " endTime: " + endTime);
        resetPpgFile();
        TdDeviceConfigManager.getInstance().startRequestDictFileWithTime("td_46_sensor_ppg_data.bin", 46, 1, startTime, endTime, new ITransferSleepAndDFXFileCallback.Stub() {
            @Override
            public void onSuccess(int code, String msg, String sign) {
                TdLogUtil.i("TdSensorFileDataManager", "requestFile code :", code, 1);
                TdLogUtil.d("TdSensorFileDataManager", "requestFile data ", msg, sign);
                String fileName = msg;
                int len = msg.lastIndexOf(File.separator);
                if (len > -1) {
                    fileName = msg.substring(len + 1);
                }
                TdLogUtil.i("TdSensorFileDataManager", "filePath = ", msg + ", fileName = " + fileName);
                // 获取对应文件
                mPpgFilePath = msg;
                mPpgFileName = fileName;
                // 解析文件
                if (sIsBackFilePath) {
                    startResponseFilePathResult(msg, fileName);
                } else {
                    // fileType 1 is the branch in startReadFile that runs the type 46 parser.
                    startReadFile(1, mPpgFilePath, mPpgFileName);
                }
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_46_sensor_ppg_data.bin", 46);
            }

            @Override
            public void onFailure(int code, String msg) {
                TdLogUtil.w("TdSensorFileDataManager", "requestFile errorCode:" , code + ", FILE_TYPE = 1");
                responseAllCallback(getCurrentDevId(), code, msg);
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_46_sensor_ppg_data.bin", 46);
            }

            @Override
            public void onProgress(int progress, String sign) {
                if (progress != lastProgress) {
                    TdLogUtil.w("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 1");

                    JSONObject progressObj = new JSONObject();
                    try {
                        progressObj.put("progress",progress);
                        // Progress for this request carries type 1, not 900255.
                        progressObj.put("type",1);
                    } catch (Exception e) {
                        TdLogUtil.e("TdSensorFileDataManager", "onProgress back err", e.getMessage());
                    }
                    responseAllCallback(getCurrentDevId(),300000, progressObj.toString(),false);
                } else {
                    TdLogUtil.d("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 1");
                }

                lastProgress = progress;
            }
        });
    }

    public final void startReqFileHealthCheckData(long startTime,long endTime) {
        // Same flow for td_health_check_data.bin with cache type 22 and dict type 700017.
        TdLogUtil.i("TdSensorFileDataManager", "startReqFileHealthCheckData startTime : " + startTime + " endTime: " + endTime);
        resetHealthCheckFile();
        TdDeviceConfigManager.getInstance().startRequestDictFileWithTime("td_health_check_data.bin", 22, 700017, startTime,endTime,new ITransferSleepAndDFXFileCallback.Stub() {
            @Override
            public void onSuccess(int code, String msg, String sign) {
                TdLogUtil.i("TdSensorFileDataManager", "requestFile code :", code, 700019);
                TdLogUtil.d("TdSensorFileDataManager", "requestFile data ", msg, sign);
                String fileName = msg;
                int len = msg.lastIndexOf(File.separator);
                if (len > -1) {
                    fileName = msg.substring(len + 1);
                }
                TdLogUtil.d("TdSensorFileDataManager", " filePath = ", msg + ", fileName = " + fileName);
                // 获取对应文件
                mHCFilePath = msg;
                mHCFileName = fileName;
                // 解析文件
                if (sIsBackFilePath) {
                    startResponseFilePathResult(msg, fileName);
                } else {
                    // Routes to parseHealthCheckDataContent through fileType 700017.
                    startReadFile(700017, mHCFilePath, mHCFileName);
                }
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_health_check_data.bin", 22);
            }

            @Override
            public void onFailure(int code, String msg) {
                TdLogUtil.w("TdSensorFileDataManager", "requestFile errorCode:" , code + ", FILE_TYPE = 700017");
                responseAllCallback(getCurrentDevId(), code, msg);
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_health_check_data.bin", 22);
            }

            @Override
            public void onProgress(int progress, String sign) {
                if (progress != lastProgress) {
                    TdLogUtil.i("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 700017");

                    JSONObject progressObj = new JSONObject();
                    try {
                        progressObj.put("progress",progress);
                        // Progress for this request carries type 700017.
                        progressObj.put("type",700017);
                    } catch (Exception e) {
                        TdLogUtil.e("TdSensorFileDataManager", "onProgress back err", e.getMessage());
                    }
                    responseAllCallback(getCurrentDevId(),300000, progressObj.toString(),false);
                } else {
                    TdLogUtil.d("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 900254");
                }

                lastProgress = progress;
            }
        });
    }

    /**
     * 请求文件传输的Elevation文件
     */
    public final void startReqFileElevationData(long startTime, long endTime) {
        // Same flow for td_health_elevation_data.bin with cache type 47 and dict type 0; type 0 is
        // also the only type getHistorySensorData lets through without the 30-day check.
        TdLogUtil.i("TdSensorFileDataManager", "startReqFileElevationData startTime : " + startTime + " endTime: " + endTime);
        resetElevationDataFile();
        TdDeviceConfigManager.getInstance().startRequestDictFileWithTime("td_health_elevation_data.bin", 47, 0, startTime, endTime, new ITransferSleepAndDFXFileCallback.Stub() {
            @Override
            public void onSuccess(int code, String msg, String sign) {
                TdLogUtil.i("TdSensorFileDataManager", "requestFile code :", code, 0);
                TdLogUtil.d("TdSensorFileDataManager", "requestFile data ", msg, sign);
                String fileName = msg;
                int len = msg.lastIndexOf(File.separator);
                if (len > -1) {
                    fileName = msg.substring(len + 1);
                }
                TdLogUtil.d("TdSensorFileDataManager", " filePath = ", msg + ", fileName = " + fileName);
                // 获取对应文件
                mELFilePath = msg;
                mELFileName = fileName;
                // 解析文件
                if (sIsBackFilePath) {
                    startResponseFilePathResult(msg, fileName);
                } else {
                    // fileType 0 routes to parseElevationDataContent, whose single message ends
                    // the request.
                    startReadFile(0, mELFilePath, mELFileName);
                }
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_health_elevation_data.bin", 47);
            }

            @Override
            public void onFailure(int code, String msg) {
                TdLogUtil.w("TdSensorFileDataManager", "requestFile errorCode:" , code + ", FILE_TYPE = 0");
                responseAllCallback(getCurrentDevId(), code, msg);
                CommonFileRequestManager.getInstance().removeCachesByNameType("td_health_elevation_data.bin", 47);
            }

            @Override
            public void onProgress(int progress, String sign) {
                if (progress != lastProgress) {
                    TdLogUtil.i("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 0");

                    JSONObject progressObj = new JSONObject();
                    try {
                        progressObj.put("progress",progress);
                        // Progress for this request carries type 0.
                        progressObj.put("type",0);
                    } catch (Exception e) {
                        TdLogUtil.e("TdSensorFileDataManager", "onProgress back err", e.getMessage());
                    }
                    responseAllCallback(getCurrentDevId(),300000, progressObj.toString(),false);
                } else {
                    TdLogUtil.d("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 0");
                }

                lastProgress = progress;
            }
        });
    }



    public final void startReqFileBPReported(long startTime, long endTime) {
        // Same flow for sequence_data.bin with cache type 22 and dict type 700019.
        TdLogUtil.i("TdSensorFileDataManager", "startReqFileBPReported startTime : " + startTime + " endTime: " + endTime);
        resetBPFile();
        TdDeviceConfigManager.getInstance().startRequestDictFileWithTime("sequence_data.bin", 22, 700019, startTime, endTime, new ITransferSleepAndDFXFileCallback.Stub() {
            @Override
            public void onSuccess(int code, String msg, String sign) {
                TdLogUtil.i("TdSensorFileDataManager", "requestFile code :", code, 700019);
                TdLogUtil.d("TdSensorFileDataManager", "requestFile data ", msg, sign);
                String fileName = msg;
                int len = msg.lastIndexOf(File.separator);
                if (len > -1) {
                    fileName = msg.substring(len + 1);
                }
                TdLogUtil.d("TdSensorFileDataManager", " filePath = ", msg + ", fileName = " + fileName);
                // 获取对应文件
                mBPFilePath = msg;
                mBPFileName = fileName;
                // 解析文件
                if (sIsBackFilePath) {
                    startResponseFilePathResult(msg, fileName);
                } else {
                    // Routes to parseBPDataContent through fileType 700019.
                    startReadFile(700019, mBPFilePath, mBPFileName);
                }
                CommonFileRequestManager.getInstance().removeCachesByNameType("sequence_data.bin", 22);
            }

            @Override
            public void onFailure(int code, String msg) {
                TdLogUtil.w("TdSensorFileDataManager", "requestFile errorCode:" , code + ", FILE_TYPE = 700019");
                responseAllCallback(getCurrentDevId(), code, msg);
                CommonFileRequestManager.getInstance().removeCachesByNameType("sequence_data.bin", 22);
            }

            @Override
            public void onProgress(int progress, String sign) {
                if (progress != lastProgress) {
                    TdLogUtil.i("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 700019");

                    JSONObject progressObj = new JSONObject();
                    try {
                        progressObj.put("progress",progress);
                        // Progress for this request carries type 700019.
                        progressObj.put("type",700019);
                    } catch (Exception e) {
                        TdLogUtil.e("TdSensorFileDataManager", "onProgress back err", e.getMessage());
                    }
                    responseAllCallback(getCurrentDevId(),300000, progressObj.toString(),false);
                } else {
                    TdLogUtil.d("TdSensorFileDataManager", "requestFile percentage =", progress + ", FILE_TYPE = 900254");
                }

                lastProgress = progress;
            }
        });
    }
    
    /**
     * Holder pattern: INSTANCE is created when this class is first initialized, and JVM class
     * initialization runs once, so every getInstance call sees the same object.
     */
    public abstract static class ManagerHolder {
        public static final TdSensorFileDataManager INSTANCE = new TdSensorFileDataManager(BaseApplication.getContext());
    }
    
    /**
     * On the base class handler, a 1001 message ends the request with final error 9001; other
     * messages are ignored.
     */
    @Override
    public void handleBaseHandlerMsg(Message msg) {
        switch (msg.what) {
            case 1001:
                responseAllCallback(getCurrentDevId(), 9001, ErrorConstants.getBTErrMsgByCode(9001));
                break;
            default:
                break;
        }
    }

    public String getCurrentDevId(){
        // Prefers the connected device's identifier and falls back to mDevId from the last
        // request; replies are keyed by whichever id this returns at that moment.
        if (TdDeviceMgr.getInstance(mContext).getConnectDeviceInfoInner() != null) {
            return TdDeviceMgr.getInstance(mContext).getConnectDeviceInfoInner().getDeviceIdentify();
        }
        return mDevId;
    }

    /**
     * Final reply: finish=true releases the callback.
     */
    public final void responseAllCallback(String devId,int errCode,String errMsg){
        responseAllCallback(devId,errCode,errMsg,true);
    }

    public final void responseAllCallback(String devId,int errCode,String errMsg,boolean finish){
        TdLogUtil.d("TdSensorFileDataManager", "response " + errCode);

        // An empty or null message is replaced with the text for the code, so the callback always
        // gets a message.
        if (TextUtils.isEmpty(errMsg)){
            errMsg = ErrorConstants.getBTErrMsgByCode(errCode);
        }

        // Removes pending 1001 messages from this class's own handler; the first reply also
        // creates that handler and its thread through getHandler.
        getHandler().removeMessages(1001);
        TdCallbackKey tdCallbackKey = TdCallbackUtil.getCallbackKey(devId,getModuleId(),1);
        TdCallbackUtil.onResponseBaseCommonCallback(errCode,errMsg,tdCallbackKey,finish, false);

        // A non-final reply restarts the timeout, so a long series of pages or progress updates
        // does not time out between messages.
        if (!finish){
            TdCallbackUtil.startTimeOut(tdCallbackKey, 600000L);
        }
    }

    public final TdSensorFileDataManagerHandler getHandler(){
        // The handler and its thread are created on first use; later calls return the same
        // handler.
        if (null == mHandler){
            mHandlerThread = new HandlerThread(TdSensorFileDataManager.class.getSimpleName());
            mHandlerThread.start();
            mHandler = new TdSensorFileDataManagerHandler(mHandlerThread.getLooper());
        }
        return mHandler;
    }

    /**
     * Runs on mHandlerThread's looper; a 1001 message ends the request with final error 9001, the
     * same reply handleBaseHandlerMsg sends.
     */
    public class TdSensorFileDataManagerHandler extends Handler {

        public TdSensorFileDataManagerHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1001 == msg.what) {
                responseAllCallback(getCurrentDevId(), 9001, ErrorConstants.getBTErrMsgByCode(9001));
            }
        }
    };

}
