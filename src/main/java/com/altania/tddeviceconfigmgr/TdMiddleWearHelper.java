/*
 * Singleton helper that switches notification forwarding for a paired device and reacts to the
 * device's reply. handleMiddleWear forbids message notifications but allows call notifications,
 * then sends an app-status command on service 33. It also registers mBtDataCallback for service
 * 33, which passes replies whose second byte is 2 on to processMiddleWearResult. That method
 * strips the two header bytes, parses the rest as TLVs, and lets processData set the
 * TdNotificationManager flags from each entry.
 */
package com.altania.tddeviceconfigmgr;

import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdnotificationmgr.TdNotificationManager;

import java.util.Iterator;
import java.util.List;

public class TdMiddleWearHelper {
    private static final String TAG = "TdMiddleWearHelper";

    /**
     * synchronized Lock
     */
    public static final Object LOCK_OBJECT = new Object();

    /**
     * Assigned only inside getInstance while LOCK_OBJECT is held.
     */
    public static TdMiddleWearHelper mInstance;

    /**
     * Taken once when the helper is built; sendDeviceData sends every outgoing command through it.
     */
    public DeviceConfigAidlUtil mDeviceConfigAidlUtil = DeviceConfigAidlUtil.getInstance();

    public TdMiddleWearHelper(TdDeviceConfigManager tdDeviceConfigManager) {
    }

    /**
     * The first call creates the instance under LOCK_OBJECT; later calls return that same instance
     * whatever argument they pass.
     */
    public static TdMiddleWearHelper getInstance(TdDeviceConfigManager tdDeviceConfigManager) {
        synchronized (LOCK_OBJECT) {
            if (mInstance == null) {
                mInstance = new TdMiddleWearHelper(tdDeviceConfigManager);
            }
            return mInstance;
        }
    }

    /**
     * 关闭消息通知、打开来电通知，下发App状态并注册结果回调。
     */
    public void handleMiddleWear() {
        TdLogUtil.d(TAG, "enter handleMiddleWear");
        // Message notifications are forbidden and call notifications allowed before the status
        // command goes out.
        TdNotificationManager.getInstance().setForbidden(true);
        TdNotificationManager.getInstance().setForbiddenPhone(false);

        sendAppStatus(true, true);
        // Routes later service 33 responses to mBtDataCallback, which handles only command 2
        // replies.
        ServiceCallback.registerBaseResponseCallback(
            33, mBtDataCallback);
    }

    /**
     * 设置消息通知、来电通知与提示的禁用状态。
     */
    public void setMiddleWearEnabled(boolean isEnable) {
        TdLogUtil.d(TAG, "enter setMiddleWearEnabled isEnabled " + isEnable);
        // One flag drives all three settings, so true forbids messages, calls and prompts
        // together, and false allows them all.
        TdNotificationManager.getInstance().setForbidden(isEnable);
        TdNotificationManager.getInstance().setForbiddenPhone(isEnable);
        TdNotificationManager.getInstance().setForbiddenPrompt(isEnable);
    }

    /**
     * 发送App状态
     */
    public final void sendAppStatus(boolean isClose, boolean isPrompt) {
        TdLogUtil.i(TAG, "enter sendAppStatus isClosed : " + isClose + " isPrompt : " + isPrompt);
        // Command 1 on service 33; the payload comes from packageCommand, and the declared length
        // is set to match it.
        DeviceCommand deviceCommand = new DeviceCommand();
        deviceCommand.setServiceID(33);
        deviceCommand.setCommandID(1);
        byte[] packageData = TdNotificationManager.getInstance()
            .packageCommand(isClose, isPrompt);
        deviceCommand.setDataLen(packageData.length);
        deviceCommand.setDataContent(packageData);
        sendDeviceData(deviceCommand);
    }

    public IBaseResponseCallback mBtDataCallback = new IBaseResponseCallback() {
        @Override
        public void onResponse(int errorCode, Object objData) {
            // errorCode is only logged; the payload is handled whatever its value.
            TdLogUtil.i(TAG, "enter setMiddleWearEnabled errorCode : " + errorCode);

            if (objData == null) {
                TdLogUtil.e(TAG, "enter setMiddleWearEnabled objData is null ");
                return;
            }

            // The response object must be a byte array, otherwise the cast throws
            // ClassCastException.
            byte[] data = (byte[]) objData;
            // 仅处理命令ID为2的返回
            if (data.length > 1
                && data[1] == 2) {
                // Reached only when the reply has at least two bytes, so reading index 1 cannot
                // overflow, and that byte equals 2.
                processMiddleWearResult(data);
            }
        }
    };

    public final void processMiddleWearResult(byte[] resultBytes) {
        TdLogUtil.i(TAG, "enter processMiddleWearResult");
        boolean isMiddleWearSupportHealth;
        TLVUtils tlvUtils = new TLVUtils();

        // Each byte becomes two hex characters, so a 3-byte reply gives 6 characters.
        String result = HEXUtils.byteToHex(resultBytes);

        // At least three bytes are needed; a 2-byte reply gives exactly 4 characters and stops
        // here.
        if (result == null || result.length() <= 4) {
            TdLogUtil.i(TAG, "info.length() less than 4");
            return;
        }

        // Drops the first two bytes (4 hex characters), leaving only the TLV body; for a 3-byte
        // reply that is the last 2 characters.
        String info = result.substring(4, result.length());
        TdLogUtil.i(TAG, "enter processMiddleWearResult tlvString: " + info);
        try {
            // A malformed TLV string throws TLVException, which is logged below and leaves the
            // notification flags unchanged.
            List<TLVFather> tlvFatherList = tlvUtils.builderTlvList(info).getTlvfathers();
            isMiddleWearSupportHealth = processData(tlvFatherList);
            TdLogUtil.i(TAG, "enter processMiddleWearResult isMiddleWearSupportHealth : "
                + isMiddleWearSupportHealth);

            // A false result is only logged here; processData has already reset the flags before
            // returning false.
            if (!isMiddleWearSupportHealth) {
                TdLogUtil.i(TAG, "MiddleWear is not Support Health");
            }
        }
        catch (TLVException te) {
            TdLogUtil.e(TAG, "isSupportedCommand() tlv resolve exception.");
        }
    }

    /**
     * Returns true on null or empty input. Any tag other than 2 returns true at once and skips the
     * remaining entries. Returns false only when tag 2 arrives and CommonUtil reports no health
     * support.
     */
    public final boolean processData(List<TLVFather> tlvFatherList) {
        if (tlvFatherList == null || tlvFatherList.isEmpty()) {
            TdLogUtil.i(TAG, "tlvFatherList is null");
            return true;
        }

        Iterator<TLVFather> iterator = tlvFatherList.iterator();
        while (iterator.hasNext()) {
            TLVFather father = iterator.next();
            List<TLV> tlvListTemp = father.getTlvs();
            for (TLV tvItem : tlvListTemp) {
                int command = CommonUtil.parseIntByRadix(tvItem.getTag());
                switch (command) {
                    case 2:
                        // Without health support, both message and call notifications are allowed
                        // again and parsing stops.
                        if (!CommonUtil.isMiddleWearSupportHealth()) {
                            TdLogUtil.i(TAG, "MiddleWear not Support Health");
                            TdNotificationManager.getInstance().setForbidden(false);
                            TdNotificationManager.getInstance().setForbiddenPhone(false);
                            return false;
                        }

                        TdLogUtil.i(TAG, "callback result value:" + CommonUtil.parseIntByRadix(
                            tvItem.getValue()));
                        // The value is split into a type (quotient by 256) and a setting
                        // (remainder); for example 513 gives type 2 and value 1, which allows
                        // calls, while 256 gives type 1 and value 0, which forbids messages.
                        int type = CommonUtil.parseIntByRadix(
                            tvItem.getValue()) / 256;
                        int value = CommonUtil.parseIntByRadix(
                            tvItem.getValue()) % 256;
                        TdLogUtil.i(TAG, "callback result type:" + type + "  value:", value);
                        if (type == 1) {
                            TdNotificationManager.getInstance().setForbidden(value == 0);
                        }
                        else if (type == 2) {
                            TdNotificationManager.getInstance()
                                .setForbiddenPhone(value == 0);
                        }
                        else if (type == 3) {
                            // 不做处理
                        }
                        else {
                            TdLogUtil.i(TAG, "The featureInfoType is invalid");
                        }
                        break;

                    default:
                        TdLogUtil.i(TAG, "command id is not MiddleWear");
                        return true;
                }
            }
        }
        // Reached after every entry was tag 2, or when no father held any TLVs.
        return true;
    }

    public final void sendDeviceData(DeviceCommand deviceCommand) {
        mDeviceConfigAidlUtil.sendDeviceData(deviceCommand);
    }
}
