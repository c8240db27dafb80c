/*
 * Sends custom point-to-point messages to a device and routes the device's replies back to waiting
 * callbacks. sendCustomP2pMsg and sendQRCodeP2pMsg check the request, advance the shared
 * mSendMsgNum counter and cache the callback under a key built from the device id, service 52,
 * command 1 and "tdinner.device.p2pmsgex" plus the index. They then call buildCmdAndSend, which
 * packs TLV hex fields into a service 52, command 1 DeviceCommand. Incoming frames with that
 * service and command go from onDataReceived to handleReceiveMsgResponse, which rebuilds the same
 * key from the returned index and completes the cached callback.
 */
package com.altania.tdservicesmgr;

import android.content.Context;
import android.text.TextUtils;

import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @brief P2P消息服务
 *        负责发送用户点对点消息功能
 *        负责接收设备对点对点消息的响应
 */
public class TdCustomP2pMgr extends TdBaseManager {
    /**
     * getInstance holds this lock around both the null check and the construction, so a single
     * instance is built.
     */
    public static final Object SINGLE_LOCK = new Object();

    /**
    * 记录sendId +1
    * 随着发送消息时，做自加操作，当发送的msgindex 大于255或等于255时归0
    */
    public int mSendMsgNum = 0;
    
    /**
     * Maps a sent message index (autoboxed Integer) to the source and destination service names
     * joined together. Because the index wraps, a later send with the same index replaces the
     * earlier entry.
     */
    public HashMap mMsgIndexKey = new HashMap();
    
    /**
     * Assigned only inside the SINGLE_LOCK block in getInstance.
     */
    public static volatile TdCustomP2pMgr sInstance;
    
    /**
     * 构造函数
     */
    public TdCustomP2pMgr(Context context) {
        super(context);
    }
    
    /**
     * 需要单例
     * 
     * @return TdCustomP2pMgr实例
     */
    public static TdCustomP2pMgr getInstance() {
        // The lock is taken on every call, not only the first. The instance is built with the
        // application-wide context.
        synchronized (SINGLE_LOCK) {
            if (sInstance == null) {
                sInstance = new TdCustomP2pMgr(BaseApplication.getContext());
            }
            
            return sInstance;
        }
    }
    
    /**
     * 保存发消息时的索引和key
     * @param msgindex
     * @param sendKey
     */
    private void saveMsgIdAndKey(int msgindex, String sendKey) {
        // The field is public, so it could have been set to null; the map is recreated before use.
        if (null == mMsgIndexKey) {
            mMsgIndexKey = new HashMap();
        }
        mMsgIndexKey.put(msgindex, sendKey);
    }
    
    @Override
    public Integer getModuleId() {
        // TdGpsP2pMgr returns 5202 instead. Callback keys in this class use service number 52, not
        // this id.
        return 5201;
    }
    
    /**
     * 通过传递过来的msgType，来组织要发送的消息数据 发送蓝牙数据
     * 
     * @param mMsgType 消息类型
     * @param mMsgIndex 消息idx
     * @param srcMgsName 源服务名称，收到的消息这个和与destMgsName一致
     * @param destMsgName 目标服务名称，收到的消息这个和srcMgsName一致
     * @param packageStr 消息发送者应用的包名
     * @param remoteCertName 消息发送者应用的签名认证
     * @param mData 消息内容
     * @param subMsg 消息响应结果
     */
    public final void buildCmdAndSend(int mMsgType, int mMsgIndex, String srcMgsName, String destMsgName,
            String packageStr, String remoteCertName, String mData, int subMsg) {
        TdLogUtil.i("TdCustomP2pMgr", "buildCmd "+mMsgType  + " index:"+mMsgIndex);
        // Type 1 passes this check but adds no tag 7 or tag 8, so its frame ends after the tag 6
        // field.
        if (mMsgType < 1 || mMsgType > 3) { // 消息类型2是发送，3是响应
            return;
        }
        
        // Tag 1 carries the type. For example, type 2 becomes a TLV with tag 1 and value
        // intToHex(2).
        String mMsgTypeTlv = HEXUtils.buildTlvHex(1,
                HEXUtils.intToHex(mMsgType));
        if (mMsgType == 2){ //只有sendMsg才保存消息索引
            // With this wrap, an index of 255 or more goes out as 0. The senders wrap the number
            // before caching the callback, so the cached key uses the same index that is sent.
            if (mMsgIndex >= 255) { //索引达到255时清零
                mMsgIndex = 0;
                mSendMsgNum = 0;
            }
            // For the built-in senders the stored value is "tdinner.wearsdk.p2pmsgex" followed
            // directly by "tdinner.device.p2pmsgex".
            saveMsgIdAndKey(mMsgIndex,srcMgsName +destMsgName );
        }
        // The index goes out as a 16-bit unsigned value under tag 2, even though it stays below
        // 255.
        String mMsgIndexTlv = HEXUtils.buildTlvHex(2,HEXUtils.int2Uint16Hex(mMsgIndex));
        // Tags 3 to 6 hold the hex form of the text. Tag 6 takes remoteCertName, not a package
        // name.
        String mSrcMsgServerName = HEXUtils.buildTlvHex(3,
                HEXUtils.stringToHex(srcMgsName));
        String mDestMsgServerNAme = HEXUtils.buildTlvHex(4,
                HEXUtils.stringToHex(destMsgName));
        String mSrcPackage = HEXUtils.buildTlvHex(5,
                HEXUtils.stringToHex(packageStr));
        String mDestPackage = HEXUtils.buildTlvHex(6,
                HEXUtils.stringToHex(remoteCertName));
        String mData_ = "";
        if (mMsgType == 2) { // 消息内容
            // mData is written as given, so it must already be hex. Both senders convert it with
            // stringToHex first.
            mData_ = HEXUtils.buildTlvHex(7, mData);
        } else if (mMsgType == 3) { // 响应结果
            // The result code is sent as a 32-bit unsigned value under tag 8.
            mData_ = HEXUtils.buildTlvHex(8, HEXUtils.int2Uint32Hex(subMsg));
        }
        
        // Field order is type, index, source service, destination service, the two names, then
        // content or result.
        StringBuilder sb = new StringBuilder();
        sb.append(mMsgTypeTlv);
        sb.append(mMsgIndexTlv);
        sb.append(mSrcMsgServerName);
        sb.append(mDestMsgServerNAme);
        sb.append(mSrcPackage);
        sb.append(mDestPackage);
        sb.append(mData_);
        
        DeviceCommand command = new DeviceCommand();
        // Each byte is two hex characters, so the length is halved. For example, 40 hex characters
        // gives a data length of 20.
        command.setDataLen(sb.length() / 2);
        command.setDataContent(HEXUtils.hexToBytes(sb.toString()));
        // Service 52 and command 1 are the values that onDataReceived filters on for replies.
        command.setServiceID(52);
        command.setCommandID(0x01);
        
        // No result comes back from sendDeviceData here. The caller hears only through the cached
        // callback.
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(
                command);
        TdLogUtil.i(
                "TdCustomP2pMgr",
                " 5.52.1 sendMsg : " , mSendMsgNum , command.toString());
    }
    
    /**
     * 判断是否为自定义P2P消息
     * @param device
     * @param module
     * @return
     */
    public boolean checkIsNeedFilterMsg(DeviceInfo device, String module) {
        // The module names are compared ignoring case, and a null module throws
        // NullPointerException. The device argument is not read.
        if (module.equalsIgnoreCase("tdinner.wearsdk.p2pmsgex")||module.equalsIgnoreCase("tdinner.device.p2pmsgex")){
            return true; //是自定义消息
        }else{
            return false;
        }
    }
    
    /**
     * 接收蓝牙数据
     */
    public void onDataReceived(DeviceInfo deviceInfo, TLVFather tlvs, byte[] bytes) {
        // Frames of four bytes or fewer are ignored. Byte 0 is the service and byte 1 the command,
        // while the field values come from the already parsed tlvs.
        if (null == bytes || bytes.length <= 4) {
            return;
        }
        
        int service = HEXUtils.byteToInt(bytes[0]);
        int command = HEXUtils.byteToInt(bytes[1]);
        if (service == 52 &&
                command == 1){
            handleReceiveMsgResponse(deviceInfo, tlvs, bytes);
        }
    }
    
    //处理对端返回回来的消息
    public final void handleReceiveMsgResponse(DeviceInfo deviceInfo, TLVFather tlvs, byte[] bytes) {
        
        // A tag that is missing leaves -1. A missing index therefore gives a key ending in "-1".
        int mMsgType = -1 ;
        int mindex = -1;
        int subMsg = -1;
        
        if (tlvs != null && tlvs.getTlvs() != null ){
            for (TLV tlv : tlvs.getTlvs()) {
                // Only tags 1, 2 and 8 are kept. Tags 3 to 7 are decoded and the results
                // discarded.
                switch (tlv.getIntTag()) {
                case 1: // msgtype
                    mMsgType = HEXUtils.hexToInt(tlv.getValue());
                    break;
                case 2: // 消息索引
                    mindex = HEXUtils.hexToInt(tlv.getValue());
                    break;
                case 3:
                    // 消息中的数据暂时没有使用
                    HEXUtils.hexToString(tlv.getValue());
                    break;
                case 4:
                    HEXUtils.hexToString(tlv.getValue());
                    break;
                case 5:
                    HEXUtils.hexToString(tlv.getValue());
                    break;
                case 6:
                    HEXUtils.hexToString(tlv.getValue());
                    break;
                case 7:
                    HEXUtils.hexReverseOrderByByte(tlv.getValue());
                    break;
                case 8:
                    subMsg = HEXUtils.hexToInt(tlv.getValue());
                    break;
                default:
                    break;
                }
            }
        }
        // This mirrors the key cached by the senders. For example, index 7 gives
        // "tdinner.device.p2pmsgex7" for the same device id, 52 and 1.
        TdCallbackKey keyValue = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 52
                , 1, "tdinner.device.p2pmsgex"+mindex);
        // Only type 3 replies complete a callback. Any other type is dropped without a callback.
        if (mMsgType == 3){ //是响应消息
            // Result 207 is reported as code 100000. Any other value, including -1 when tag 8 is
            // missing, is reported as error 1.
            if (subMsg == 207){
                TdCallbackUtil.onResponseBaseCommonCallback(100000,
                        keyValue, true, false);
            } else {
                TdCallbackUtil.onResponseBaseCommonCallback(1,
                        "Device Unrecognized Message", keyValue, true, false);
            }
        }
    }
    
    /**
     * Needs a non-null callback. data, srcPackage, srcCertificate, destPackage and destCertificate
     * must all be non-empty, or 9002 is returned before the counter changes. These values are only
     * checked; buildCmdAndSend receives fixed service and package names.
     */
    public void sendCustomP2pMsg(String module, String deviceIdentify, String reqInfo,
            IBaseCommonCallback callBack) {
        if (null != callBack){
            Map sendReqParamsMap = CommonUtil.parseReqInfoMap(reqInfo);
            
            String data = CommonUtil.getParamString("data", sendReqParamsMap);
            
            String sPackage = CommonUtil.getParamString("srcPackage", sendReqParamsMap);
            String sCertificate = CommonUtil.getParamString("srcCertificate", sendReqParamsMap);
            String rPackage = CommonUtil.getParamString("destPackage", sendReqParamsMap);
            String rCertificate = CommonUtil.getParamString("destCertificate", sendReqParamsMap);
            
            if (TextUtils.isEmpty(data)) { //msg有效性判断
                TdLogUtil.w("TdCustomP2pMgr", "sendP2PMsg msg params error ");
                TdCallbackUtil.onResponseBaseCommonCallback(9002,
                        ErrorConstants.getBTErrMsgByCode(9002), callBack);
                return;
            }
            if (TextUtils.isEmpty(sPackage) || TextUtils.isEmpty(sCertificate)) { //Source包名和签名有效性判断
                TdLogUtil.w("TdCustomP2pMgr", "sendP2PMsg src package params error ");
                TdCallbackUtil.onResponseBaseCommonCallback(9002,
                        ErrorConstants.getBTErrMsgByCode(9002), callBack);
                return;
            }
            if (TextUtils.isEmpty(rPackage) || TextUtils.isEmpty(rCertificate)) { //Dest包名和签名有效性判断
                TdLogUtil.w("TdCustomP2pMgr", "sendP2PMsg dest package params error ");
                TdCallbackUtil.onResponseBaseCommonCallback(9002,
                        ErrorConstants.getBTErrMsgByCode(9002), callBack);
                return;
            }
            
            // Incrementing before use makes the first send use 1. At 254 the increment gives 255,
            // which resets to 0, so sent indices stay within 0 to 254.
            mSendMsgNum++;
            if (mSendMsgNum >= 255) { //索引达到255时清零
                mSendMsgNum = 0;
            }
            // The callback is cached before sending so it is in place when the device replies with
            // this index.
            TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceIdentify, 52
                    , 1, "tdinner.device.p2pmsgex"+mSendMsgNum);
            TdCallbackUtil.cacheSingleCallbackToMap(callbackKey, callBack); //缓存回调，等待设备响应
            
            String data_ = HEXUtils.stringToHex(data);
            
            // The index here is always below 255, so the wrap inside buildCmdAndSend does not
            // trigger.
            buildCmdAndSend(2, mSendMsgNum, "tdinner.wearsdk.p2pmsgex", "tdinner.device.p2pmsgex", "UniteTdDeviceManagement", "SystemTdApp", data_, 0);
        }else{
            // Nothing is sent and the counter is left unchanged.
            TdLogUtil.w("TdCustomP2pMgr", "sendP2PMsg callback is null, ignore !!");
        }
    }
    
    /**
     * Only data is required. An empty data value returns 9002 without touching the counter.
     */
    public void sendQRCodeP2pMsg(String module, String deviceIdentify, String reqInfo,
            IBaseCommonCallback callBack) {
        if (null != callBack){
            Map sendReqParamsMap = CommonUtil.parseReqInfoMap(reqInfo);
            
            String data = CommonUtil.getParamString("data", sendReqParamsMap);
            
            if (TextUtils.isEmpty(data)) { //msg有效性判断
                TdLogUtil.w("TdCustomP2pMgr", "sendQRCodeP2pMsg msg params error ");
                TdCallbackUtil.onResponseBaseCommonCallback(9002,
                        ErrorConstants.getBTErrMsgByCode(9002), callBack);
                return;
            }
            
            // Shares the counter with sendCustomP2pMsg, so both kinds of send take indices from
            // one sequence and one key space.
            mSendMsgNum++;
            if (mSendMsgNum >= 255) { //索引达到255时清零
                mSendMsgNum = 0;
            }
            TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceIdentify, 52
                    , 1, "tdinner.device.p2pmsgex"+mSendMsgNum);
            TdCallbackUtil.cacheSingleCallbackToMap(callbackKey, callBack); //缓存回调，等待设备响应
            
            // A one-byte "01" comes before the text. For example, "hi" becomes "01" followed by
            // stringToHex("hi").
            String data_ = "01"+HEXUtils.stringToHex(data);
            
            buildCmdAndSend(2, mSendMsgNum, "tdinner.wearsdk.p2pmsgex", "tdinner.device.p2pmsgex", "UniteTdDeviceManagement", "SystemTdApp", data_, 0);
        }else{
            TdLogUtil.w("TdCustomP2pMgr", "sendQRCodeP2pMsg callback is null, ignore !!");
        }
    }
    
}
