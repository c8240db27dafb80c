/*
 * Persists text alarms for any number of devices as one JSON array string, saved in shared
 * preferences through SpUtil under the key textAlarm. Most public methods read the whole string
 * and pass it to a private helper that parses, filters or edits it. Those that change data then
 * write the full result back, so every change rewrites the entire store. Entries are matched by an
 * MAFlag made of the address, a dash and the alarm id. writeAlarm and parseAlarm convert between a
 * TextAlarm2Setting and one JSON entry using the same field names. getInstance must be called
 * first, because it sets the shared context that every read and write uses.
 */
package com.evmero.protocol.util;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.model.settings.Alarm2Setting;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextAlarmSp {
    /**
     * Created lazily by getInstance under double-checked locking; volatile so other threads see a
     * fully constructed object.
     */
    private static volatile TextAlarmSp instance = null;
    /**
     * Application context captured once on the first getInstance call; contexts passed to later
     * calls are ignored.
     */
    private static Context appContext;

    /**
     * Preferences key holding the single JSON array of alarms for all devices.
     */
    private final static String ALARM_FILE_AGGREGATION = "textAlarm";

    //Aggregation
    /**
     * 通过MAC地址删除所有闹钟
     *
     * @param json 已保存的闹钟JSON数组
     * @param mac  设备mac地址
     * @return 删除后的全部数据
     */
    private String removeByAddress(String json, String mac) throws JSONException {
        // A null or empty store yields "", which saveAlarmJson writes back as an empty store.
        if (TextUtils.isEmpty(json)) {
            return "";
        }

        JSONArray joDatas = new JSONArray(json);
        JSONObject joData;
        JSONArray newJsonObject = new JSONArray();
        String bluetoothAddress;
        // Keeps every entry whose BluetoothAddress differs from mac, in the original order; an
        // entry lacking that key makes getString throw JSONException, which aborts the whole
        // removal.
        for (int i = 0; i < joDatas.length(); i++) {
            joData = (JSONObject) joDatas.get(i);
            bluetoothAddress = joData.getString("BluetoothAddress");
            if (!bluetoothAddress.equals(mac)) {
                newJsonObject.put(joData);
            }
        }

        return newJsonObject.toString();
    }

    /**
     * 获取该MAC地址下的所有闹钟
     *
     * @param json 已保存的闹钟JSON数组
     * @param mac  设备mac地址
     * @return 闹钟集合
     * @throws JSONException
     */
    private List getAlarmsByAddress(String json, String mac) throws JSONException {
        List mTextAlarmList = new ArrayList();
        // An empty store gives an empty, mutable list rather than null.
        if (TextUtils.isEmpty(json)) {
            return mTextAlarmList;
        }

        JSONArray joDatas = new JSONArray(json);
        JSONObject joData;
        String bluetoothAddress;
        for (int i = 0; i < joDatas.length(); i++) {
            joData = (JSONObject) joDatas.get(i);
            bluetoothAddress = joData.getString("BluetoothAddress");
            // mac must be non-null since equals is called on it; matching uses the
            // BluetoothAddress field, not MAFlag.
            if (mac.equals(bluetoothAddress)) {
                // Each match becomes a new TextAlarm2Setting built by parseAlarm, so callers edit
                // copies and must save them back for a change to persist.
                mTextAlarmList.add(parseAlarm(joData));
            }
        }
        return mTextAlarmList;
    }

    /**
     * 删除指定的Alarm
     *
     * @param json     已保存的闹钟JSON数组
     * @param mac      设备mac地址
     * @param alarmId  闹钟唯一识别Id
     * @return 删除后的全部数据
     * @throws JSONException
     */
    private String removeAlarmById(String json, String mac, int alarmId) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return "";
        }

        // Builds the same key writeAlarm stores in MAFlag, e.g. mac M1 and alarmId 3 give M1-3.
        String mFlag = mac + "-" + alarmId;

        JSONArray joDatas = new JSONArray(json);
        JSONObject joData;
        String flag;
        boolean isHave = false;

        int index = 0;
        // Stops at the first entry with that key; upsertAlarm writes at most one entry per key, so
        // a single match is expected.
        for (int i = 0; i < joDatas.length(); i++) {
            joData = (JSONObject) joDatas.get(i);
            flag = joData.getString("MAFlag");
            if (flag.equals(mFlag)) {
                isHave = true;
                index = i;
                break;
            }
        }

        // With no match the array is re-serialized and returned otherwise unchanged.
        if (isHave) {
            joDatas.remove(index);
        }

        return joDatas.toString();
    }

    /**
     * Compares the BluetoothAddress and alarmId fields of each entry instead of MAFlag and parses
     * the first match; an empty store, no match or any exception gives null, with the exception
     * printed rather than thrown.
     */
    private TextAlarm2Setting getAlarmByAddressAndId(String json, String mac, int alarmId) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONArray joDatas = new JSONArray(json);
            JSONObject joData;

            String bluetoothAddress = "";
            int mAlarmId = 0;
            for (int i = 0; i < joDatas.length(); i++) {
                joData = (JSONObject) joDatas.get(i);
                bluetoothAddress = joData.getString("BluetoothAddress");
                mAlarmId = joData.getInt("alarmId");
                if (mac.equals(bluetoothAddress) && alarmId == mAlarmId) {
                    return parseAlarm(joData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 插入or更新数据
     *
     * @param json          已保存的闹钟JSON数组
     * @param mTextAlarm2Setting 待更新或插入的闹钟
     * @return 全部数据
     * @throws JSONException
     */
    private String upsertAlarm(String json, TextAlarm2Setting mTextAlarm2Setting) throws JSONException {
        // A null alarm or one without an address is ignored and the store is returned as it is.
        if (mTextAlarm2Setting == null || TextUtils.isEmpty(mTextAlarm2Setting.getBluetoothAddress())) {
            return json;
        }
        // The first alarm saved into an empty store starts a new one-element array.
        if (TextUtils.isEmpty(json)) {
            JSONArray mArrayTemp = new JSONArray();
            mArrayTemp.put(writeAlarm(mTextAlarm2Setting, null));
            return mArrayTemp.toString();
        }

        String mFlag = mTextAlarm2Setting.getBluetoothAddress() + "-" + mTextAlarm2Setting.getAlarmId();

        JSONArray joDatas = new JSONArray(json);
        JSONObject joData;
        String flag;
        boolean isHave = false;

        int index = 0;
        for (int i = 0; i < joDatas.length(); i++) {
            joData = (JSONObject) joDatas.get(i);
            flag = joData.getString("MAFlag");
            if (flag.equals(mFlag)) {
                isHave = true;
                index = i;
                break;
            }
        }

        // The matched JSONObject is still held by joDatas, so writeAlarm overwrites its fields in
        // place and it keeps its position, and toString reflects the update; otherwise the alarm
        // is appended at the end.
        if (isHave) {
            joData = (JSONObject) joDatas.get(index);
            writeAlarm(mTextAlarm2Setting, joData);
        } else {
            joDatas.put(writeAlarm(mTextAlarm2Setting, null));
        }

        return joDatas.toString();
    }

    //general setting write method
    /**
     * 写入Alarm
     *
     * @param textAlarm2Setting 待写入的闹钟
     * @param writeTo       将闹钟写入到的JsonObject
     * @return writeTo
     * @throws JSONException
     */
    private JSONObject writeAlarm(TextAlarm2Setting textAlarm2Setting, JSONObject writeTo) throws JSONException {
        // With no target a fresh object is created; given one, every key below is overwritten on
        // that same object, which upsertAlarm relies on for in-place updates.
        if (writeTo == null) {
            writeTo = new JSONObject();
        }

        // MAFlag is rebuilt from address and id on each write, so it stays consistent with the
        // BluetoothAddress and alarmId stored beside it.
        writeTo.put("MAFlag", textAlarm2Setting.getBluetoothAddress() + "-" + textAlarm2Setting.getAlarmId());

        writeTo.put("BluetoothAddress", textAlarm2Setting.getBluetoothAddress());
        writeTo.put("alarmId", textAlarm2Setting.getAlarmId());
        writeTo.put("alarmHour", textAlarm2Setting.getAlarmHour());
        writeTo.put("alarmMinute", textAlarm2Setting.getAlarmMinute());
        writeTo.put("repeatStatus", textAlarm2Setting.getRepeatStatus());
        writeTo.put("scene", textAlarm2Setting.getScene());
        writeTo.put("unRepeatDate", textAlarm2Setting.getUnRepeatDate());
        writeTo.put("isOpen", textAlarm2Setting.isOpen());
        writeTo.put("content", textAlarm2Setting.getContent());
        return writeTo;
    }

    //general setting parse method
    /**
     * 解析Alarm
     *
     * @param joData 保存的单个闹钟
     * @return 解析出的闹钟
     * @throws JSONException
     */
    private TextAlarm2Setting parseAlarm(JSONObject joData) throws JSONException {
        // Reads every key writeAlarm writes; a missing key or wrong type throws JSONException, so
        // one malformed entry fails the whole read.
        TextAlarm2Setting mTextTextAlarm2Setting = new TextAlarm2Setting();
        String bluetoothAddress = joData.getString("BluetoothAddress");
        mTextTextAlarm2Setting.setBluetoothAddress(bluetoothAddress);
        // The stored MAFlag is copied as it is rather than rebuilt from address and id.
        String flag = joData.getString("MAFlag");
        mTextTextAlarm2Setting.setMAFlag(flag);

        mTextTextAlarm2Setting.setAlarmId(joData.getInt("alarmId"));
        mTextTextAlarm2Setting.setAlarmHour(joData.getInt("alarmHour"));
        mTextTextAlarm2Setting.setAlarmMinute(joData.getInt("alarmMinute"));
        mTextTextAlarm2Setting.setRepeatStatus(joData.getString("repeatStatus"));
        mTextTextAlarm2Setting.setScene((joData.getInt("scene")));
        mTextTextAlarm2Setting.setUnRepeatDate(joData.getString("unRepeatDate"));

        mTextTextAlarm2Setting.setOpen(joData.getBoolean("isOpen"));

        mTextTextAlarm2Setting.setContent(joData.getString("content"));

        return mTextTextAlarm2Setting;
    }

    //general read/write に関係のメソッド
    private String readAlarmJson() {
        // Passes "" as the default, the same value clearTextAlarm and saveAlarmJson use for an
        // empty store.
        return SpUtil.getString(appContext, ALARM_FILE_AGGREGATION, "");
    }

    // null is stored as ""
    private void saveAlarmJson(String json) {
        // Callers pass null after a JSONException; null or empty input is stored as "", which
        // empties the store for every device.
        if (TextUtils.isEmpty(json)) {
            json = "";
        }

        SpUtil.saveString(appContext, ALARM_FILE_AGGREGATION, json);
    }

    public static TextAlarmSp getInstance(Context context) {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TextAlarmSp.class) {
                if (instance == null) {
                    // Holding the application context keeps the singleton from retaining an
                    // Activity.
                    appContext = context.getApplicationContext();
                    instance = new TextAlarmSp();
                }
            }
        }

        return instance;
    }

    /**
     * 改变闹钟开关状态
     *
     * @param mac             设备mac地址
     * @param alarmId         闹钟Id
     * @param isChangeBtnToOn true=>开
     */
    public void changeTextAlarmSwitchState(String mac, int alarmId, boolean isChangeBtnToOn) {
        // Loads this device's alarms as parsed copies, sets isOpen on each one with the given id,
        // then writes every copy back through saveTextAlarmOne; with no alarms, saveTextAlarmList
        // returns without writing.
        List<TextAlarm2Setting> mList = getTextAlarmSetting(mac);
        Iterator<TextAlarm2Setting> iterator = mList.iterator();

        while (iterator.hasNext()) {
            Alarm2Setting setETextAlarm2Setting = iterator.next();
            if (setETextAlarm2Setting.getAlarmId() == alarmId) {
                setETextAlarm2Setting.setOpen(isChangeBtnToOn);
            }
        }

        saveTextAlarmList(mList);
    }


    /**
     * Writes "" directly, dropping the alarms of all devices.
     */
    public void clearTextAlarm() {
        SpUtil.saveString(appContext, ALARM_FILE_AGGREGATION, "");

    }

    /**
     * 删除指定的闹钟
     *
     * @param addressCode 设备mac地址
     * @param alarmId     闹钟Id
     */
    public void deleteAlarmId(String addressCode, int alarmId) {
        String json = readAlarmJson();
        try {
            // If parsing fails, json becomes null and saveAlarmJson stores "", clearing the alarms
            // of every device, not only this one.
            json = removeAlarmById(json, addressCode, alarmId);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        saveAlarmJson(json);
    }

    /**
     * 删除指定设备MAC下的所有闹钟
     *
     * @param addressCode 设备mac地址
     */
    public void deleteAllAlarmMac(String addressCode) {
        String json = readAlarmJson();
        try {
            // Saving happens only on success, so a parse failure leaves the stored string
            // untouched.
            json = removeByAddress(json, addressCode);
            saveAlarmJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取指定MAC地址内容
     *
     * @param mac 设备mac地址
     * @return 该设备的闹钟集合
     */
    public List<TextAlarm2Setting> getTextAlarmSetting(String mac) {
        String json = readAlarmJson();
        List mTextList;
        try {
            // A parse failure is printed and mapped to Collections.emptyList(), which is
            // immutable; a successful read returns a mutable ArrayList.
            mTextList = getAlarmsByAddress(json, mac);
        } catch (JSONException e) {
            e.printStackTrace();
            mTextList = null;
        }
        if (mTextList == null) {
            return Collections.emptyList();
        } else {
            return mTextList;
        }
    }

    public TextAlarm2Setting getTextAlarmSettingByID(String mac, int alarmid) {
        // Reads the store fresh on each call and returns null when nothing matches.
        return getAlarmByAddressAndId(readAlarmJson(), mac, alarmid);
    }


    /**
     * 储存数据
     *
     * @param textAlarm2Settings 待保存的闹钟集合
     */
    public void saveTextAlarmList(List<TextAlarm2Setting> textAlarm2Settings) {
        // null or empty input returns at once and leaves stored alarms in place; it never clears
        // them.
        if (textAlarm2Settings == null || textAlarm2Settings.isEmpty()) {
            return;
        }

        // Each element triggers a full read, parse, upsert and write, so a list of n alarms
        // rewrites the store n times; stored alarms absent from the list are not removed.
        for (TextAlarm2Setting setETextAlarm2Setting : textAlarm2Settings) {
            saveTextAlarmOne(setETextAlarm2Setting);
        }

    }

    /**
     * 保存单个闹钟
     *
     * @param textAlarm2Setting 待保存的闹钟
     */
    public void saveTextAlarmOne(TextAlarm2Setting textAlarm2Setting) {
        String json = readAlarmJson();
        try {
            // Upserts by MAFlag: an entry with the same address and id is overwritten, otherwise a
            // new entry is appended.
            json = upsertAlarm(json, textAlarm2Setting);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        saveAlarmJson(json);
    }

}
