/*
 * Handles device responses for module 45, the breathing-pause switch, through one shared instance.
 * getInstance lazily builds that instance from the application context under a static lock, and
 * getModuleId reports 45. getResult rejects null, timed-out or too-short payloads, reads the
 * module and event ids from the first two bytes, and routes event 1 to
 * handleBreathPauseSwitchConfig. That handler parses the remaining hex as TLV entries, picks out
 * the device error code, and passes its local equivalent to TdCallbackUtil under a key built from
 * the device, module, event and operation name.
 */
package com.altania.tdservicesmgr.remote;

import android.content.Context;

import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.util.List;

public class TdBreathePauseManager extends TdBaseManager implements ParserInterface{

	private static final String TAG = "TdBreathePauseManager";
    public static TdBreathePauseManager instance;
    public TdDeviceMgr mTdDeviceMgr;
    public static final Object lockObject = new Object();

    public TdBreathePauseManager(Context mContext) {
        super(mContext);
        mTdDeviceMgr = TdDeviceMgr.getInstance(mContext);
        TdLogUtil.i(TAG ,"enter TdBreathePauseManager!");
    }

    public static TdBreathePauseManager getInstance() {
        // The null check and the construction both sit inside the lock, so concurrent first calls
        // create only one instance.
        synchronized (lockObject) {
            if (instance == null) {
                instance = new TdBreathePauseManager(BaseApplication.getContext());
            }
        }
        return instance;
    }

    @Override
    public Integer getModuleId() {
        return 45;
    }

	@Override
	public void getResult(DeviceInfo deviceInfo, byte[] valByte) {
        // Null or timed-out payloads end the call without reaching any handler.
        if (valByte == null || TLVUtils.isTimeOut(valByte)) {
            TdLogUtil.w(TAG, "getTmpResult isTimeout");
            return;
        }
        String valStr = HEXUtils.byteToHex(valByte);
        // This check pairs with substring(4): the first four hex characters carry the module and
        // event bytes read below, so at least one more character of body must follow them.
        if (valStr.length() <= 4) {
            TdLogUtil.w(TAG, "getTmpResult received tlv error");
            return;
        }
        valStr = valStr.substring(4);
        // The ids are read from the raw bytes, not from the hex string.
        int moduleId = HEXUtils.byteToInt(valByte[0]);
        int eventId = HEXUtils.byteToInt(valByte[1]);

        // Other module ids are dropped silently, and any event other than 1 is only logged.
        if (45 == moduleId) {
            switch (eventId) {
                case 1:
                    handleBreathPauseSwitchConfig(deviceInfo, valStr);
                    break;

                default:
                    TdLogUtil.i(TAG , "getTmpResult default");
                    break;
            }
        }

	}


    /**
     * 处理5.45.1指令返回
     * 睡眠呼吸暂停
     */
    public final void handleBreathPauseSwitchConfig(DeviceInfo deviceInfo, String content) {
        try {
            List<TLV> tlvList = new TLVUtils().builderTlvListCommon(null,content).getTlvs();
            TdLogUtil.i(TAG ,"handleSwitchConfig handle 5.45.1 ..");
            // The code stays 0 when no entry with tag 127 is present; if that tag repeats, the
            // last value wins.
            int code = 0;
            for (TLV tlv : tlvList) {
                switch (CommonUtil.parseIntByRadix(tlv.getTag())) {
                    case 127:
                        // 设备返回的错误码
                        code = CommonUtil.parseIntByRadix(tlv.getValue());
                        break;

                    default:
                        break;
                }
            }

            // The callback key combines this device's identity with module 45, event 1 and the
            // name sleepBreathePauseSwitch.
            TdCallbackKey cbKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), 45, 1,
                    "sleepBreathePauseSwitch");
            TdCallbackUtil.onResponseBaseCommonCallback(
                    ErrorConstants.getLocalCodeFromBTErrCode(code), null,
                    cbKey, true, true);

        } catch (Exception e) {
            // Any exception, such as bad TLV text or a null deviceInfo, is logged and not
            // rethrown.
            TdLogUtil.w(TAG, "handleSwitchConfig", e.getMessage());
        }
    }


}
