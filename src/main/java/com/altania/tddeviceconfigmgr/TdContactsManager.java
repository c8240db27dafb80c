/*
 * Provides the watch's frequent-contacts features over a device command channel under module ID 3.
 * The query and sync methods first cache the caller's callback under a key built from the device
 * ID, module ID and command ID, then send a command through TdDeviceMgr. Device replies arrive
 * later in getResult, which picks a handler from the command byte; that handler answers the
 * callback stored under the same key. The max-size reply stores the device's contact limit in
 * shared preferences, and syncContactsData reads that limit back to size the TLV payload, so the
 * size query needs to have succeeded before a sync.
 */
package com.altania.tddeviceconfigmgr;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altania.datatype.ContactsInfo;
import com.altania.datatype.ContactsPhoneInfo;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.DeviceStatusPackageMgr;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.parser.ParserInterface;
import com.altania.wear.IBaseCommonCallback;
import com.altania.wear.TdCallbackKey;
import com.altania.wear.utils.TdCallbackUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备常用联系人相关能力
 */
public class TdContactsManager extends TdBaseManager implements ParserInterface {
    public static TdContactsManager instance;

    public static final Object INSTANCE_LOCK = new Object();

    public TdContactsManager(Context context) {
        super(context);
    }


    /**
     * Lazily creates one shared instance under INSTANCE_LOCK, using the application context from
     * BaseApplication.
     */
    public static TdContactsManager getInstance() {
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                instance = new TdContactsManager(BaseApplication.getContext());
            }
        }
        return instance;
    }

    @Override
    public Integer getModuleId() {
        // This value is the service ID of every command sent here, and the module part of every
        // callback key, so replies match their waiting callbacks.
        return 3;
    }


    /**
     * 查询设备常用联系人最大数
     *
     * @param phoneIdentify 手机唯一标识
     * @param deviceId      设备唯一标识
     * @param reqInfo       扩展字段
     * @param callback      AIDL回调
     */
    public void queryContactListMaxSize(String phoneIdentify, String deviceId, String reqInfo,
                                        IBaseCommonCallback callback) {
        //缓存回调
        TdCallbackKey key = TdCallbackUtil.getCallbackKey(deviceId, getModuleId(), 2);
        // Stored under command ID 2, the same key that handelCommandContactsMaxNum builds when the
        // device replies.
        TdCallbackUtil.cacheRelpaceCallbackToMap(key, callback);

        DeviceCommand deviceCommand = new DeviceCommand();
        // The identify field is set only when deviceId looks like a MAC address; otherwise the
        // command goes out without it.
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }
        deviceCommand.setServiceID(getModuleId());
        deviceCommand.setCommandID(2);
        // Fixed request payload, converted from hex into raw bytes.
        byte[] contentByte = HEXUtils.hexToBytes("010002" + "00");
        deviceCommand.setDataContent(contentByte);
        deviceCommand.setDataLength(contentByte.length);
        TdDeviceMgr.getInstance(mContext).sendDeviceData(deviceCommand);
    }

    /**
     * 查询设备是否支持常用联系人相关能力
     *
     * @param phoneIdentify 手机唯一标识
     * @param deviceId      设备唯一标识
     * @param reqInfo       扩展字段
     * @param callback      AIDL回调
     */
    public void querySupportContactInfo(String phoneIdentify, String deviceId, String reqInfo,
                                        IBaseCommonCallback callback) {
        // Answered at once from the cached device capability, with no device round trip and no
        // cached callback.
        boolean supportContract = DeviceStatusPackageMgr.getDeviceCapability(deviceId).isContacts();

        try {
            JsonObject dataJson = new JsonObject();
            dataJson.addProperty("setEnable", supportContract);
            callback.onResponse(0, dataJson.toString());
        } catch (Exception e) {
            TdLogUtil.w("TdContactsManager", "querySupportContactInfo err:", e.getMessage());
            // If building the JSON fails, a hand-written reply is sent in which the flag is a
            // quoted string rather than a JSON boolean.
            callback.onResponse(0, "{\"setEnable\":\"" + supportContract + "\"}");
        }
    }

    /**
     * 同步设备常用联系人数据
     *
     * @param phoneIdentify 手机唯一标识
     * @param deviceId      设备唯一标识
     * @param reqInfo       请求参数，其中 contactsList 字段为联系人列表 JSON
     * @param callback      AIDL回调
     */
    public void syncContactsData(String phoneIdentify, String deviceId, String reqInfo, IBaseCommonCallback callback) {
        String methodName = "syncContactsData";
        TdLogUtil.d("TdContactsManager", methodName + " enter");
        // reqInfo is parsed into a map, and its contactsList entry must hold a JSON array of
        // contacts for jsonToList.
        String contactsListJson = CommonUtil.getParamString("contactsList", CommonUtil.parseReqInfoMap(reqInfo));
        // 获取设备支持的最大值
        int maxSize = SharedPreferenceManager.getInstance().getIntFromSp(deviceId,
                "frequentContactsNumber");

        TdCallbackKey cacheKey = TdCallbackUtil.getCallbackKey(deviceId, getModuleId(), 1);
        int result = TdCallbackUtil.cacheSingleCallbackToMap(cacheKey, callback);
        // A non-zero cache result stops the sync before any command is sent, and the callback is
        // given no response.
        if (result != 0) {
            TdLogUtil.e("TdContactsManager", methodName + " cache callback err " + result);
            return;
        }

        DeviceCommand deviceCommand = new DeviceCommand();
        if (CommonUtil.stringIsMac(deviceId)) {
            deviceCommand.setIdentify(deviceId);
        }
        deviceCommand.setServiceID(getModuleId());
        deviceCommand.setCommandID(1);
        // maxSize is the limit that handelCommandContactsMaxNum saved for this device, so the
        // payload has exactly that many entries whatever the list length.
        byte[] contant = buildContactListCommand(contactsListJson, maxSize);
        deviceCommand.setDataContent(contant);
        deviceCommand.setDataLength(contant.length);
        TdDeviceMgr.getInstance(mContext).sendDeviceData(deviceCommand);
    }

    @Override
    public void getResult(DeviceInfo deviceInfo, byte[] result) {
        // Replies shorter than four bytes are dropped silently, which leaves any cached callback
        // unanswered.
        if (result.length < 4) {
            return;
        }
        // Byte 1 holds the command ID, which matches the command ID set on the outgoing
        // DeviceCommand.
        byte cmdType = result[1];

        int errorCode = TLVUtils.getErrorCodeFromData(result);

        switch (cmdType) {
            case 1:
                handleCommandSetContactsList(deviceInfo, result, errorCode);
                break;
            case 2:
                handelCommandContactsMaxNum(deviceInfo, result, errorCode);
                break;
            default:
                TdLogUtil.w("TdContactsManager", "not support command", (int) cmdType);
                break;
        }
    }

    public final void handelCommandContactsMaxNum(DeviceInfo deviceInfo, byte[] result, int errorCode) {
        int maxSupNum = 0;
        int maxSupUsed = 0;
        try {
            // Dropping four hex characters skips the first two reply bytes, including the command
            // byte, so the TLV parser sees only the TLV body.
            String content = HEXUtils.byteToHex(result).substring(4);
            List<TLV> tlvs = new TLVUtils().builderTlvListCommon(null, content).getTlvs();

            for (TLV singleTlv:tlvs) {
                switch (singleTlv.getIntTag()) {
                    // 支持的最大数
                    case 1:
                        maxSupNum = HEXUtils.hexToInt(singleTlv.getValue(), 0);
                        break;
                    // 已使用数
                    case 2:
                        maxSupUsed = HEXUtils.hexToInt(singleTlv.getValue());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A parse failure keeps whichever counts were read, or 0, and the reply below is still
            // sent with code 0.
            TdLogUtil.w("TdContactsManager", "5.3.2 err", e.getMessage());
        }
        TdCallbackKey callbackKey = TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), getModuleId(), 2);
        try {
            JSONObject json = new JSONObject();
            json.put("max", maxSupNum);
            json.put("used", maxSupUsed);
            TdLogUtil.d("TdContactsManager", "5.3.2 onResponse ", json);
            // The response goes out before the limit is saved, and the saved maximum is what later
            // sizes syncContactsData payloads.
            TdCallbackUtil.onResponseBaseCommonCallback(0, json.toString(), callbackKey,
                    true);
            String deviceId = deviceInfo.getDeviceIdentify();
            SharedPreferenceManager.getInstance().saveValueToSp(
                    deviceId, "frequentContactsNumber", maxSupNum);
        } catch (JSONException e) {
            e.printStackTrace();
            // If JSON building fails, the caller gets 9002 with "PARSE_ERROR" and no limit is
            // saved.
            TdCallbackUtil.onResponseBaseCommonCallback(9002, "PARSE_ERROR", callbackKey,
                    true);
        }
    }

    /**
     * Builds the TLV hex payload: list tag 129 wraps one tag-130 entry per slot, and each entry
     * holds index tag 3, name tag 4, tag 133 wrapping tag-134 phone records of label tag 7 and
     * number tag 8, and note tag 9. Leaf lengths are byte counts, taken as hex string length
     * divided by 2.
     */
    public final byte[] buildContactListCommand(String contactsListJson, int maxSize) {
        List<ContactsInfo> contactsInfoList = parseJsonToList(contactsListJson);

        // 按设备支持的最大数截取或补齐联系人，并设置序号
        List<ContactsInfo> sendList = new ArrayList<>();
        // Pads or truncates to maxSize. For example, maxSize 3 with two contacts sends them as
        // indices 0 and 1 plus a ContactsInfo(2) placeholder, and a fourth contact would be
        // dropped. A maxSize of zero or below gives an empty list wrapper.
        for (int i = 0; i < maxSize; i++) {
            if (i < contactsInfoList.size()) {
                contactsInfoList.get(i).setIndex(i);
                sendList.add(contactsInfoList.get(i));
            } else {
                sendList.add(new ContactsInfo(i));
            }
        }

        StringBuilder messageName = new StringBuilder();
        StringBuilder valueAndTagAndLength = new StringBuilder();

        for (ContactsInfo contactsInfo : sendList) {
            // Each entry's inner TLVs are gathered separately, so their total byte length can be
            // written into the tag-130 header before them.
            StringBuilder valueAndTagAndLengthOne = new StringBuilder();
            // index tag
            valueAndTagAndLengthOne.append(HEXUtils.intToHex(3));
            // index length
            valueAndTagAndLengthOne.append(HEXUtils.intToHex(1));
            // index value
            valueAndTagAndLengthOne.append(HEXUtils.intToHex(contactsInfo.getIndex()));

            // An entry with a null or empty name is sent with only its index, so the device
            // receives a blank slot at that position.
            if (contactsInfo.getContactName() == null || contactsInfo.getContactName().isEmpty()) {
                valueAndTagAndLength.append(HEXUtils.intToHex(130));
                valueAndTagAndLength
                        .append(HEXUtils.getTotalLengthHex2(valueAndTagAndLengthOne.length() / 2));
                valueAndTagAndLength.append(valueAndTagAndLengthOne.toString());
                TdLogUtil.debug("01", 1, "TdContactsManager", new Object[]{"buildContactListCommand empty",
                        messageName});
                continue;
            }
            String contactName = HEXUtils.stringToHex(contactsInfo.getContactName());
            // 联系人名字 Tag
            valueAndTagAndLengthOne.append(HEXUtils.intToHex(4));
            // 联系人名字 lenth
            valueAndTagAndLengthOne.append(HEXUtils.intToHex(contactName.length() / 2));
            // 联系人名字 value
            valueAndTagAndLengthOne.append(contactName);

            StringBuilder valueAllPhone = new StringBuilder();
            StringBuilder valuePhoneOne = new StringBuilder();
            for (ContactsPhoneInfo contactsPhoneInfo : contactsInfo.getPhoneList()) {
                StringBuilder phoneRsult = new StringBuilder();
                String phoneLabel = HEXUtils.stringToHex(contactsPhoneInfo.getPhoneLabel());
                String phoneNumber = HEXUtils.stringToHex(contactsPhoneInfo.getPhoneNumber());
                // Labels of 30 bytes or more are left out of the phone record without any log
                // entry, while the number can still be sent.
                if (phoneLabel.length() / 2 < 30) {
                    // 手机号标签 Tag
                    phoneRsult.append(HEXUtils.intToHex(7));
                    // 手机号标签 lenth
                    phoneRsult.append(HEXUtils.intToHex(phoneLabel.length() / 2));
                    // 手机号标签 value
                    phoneRsult.append(phoneLabel);
                }

                // Numbers of 20 bytes or more are left out in the same way, which can leave a
                // tag-134 record holding only a label or nothing.
                if (phoneNumber.length() / 2 < 20) {
                    // 手机号 Tag
                    phoneRsult.append(HEXUtils.intToHex(8));
                    // 手机号 lenth
                    phoneRsult.append(HEXUtils.intToHex(phoneNumber.length() / 2));
                    // 手机号 vlue
                    phoneRsult.append(phoneNumber);
                }

                valuePhoneOne.append(HEXUtils.intToHex(134));
                valuePhoneOne.append(HEXUtils.getTotalLengthHex2(phoneRsult.length() / 2));
                valuePhoneOne.append(phoneRsult.toString());
            }

            // 所有电话号 Tag
            valueAllPhone.append(HEXUtils.intToHex(133));
            // The length of tag 133 is the combined byte length of all tag-134 records for this
            // contact; a contact with no phones gets a zero-length tag 133.
            valueAllPhone.append(HEXUtils.getTotalLengthHex2(valuePhoneOne.length() / 2));
            valueAllPhone.append(valuePhoneOne.toString());

            // 联系人 与其电话号 ，Note
            valueAndTagAndLengthOne.append(valueAllPhone.toString());
            // Notes of 30 bytes or more are left out. The note is converted before the check, so
            // it must be convertible by stringToHex.
            String note = HEXUtils.stringToHex(contactsInfo.getNote());
            if (note.length() / 2 < 30) {
                valueAndTagAndLengthOne.append(HEXUtils.intToHex(9));
                valueAndTagAndLengthOne.append(HEXUtils.intToHex(note.length() / 2));
                valueAndTagAndLengthOne.append(note);
            }

            // Entry header: tag 130, then the byte length of the index, name, phone and note TLVs
            // gathered above.
            valueAndTagAndLength.append(HEXUtils.intToHex(130));
            valueAndTagAndLength
                    .append(HEXUtils.getTotalLengthHex2(valueAndTagAndLengthOne.length() / 2));
            valueAndTagAndLength.append(valueAndTagAndLengthOne.toString());
            TdLogUtil.debug("01", 1, "TdContactsManager", new Object[]{"buildContactListCommand ", messageName});
        }

        // 联系人列表 Tag、长度与值
        messageName.append(HEXUtils.intToHex(129));

        // The outer length counts every tag-130 entry, and the finished hex string is converted to
        // the bytes sent as the command body.
        messageName
                .append(HEXUtils.getTotalLengthHex2(valueAndTagAndLength.length() / 2));
        messageName.append(valueAndTagAndLength.toString());
        TdLogUtil.i("TdContactsManager", "buildContactListCommand ", messageName);
        return HEXUtils.hexToBytes(messageName.toString());
    }

    public final void handleCommandSetContactsList(DeviceInfo deviceInfo, byte[] data, int errorCode) {
        // 异常码映射
        if (errorCode == 100000) {
            // Device code 100000 is passed to the caller as 0, the code the other replies in this
            // class use for success; every other code passes through unchanged.
            errorCode = 0;
        }
        TdCallbackUtil.onResponseBaseCommonCallback(errorCode,
                TdCallbackUtil.getCallbackKey(deviceInfo.getDeviceIdentify(), getModuleId(), 1), true,
                true);
    }

    /**
     * Turns the contacts JSON into ContactsInfo objects. Malformed or non-array input makes the
     * Gson calls in jsonToList throw, and nothing here catches it.
     */
    public final List<ContactsInfo> parseJsonToList(String contactsListJson) {
        TdLogUtil.i("TdContactsManager", "parseJsonToList");
        List<ContactsInfo> contactsInfoList = jsonToList(contactsListJson, ContactsInfo.class);

        TdLogUtil.i("TdContactsManager", "parseJsonToList", contactsInfoList);
        return contactsInfoList;
    }

    public static List jsonToList(String json, Class cls) {
        Gson gson = new Gson();
        List<Object> mList = new ArrayList<>();
        // The top level must be a JSON array, and each element is mapped to cls one at a time with
        // Gson.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }
}
