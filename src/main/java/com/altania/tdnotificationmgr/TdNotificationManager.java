/*
 * Manages the phone side of notification forwarding to a connected device. It keeps a package
 * whitelist in a content provider table, stores and broadcasts forbidden flags, and turns a
 * notification Bundle into a device command. A whitelist write clears every stored row except
 * connect_wear and then inserts the new names. A whitelist query reads the same table back as
 * JSON, and both hold notificationLock, so a query never sees a half-rewritten list. Sending
 * registers a response listener under module id 2 before the command goes out, and the parsed
 * device reply reaches the caller on a single background thread.
 */
package com.altania.tdnotificationmgr;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.altania.datatype.NotificationWhiteApp;
import com.altania.tdbasemgr.IBaseResponseCallback;
import com.altania.tdbasemgr.TdBaseManager;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.MsgText;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddeviceconfigmgr.TdContactsManager;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsmanager.TdDeviceMgr;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.TdNotificationContentProvider;
import com.altania.tdservicesmgr.manager.NotifySendData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Notification information, synchronized to the device side
 *
 */

public class TdNotificationManager extends TdBaseManager {
    private static final String TAG = "TdNotificationManager";
    /**
     * Table of whitelisted package names; every whitelist method reads, deletes or inserts rows
     * here by their name column.
     */
    public static final String URI_PROVIDER =
            "content://" + TdNotificationContentProvider.AUTHORITY + "/NotificationList";

    /**
     * Table of named flag rows; setForbiddenValue updates the row named is_Forbidden through this
     * URI.
     */
    public static final String NOTIFICATION_FLAGS_URI =
            "content://" + TdNotificationContentProvider.AUTHORITY + "/NotificationFlags";

    /**
     * In-memory copy of the last value passed to setForbidden; the stored copy lives in the flags
     * provider row.
     */
    public boolean mIsForbidden = false;
    /**
     * Set only through setForbiddenPrompt and kept in memory; it is not written to any provider.
     */
    public boolean mIsForbiddenPrompt = false;
    /**
     * Serializes sendNotificationToDevice, so registering the listener and sending the command for
     * one notification finish before the next notification starts.
     */
    public static final Object lock = new Object();

    /**
     * Held by both the whitelist setter and the query, so a query cannot run between the clear and
     * the re-insert of a rewrite.
     */
    public static final Object notificationLock = new Object();

    /**
     * One worker thread, so device results reach callers off the reply thread and in the order
     * they were parsed.
     */
    public static ExecutorService executorService = Executors.newFixedThreadPool(1);

    public TdNotificationManager(Context context) {
        super(context);
    }

    public static final Object INSTANCE_LOCK = new Object();
    public static TdNotificationManager instance = null;
    /**
     * Lazily creates the single manager with the application context; the null check and the
     * creation share INSTANCE_LOCK, so concurrent first calls build only one instance.
     */
    public static TdNotificationManager getInstance() {
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                instance = new TdNotificationManager(BaseApplication.getContext());
            }
            return instance;
        }
    }

    @Override
    public Integer getModuleId() {
        // Module id used as the key when sendNotificationToDevice registers its response listener
        // with the device config manager.
        return 2;
    }

    /**
     * Walks a cursor over the whole table and deletes each row by name, keeping only connect_wear.
     * Rows that share a name are all removed by the first matching delete. An SQLException ends
     * the walk and is only logged; nothing is returned or thrown.
     */
    public final void deleteData() {
        TdLogUtil.i(TAG, "enter deleteData");
        Uri uri = Uri.parse(URI_PROVIDER);
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        try {
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                if (cursor == null) {
                    TdLogUtil.w(TAG, "cursor is null");
                    return;
                }
                // Resets to before the first row, so the first moveToNext lands on row 0.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    TdLogUtil.i(TAG, "deleteData has name:" + name);
                    if (!TextUtils.equals(name, "connect_wear")) {
                        resolver.delete(uri, "name = ?", new String[]{name});
                    }
                }
            }
        } catch (SQLException err) {
            TdLogUtil.e(TAG, "SQLException exception");
        }
    }

    /**
     * Inserts one row whose name column holds the package; there is no duplicate check here.
     */
    public final void saveToDatabase(String packageName) {
        Uri uri = Uri.parse(URI_PROVIDER);
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();

        TdLogUtil.i(TAG, "packageName: " + packageName);

        ContentValues values = new ContentValues();
        values.put("name", packageName);
        resolver.insert(uri, values);
    }

    /**
     * Set the notification whitelist from a JSON list of {@link NotificationWhiteApp}.
     * Every entry with a package name is stored; the callback gets 0 on success and 1 on failure.
     */
    public void setNotificationWhiteList(final String packages, final IBaseResponseCallback callback) {
        synchronized (notificationLock) {
            // A null callback returns before anything is cleared, so the stored list stays as it
            // was.
            if (callback == null) {
                return;
            }
            TdLogUtil.i(TAG, "enter setNotificationWhiteList: " + packages);

            try {
                // Clearing first makes the call a full replacement: afterwards the table holds
                // exactly the new names plus connect_wear. An exception after this point leaves
                // the table partly rebuilt and reports 1.
                deleteData();
                // an empty string only clears the stored list
                if (!TextUtils.isEmpty(packages)) {
                    // Anything jsonToList throws, or a null list failing in the loop, lands in the
                    // catch below and reports 1.
                    List<NotificationWhiteApp> packagelist = TdContactsManager.jsonToList(packages, NotificationWhiteApp.class);
                    for (NotificationWhiteApp notificationWhiteApp : packagelist) {
                        if (TextUtils.isEmpty(notificationWhiteApp.getPackageName())) {
                            continue;
                        }
                        saveToDatabase(notificationWhiteApp.getPackageName());
                    }
                }
                callback.onResponse(0, null);
            } catch (Exception e) {
                TdLogUtil.w(TAG, "setNotificationWhiteList exception: " + e.getMessage());
                callback.onResponse(1, null);
            }
        }
    }

    /**
     * Query the notification whitelist. For details about notificationWhiteApp, refer to
     * {@link NotificationWhiteApp}. On failure the callback gets 1 and null;
     * otherwise it gets 0 and the notification whitelist after JSON conversion
     */
    public void queryNotificationWhiteList(IBaseResponseCallback callback) {
        synchronized (notificationLock) {
            if (callback == null) {
                return;
            }
            // The reply is built from the name column alone, and the connect_wear row is hidden
            // from callers. An empty table yields 0 with the JSON of an empty list, [].
            Uri uri = Uri.parse(URI_PROVIDER);
            ContentResolver resolver = BaseApplication.getContext().getContentResolver();
            Cursor cursor = null;
            List<NotificationWhiteApp> packagelist;
            try {
                packagelist = new ArrayList<>();
                cursor = resolver.query(uri, null, null, null, null);
                // A null cursor counts as failure 1, whereas deleteData simply returns in the same
                // case.
                if (cursor == null) {
                    TdLogUtil.w(TAG, "cursor is null");
                    callback.onResponse(1, null);
                    return;
                }
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    TdLogUtil.i(TAG, "deleteData has name:" + name);
                    if (!TextUtils.equals(name, "connect_wear")) {
                        NotificationWhiteApp notificationWhiteApp = new NotificationWhiteApp();
                        notificationWhiteApp.setPackageName(name);
                        packagelist.add(notificationWhiteApp);
                    }
                }
                callback.onResponse(0, new Gson().toJson(packagelist));
            } catch (Exception e) {
                TdLogUtil.i(TAG, "queryNotificationWhiteList exception: " + e.getMessage());
                callback.onResponse(1, null);
            } finally {
                // The cursor is closed on every path, including the early return after a null
                // query result.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Broadcasts the phone flag to local receivers.
     */
    public void setForbiddenPhone(boolean isForbidden) {
        Intent intent = new Intent("midware_phone_flag");
        intent.putExtra("phone_flag", isForbidden);
        // Only receivers holding the local broadcast permission get the flag; nothing is stored
        // here.
        BaseApplication.getContext().sendBroadcast(intent, LocalBroadcast.PERMISSION_LOCAL_BROADCAST);
        TdLogUtil.i(TAG, "setForbiddenPhone : " + isForbidden);
    }

    /**
     * Set whether to disable the notification prompt.
     */
    public void setForbiddenPrompt(boolean isForbidden) {
        TdLogUtil.i(TAG, "setForbiddenPrompt:" + isForbidden);
        mIsForbiddenPrompt = isForbidden;
    }

    /**
     * Stores the forbidden flag and writes it to the notification flags provider.
     */
    public void setForbidden(boolean isForbidden) {
        mIsForbidden = isForbidden;
        setForbiddenValue(isForbidden);
    }

    public void setForbiddenValue(boolean isForbidden) {
        TdLogUtil.i(TAG, "enter setForbiddenValue :" + isForbidden);
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        Uri uri = Uri.parse(NOTIFICATION_FLAGS_URI);
        ContentValues values = new ContentValues();
        // Stored as integer 1 or 0 in the value column of the flags row named is_Forbidden.
        if (isForbidden) {
            values.put("value", 1);
        } else {
            values.put("value", 0);
        }
        resolver.update(uri, values, "name=?", new String[]{"is_Forbidden"});
    }

    /**
     * Reads packagename from the bundle. A null bundle (caught exception), a missing key and an
     * empty value all lead to the fallback below.
     */
    public final String getAppPackageName(Bundle bundle) {
        String appPackageName = "";
        try {
            appPackageName = bundle.getString("packagename");
        } catch (Exception e) {
            TdLogUtil.e(TAG, "getNotifyAppPackageName error");
        }
        if (TextUtils.isEmpty(appPackageName)) {
            appPackageName = BaseApplication.getContext().getPackageName(); // own package by default
        }
        return appPackageName;
    }

    /**
     * Builds a byte command: the value 129, a length value, then three four-value entries whose
     * third values are 1, 2 and 3. The first entry carries the QQ switch and the third the SMS
     * switch, each as 1 or 0, while the second is fixed at 1.
     */
    public byte[] packageCommand(boolean isQQEnable, boolean isSmsEnable) {
        StringBuilder builder = new StringBuilder(16);
        // each entry: tag 2, length 2, type, value
        builder.append(HEXUtils.intToHex(2));
        builder.append(HEXUtils.intToHex(2));
        builder.append(HEXUtils.intToHex(1));
        builder.append(HEXUtils.intToHex(isQQEnable ? 1 : 0));

        builder.append(HEXUtils.intToHex(2));
        builder.append(HEXUtils.intToHex(2));
        builder.append(HEXUtils.intToHex(2));
        builder.append(HEXUtils.intToHex(1));

        builder.append(HEXUtils.intToHex(2));
        builder.append(HEXUtils.intToHex(2));
        builder.append(HEXUtils.intToHex(3));
        builder.append(HEXUtils.intToHex(isSmsEnable ? 1 : 0));

        // Halving the hex length gives the body's byte count when each value is two hex
        // characters: twelve values give 24 characters, so the length value is 12.
        String command = HEXUtils.intToHex(129)
                + HEXUtils.intToHex(builder.toString().length() / 2)
                + builder.toString();
        TdLogUtil.i(TAG, "packageCommand:" + command);

        return HEXUtils.hexToBytes(command);
    }

    /**
     * Send the notification prompt to the device.
     */
    public void sendNotificationToDevice(Bundle bundle, final IBaseResponseCallback baseResponseCallback) {
        synchronized (lock) {
            TdLogUtil.i(TAG, "enter sendNotificationToDevice.");
            // Without a callback nothing is registered or sent.
            if (baseResponseCallback == null) {
                TdLogUtil.e(TAG, "sendNotificationToDevice baseResponseCallback == null");
                return;
            }
            // With no connected device the caller gets 9998, and registration and sending are
            // skipped.
            if (TdDeviceMgr.getInstance(BaseApplication.getContext()).getConnectDeviceInfoInner() == null) {
                TdLogUtil.e(TAG, "sendNotificationToDevice deviceInfo == null");
                baseResponseCallback.onResponse(9998, "DEVICE_NOT_CONNECTED");
                return;
            }
            // Registered before the command is sent, so a fast reply is not missed. Null or
            // timed-out replies are dropped without calling the caller's callback, and only
            // replies whose second byte is 1 go on to be parsed.
            TdDeviceConfigManager.getInstance().registerBaseResponseCallback(getModuleId(), new IBaseResponseCallback() {
                @Override
                public void onResponse(int result, Object objData) {
                    if (objData == null || TLVUtils.isTimeOut((byte[]) objData)) {
                        TdLogUtil.i(TAG, "onResponse objData == null or isTimeout");
                        return;
                    }
                    byte[] data = (byte[]) objData;
                    if (data.length > 1 && data[1] == 1) {
                        processNotificationResult(data, baseResponseCallback);
                    }
                }
            });

            // Receivers stay empty. Texts go title first (type 3), then body (type 1).
            List<Long> receivers = new ArrayList<>(16);//Create one with an initial size of 16.
            List<MsgText> texts = new ArrayList<>(16);
            texts.add(getNotificationTitle(bundle));
            texts.add(getNotificationText(bundle));
            // Package name defaults to this app and motor intensity to 1; both come from the same
            // bundle, and the command is built and sent with 127.
            String packageName = getAppPackageName(bundle);
            int intensity = getMotorIntensity(bundle);
            DeviceCommand command = NotifySendData.getInstance(BaseApplication.getContext()).notificationMessageToTlv(127, intensity, receivers, texts, packageName);
            NotifySendData.getInstance(BaseApplication.getContext()).sendNotificationCommand(command, 127);
        }
    }

    /**
     * Converts the reply to hex, drops the first four hex characters and parses the rest as a TLV
     * list. The first TLV whose tag parses to 127 supplies the result: 100000 becomes 0 for the
     * caller and any other value becomes -1. If there is no such TLV, or parsing throws
     * TLVException, the caller's callback is never called.
     */
    public final void processNotificationResult(byte[] data, final IBaseResponseCallback baseResponseCallback) {
        TdLogUtil.i(TAG, "onResponse():" + HEXUtils.byteToHex(data));
        String tlvStr = HEXUtils.byteToHex(data);
        // Four hex characters or fewer leaves nothing after the skipped prefix.
        if (tlvStr == null || tlvStr.length() <= 4) {
            TdLogUtil.i(TAG, "onResponse received tlv error");
            return;
        }
        try {
            TLVFather tlvList = new TLVUtils().builderTlvList(tlvStr.substring(4));
            // returned result
            for (TLV tlv : tlvList.getTlvs()) {
                if (CommonUtil.parseIntByRadix(tlv.getTag()) == 127) {
                    final int result = CommonUtil.parseIntByRadix(tlv.getValue());
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (baseResponseCallback != null) {
                                if (result == 100000) {
                                    baseResponseCallback.onResponse(0, null);
                                } else {
                                    baseResponseCallback.onResponse(-1, null);
                                }
                            }
                        }
                    });
                    TdLogUtil.i(TAG, "onResponse result " + result);
                    // Stops at the first tag-127 entry, so any later one is ignored.
                    break;
                }
            }
        } catch (TLVException e) {
            TdLogUtil.i(TAG, "onResponse e = " + e.getMessage());
        }
    }

    /**
     * Get the content in the information body (MsgText. TextContent) from the information sent by the phone.
     */
    public final MsgText getNotificationText(Bundle bundle) {
        // Type 1 marks the body text. A null bundle leaves the content empty; a bundle without a
        // text key gives null, because getString returns null for a missing key.
        MsgText msgText = new MsgText();
        msgText.setTextType(1);
        String textContent = "";
        try {
            textContent = bundle.getString("text");
        } catch (Exception e) {
            TdLogUtil.e(TAG, "textContent error");
        }
        msgText.setTextContent(textContent);
        return msgText;
    }

    public final MsgText getNotificationTitle(Bundle bundle) {
        // Handled the same way as getNotificationText, but reads the title key and uses type 3.
        MsgText msgText = new MsgText();
        msgText.setTextType(3);
        String messageTextType = "";
        try {
            messageTextType = bundle.getString("title");
        } catch (Exception e) {
            TdLogUtil.e(TAG, "messageTextType error");
        }
        msgText.setTextContent(messageTextType);
        return msgText;
    }

    /**
     * Defaults to 1 when the key is absent or the bundle is null. A motor value of another type
     * gives 0, which is the default of getInt.
     */
    public final int getMotorIntensity(Bundle bundle) {
        int result = 1;
        try {
            if (bundle.containsKey("motor")) {
                result = bundle.getInt("motor");
            }
        } catch (Exception e) {
            TdLogUtil.e(TAG, "getMotorIntensity error");
        }
        return result;
    }
}
