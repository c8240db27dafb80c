/*
 * Manages music on a paired watch over service 37. It builds hex command payloads, sends them
 * through the device manager, and parses the replies that arrive through getResult. A music list
 * request (command 7) parks its callback in TdCallbackUtil under a key built from device identify,
 * service, command and "allMusicList", and the reply is delivered back under that same key. A
 * default music removal (command 8) instead keeps one callback in mOutCallback, which
 * responseOutCallback fires once and clears. Incoming replies are split by their first two bytes
 * into service and command ids: commands 1 and 3 are acknowledged, and command 9 carries the
 * current track, answered with its index, file name and title.
 */
package com.altania.tdmusicmgr;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdbtsdk.btcommon.CommandPackage;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.util.List;

/**
 * Acts both as the command sender and, through ParserInterface, as the parser for replies;
 * getModuleId reports the same 37 that is used as the service id in every outgoing command.
 */
public class TdMusicMgr extends TdBaseManager implements ParserInterface {
    private static final String TAG = "TdMusicMgr";

    /**
     * Device manager obtained in the constructor; sendCaiZhiWuMusicInfoCommand sends through it,
     * while the other senders fetch TdDeviceMgr again.
     */
    public TdDeviceMgr mTdDeviceMgr;

    /**
     * 业务响应出口回调，调用removeDefMusic时设置
     */
    public IBaseResponseCallback mOutCallback = null;
    
    public String mCurrentKey = "";

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a reference
     * before the constructor's work is visible.
     */
    public static volatile TdMusicMgr instance;

    public static final Object LOCK = new Object();

    public TdMusicMgr(Context context) {
        super(context);
        mTdDeviceMgr = TdDeviceMgr.getInstance(context);
    }

    /**
     * Lazily creates the single instance with the application context; the second null check under
     * LOCK keeps two racing threads from each constructing one.
     */
    public static TdMusicMgr getInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new TdMusicMgr(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public Integer getModuleId() {
        return 37;
    }

    /**
     * 获取设备所有音乐列表
     *
     * @param identify 设备标识
     * @param callback 结果回调
     */
    public void getAllMusicListCommand(String identify, IBaseCommonCallback callback) {
        // The callback is cached before sending so the reply, matched by the same key in getResult
        // or handleMusicList, can find it; a nonzero return is reported straight to the caller and
        // nothing is sent.
        int ret = TdCallbackUtil.cacheSingleCallbackToMap(TdCallbackUtil.getCallbackKey(identify,
                37, 7, "allMusicList"),
                callback);
        if (ret != 0) {
            TdLogUtil.w(TAG, "change user information send callback err", ret);
            TdCallbackUtil.onResponseBaseCommonCallback(ret, callback);
            return;
        }

        //列表类型TLV(tag 1) + 语言ID TLV(tag 2)
        StringBuilder outBuilder = new StringBuilder();
        outBuilder.append("0102000002020000");

        DeviceCommand dc = new DeviceCommand();
        dc.setServiceID(37);
        dc.setCommandID(7);
        // Length is counted in bytes, so the 16 hex characters give 8.
        dc.setDataLength(outBuilder.length() / 2);
        dc.setDataContent(HEXUtils.hexToBytes(outBuilder.toString()));
        TdLogUtil.i(TAG, " 5.37.7 deviceCommand: " , dc.toString());
        TdDeviceMgr.getInstance(mContext).sendDeviceData(dc);
    }

    /**
     * 将定义音乐数组转换成HEX字符
     *
     * @param musicsIndex 音乐下标的JSON数组
     * @return HEX字符，解析失败时为null
     */
    public final StringBuilder getMusicIndexHex(String musicsIndex) {
        StringBuilder outBuilder = new StringBuilder();
        try {
            Gson gson = new Gson();
            // Any failure, including null input or an element that is not an integer, falls to the
            // catch and yields null rather than a partial result; a quoted element such as "3"
            // also fails, because a Gson element's toString keeps the quotes. For "[3,5]" the
            // result is int2Uint16Hex(3) followed by int2Uint16Hex(5).
            JsonArray stringLists = gson.fromJson(musicsIndex.toString(), JsonArray.class);
            for (int i = 0; i < stringLists.size(); i++) {
                outBuilder.append(HEXUtils.int2Uint16Hex(Integer.parseInt(stringLists.get(i).toString())));
            }
        } catch (Exception e) {
            return null;
        }
        return outBuilder;
    }

    /**
     * 处理设备消息回调
     *
     * @param deviceInfo  设备信息
     * @param dataContent 设备返回的消息
     */
    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] dataContent) {
        //处理设备错误回调
        int errCode = TLVUtils.getErrorCodeFromData(dataContent);
        // 100000 is the device's success code; any other value is not parsed. On command 7 it
        // answers the pending music list callback, otherwise it finishes the pending removal
        // callback.
        if (errCode != 100000) {
            // Byte 1 is the command id, the same position handleReceiveData reads; the length
            // check keeps a one-byte payload from indexing past the end and sends it to the
            // removal callback instead.
            if (dataContent.length > 1 && 7 == HEXUtils.byteToInt(dataContent[1])) {
                TdCallbackUtil.onResponseBaseCommonCallback(errCode, ErrorConstants.getBTErrMsgByCode(errCode),
                        TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 37, 7, "allMusicList"),
                        true, true);
            } else {
                responseOutCallback(errCode, ErrorConstants.getBTErrMsgByCode(errCode));
            }
        } else {
            handleReceiveData(deviceInfo, dataContent);
        }
    }

    public final void handleReceiveData(DeviceInfo deviceInfo, byte[] dataContent) {
        TdLogUtil.d(TAG, "onReceiveMsg dataHex: ", CommandPackage.getDataPre(HEXUtils.byteToHex(dataContent)));
        String dataHex = HEXUtils.byteToHex(dataContent);
        String tlvDataHex;
        // The first four hex characters are the service and command bytes, so the TLV section
        // starts after them; a payload of two bytes or fewer has no TLVs and is dropped.
        if (dataHex.length() > 4) {
            tlvDataHex = dataHex.substring(4);
        } else {
            TdLogUtil.e(TAG, "onReceiveMsg tlv error");
            return;
        }
        //调用不同方法进行结果解析
        int dataSid = HEXUtils.byteToInt(dataContent[0]);
        int dataCid = HEXUtils.byteToInt(dataContent[1]);
        TdLogUtil.i(TAG, "onReceiveMsg received sid = " + dataSid + ", cid = " + dataCid);
        if (37 == dataSid) {
            switch (dataCid) {
                case 1:
                case 3:
                    //app主动发送数据至手表响应体
                    responseDevSuccess(deviceInfo.getDeviceIdentify(), dataSid, dataCid);
                    break;
                case 7:
                    handleMusicList(deviceInfo, tlvDataHex);
                    break;
                case 8:
                    //手表主动发送的响应体
                    handleRemoveDefMusic(tlvDataHex, dataContent);
                    break;
                case 9:
                    //手表下发当前音乐信息
                    handleMusicInfo(tlvDataHex);
                    break;
                default:
                    TdLogUtil.w(TAG, "onReceiveMsg default");
                    break;
            }
        }
    }

    public final void handleMusicList(DeviceInfo deviceInfo, String tlvList) {
        TdCallbackKey key = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 37, 7, "allMusicList");
        try {
            TLVUtils tlvUtils = new TLVUtils();
            // Only tag 3 is kept, and if it appears more than once the last one wins; if it is
            // absent or empty, the pending callback is answered with 9000.
            List<TLV> tlvs = tlvUtils.builderTlvListCommon(null, tlvList).getTlvs();
            String tlvValue = "";
            for (TLV tlv : tlvs) {
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                switch (tag) {
                    case 3:
                        tlvValue = tlv.getValue();
                        break;
                    default:
                        break;
                }
            }

            if((tlvValue == null || tlvValue.length() <= 0)) {
                TdCallbackUtil.onResponseBaseCommonCallback(9000,
                  ErrorConstants.getBTErrMsgByCode(9000),key,true, true);
            } else {
                // On success the callback receives the parsed indices as JSON array text.
                TdCallbackUtil.onResponseBaseCommonCallback(0, handleMusicValue(tlvValue).toString(),key,true, true);
            }
        } catch (Exception e) {
            TdLogUtil.w(TAG, "handleRemoveDefMusic Error:" + e.getMessage());
            // Any parse failure answers the same keyed callback with code 1 and the exception
            // message, so the caller is not left waiting.
            TdCallbackUtil.onResponseBaseCommonCallback(1, e.getMessage(), key, true, true);
        }
    }

    public final JsonArray handleMusicValue(String tlvValue) {
        JsonArray jsonArray = new JsonArray();
        // 每4个HEX字符为一个音乐下标
        int splitCount = (int) Math.ceil(tlvValue.length() / 4.0);
        for (int i = 0; i < splitCount; i++) {
            String indexHex = tlvValue.substring(i * 4, Math.min((i + 1) * 4, tlvValue.length()));
            jsonArray.add(CommonUtil.parseIntByRadix(indexHex));
        }
        TdLogUtil.w(TAG, "handleRemoveDefMusic Error:" + jsonArray,this.toString());
        return jsonArray;
    }

    public final void handleRemoveDefMusic(String tlvList, byte[] dataContent) {
        try {
            TLVUtils tlvUtils = new TLVUtils();
            List<TLV> tlvs = tlvUtils.builderTlvListCommon(null, tlvList).getTlvs();

            for (TLV tlv : tlvs) {
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                switch (tag) {
                    //错误码
                    case 127:
                        // Tag 127 carries the device's result; 100000 is rewritten to 0 so the
                        // removal caller sees 0 for success, while other codes pass through
                        // unchanged.
                        int errorCode = CommonUtil.parseIntByRadix(tlv.getValue());
                        if(errorCode == 100000) {
                            errorCode = 0;
                        }
                        responseOutCallback(errorCode, ErrorConstants.getBTErrMsgByCode(errorCode));
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            TdLogUtil.w(TAG, "handleRemoveDefMusic Error:" + e.getMessage());
            // A failure closes the pending removal with code 1 so mOutCallback does not stay
            // occupied.
            responseOutCallback(1, e.getMessage());
        }
    }

    /**
     * Fires the stored callback at most once and clears it, which frees removeDefMusic for the
     * next request; with no callback stored, the result is only logged.
     */
    public final void responseOutCallback(int errCode, String data) {
        if (null != mOutCallback) {
            mOutCallback.onResponse(errCode, data);
            mOutCallback = null;
        } else {
            TdLogUtil.w(TAG, "responseOutCallback no callback");
        }
    }

    /**
     * Answers a watch-initiated command on the same service and command ids with a fixed payload
     * addressed by identify; no acknowledgement is requested for this answer.
     */
    public final void responseDevSuccess(String identify, int dataSid, int dataCid) {
        DeviceCommand dc = new DeviceCommand();
        dc.setServiceID(dataSid);
        dc.setCommandID(dataCid);
        dc.setIdentify(identify);
        dc.setNeedAck(false);
        byte[] data = HEXUtils.hexToBytes("7F04000186A0");
        dc.setDataContent(data);
        dc.setDataLength(data.length);
        TdDeviceMgr.getInstance(BaseApplication.getContext()).sendDeviceData(dc);
    }

    public void removeDefMusic(String musicsIndex, IBaseResponseCallback outCallback) {
        TdLogUtil.i(TAG,"removeDefMusic musicIndex: ",musicsIndex);
        if(null == outCallback) {
            return;
        }
        // Only one removal may be outstanding, because the reply on command 8 is matched to the
        // single stored callback. A second caller gets 9003 and the stored callback is kept, so
        // the first request's reply still reaches its caller.
        if (null != mOutCallback) {
            outCallback.onResponse(9003, ErrorConstants.getBTErrMsgByCode(9003));
            return;
        }
        // The callback is stored before validation so the invalid-input paths below can answer
        // through responseOutCallback, which also clears it again.
        mOutCallback = outCallback;
        // Null, empty and "[]" are rejected with code 2, as is any text that getMusicIndexHex
        // cannot parse.
        if (musicsIndex == null || musicsIndex.isEmpty() || "[]".equals(musicsIndex)) {
            responseOutCallback(2, ErrorConstants.getBTErrMsgByCode(2));
            return;
        }
        StringBuilder builder = getMusicIndexHex(musicsIndex);
        if (null == builder) {
            responseOutCallback(2, ErrorConstants.getBTErrMsgByCode(2));
            return;
        }

        //默认音乐Tlv
        String indexTag = HEXUtils.intToHex(4);
        String indexLen = HEXUtils.intToHex(HEXUtils.hexToBytes(builder.toString()).length);
        String tlvIndexHex = indexTag + indexLen + builder;

        // The fixed prefix goes ahead of the tag 4 TLV. The watch replies on command 8, handled by
        // handleRemoveDefMusic, or by getResult when the device reports an error.
        String infoHex = "01010402020000" + tlvIndexHex;
        DeviceCommand dc = new DeviceCommand();
        dc.setServiceID(37);
        dc.setCommandID(8);
        byte[] data = HEXUtils.hexToBytes(infoHex);
        dc.setDataContent(data);
        dc.setDataLength(data.length);
        TdLogUtil.i(TAG, " 5.37.8 deviceCommand: ", dc.toString());
        TdDeviceMgr.getInstance(mContext).sendDeviceData(dc);
    }

    /**
     * 解析设备返回的音乐信息
     *
     * @param tlvDataHex 设备返回的内容
     */
    public final void handleMusicInfo(String tlvDataHex) {
        // These defaults are used if the matching tag is missing, so index -1 and an empty name
        // and title are sent back as they are.
        int musicIndex = -1;
        String musicFileName = "";
        String musicTitle = "";
        try {
            TLVUtils tlvUtils = new TLVUtils();
            List<TLV> tlvs = tlvUtils.builderTlvListCommon(null, tlvDataHex).getTlvs();
            for (TLV tlv : tlvs) {
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                switch (tag) {
                    case 1:
                        musicIndex = CommonUtil.parseIntByRadix(tlv.getValue());
                        TdLogUtil.i(TAG, "handleMusicInfo music index :" + musicIndex);
                        break;
                    case 2:
                        musicFileName = HEXUtils.hexToString(tlv.getValue());
                        TdLogUtil.i(TAG, "handleMusicInfo music file name :" + musicFileName);
                        break;
                    default:
                        break;
                }
            }

            //收到进行处理后，返回设备
            musicTitle = musicFileName.replace(".mp3","");
            sendCaiZhiWuMusicInfoCommand(musicIndex, musicFileName, musicTitle);
        } catch (Exception e) {
            // On a parse failure only a warning is logged and no reply goes to the watch.
            TdLogUtil.w(TAG, "handleRemoveDefMusic Error:" + e.getMessage());
        }
    }

    /**
     * 正在播放音乐的音乐值和文件名
     *
     * @param musicIndex    音乐值
     * @param musicFileName 音乐文件名
     * @param musicTitle    音乐标题
     */
    public final void sendCaiZhiWuMusicInfoCommand(int musicIndex, String musicFileName, String musicTitle) {
        DeviceCommand dc = new DeviceCommand();
        //当前播放文件：下标
        String currentPlayFileTag = HEXUtils.intToHex(1);
        // The index TLV has a fixed length of 2 bytes for one int2Uint16Hex value; the name and
        // title lengths are computed from their encoded bytes with getTotalLengthHex.
        String currentPlayFileLen = HEXUtils.intToHex(2);
        String playIndex = HEXUtils.int2Uint16Hex(musicIndex);
        String currentPlayFileTlv = currentPlayFileTag + currentPlayFileLen + playIndex;
        //音乐文件名
        String musicFileNameHex = HEXUtils.stringToHex(musicFileName);
        String musicFileNameTag = HEXUtils.intToHex(2);
        String musicFileNameLen = HEXUtils.getTotalLengthHex(HEXUtils.hexToBytes(musicFileNameHex).length);
        String musicFileNameTlv = musicFileNameTag + musicFileNameLen + musicFileNameHex;
        //音乐标题(文件名去除.mp3)
        String musicTitleHex = HEXUtils.stringToHex(musicTitle);
        String musicTitleTag = HEXUtils.intToHex(3);
        String musicTitleLen = HEXUtils.getTotalLengthHex(HEXUtils.hexToBytes(musicTitleHex).length);
        String musicTitleTlv = musicTitleTag + musicTitleLen + musicTitleHex;
        StringBuilder builder = new StringBuilder();
        builder.append(currentPlayFileTlv);
        builder.append(musicFileNameTlv);
        builder.append(musicTitleTlv);
        //数据长度
        int len = builder.length() / 2;
        dc.setDataLen(len);
        dc.setDataContent(HEXUtils.hexToBytes(builder.toString()));
        dc.setServiceID(37);
        dc.setCommandID(9);
        TdLogUtil.i(TAG, " 5.37.9 deviceCommand: ", dc.toString());
        mTdDeviceMgr.sendDeviceData(dc);
    }
}
