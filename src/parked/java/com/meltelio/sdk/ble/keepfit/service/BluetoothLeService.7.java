package com.meltelio.sdk.ble.keepfit.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.RemoteException;
import com.meltelio.sdk.ble.keepfit.aidl.ContactInfo;
import com.meltelio.sdk.ble.keepfit.aidl.ContactInfoItem;
import com.meltelio.sdk.ble.keepfit.aidl.ECardInfo;
import com.meltelio.sdk.ble.keepfit.aidl.ECardInfoItem;
import com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback;
import com.meltelio.sdk.ble.keepfit.aidl.SmsRspInfo;
import com.meltelio.sdk.ble.keepfit.aidl.SmsRspInfoItem;
import com.meltelio.sdk.ble.keepfit.service.util.ByteUtil;
import com.meltelio.sdk.ble.keepfit.service.util.CrcUtil;
import com.meltelio.sdk.ble.keepfit.service.util.HexUtil;
import com.meltelio.sdk.ble.keepfit.service.util.ScanDataParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/*
 * Builds fixed-length command packets for the wearable, splits long payloads
 * (contacts, e-cards, SMS replies, chat text) into numbered frames, schedules
 * delayed callbacks, and starts OTA dial work.
 */
public class BluetoothLeService extends Service {

    protected IServiceCallback serviceCallback;
    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private long lastActionTime = 0L;
    private boolean isBusy = false;
    private int connectionState = 0;
    private Handler handler = null;
    private int defaultResult = 200;
    private boolean autoReconnect = false;
    private int reconnectCount = 0;
    private OtaChecker dataHelper = new OtaChecker(this);

    private void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        try {
            if (ScanDataParser.isSupportedDevice(scanRecord, null, false)) {
                String name = ScanDataParser.parseName(scanRecord);
                byte[] scanInfo = parseScanInfo(device.getAddress(), scanRecord);
                if (name == null || name.isEmpty()) {
                    name = device.getName();
                }
                IServiceCallback callback = this.serviceCallback;
                if (callback != null && callback.asBinder().isBinderAlive()) {
                    // Two-byte values are stored little-endian in the scan info
                    String word0Hex = ByteUtil.byteToHex(scanInfo[1]) + ByteUtil.byteToHex(scanInfo[0]);
                    String word1Hex = ByteUtil.byteToHex(scanInfo[3]) + ByteUtil.byteToHex(scanInfo[2]);
                    String word2Hex = ByteUtil.byteToHex(scanInfo[5]) + ByteUtil.byteToHex(scanInfo[4]);
                    String word3Hex = ByteUtil.byteToHex(scanInfo[7]) + ByteUtil.byteToHex(scanInfo[6]);
                    String lastByteHex = ByteUtil.byteToHex(scanInfo[8]);
                    this.serviceCallback.onScanCallback(name, device.getAddress(), rssi, word0Hex, word1Hex,
                            word2Hex, word3Hex, lastByteHex);
                }
                // A device advertising under its OTA name is connected for the upgrade
                if (dataHelper.autoUpgrade && name.equalsIgnoreCase(deviceAddress2.replace(":", ""))
                        || dataHelper.upgradeByName && name.equalsIgnoreCase(deviceName)) {
                    safeInfo("BluetoothLeService", "connect ota device " + device.getAddress());
                    scanLeDevice(false);
                    dataHelper.connectDevice(device);
                }
                if (autoReconnect && reconnectCount < 3 && device.getAddress().equals(deviceAddress2)) {
                    resetConnection(false);
                    safeInfo("BluetoothLeService", "b133 reconnectDevice");
                }
            }
        } catch (Exception e) {
            safeError("BluetoothLeService", "onLeScan " + e.toString());
        }
    }

    private int getTimeZoneOffset(long date) {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    private int sendIdleTime(int idleStartTime, int idleStartHour, int idleStartMinute, int idleEndHour, int idleEndMinute) {
        if (!checkCommandAllowed("setIdleTime")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        byte[] timeByteArray = ByteUtil.intToBytes(idleStartTime);
        parameter[0] = 8;
        parameter[1] = timeByteArray[0];
        parameter[2] = timeByteArray[1];
        parameter[3] = timeByteArray[2];
        parameter[4] = timeByteArray[3];
        parameter[5] = (byte) idleStartHour;
        parameter[6] = (byte) idleStartMinute;
        parameter[7] = (byte) idleEndHour;
        parameter[8] = (byte) idleEndMinute;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private int sendSleepTime(int sleepStartHour, int sleepStartMinute, int sleepEndHour, int sleepEndMinute,
                              int sleepDeepStartTime, int sleepDeepEndTime, int sleepLightStartTime, int sleepLightEndTime) {
        if (!checkCommandAllowed("setSleepTime")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        parameter[0] = 9;
        parameter[1] = (byte) sleepStartHour;
        parameter[2] = (byte) sleepStartMinute;
        parameter[3] = (byte) sleepEndHour;
        parameter[4] = (byte) sleepEndMinute;
        parameter[5] = (byte) sleepDeepStartTime;
        parameter[6] = (byte) sleepDeepEndTime;
        parameter[7] = (byte) sleepLightStartTime;
        parameter[8] = (byte) sleepLightEndTime;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private int requestDataByDay(int type, int day) {
        if (!checkCommandAllowed("getDataByDay2")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        if (type == 1) {
            parameter[0] = 16;
        } else if (type == 2) {
            parameter[0] = 22;
        } else if (type == 12) {
            parameter[0] = 57;
        }
        parameter[1] = (byte) day;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private int setAutoHeartMode2(boolean enable, int startTime, int endTime, int startTimeHour, int startTimeMinute, int interval, int period) {
        if (!checkCommandAllowed("setAutoHeartMode2")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        parameter[0] = 25;
        parameter[1] = (byte) startTime;
        parameter[2] = (byte) endTime;
        parameter[3] = (byte) startTimeHour;
        parameter[4] = (byte) startTimeMinute;
        if (enable) {
            parameter[5] = 1;
        } else {
            parameter[5] = 0;
        }
        if (period >= interval) {
            if (interval > 1) {
                period = interval - 1;
            } else {
                period = 2;
                interval = 15;
            }
        }
        parameter[6] = (byte) interval;
        parameter[7] = (byte) period;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private int setHeartRateArea(boolean enable, int min, int max) {
        if (!checkCommandAllowed("setHeartRateArea")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        parameter[0] = 38;
        parameter[1] = (byte) (enable ? 1 : 0);
        parameter[2] = (byte) min;
        parameter[3] = (byte) max;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private boolean awaitingDeviceInfo = false;

    private int requestOtaInfo(boolean autoUpgrade) {
        if (!checkCommandAllowed("getOtaInfo")) {
            return defaultResult;
        }
        awaitingDeviceInfo = true;
        dataHelper.autoUpgrade = autoUpgrade;
        getDeviceInfo2();
        return defaultResult;
    }

    private int sendDeviceCode(byte[] title) {
        if (!checkCommandAllowed("setDeviceCode0")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        parameter[0] = 30;
        int index = 0;
        while (index < title.length && index < 19) {
            parameter[1 + index] = title[index];
            index++;
        }
        writeBleCmd(parameter);
        return defaultResult;
    }

    private int setEcgMode2(boolean enable, int state) {
        if (!checkCommandAllowed("setEcgMode0")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        parameter[0] = 42;
        if (enable) {
            parameter[1] = 1;
        }
        parameter[2] = (byte) state;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private int setReminder2(int localtime, int type, int when, int continu_times, int smart, int style, int power) {
        if (!checkCommandAllowed("setReminder0")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        byte[] timeByteArray = ByteUtil.intToBytes(localtime);
        parameter[0] = 49;
        parameter[1] = timeByteArray[0];
        parameter[2] = timeByteArray[1];
        parameter[3] = timeByteArray[2];
        parameter[4] = timeByteArray[3];
        parameter[5] = (byte) type;
        parameter[6] = (byte) when;
        parameter[7] = (byte) continu_times;
        parameter[8] = (byte) smart;
        parameter[9] = (byte) style;
        parameter[10] = (byte) power;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private Handler mainHandler = new Handler();

    private void scheduleSportDataTask(final String[] data, boolean sendBack) {
        if (sportDataTask != null) {
            mainHandler.removeCallbacks(sportDataTask);
        }
        sportDataTask = new Runnable() {
            @Override
            public void run() {
                if (serviceCallback != null) {
                    try {
                        long secondUtc = Integer.parseInt(data[4] + data[3] + data[2] + data[1], 16) - timeOffset / 1000;
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(secondUtc * 1000L + 0));
                        int step = Integer.parseInt(data[5], 16);
                        int calories = Integer.parseInt(data[6], 16);
                        serviceCallback.onGetMultipleSportData(2, time, step & 0xf, (calories << 4) + (step >> 4));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        if (sendBack) {
            mainHandler.postDelayed(sportDataTask, callbackDelayMs);
        }
    }

    private int editDeviceDialCustom2(int id, int r, int g, int b) {
        if (!checkCommandAllowed("editDeviceDialCustom0")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        parameter[0] = 65;
        parameter[1] = (byte) id;
        parameter[2] = (byte) r;
        parameter[3] = (byte) g;
        parameter[4] = (byte) b;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private int setFemaleReminder2(boolean open, int time_sec, int menstruate_day, int menstruate_length, int menstruate_period, int leave_days) {
        if (!checkCommandAllowed("setFemaleReminder0")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        parameter[0] = 68;
        byte[] timTemp = ByteUtil.intToBytes(time_sec);
        parameter[1] = timTemp[0];
        parameter[2] = timTemp[1];
        parameter[3] = (byte) menstruate_day;
        parameter[4] = (byte) menstruate_length;
        parameter[5] = (byte) menstruate_period;
        parameter[6] = (byte) leave_days;
        if (open) {
            parameter[7] = 1;
        } else {
            parameter[7] = 0;
        }
        writeBleCmd(parameter);
        return defaultResult;
    }

    private int sendContactInfo(ContactInfo contactInfo) {
        if (!checkCommandAllowed("setContactInfo0")) {
            return defaultResult;
        }
        List<String> commandArray = new ArrayList<>();
        List<ContactInfoItem> items = contactInfo.getItemsContact();
        for (int i = 0; i < items.size(); i++) {
            ContactInfoItem item = items.get(i);
            sendContactItem(item, i == items.size() - 1);
        }
        return defaultResult;
    }

    private int sendContactItem(ContactInfoItem item, boolean flag) {
        if (!checkCommandAllowed("setContactItem0")) {
            return defaultResult;
        }
        int idItem = item.getContactId();
        idItem = idItem % 16;
        String number = item.getPhoneNum();
        String contactName = item.getContactName();
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        parameter[0] = 71;
        byte index = 0;
        parameter[1] = (byte) (index | (idItem << 4));
        byte[] numberBytes = number.getBytes();
        int j = 0;
        while (j < numberBytes.length && j < 18) {
            parameter[2 + j] = numberBytes[j];
            j++;
        }
        writeBleCmd(parameter);
        byte tag = 0;
        try {
            byte[] contactNameBytes = contactName.getBytes("UTF-8");
            int nameCount = contactNameBytes.length / 18 + 1;
            for (int k = 0; k < nameCount; k++) {
                if (k < 3) {
                    byte[] nameParameter = new byte[20];
                    for (int i = 0; i < nameParameter.length; i++) {
                        nameParameter[i] = 0;
                    }
                    nameParameter[0] = 71;
                    if (k == nameCount - 1 || k == 2) {
                        if (flag) {
                            index = 8;
                            tag = 4;
                        } else {
                            index = 0;
                            tag = 4;
                        }
                    }
                    nameParameter[1] = (byte) ((byte) tag | (idItem << 4) | (byte) (k + 1) | (byte) index);
                    int start = k * 18;
                    int count = contactNameBytes.length - k * 18;
                    if (count > 18) {
                        count = 18;
                    }
                    System.arraycopy(contactNameBytes, start, nameParameter, 2, count);
                    writeBleCmd(nameParameter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultResult;
    }

    private int sendECardInfo(ECardInfo contactInfo) {
        if (!checkCommandAllowed("setECardInfoContent0")) {
            return defaultResult;
        }
        List<String> commandArray = new ArrayList<>();
        List<ECardInfoItem> items = contactInfo.getItemsECard();
        for (int i = 0; i < items.size(); i++) {
            ECardInfoItem item = items.get(i);
            setECardItemContent(item, i == items.size() - 1);
            item = items.get(i);
            sendECardItem(item, i == items.size() - 1);
        }
        return defaultResult;
    }

    private int sendECardItem(ECardInfoItem item, boolean flag) {
        if (!checkCommandAllowed("setECardItemContent0")) {
            return defaultResult;
        }
        int idItem = item.getEcardId() % 16;
        String content = item.getContent();
        if (content == null || content.length() == 0) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        try {
            byte[] contentBytes = content.getBytes("UTF-8");
            int len = contentBytes.length;
            if (len > 330) {
                len = 330;
            }
            int packetCount = len / 15 + 1;
            int k = 0;
            while (k < packetCount) {
                byte[] bytes80char = new byte[20];
                for (int i = 0; i < bytes80char.length; i++) {
                    bytes80char[i] = 0;
                }
                bytes80char[0] = 76;
                bytes80char[1] = 5;
                bytes80char[2] = (byte) idItem;
                bytes80char[3] = (byte) packetCount;
                bytes80char[4] = (byte) (k + 1);
                int contentLength = contentBytes.length - k * 15;
                if (contentLength > 15) {
                    contentLength = 15;
                }
                System.arraycopy(contentBytes, k * 15, bytes80char, 5, contentLength);
                writeBleCmd(bytes80char);
                k++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultResult;
    }

    private int sendSmsRspInfo(SmsRspInfo contactInfo) {
        if (!checkCommandAllowed("setSmsRspInfoContent0")) {
            return defaultResult;
        }
        List<String> commandArray = new ArrayList<>();
        List<SmsRspInfoItem> items = contactInfo.getItems();
        for (int i = 0; i < items.size(); i++) {
            SmsRspInfoItem item = items.get(i);
            sendSmsRspItem(item, i == items.size() - 1);
        }
        return defaultResult;
    }

    private int sendSmsRspItem(SmsRspInfoItem item, boolean flag) {
        if (!checkCommandAllowed("setSmsRspItem0")) {
            return defaultResult;
        }
        int idItem = item.getSmsRspId() % 16;
        String content = item.getContent();
        if (content == null || content.length() == 0) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        try {
            byte[] contentBytes = content.getBytes("UTF-8");
            int len = contentBytes.length;
            if (len > 120) {
                len = 120;
            }
            int packetCount = len / 15 + 1;
            int k = 0;
            while (k < packetCount) {
                byte[] bytes80char = new byte[20];
                for (int i = 0; i < bytes80char.length; i++) {
                    bytes80char[i] = 0;
                }
                bytes80char[0] = 77;
                bytes80char[1] = 4;
                bytes80char[2] = (byte) idItem;
                bytes80char[3] = (byte) packetCount;
                bytes80char[4] = (byte) (k + 1);
                int contentLength = contentBytes.length - k * 15;
                if (contentLength > 15) {
                    contentLength = 15;
                }
                System.arraycopy(contentBytes, k * 15, bytes80char, 5, contentLength);
                writeBleCmd(bytes80char);
                k++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultResult;
    }

    private OtaDial otaDial = null;

    private String startOtaDial(String url, String token, String filePath, int width, int height, int x, int y, int xOffset, int yOffset, int angle, int isRound, int isVertical, int dialId, int limit, int sn, int isScale) {
        otaDial = new OtaDial(this);
        return otaDial.translateBmpToBin(url, token, filePath, width, height, x, y, yOffset, angle, xOffset, isRound,
                isVertical, dialId, limit, sn, isScale);
    }

    private int sendChatgptContent(int type, String content) {
        if (!checkCommandAllowed("setChatgptContent")) {
            return defaultResult;
        }
        if (content == null || content.length() == 0) {
            return defaultResult;
        }
        int maxLen = 384;
        try {
            if (type == 1) maxLen = 1600;
            byte[] contentBytes = content.getBytes("UTF-8");
            int len = contentBytes.length;
            if (len > maxLen) {
                len = maxLen;
            }
            int packetCount = len / 17 + 1;
            byte chatType = (byte) type;
            int k = 0;
            while (k < packetCount) {
                byte[] bytes80char = new byte[20];
                for (int i = 0; i < bytes80char.length; i++) {
                    bytes80char[i] = 0;
                }
                bytes80char[0] = 79;
                bytes80char[1] = chatType;
                bytes80char[2] = (byte) (k + 1);
                int contentLength = contentBytes.length - k * 17;
                if (contentLength > 17) {
                    contentLength = 17;
                }
                System.arraycopy(contentBytes, k * 17, bytes80char, 3, contentLength);
                writeBleCmd(bytes80char);
                k++;
                // After the last frame an end marker frame is sent
                if (k == packetCount) {
                    bytes80char = new byte[20];
                    for (int i = 0; i < bytes80char.length; i++) {
                        bytes80char[i] = 0;
                    }
                    bytes80char[0] = 79;
                    bytes80char[1] = chatType;
                    bytes80char[2] = (byte) 0xFF;
                    writeBleCmd(bytes80char);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultResult;
    }

    private int requestMultipleSportDataByDay(int day) {
        if (!checkCommandAllowed("getMultipleSportDataByDay")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        for (int i = 0; i < parameter.length; i++) {
            parameter[i] = 0;
        }
        parameter[0] = 37;
        parameter[1] = (byte) day;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private Runnable sportDataTask;
    private Runnable dayDataRunnable;
    private Runnable dayEndTask;

    private void scheduleDayEndTask(final String[] data, boolean sendBack) {
        if (dayDataRunnable != null) {
            mainHandler.removeCallbacks(dayEndTask);
        }
        dayEndTask = new Runnable() {
            @Override
            public void run() {
                if (serviceCallback != null) {
                    try {
                        long secondUtc = Integer.parseInt(data[4] + data[3] + data[2] + data[1], 16) - timeOffset / 1000;
                        serviceCallback.onGetDataByDayEnd(12, secondUtc);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        if (sendBack) {
            mainHandler.postDelayed(dayEndTask, callbackDelayMs);
        }
    }

    private String deviceName;
    private String deviceAddress2;
    private int callbackDelayMs = 2000;
    private int timeOffset;

    private int sendPhoneVolume2(int setVolume, int volume, int isCalling, int isDial) {
        if (!checkCommandAllowed("sendPhoneVolume0")) {
            return defaultResult;
        }
        byte[] parameter = new byte[20];
        parameter[0] = 73;
        parameter[1] = (byte) setVolume;
        parameter[2] = (byte) volume;
        parameter[3] = (byte) isCalling;
        parameter[4] = (byte) isDial;
        writeBleCmd(parameter);
        return defaultResult;
    }

    private void sendECardsTotalCrc(int type, int crcValue) {
        safeInfo("BluetoothLeService", "setECardsTotalCrc start: " + Integer.toHexString(crcValue));
        byte[] command = new byte[20];
        command[0] = 76;
        command[1] = 1;
        command[2] = (byte) (type > 10 ? 10 : type);
        byte[] crc = ByteUtil.hexToBytes(Integer.toHexString(crcValue));
        byte[] crcFourBytes = ByteUtil.toFixedBytes(crc, crc.length);
        for (int i = 0; i < crcFourBytes.length && i < 4; i++) {
            command[i + 3] = crcFourBytes[i];
        }
        safeInfo("BluetoothLeService", "setECardsTotalCrc end: " + HexUtil.bytesToHex(command));
        writeBleCmd(command);
    }

    private void sendSmsRspItemCrc(List<SmsRspInfoItem> items) {
        safeInfo("BluetoothLeService", "setSmsRspItemCrc size: " + items.size());
        byte[] command = null;
        for (int i = 0; i < items.size(); i++) {
            if (i < 5) {
                int lastCRC = CrcUtil.calculate(-1, items.get(i).getContent());
                safeInfo("BluetoothLeService", "item " + i + " crc: " + Integer.toHexString(lastCRC));
                if (i % 4 == 0) {
                    command = new byte[20];
                    command[0] = 77;
                    command[1] = 2;
                    command[2] = (byte) (i + 1);
                    command[3] = 0;
                    for (int j = 4; j < command.length; j++) {
                        command[j] = 0;
                    }
                    safeInfo("BluetoothLeService", "item " + i + " init value");
                }
                byte[] crc = ByteUtil.hexToBytes(Integer.toHexString(lastCRC));
                byte[] crcFourBytes = ByteUtil.toFixedBytes(crc, crc.length);
                for (int j = 0; j < crcFourBytes.length && j < 4; j++) {
                    int index = i;
                    if (i > 3) {
                        index = 0;
                    }
                    command[index * 4 + j + 4] = crcFourBytes[j];
                }
                if (i % 4 == 3) {
                    safeInfo("BluetoothLeService", "item " + i + " send hex: " + HexUtil.bytesToHex(command));
                    writeBleCmd(command);
                } else if (i == items.size() - 1) {
                    safeInfo("BluetoothLeService", "item " + i + " send hex: " + HexUtil.bytesToHex(command));
                    writeBleCmd(command);
                }
            }
        }
    }

    private int startOtaUpdate(int size, String path) {
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress2);
        otaDial = new OtaDial(this);
        otaDial.startOta(size, path, bluetoothDevice);
        return 0;
    }

    public interface ArgsRunnable extends Runnable {
        BluetoothLeService.ArgsRunnable withArgs(String... args);
    }
}
