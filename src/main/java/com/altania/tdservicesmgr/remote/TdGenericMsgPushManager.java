/*
 * Exchanges generic messages (service 52, command 1) with a connected wearable, both building
 * outgoing TLV commands and parsing incoming replies. Outgoing requests are assembled as hex
 * strings of tag, length and value, wrapped in a DeviceCommand and handed to TdDeviceMgr. A cached
 * callback is registered first, keyed by device, module 52 and command 1. Incoming frames enter
 * through getResult: checkIsFilterMsg first hands frames whose service-name TLV matches another
 * manager to that manager, and the rest go to handleReportedGenericMsgData. That method parses
 * pages with parsePayloadData, merges them into mTotalGenericMsg, re-requests from the last
 * timestamp when needed, and finally answers the cached callback through responseOutCallback.
 */
package com.altania.tdservicesmgr.remote;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.altania.datatype.BloodPressureInfo;
import com.altania.datatype.BreathHrvInfo;
import com.altania.datatype.SingleBloodMeasureInfo;
import com.altania.datatype.TdGenericMsg;
import com.altania.datatype.TdGenericMsgDataItem;
import com.altania.datatype.TdGenericMsgItem;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonfilemgr.CaiZhiWuFileSendManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.TdCustomP2pMgr;
import com.altania.tdservicesmgr.TdGpsP2pMgr;
import com.altania.tdservicesmgr.TdP2PMsgMgr;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.TdDataReadOption;
import com.altania.wear.utils.TdCallbackUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ohos.security.deviceauth.sdk.utils.LogUtil;

/**
 * 功能描述 通用消息推送
 *
 */
public class TdGenericMsgPushManager extends TdBaseManager implements ParserInterface {
    /**
     * Lazily created by getInstance under lockObject, using the application context.
     */
    public static TdGenericMsgPushManager instance = null;

    /**
     * Every outgoing command in this class is sent through this device manager.
     */
    public TdDeviceMgr mTdDeviceMgr;

    /**
     * Read option of the most recent history request; handleReportedGenericMsgData reads its end
     * time and moves its start time forward to request the next page, so sendGenericMsgPushCmd
     * must have set it before a reply arrives.
     */
    public TdDataReadOption mLastTdOption;

    /**
     * Caller of the most recent history request, reused when a follow-up page is requested.
     */
    public String mLastCaller;

    /**
     * Accumulates items across reply pages until responseOutCallback delivers them and sets this
     * back to null.
     */
    public TdGenericMsg mTotalGenericMsg = null;

    /**
     * Guards the null check and creation in getInstance so only one instance is built.
     */
    public static final Object lockObject = new Object();

    /**
     * 构造封装
     *
     * @param context 上下文
     */
    public TdGenericMsgPushManager(Context context) {
        super(context);
        // Resolves the device manager once, for the same context passed to the base class.
        mTdDeviceMgr = TdDeviceMgr.getInstance(context);
    }

    /**
     * 获取moduleId
     *
     * @return module Id
     */
    @Override
    public Integer getModuleId() {
        // 52 is also the service id written into every DeviceCommand here and checked in
        // getResult, so callback keys built from this value match the protocol service.
        return 52;
    }

    /**
     * 获取实例
     *
     * @return TdGenericMsgPushManager
     */
    public static TdGenericMsgPushManager getInstance() {
        // The null check runs inside the lock on every call, so concurrent first calls cannot
        // create two instances.
        synchronized (lockObject) {
            if (instance == null) {
                instance = new TdGenericMsgPushManager(BaseApplication.getContext());
            }
        }
        return instance;
    }

    /**
     * Prefers the identify of the currently connected device and falls back to mDevId, which
     * sendGenericMsgPush sets; responses routed through the two-argument responseMsgPushData
     * therefore go to the connected device's key when one is connected.
     */
    public String getCurrentDevId() {
        if (TdDeviceMgr.getInstance(mContext).getConnectDeviceInfoInner() != null) {
            return TdDeviceMgr.getInstance(mContext).getConnectDeviceInfoInner().getDeviceIdentify();
        }
        return mDevId;
    }

    /**
     * Entry point for raw frames: byte 0 is the service id, byte 1 the command id, and the rest is
     * a TLV payload. Filtering runs before the null and timeout checks, which is acceptable
     * because checkIsFilterMsg returns false for null or short input.
     */
    @Override
    public void getResult(DeviceInfo btDevInfo, byte[] commandData) {
        TdLogUtil.d("TdGenericMsgPushManager", "getResult " + HEXUtils.byteToHex(commandData));
        if (checkIsFilterMsg(btDevInfo, commandData)) {
            TdLogUtil.i("TdGenericMsgPushManager", "getResult filtered");
            return;
        }

        if (null == commandData || TLVUtils.isTimeOut(commandData)) {
            TdLogUtil.i("TdGenericMsgPushManager", "getTmpResult isTimeout");
            return;
        }
        TdLogUtil.i("TdGenericMsgPushManager", "getTmpResult dataHex: ", HEXUtils.byteToHex(commandData));

        String dataHex = HEXUtils.byteToHex(commandData);
        // The two header bytes take 4 hex characters, so a frame made only of the header, such as
        // bytes 0x34 0x01 giving "3401", has no payload and is rejected.
        if (dataHex.length() <= 4) {
            TdLogUtil.e("TdGenericMsgPushManager", new Object[] {"getTmpResult received tlv error"});
            return;
        }
        // Drops the service and command bytes so only the TLV payload is parsed.
        String payloadHex = dataHex.substring(4);
        int serviceId = HEXUtils.byteToInt(commandData[0]);
        int commandId = HEXUtils.byteToInt(commandData[1]);

        // Only command 1 of service 52 is handled; any other command id is just logged.
        if (52 == serviceId) {
            switch (commandId) {
                case 1: // 通用消息
                    handleReportedGenericMsgData(btDevInfo, payloadHex);
                    break;
                default:
                    TdLogUtil.i("TdGenericMsgPushManager", "getTmpResult default",
                            commandId);
                    break;
            }
        }
    }

    /**
     * 检查消息是否需要过滤不需要上报
     *
     * @param btDevInfo DeviceInfo
     * @param commandData byte[]
     * @return true，表示过滤掉数据不上报，false表示不过滤数据
     */
    public final boolean checkIsFilterMsg(DeviceInfo btDevInfo, byte[] commandData) {

        // This limit counts bytes, not hex characters as getResult does, so a frame needs at least
        // 5 bytes before its service name is looked for.
        if (commandData == null || commandData.length <= 4) {
            TdLogUtil.w("TdGenericMsgPushManager", new Object[] {"checkIsFilterMsg no filter"});
            return false;
        }
        int serviceId = HEXUtils.byteToInt(commandData[0]);
        int commandId = HEXUtils.byteToInt(commandData[1]);

        // Only generic-message frames are candidates for hand-off; everything else passes through
        // unfiltered.
        if (serviceId == 52 && commandId == 1) {
            String payloadTlvHex = HEXUtils.byteToHex(commandData);
            payloadTlvHex = payloadTlvHex.substring(4);
            try {
                // A payload that fails to parse is caught below and treated as not filtered, so
                // getResult then parses the same payload again in handleReportedGenericMsgData.
                TLVFather tlvFather = new TLVUtils().builderTlvListCommon(null, payloadTlvHex);

                // Only service-name TLVs (tag 4) are examined; the first one that matches a
                // handler ends the scan with true, and one that matches nothing lets the loop
                // continue to later TLVs.
                for (TLV tlv : tlvFather.getTlvs()) {
                    int tlvTag = CommonUtil.parseIntByRadix(tlv.getTag());
                    // 只处理服务名TLV
                    if (tlvTag != 4) {
                        continue;
                    }

                    String serviceName = HEXUtils.hexToString(tlv.getValue());
                    // The P2P manager receives the whole original frame, header included, and
                    // returning true stops getResult from handling it again.
                    if (serviceName.equalsIgnoreCase("com.altania.wear.p2p")) {
                        TdP2PMsgMgr.getInstance().getResult(btDevInfo, commandData);
                        return true;
                    }

                    if (serviceName.equalsIgnoreCase("td.third.docadvice")) {
                        // This handler receives the already parsed TLV list as well as the raw
                        // frame, so it does not need to parse again.
                        CaiZhiWuFileSendManager.getInstance().onDataReceived(btDevInfo, tlvFather, commandData);
                        return true;
                    }

                    // 自定义服务名
                    if (TdCustomP2pMgr.getInstance().checkIsNeedFilterMsg(btDevInfo, serviceName)) {
                        TdCustomP2pMgr.getInstance().onDataReceived(btDevInfo, tlvFather, commandData);
                        return true;
                    }

                    // gps传输报文
                    if (TdGpsP2pMgr.getInstance().checkIsNeedFilterMsg(btDevInfo, serviceName)) {
                        // GPS transfers are checked last, after the custom service names.
                        TdGpsP2pMgr.getInstance().onDataReceived(btDevInfo, tlvFather, commandData);
                        return true;
                    }
                    TdLogUtil.i("TdGenericMsgPushManager", "checkIsFilterMsg false");
                }

            } catch (TLVException e) {
                // A parse error is logged and the method falls through to return false.
                TdLogUtil.w("TdGenericMsgPushManager", new Object[] {"checkIsFilterMsg error:" + e.getMessage()});
                e.printStackTrace();
            }
            TdLogUtil.i("TdGenericMsgPushManager", "checkIsFilterMsg unknown");
        }
        TdLogUtil.w("TdGenericMsgPushManager", new Object[] {"checkIsFilterMsg no filter"});

        return false;
    }

    /**
     * 实时测量血压一次
     *
     * @param caller 调用者
     * @param deviceId deviceId
     * @param baseResponseCallback 回调
     */
    public void sendSingleBloodMeasure(String caller, String deviceId, final IBaseCommonCallback baseResponseCallback) {
        // Builds a JSON request with version 1, message type 8002 and an event id taken from the
        // clock, for example a millisecond count of 12345678901 gives 12345678901 % 1000000 =
        // 678901.
        SingleBloodMeasureInfo requestV2SingleMeasure = new SingleBloodMeasureInfo();
        // BloodMeasureMsgBody is an inner class, so it must be created through the outer request
        // instance.
        SingleBloodMeasureInfo.BloodMeasureMsgBody msgBody = requestV2SingleMeasure.new BloodMeasureMsgBody();
        requestV2SingleMeasure.setVersion(1);
        requestV2SingleMeasure.setMsgType(8002);
        msgBody.setEventId((int) (System.currentTimeMillis() % 1000000));
        requestV2SingleMeasure.setMsgBody(msgBody);
        // Only fields annotated with @Expose are written to the JSON content.
        String content = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(requestV2SingleMeasure);

        // This key adds the service name to device, module and command. handleSwitchCallback
        // rebuilds the same key from the reporting device's identify to answer this request.
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceId, 52,
                1, "hw.watch.health.bp");
        // A non-zero code means the callback could not be cached; the caller is answered
        // immediately with that code and no command is sent.
        int errCode = TdCallbackUtil.cacheSingleCallbackToMap(callbackKey, baseResponseCallback);
        if (errCode != 0) {
            TdLogUtil.w("TdGenericMsgPushManager", new Object[] {"blood measure send callback err", errCode});
            TdCallbackUtil.onResponseBaseCommonCallback(errCode, baseResponseCallback);
            return;
        }
        // Sent as message type 2 on the service name that handleReportedGenericMsgData routes to
        // handleSwitchCallback.
        sendGeneralPushCommandAll(deviceId, caller, "hw.watch.health.bp", 2, content);
    }


    /**
     * 将字符串转16进制，拼接字符串服务名，msgType等，发送命令到手表
     * @param serviceName 服务名
     * @param content 内容
     */
    public final void sendGeneralPushCommandAll(String deviceId, String caller, String serviceName, int msgType, String content) {
        // flags
        String tlvFlags = HEXUtils.intToHex(1) + HEXUtils.intToHex(1) + HEXUtils.intToHex(
                2);
        // msgType
        String tlvMsgType = HEXUtils.intToHex(2) + HEXUtils.intToHex(2) + HEXUtils.int2Uint16Hex(msgType);
        // 调用者
        String tlvCallerTemp = HEXUtils.stringToHex(caller);
        // Caller TLV with tag 3; its length is the byte count of the caller's hex form.
        String tlvCaller = HEXUtils.intToHex(3) + HEXUtils.intToHex(HEXUtils.hexToBytes(
                tlvCallerTemp).length) + tlvCallerTemp;

        String serviceNameString = HEXUtils.stringToHex(serviceName);
        // Service-name TLV with tag 4; checkIsFilterMsg and handleReportedGenericMsgData look for
        // a service name in replies.
        String tlvServiceName = HEXUtils.intToHex(4) + HEXUtils.intToHex(HEXUtils.hexToBytes(
                serviceNameString).length) + serviceNameString;

        // The alias and certificate TLVs (tags 5 and 6) use getTotalLengthHex2 for their lengths,
        // whereas the caller and service-name TLVs here use intToHex.
        String alianinasName = HEXUtils.stringToHex("testCert");
        String alianinas = HEXUtils.stringToHex("D84D61CE34C8023993B6D64E1DA487448466A56F319AA57A2B08213A6CD4A24E");
        String tlvAlias = HEXUtils.intToHex(5) + HEXUtils.getTotalLengthHex2(HEXUtils.hexToBytes(
                alianinasName).length) + alianinasName;
        String tlvAliasCertificate = HEXUtils.intToHex(6) + HEXUtils.getTotalLengthHex2(HEXUtils.hexToBytes(
                alianinas).length) + alianinas;
        // The content length is the hex length divided by two, that is two hex characters per
        // byte, so the content "{}" written as "7B7D" gives a length of 2.
        String contentString = HEXUtils.stringToHex(content);
        String tlvContent = HEXUtils.intToHex(7) + HEXUtils.getTotalLengthHex2(
                contentString.length() / 2) + contentString;

        // TLVs are appended in tag order 1 through 7.
        StringBuilder sb = new StringBuilder();
        sb.append(tlvFlags);
        sb.append(tlvMsgType);
        sb.append(tlvCaller);
        sb.append(tlvServiceName);
        sb.append(tlvAlias);
        sb.append(tlvAliasCertificate);
        sb.append(tlvContent);

        DeviceCommand deviceCommand = new DeviceCommand();
        // The data length is in bytes, half the number of hex characters assembled.
        deviceCommand.setDataLen(sb.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(sb.toString()));
        deviceCommand.setServiceID(52);
        deviceCommand.setCommandID(1);

        // The target identify is set only for a non-empty device id.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }

        TdLogUtil.i("TdGenericMsgPushManager", " 5.52.1 deviceCommand: ", deviceCommand.toString());
        mTdDeviceMgr.sendDeviceData(deviceCommand);
    }

    /**
     * 功能描述 向手表发送请求，获取手表的历史数据；（业务侧业务模块调用该接口获取历史数据）.使用当前蓝牙已连接设备
     *
     * @param deviceIdentify deviceIdentify
     * @param dataReadOption TdDataReadOption
     * @param caller 包名
     * 
     * @param baseResponseCallback IBaseCommonCallback
     */
    public void sendGenericMsgPush(String deviceIdentify, TdDataReadOption dataReadOption, String caller,
            final IBaseCommonCallback baseResponseCallback) {
        // Requests history from the watch; the result arrives later through getResult and is
        // delivered to baseResponseCallback by responseOutCallback or responseMsgPushData.
        TdLogUtil.i("TdGenericMsgPushManager", " 5.52.1 sendGenericMsgPush .. ");

        // With no callback there is nothing to report to, so the request is dropped silently.
        if (null == baseResponseCallback) {
            TdLogUtil.e("TdGenericMsgPushManager", new Object[] {"sendGenericMsgPush baseResponseCallback == null"});
            return;
        }

        // This checks whether any device is connected, not whether deviceIdentify is; with none
        // connected the caller gets 9998 directly.
        if (TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner() == null) {
            TdLogUtil.e("TdGenericMsgPushManager", new Object[] {"sendGenericMsgPush deviceInfo == null"});
            baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
            return;
        }

        // Same three-part key that responseMsgPushData uses, so the final answer or error reaches
        // this cached callback.
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceIdentify, getModuleId(), 1);
        int responseCallBack = TdCallbackUtil.cacheSingleCallbackToMap(callbackKey, baseResponseCallback);
        // If caching fails, the method returns without calling the callback, unlike
        // sendSingleBloodMeasure.
        if (responseCallBack != 0) {
            return;
        }

        // Stored so getCurrentDevId can fall back to this id when no device is connected.
        this.mDevId = deviceIdentify;

        // 如果两个时间点之间的时间段，表示无效，则上报错误提示
        long startTime = dataReadOption.getStartTime();
        long endTime = dataReadOption.getEndTime();
        // The range must satisfy 0 < start < end; for example start 2000 with end 1000, or any
        // start of 0, is answered with code 2 through the cached callback.
        if (startTime >= endTime || 0 >= startTime) {
            TdLogUtil.e("TdGenericMsgPushManager", new Object[] {"sendGenericMsgPush time is invalid."});
            responseMsgPushData(2, "PARAM_ERROR");
            return;
        }

        sendGenericMsgPushCmd(dataReadOption, caller);
    }

    /**
     * 处理回调超时消息
     */
    @Override
    public void handleBaseHandlerMsg(Message msg) {
        // Message 1001 is the callback timeout; it answers the pending history callback with 9001.
        if (msg.what == 1001) {
            responseMsgPushData(9001,
                    ErrorConstants.getBTErrMsgByCode(9001));
        }
    }

    /**
     * Builds and sends one history request page; it is called first by sendGenericMsgPush and
     * again by handleReportedGenericMsgData with an advanced start time for each follow-up page.
     */
    public final void sendGenericMsgPushCmd(TdDataReadOption dataReadOption, String caller) {
        TdLogUtil.i("TdGenericMsgPushManager",
                "sendGenericMsgPushCmd startTime = " + dataReadOption.getStartTime() + " endTime = "
                        + dataReadOption.getEndTime());
        // Saved so that a reply ending short of the requested end can re-issue the request with
        // the same option and caller.
        mLastTdOption = dataReadOption;
        mLastCaller = caller;

        // 调用者
        String tlvCallerTemp = HEXUtils.stringToHex(caller);
        String tlvCaller = HEXUtils.intToHex(3) + HEXUtils.getTotalLengthHex2(HEXUtils
                .hexToBytes(tlvCallerTemp).length) + tlvCallerTemp;

        // Replies that name this service in tag 3 are accepted by handleReportedGenericMsgData.
        String serviceNameTemp = HEXUtils.stringToHex("td.watch.health.datasync");
        String tlvServiceName = HEXUtils.intToHex(4) + HEXUtils.getTotalLengthHex2(
                HEXUtils.hexToBytes(serviceNameTemp).length) + serviceNameTemp;

        String alianinasName = HEXUtils.stringToHex("testCert");
        String alianinas = HEXUtils.stringToHex("D84D61CE34C8023993B6D64E1DA487448466A56F319AA57A2B08213A6CD4A24E");
        String tlvAlias = HEXUtils.intToHex(5) + HEXUtils.getTotalLengthHex2(HEXUtils.hexToBytes(
                alianinasName).length) + alianinasName;
        String tlvAliasCertificate = HEXUtils.intToHex(6)
                + HEXUtils.getTotalLengthHex2(HEXUtils.hexToBytes(alianinas).length) + alianinas;
        DeviceCommand deviceCommand = new DeviceCommand();

        // Flags TLV: tag 1, length 1, value 2, the same as in sendGeneralPushCommandAll.
        String tlvFlags = HEXUtils.intToHex(1) + HEXUtils.intToHex(1) + HEXUtils.intToHex(
                2);
        // Outer message type 1; replies are accepted only as type 2 with a data TLV (tag 7) or
        // type 3 with a status TLV (tag 8).
        String tlvMsgType = HEXUtils.intToHex(2) + HEXUtils.intToHex(2) + HEXUtils.int2Uint16Hex(
                1);

        // Inner TLVs carry message type and digit type as 4-byte values and the start and end
        // times as 8-byte values, each with its length written explicitly.
        String msgType = HEXUtils.intToHex(1) + HEXUtils.intToHex(4) + HEXUtils.int2Uint32Hex(
                dataReadOption.getMsgType());
        String digiType = HEXUtils.intToHex(2) + HEXUtils.intToHex(4) + HEXUtils.int2Uint32Hex(
                dataReadOption.getDigiTypeId());
        String startTime = HEXUtils.intToHex(5) + HEXUtils.intToHex(8) + HEXUtils.int2Uint64Hex(
                dataReadOption.getStartTime());
        String endTime = HEXUtils.intToHex(6) + HEXUtils.intToHex(8) + HEXUtils.int2Uint64Hex(
                dataReadOption.getEndTime());

        String netDataTemp = msgType + digiType + startTime + endTime;
        // 数据格式：01 +  消息类型 +  数字类型ID +起始时间 + 结束时间
        netDataTemp = "01" + netDataTemp;
        // Tag 7 wraps the inner TLVs as one value, with a byte-count length.
        String tlvNetData = HEXUtils.intToHex(7) + HEXUtils.getTotalLengthHex2(HEXUtils
                .hexToBytes(netDataTemp).length) + netDataTemp;

        StringBuilder sb = new StringBuilder();
        sb.append(tlvFlags);
        sb.append(tlvMsgType);
        sb.append(tlvCaller);
        sb.append(tlvServiceName);
        sb.append(tlvAlias);
        sb.append(tlvAliasCertificate);
        sb.append(tlvNetData);

        // Length in bytes, half the hex characters of the assembled string.
        deviceCommand.setDataLen(sb.length() / 2);
        deviceCommand.setDataContent(HEXUtils.hexToBytes(sb.toString()));
        deviceCommand.setServiceID(52);
        deviceCommand.setCommandID(1);
        mTdDeviceMgr.sendDeviceData(deviceCommand);
        TdLogUtil.i("TdGenericMsgPushManager", " 5.52.1 deviceCommand: ", deviceCommand.toString());
    }

    /**
     * Walks the reply's top-level TLVs in order: tag 1 sets the message type, tag 3 routes by
     * service name, tag 7 carries the data and tag 8 a status code. Once tag 7 has produced a
     * message, each pass either requests the next page or merges and delivers the total.
     */
    public void handleReportedGenericMsgData(DeviceInfo btDevInfo, String payloadTlvHex) {
        // Stays null until a tag 7 TLV is parsed, so TLVs before it only log "no payload".
        TdGenericMsg genericMsg = null;

        try {
            TLVFather tlvFather = new TLVUtils().builderTlvListCommon(null, payloadTlvHex);
            // Defaults to 0, so a tag 7 or tag 8 TLV that comes before tag 1 fails the type check
            // and is answered with 1003.
            int msgType = 0;
            TLV tlv;
            List<TLV> tlvs = tlvFather.getTlvs();
            TdLogUtil.i("TdGenericMsgPushManager", "handleReportedGMD " + "通用消息推送" + " handle 5.52.1 ..");
            Iterator<TLV> iterator = tlvs.iterator();

            while (iterator.hasNext()) {
                tlv = iterator.next();
                int tlvTag = CommonUtil.parseIntByRadix(tlv.getTag());
                TdLogUtil.i("TdGenericMsgPushManager", "handleReportedGMD tlvTag = " + tlvTag);
                TdLogUtil.d("TdGenericMsgPushManager", "handleReportedGMD tlvRawValue  = " + tlv.getValue());
                switch (tlvTag) {
                    case 1:
                        msgType = CommonUtil.parseIntByRadix(tlv.getValue());
                        TdLogUtil.d("TdGenericMsgPushManager", "handleReportedGMD msgType  = " + msgType);
                        break;
                    case 3:
                        // The measurement service name answers the measurement callback and
                        // parsing continues; the history service name just continues; any other
                        // name ends processing without answering.
                        String dataTypeTemp = HEXUtils.hexToString(tlv.getValue());
                        if ("hw.watch.health.bp".equals(dataTypeTemp)) {
                            handleSwitchCallback(dataTypeTemp, btDevInfo);
                        } else if (!"td.watch.health.datasync".equals(dataTypeTemp)) {
                            TdLogUtil.e("TdGenericMsgPushManager", "handleReportedGMD this data is not historical data of TD-Tech. handle 5.52.1 ..");
                            return;
                        }
                        break;
                    case 7:
                        // Data payloads are accepted only in type 2 messages; otherwise the
                        // history callback gets 1003.
                        if (msgType != 2) {
                            TdLogUtil.w("TdGenericMsgPushManager", new Object[] {
                                "handleReportedGMD not support = " + tlvTag + " : " + tlv.getValue() });
                            responseMsgPushData(1003, ErrorConstants
                                    .getBTErrMsgByCode(1003));
                            return;
                        }

                        // Skips the first byte (two hex characters), matching the "01" prefix
                        // sendGenericMsgPushCmd puts before its inner TLVs.
                        genericMsg = parsePayloadData(genericMsg, tlv.getValue().substring(2));

                        break;

                    case 8:
                        // Status TLVs are accepted only in type 3 messages.
                        if (msgType != 3) {
                            TdLogUtil.w("TdGenericMsgPushManager", new Object[] {
                                "handleReportedGMD not support = " + tlvTag + " : " + tlv.getValue() });
                            responseMsgPushData(1003, ErrorConstants
                                    .getBTErrMsgByCode(1003));
                            return;
                        }

                        // 0xcf 以外的返回码视为协议响应错误
                        int proError = CommonUtil.parseIntByRadix(tlv.getValue());
                        if (proError != 0xcf) {
                            responseMsgPushData(9000,
                                    ErrorConstants.getBTErrMsgByCode(9000));
                            return;
                        }

                        break;
                    default:
                        TdLogUtil.i("TdGenericMsgPushManager", "handleReportedGMD default tlvTag = " + tlvTag);
                        break;
                }
                // This check follows every TLV, so it acts on the pass that parsed tag 7 and on
                // each later pass as well.
                if (genericMsg != null) {
                    // Paging is considered only when the page holds more than one item; a page
                    // with zero or one item is delivered as it is.
                    if ((genericMsg.getTgmList() != null) && (genericMsg.getTgmList().size() > 1)) {
                        // 最后一条数据距结束时间较远时，从该时间点继续请求剩余数据
                        TdGenericMsgItem lastItem = genericMsg.getTgmList().get(genericMsg.getTgmList().size() - 1);

                        // For example, with a requested end of 100000 and a last item at 90000 the
                        // gap is 10000 > 5000, so the page is stored, the start moves to 91000 and
                        // the request is re-sent, while the callback stays pending; a gap of 4000
                        // is delivered instead.
                        if (mLastTdOption.getEndTime() - lastItem.getTimeStamp() > 5000L) {

                            buildTotalGenericMsg(genericMsg);
                            // Starting 1000 after the last item avoids fetching that item again,
                            // treating timestamps as milliseconds as parsePayloadData does.
                            mLastTdOption.setStartTime(lastItem.getTimeStamp() + 1000L);
                            TdLogUtil.w("TdGenericMsgPushManager", new Object[]{"sendGenericMsgPushCmd again!!!"});
                            sendGenericMsgPushCmd(mLastTdOption, mLastCaller);
                            return;
                        }
                    }

                    // Merges the final page into the total; responseOutCallback then answers and
                    // clears mTotalGenericMsg.
                    buildTotalGenericMsg(genericMsg);
                    if (mTotalGenericMsg != null) {
                        TdLogUtil.e("TdGenericMsgPushManager", new Object[] {
                            "handleReportedGMD mTdGenericMsg = ", mTotalGenericMsg.getTgmList().size() });
                        responseOutCallback(btDevInfo);
                    }

                } else {
                    TdLogUtil.w("TdGenericMsgPushManager", new Object[] {"no payload "});
                }
            }

        } catch (TLVException e) {
            // Parse errors in the outer TLVs or inside parsePayloadData both answer the history
            // callback with code 1.
            TdLogUtil.e("TdGenericMsgPushManager", new Object[] {"handleReportedGMD TLVException" });
            responseMsgPushData(1,
                    ErrorConstants.getBTErrMsgByCode(1));
            return;
        }
    }

    /**
     * 推送回调
     *
     * @param serviceName 服务名
     * @param btDevInfo DeviceInfo
     */
    public final void handleSwitchCallback(String serviceName, DeviceInfo btDevInfo) {
        // Answers the measurement request by rebuilding its callback key from the reporting
        // device's identify, with the success code mapped from protocol code 0 and no content.
        if ("hw.watch.health.bp".equals(serviceName)) {
            TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(btDevInfo.getDeviceIdentify(),
                    52, 1, "hw.watch.health.bp");
            TdCallbackUtil.onResponseBaseCommonCallback(ErrorConstants.getLocalCodeFromBTErrCode(
                    0), null, callbackKey, true, true);
        }
    }

    /**
     * Routes to the device from getCurrentDevId, which may be the connected device rather than the
     * one named in the request.
     */
    public final void responseMsgPushData(int code, Object content) {
        responseMsgPushData(getCurrentDevId(), code, content);
    }

    public final void responseMsgPushData(String deviceId, int code, Object content) {
        // Cancels the pending 1001 timeout first, so a callback answered here is not answered
        // again with 9001.
        cancelCallbackTimeOut(1001);
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceId, getModuleId(), 1);
        TdCallbackUtil.onResponseBaseCommonCallback(code, content, callbackKey, true, false);
    }

    /**
     * Converts the accumulated message into a result chosen by its digit type id and answers the
     * history callback; an empty or missing total is answered with code 0 and "NO_DATA" rather
     * than an error.
     */
    public final void responseOutCallback(DeviceInfo btDevInfo){
        // out callback
        if (mTotalGenericMsg == null || mTotalGenericMsg.getTgmList() == null || mTotalGenericMsg.getTgmList().size() <= 0) {
            responseMsgPushData(btDevInfo.getDeviceIdentify(), 0, "NO_DATA");
        } else {
            // Each item becomes one record holding its timestamp, with fields filled from data
            // items of the matching types; other types are ignored and values are truncated by the
            // int cast, so 120.7 becomes 120.
            if (mTotalGenericMsg.getDigiTypeId() == 10002L) {
                List<BloodPressureInfo> bpInfoList = new ArrayList<>();
                for (TdGenericMsgItem item : mTotalGenericMsg.getTgmList()) {
                    BloodPressureInfo bpInfo =
                            new BloodPressureInfo();
                    bpInfo.setTimeInfo(item.getTimeStamp());
                    for (TdGenericMsgDataItem dataItem : item.getDataList()) {
                        if (dataItem.getType() == 2006) {
                            bpInfo.setHighPressure((int) dataItem.getValue());
                        } else if (dataItem.getType()
                                == 2007) {
                            bpInfo.setLowPressure((int) dataItem.getValue());
                        } else if (dataItem.getType() == 10002537) {
                            bpInfo.setPulse((int) dataItem.getValue());
                        } else if (dataItem.getType() == 10002463) {
                            bpInfo.setDatatype((int) dataItem.getValue());
                        }
                    }

                    bpInfoList.add(bpInfo);
                }

                // This branch uses a plain Gson, which writes every field, whereas the other
                // branches write only @Expose fields.
                String result = new Gson().toJson(bpInfoList);
                TdLogUtil.i("TdGenericMsgPushManager", "responseOutCallback bp:" + result);
                responseMsgPushData(btDevInfo.getDeviceIdentify(), 0, result);
            } else if (mTotalGenericMsg.getDigiTypeId() == 111222L) {
                // Only one data type is read per item; items whose scaled total is not above zero
                // are left out and logged.
                List<BreathHrvInfo> HrvInfoList = new ArrayList<>();
                for (TdGenericMsgItem item : mTotalGenericMsg.getTgmList()) {
                    BreathHrvInfo hrvInfo = new BreathHrvInfo();
                    hrvInfo.setHrvTime(item.getTimeStamp());
                    for (TdGenericMsgDataItem dataItem : item.getDataList()) {
                        if (dataItem.getType() == 111222975) {
                            hrvInfo.setTotalHrv((float)(dataItem.getValue() / 100));
                        }
                    }
                    if (hrvInfo.getTotalHrv() > 0.0f) {
                        HrvInfoList.add(hrvInfo);
                    } else {
                        TdLogUtil.w("TdGenericMsgPushManager", new Object[] {"hrv invalid"});
                    }
                }
                // The result is passed as a JSON tree object, not a string.
                JsonElement result = new
                        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(HrvInfoList);
                TdLogUtil.i("TdGenericMsgPushManager", "responseOutCallback hrv:" + result);
                responseMsgPushData(btDevInfo.getDeviceIdentify(), 0, result);
            } else if (mTotalGenericMsg.getDigiTypeId() == 500007L) {
                // Builds {"data_list":[...]} with one object per item; an item with none of the
                // three types adds an empty object, and the item timestamp is not included.
                JsonObject dataRoot = new JsonObject();
                JsonArray jsonArray = new JsonArray();

                for (TdGenericMsgItem item : mTotalGenericMsg.getTgmList()) {
                    JsonObject childObject = new JsonObject();
                    for (TdGenericMsgDataItem dataItem : item.getDataList()) {
                        if (dataItem.getType() == 500007278) {
                            childObject.addProperty("measure_time", (int) dataItem.getValue());
                        } else if (dataItem.getType() == 500007088) {
                            childObject.addProperty("measure_type", (int) dataItem.getValue());
                        } else if (dataItem.getType() == 2200) {
                            childObject.addProperty("measure_result", (int) dataItem.getValue());
                        }
                    }

                    jsonArray.add(childObject);
                }

                dataRoot.add("data_list", jsonArray);
                TdLogUtil.i("TdGenericMsgPushManager", "responseOutCallback bp:" + dataRoot);
                responseMsgPushData(btDevInfo.getDeviceIdentify(), 0, dataRoot);
            } else if (mTotalGenericMsg.getDigiTypeId() == 500002L) {
                // Same shape as the branch above, with the AHI value kept as a float and the
                // others cast to int.
                JsonObject dataRoot = new JsonObject();
                JsonArray jsonArray = new JsonArray();

                for (TdGenericMsgItem item : mTotalGenericMsg.getTgmList()) {
                    JsonObject childObject = new JsonObject();
                    for (TdGenericMsgDataItem dataItem : item.getDataList()) {
                        if (dataItem.getType() == 500002847) {
                            childObject.addProperty("risk_level", (int) dataItem.getValue());
                        } else if (dataItem.getType() == 500002848) {
                            childObject.addProperty("measure_ahi", (float) dataItem.getValue());
                        } else if (dataItem.getType() == 500002849) {
                            childObject.addProperty("generate_time", (int) dataItem.getValue());
                        }
                    }

                    jsonArray.add(childObject);
                }

                dataRoot.add("data_list", jsonArray);
                TdLogUtil.i("TdGenericMsgPushManager", "responseOutCallback bp:" + dataRoot);
                responseMsgPushData(btDevInfo.getDeviceIdentify(), 0, dataRoot);
            } else {
                // Any other digit type is returned as the whole accumulated message, limited to
                // @Expose fields.
                String result = new
                        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(mTotalGenericMsg);
                TdLogUtil.i("TdGenericMsgPushManager", "responseOutCallback def :" + result);
                responseMsgPushData(btDevInfo.getDeviceIdentify(), 0, result);
            }
        }

        // Cleared after every delivery, so the next request starts a new accumulation.
        mTotalGenericMsg = null;
    }

    /**
     * The first page creates the total and fixes its digit type and message type; later pages are
     * appended only when their digit type matches, and a mismatched page is dropped with a
     * warning. The timestamp is taken from the latest merged page.
     */
    public final void buildTotalGenericMsg(TdGenericMsg genericMsg) {
        if (genericMsg != null) {
            if (mTotalGenericMsg == null) {
                mTotalGenericMsg = new TdGenericMsg();
                mTotalGenericMsg.setDigiTypeId(genericMsg.getDigiTypeId());
                mTotalGenericMsg.setMsgType(genericMsg.getMsgType());
            }

            if (genericMsg.getDigiTypeId() == mTotalGenericMsg.getDigiTypeId()) {
                mTotalGenericMsg.getTgmList().addAll(genericMsg.getTgmList());
                mTotalGenericMsg.setTimeStamp(genericMsg.getTimeStamp());
            } else {
                TdLogUtil.w("TdGenericMsgPushManager", new Object[]{"buildTotalGenericMsg type not same! ", mTotalGenericMsg.getDigiTypeId(), genericMsg.getDigiTypeId()});
            }

        }
    }

    /**
     * Reads a flat TLV list as nested records by position: tag 1 starts a message, 3 opens its
     * item list, 4 adds an item, 7 opens that item's data list and 8 adds a data item. Tags 131,
     * 132, 135 and 136 are 3, 4, 7 and 8 plus 0x80 and are treated the same.
     */
    public final TdGenericMsg parsePayloadData(TdGenericMsg tdMsg, String msgDataCode) throws TLVException {
        TdGenericMsgItem dataItem = null;
        // Returned unchanged when the payload has no tag 1; each tag 1 replaces it with a new
        // message, and the last one started is returned.
        TdGenericMsg genericMsg = tdMsg;
        List<TdGenericMsgItem> itemList = null;
        TdGenericMsgDataItem item = null;
        List<TdGenericMsgDataItem> itemDataList = null;
        TLVUtils utils = new TLVUtils();
        TLVFather tlvFather = utils.builderTlvListCommon(null,
                msgDataCode);
        List<TLV> tlvList = null;
        tlvList = tlvFather.getTlvs();
        List<TdGenericMsg> msgList = new ArrayList<TdGenericMsg>();

        for (TLV tlv : tlvList) {
            int defaultKey = CommonUtil.parseIntByRadix((tlv.getTag()));
            TdLogUtil.i("TdGenericMsgPushManager", "parsePayloadData Tag  = " + defaultKey + ", rawTag:" + tlv.getTag());
            TdLogUtil.d("TdGenericMsgPushManager", "parsePayloadData TagRawValue  = " + tlv.getValue());
            switch (defaultKey) {
                case 1:
                    genericMsg = new TdGenericMsg();
                    genericMsg.setMsgType(tlv.getValue());//pushMsgType
                    break;
                case 2:
                    // Fields that arrive before the record they belong to exists are skipped by
                    // these null checks, not reported.
                    if (genericMsg != null) {
                        genericMsg.setDigiTypeId(CommonUtil.parseLongByRadix(tlv.getValue()));;
                    }
                    break;
                case 3:
                case 131:
                    if (genericMsg != null) {
                        itemList = new ArrayList<TdGenericMsgItem>();
                        genericMsg.setTgmList(itemList);
                    }

                    break;
                case 4:
                case 132:
                    dataItem = new TdGenericMsgItem();
                    if (itemList != null) {
                        itemList.add(dataItem);
                    }
                    break;
                case 5:
                    if (dataItem != null) {
                        // The timestamp is kept raw and also formatted as text, treating it as
                        // milliseconds.
                        long time = CommonUtil.parseLongByRadix(tlv.getValue());
                        dataItem.setTimeStamp(time);//pushStartTime
                        dataItem.setStartTime(convertLongTimeToString(time, true));
                    }

                    break;
                case 7:
                case 135:
                    if (dataItem != null) {
                        itemDataList = new ArrayList<TdGenericMsgDataItem>();
                        dataItem.setDataList(itemDataList);
                    }

                    break;
                case 8:
                case 136:
                    item = new TdGenericMsgDataItem();
                    if (itemDataList != null) {
                        itemDataList.add(item);
                    }
                    break;
                case 9:
                    TdLogUtil.i("TdGenericMsgPushManager", "parsePayloadData key = " + tlv.getValue());
                    if (dataItem != null) {
                        // Key and value are set on the current item and, once a data item exists,
                        // on that data item too, so an item ends up with the key and value of the
                        // last data item parsed.
                        dataItem.setType(CommonUtil.parseIntByRadix(tlv.getValue()));//pushKey -- value
                    }
                    if (item != null) {
                        item.setType(CommonUtil.parseIntByRadix(tlv.getValue()));//pushKey
                    }
                    break;
                case 10:
                    TdLogUtil.i("TdGenericMsgPushManager", "parsePayloadData doubleValue = " + tlv.getValue());
                    if (dataItem != null) {
                        // The value's bits are read as an IEEE 754 double; for example, bits
                        // 0x405E000000000000 give 120.0.
                        double double_value = Double.longBitsToDouble(CommonUtil.parseLongByRadix(tlv.getValue()));
                        dataItem.setValue(double_value);//pushKeyValue
                        dataItem.setRawValue(tlv.getValue());//pushKeyRawValue
                    }

                    if (item != null) {
                        double double_value = Double.longBitsToDouble(CommonUtil.parseLongByRadix(tlv.getValue()));
                        item.setValue(double_value);//pushKeyValue
                        item.setRawValue(tlv.getValue());//pushKeyRawValue
                    }
                    break;
                case 11:
                    TdLogUtil.d("TdGenericMsgPushManager", "parsePayloadData default metaData = " + tlv.getValue());
                    if (item != null) {
                        // Metadata is decoded to text and kept only on the data item.
                        item.setMetaData(HEXUtils.hexToString(tlv.getValue()));//pushKeyValueMetaData
                    }
                    break;
                default:
                    // Unknown tags are logged and ignored without stopping the parse.
                    LogUtil.warn("TdGenericMsgPushManager", "parsePayloadData unknown defaultTag "
                            + defaultKey);
                    break;
            }//end switch(Tag)
        }//end for(tlvList)

        return genericMsg;
    }

    /**
     * Formats a time as "yyyy-MM-dd HH:mm:ss" in the default time zone; when isMillisecond is
     * false the value is taken as seconds, so 1500 becomes 1500000 ms.
     */
    public static String convertLongTimeToString(long time, boolean isMillisecond) {
        if (!isMillisecond) {
            time = time * 1000L;//转化为毫秒
        }

        Date mDate = new Date(time);
        // A new formatter is created on each call because SimpleDateFormat keeps mutable state.
        SimpleDateFormat simpleDateFormat = new
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The long is boxed to a Long, which DateFormat.format(Object) accepts as a count of
        // milliseconds.
        return simpleDateFormat.format(time);
    }

}
