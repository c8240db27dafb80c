/*
 * Sends the phone's language, measurement unit and, for supporting devices, text script to a
 * connected device, then routes the device's reply back to the caller. setLanguageAndUnit
 * validates its input and builds a TLV hex string with genTlvStr. It sends that string as a
 * command under module ID 12 and stores the caller's callback keyed by device identifier. When the
 * device answers, getResult passes set-language replies to handleSetLanguge, which converts the
 * error code and then calls and removes the callbacks stored for that device. getLanguage
 * separately derives a language-region name from the system locale.
 */
package com.altania.tdmgr;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.DeviceStatusPackageMgr;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 Device Font Manager module
 */
public class TdFontManager extends TdBaseManager implements ParserInterface {
    
    private static final String TAG = "TdFontManager";
    
    /**
     语言类型
     */
    public enum LanguageType {
        /**
         * Each constant pairs a language-region name with an int. getLanguage uses the ZH_CN and
         * ZH_CHT names as fixed results.
         */
        ZH_CN("zh-CN", 1),
        EN_US("en-US", 2),
        ZH_CHT("zh-CHT", 3);
    
        private final String languageName;
        
        private final int value;
        
        LanguageType(String languageName, int value) {
            this.languageName = languageName;
            this.value = value;
        }
        
        public String getLanguageName() {
            return languageName;
        }
    }
    
    /**
     * 语言的TLV标识，同时用作设置语言的命令ID
     */
    private static final int DESCRIPTOR_ID_SET_LANGUAGE = 0x01;
    
    /**
     * 单位制的TLV标识
     */
    private static final int DESCRIPTOR_ID_SET_UNIT = 0x02;
    
    /**
     * 单位制的TLV长度
     */
    private static final int DESCRIPTOR_LEN_SET_UNIT = 0x01;
    
    /**
     * Single command callback
     */
    public Map<String, IBaseResponseCallback> mCommandCallback = new ConcurrentHashMap<>(16);
    
    /**
     * 文字脚本（script）的TLV标识
     */
    private static final int DESCRIPTOR_ID_SET_SCRIPT = 0x03;
    
    /**
     Constructor
     */
    public TdFontManager() {
        super(BaseApplication.getContext());
    }
    
    /**
     Gets instance
     @return Instance
     */
    public static TdFontManager getInstance() {
        // Returns the instance created when DeviceFontMgrHolder is first loaded, so creation waits
        // until the first call and happens once, during class initialization.
        return DeviceFontMgrHolder.INSTANCE;
    }
    
    /**
     获取当前的手机语言，无法获取资源时使用zh-CN.
     @return 语言区域名称
     */
    public static String getLanguage() {
        // default value:zh-CN
        String currentLanguage = LanguageType.ZH_CN.getLanguageName();
        
        Context context = BaseApplication.getContext();
        Resources resources = context.getResources();
        // Without resources, the default zh-CN is returned before the locale is read.
        if (resources == null) {
            TdLogUtil.e(TAG, "Context is null, use zh-CN default in getLanguage.");
            return currentLanguage;
        }
        
        Configuration configuration = BaseApplication.getContext().getResources().getConfiguration();
        String lang = configuration.locale.getLanguage();
        String lanCountry = configuration.locale.getCountry();
        
        // "zh-CN, zh-TW, zh-HK, zh-MO ,zh-SG"
        if ("zh".equals(lang)) {
            // Chinese locales are split by script. Hans or no script gives language plus country,
            // for example zh with CN gives zh-CN and zh with SG gives zh-SG. Another script such
            // as Hant gives zh-CN with TW or HK and zh-CHT with any other country, for example MO.
            String script = configuration.locale.getScript();
            if ("Hans".equals(script) || TextUtils.isEmpty(script)) {
                currentLanguage = lang + "-" + lanCountry;
            } else if ("TW".equalsIgnoreCase(lanCountry) || "HK".equalsIgnoreCase(lanCountry)) {
                //TW、HK使用zh-CN
                currentLanguage = LanguageType.ZH_CN.getLanguageName();
            } else {
                currentLanguage = LanguageType.ZH_CHT.getLanguageName();
            }
        } else {
            // Other languages give language-country, such as en-US. A locale with no country
            // yields a trailing hyphen, such as fr-.
            currentLanguage = configuration.locale.getLanguage() + "-" + configuration.locale.getCountry();
        }
        
        TdLogUtil.i(TAG, "CurrentLanguage on Device: " + currentLanguage);
        return currentLanguage;
    }
    
    /**
     * Returns the script of the first locale in the configuration list, such as Hans. It returns
     * an empty string when the list is empty, the locale has no script, or reading the
     * configuration throws.
     */
    public final String getScript() {
        try {
            final Configuration configuration = mContext.getResources().getConfiguration();
            final LocaleList locales = configuration.getLocales();
            if (locales.isEmpty()) {
                return "";
            }
            Locale locale = locales.get(0);
            if (locale != null) {
                return locale.getScript();
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, "getScript", e.getMessage());
        }
        return "";
    }
    
    /**
     设置语言和单位制；
     @param identify 设备标识
     @param language：语言区域名称
     @param unit：0表示（英制），1表示（公制）
     @param responseCallback 结果回调
     @return 命令是否已受理
     */
    public boolean setLanguageAndUnit(String identify, String language, int unit,
            IBaseResponseCallback responseCallback) {
        TdLogUtil.i(TAG, "setLanguageAndUnit");
        // Language must be 1 to 8 characters and unit 0 or 1; otherwise code 2 goes to the
        // callback and false is returned. The callback is called on every failure path, so it must
        // not be null.
        if (TextUtils.isEmpty(language) || language.length() > 8 || !(unit == 0 || unit == 1)) {
            //长度不超过8
            TdLogUtil.e(TAG, "language or unit info invalid in setLanguageAndUnit.");
            responseCallback.onResponse(2, ErrorConstants.getBTErrMsgByCode(2));
            return false;
        }
        DeviceInfo deviceInfo = TdDeviceMgr.getInstance(mContext).getConnectDeviceInfoInner(identify);
        // Fails with code 9998 when the identifier is empty or no connected device matches it.
        if (TextUtils.isEmpty(identify) || deviceInfo == null) {
            TdLogUtil.e(TAG, "failed to get device info by device id in setLanguageAndUnit.");
            responseCallback.onResponse(9998, ErrorConstants.getBTErrMsgByCode(9998));
            return false;
        }
        
        String hexStr = genTlvStr(deviceInfo, language, unit);
        if (TextUtils.isEmpty(hexStr)) {
            TdLogUtil.e(TAG, "failed to generate tlv in setLanguageAndUnit.");
            responseCallback.onResponse(4, ErrorConstants.getBTErrMsgByCode(4));
            return false;
        }
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(getModuleId());
        deviceCommand.setCommandID(DESCRIPTOR_ID_SET_LANGUAGE);
        deviceCommand.setIdentify(identify);
        byte[] dataContentByte = HEXUtils.hexToBytes(hexStr);
        deviceCommand.setDataContent(dataContentByte);
        // Data length is half the hex string length, which is the byte count when each byte is two
        // hex digits.
        deviceCommand.setDataLength(hexStr.length() / 2);
        String appName = BaseApplication.getContext().getPackageName();
        // When isTdBorderTrade accepts this app's package name, nothing is sent and no callback is
        // stored, yet true is still returned. This class then does not call the callback.
        if (CommonUtil.isTdBorderTrade(appName)) {
            TdLogUtil.w(TAG, "setLanguageAndUnit undo");
        } else {
            TdDeviceMgr.getInstance(mContext).sendDeviceData(deviceCommand);
            // Stored after sending and keyed by identifier, so a second request to the same device
            // replaces the earlier callback. The earlier callback can then no longer be reached
            // from the map.
            mCommandCallback.put(identify, responseCallback);
        }
        return true;
    }
    
    /**
     * Gets module id
     */
    @Override
    public Integer getModuleId() {
        // Module ID 12 is also set as the service ID of outgoing commands.
        return 12;
    }
    
    /**
     * Handle response from device
     */
    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] bytes) {
        // Replies shorter than 4 bytes are dropped. Byte 1 equal to 1 matches the command ID used
        // when sending, so only set-language replies are handled and all others are ignored.
        if (deviceInfo == null || bytes == null || bytes.length < 4) {
            TdLogUtil.e(TAG, "device info or data info invalid in onDataReceived.");
            return;
        }
        if (bytes[1] == 1) {
            handleSetLanguge(deviceInfo, bytes);
        }
    }
    
    /**
     * 生成分类类型的TLV结构
     *
     * @param deviceInfo 设备信息
     * @param language 语言
     * @param unit 单位
     * @return hex string for tlv
     */
    public final String genTlvStr(DeviceInfo deviceInfo, String language, int unit) {
        TdLogUtil.i(TAG, "generate tlv info for setting language and unit.");
        String script = "";
        if (TextUtils.isEmpty(language)) {
            TdLogUtil.e(TAG, "cannot get language in genTlvStr.");
            return "";
        }
        StringBuilder strBufer = new StringBuilder();
        // 语言
        int tagLangth = HEXUtils.stringToHex(language).length() / 2;
        // Language TLV: tag 0x01, then the value's byte count, then the value. The count is half
        // the value's hex length, so a 10-digit hex value gives 5.
        strBufer.append(HEXUtils.intToHex(DESCRIPTOR_ID_SET_LANGUAGE));
        strBufer.append(HEXUtils.intToHex(tagLangth));
        strBufer.append(HEXUtils.stringToHex(language));
        // 单位制
        strBufer.append(HEXUtils.intToHex(DESCRIPTOR_ID_SET_UNIT));
        // Unit TLV has a fixed length of one byte, holding 0 or 1.
        strBufer.append(HEXUtils.intToHex(DESCRIPTOR_LEN_SET_UNIT));
        strBufer.append(HEXUtils.intToHex(unit));
        //script
        script = getScript();
        // The script TLV with tag 0x03 is added only for devices that report script support. An
        // empty script then yields a zero length and no value.
        if (DeviceStatusPackageMgr.isSupportLangugeScript(deviceInfo.getDeviceIdentify())) {
            tagLangth = HEXUtils.stringToHex(script).length() / 2;
            strBufer.append(HEXUtils.intToHex(DESCRIPTOR_ID_SET_SCRIPT));
            strBufer.append(HEXUtils.intToHex(tagLangth));
            strBufer.append(HEXUtils.stringToHex(script));
        }

        TdLogUtil.i(TAG, "tlv info is ", strBufer.toString());
        return strBufer.toString();
    }
    
    public final void handleSetLanguge(DeviceInfo deviceInfo, byte[] bytes) {
        // Extracts the device's error code from the reply and maps it to the app's local code
        // before passing it to the callbacks.
        int resultBackErr = TLVUtils.getErrorCodeFromData(bytes);
        int resultLocalErr = ErrorConstants.getLocalCodeFromBTErrCode(resultBackErr);
        //transfer error code between watch and local app
        List<String> callbackList = new ArrayList<>();
        // A reply answers only the pending callback whose key matches the replying device.
        for (String id : mCommandCallback.keySet()) {
            IBaseResponseCallback callback = mCommandCallback.get(id);
            if (callback != null && id.equalsIgnoreCase(deviceInfo.getDeviceIdentify())) {
                callback.onResponse(resultLocalErr, ErrorConstants.getBTErrMsgByCode(resultLocalErr));
                callbackList.add(id);
            }
        }
        // Matched entries are removed after the loop, so each stored callback is answered by at
        // most one reply.
        for (String id : callbackList) {
            mCommandCallback.remove(id);
        }
    }
    
    /**
     * 单例Holder, 使用内部类的方式保证线程安全
     */
    public static abstract class DeviceFontMgrHolder {
        public static final TdFontManager INSTANCE = new TdFontManager();
    }
    
}
