package com.meltelio.sdk.ble.keepfit.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import com.meltelio.sdk.ble.keepfit.aidl.ECardInfo;
import com.meltelio.sdk.ble.keepfit.aidl.ECardInfoItem;
import com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback;
import com.meltelio.sdk.ble.keepfit.aidl.SmsRspInfo;
import com.meltelio.sdk.ble.keepfit.aidl.SmsRspInfoItem;
import com.meltelio.sdk.ble.keepfit.service.common.BleAction;
import com.meltelio.sdk.ble.keepfit.service.common.GattUuids;
import com.meltelio.sdk.ble.keepfit.service.utils.ApiRequest;
import com.meltelio.sdk.ble.keepfit.service.utils.ByteUtil;
import com.meltelio.sdk.ble.keepfit.service.utils.CrcUtil;
import com.meltelio.sdk.ble.keepfit.service.utils.HexUtil;
import com.meltelio.sdk.ble.keepfit.service.utils.PrefsStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothLeService extends Service {
    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothGatt bluetoothGatt = null;
    private static int bleState;

    private ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristicGroups = new ArrayList<>(); //发现的所有特征
    private Thread syncThread = null;

    private long lastActivityTime = 0;

    private boolean userDisconnected = false;  //是用户主动断开的吗
    private int retryCount = 0;
    private Handler handler = null;
    private int authFlag = 0;
    private int authErrorCode = 200;//鉴权结果码
    private int defaultResult = 200;  // 默认返回值

    private HashMap<String, BluetoothGattService> gattServices = new HashMap<>();

    private String[] characteristicUuids = new String[0];
    private String[] bgUuids = new String[0];
    private boolean notifyDisabled = false;
    private ArrayList<BleAction> itemList = new ArrayList<>();
    private String lastMessage = "";
    private boolean silenceMode = false;
    private int callbackDelayMs = 2000;
    private int commandState;

    private int timeOffset;
    public interface ArgsRunnable extends Runnable {
        public ArgsRunnable withArgs(String... args);
    }
    private Runnable dayDataRunnable;
    private Runnable pendingRunnable;
    private Handler mainHandler = new Handler();
    protected IServiceCallback serviceCallback;
    protected String deviceAddress;
    private String deviceAddress2;
    private String deviceName;
    private boolean handleServicesDiscovered(List<BluetoothGattService> gattServices) {
        try {
            safeInfo("BluetoothLeService", String.format("discoveryServiceState [%1$s]", retryCount));
            if (gattServices == null) return false;
            characteristicGroups = new ArrayList<>();
            safeInfo("BluetoothLeService", "gattServices " + gattServices.size());
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<>();
                safeInfo("BluetoothLeService", "gattCharacteristics " + gattCharacteristics.size());
                //Loops through available Characteristics.
                for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    charas.add(gattCharacteristic);

                    final String uuid = gattCharacteristic.getUuid().toString();
                    if (uuid.equalsIgnoreCase(GattUuids.WRITE_CHARACTERISTIC)){
                        this.gattServices.put(uuid, gattService);
                    }

                    for (int i = 0; i < bgUuids.length; i++) {
                        if (uuid.equalsIgnoreCase(bgUuids[i])){
                            this.gattServices.put(uuid, gattService);
                            safeInfo("BluetoothLeService", "hmBgs " + uuid);
                        }
                    }
                }
                characteristicGroups.add(charas);
            }


            boolean find_bg = false;
            boolean find_read = false;
            boolean find_write = false;
            for (ArrayList<BluetoothGattCharacteristic> characteristicList : characteristicGroups) {
                for (final BluetoothGattCharacteristic characteristic : characteristicList) {
                    final String uuid = characteristic.getUuid().toString();
                    safeInfo("BluetoothLeService", String.format("find characteristic [%1$s]", uuid));
                    if (GattUuids.READ_CHARACTERISTIC.equalsIgnoreCase(uuid)) {
                        find_read = true;
                    }

                    if (GattUuids.WRITE_CHARACTERISTIC.equalsIgnoreCase(uuid)) {
                        find_write = true;
                    }
                }

            }

            safeWarn("BluetoothLeService", String.format("displayGattServices: find battery[%1$b], read[%2$b], write[%3$b]", find_bg, find_read, find_write));

            if (find_read && find_write) {
                resetRetryCount();
                cancelConnectTimeout();
                safeInfo("BluetoothLeService", String.format("changed discovery state[%1$d] connectState[%2$d] ", retryCount, bleState));

                userDisconnected = false;

                safeInfo("BluetoothLeService", "enter silence mode " + silenceMode + " mUserDisconnected " + userDisconnected);
                return true;
            } else {
                safeInfo("BluetoothLeService", String.format("can not found characteristic, will be reconnect 3 seconds later."));
                onGattDisconnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //0x14 开启 / 0x15 关闭 心率模式
    private int setHeartRateMode2(boolean enable, int interval, int maxRate) {
        if (!checkCommandAllowed("setHeartRateMode2")) return defaultResult;
        byte[] cmd = new byte[20];
        for (int i = 0; i < 20; i++) {
            cmd[i] = 0;
        }
        if (enable) {
            cmd[0] = 0x14;
            byte[] tmpCmd = ByteUtil.intToBytes(interval);
            cmd[1] = tmpCmd[0];
            cmd[2] = tmpCmd[1];
            cmd[3] = tmpCmd[2];
            cmd[4] = tmpCmd[3];
        } else {
            cmd[0] = 0x15;
        }
        cmd[5] = (byte) maxRate;
        writeBleCmd(cmd);
        return defaultResult;
    }

    private int setIdleTime3(boolean enable ) {
        if (!checkCommandAllowed("setIdleTime")) return defaultResult;
        Byte status = enable ? (byte) 1 : (byte) 0;
        byte[] cmd = new byte[20];
        for (int i = 0; i < 20; i++) {
            cmd[i] = 0;
        }
        cmd[0] = 0x23;
        cmd[1] = status;
        writeBleCmd(cmd);
        return defaultResult;
    }

    //0x2C 读取ECG_HR数据
    private int getEcgData(int dt) {
        if (!checkCommandAllowed("getEcgData0")) return defaultResult;
        dt += TimeZone.getDefault().getRawOffset() / 1000;
        byte[] cmd = new byte[20];
        cmd[0] = 0x2C;
        cmd[1] = (byte)(dt & 0x000000FF);
        cmd[2] = (byte)((dt & 0x0000FF00) >> 8);
        cmd[3] = (byte)((dt & 0x00FF0000) >> 16);
        cmd[4] = (byte)((dt & 0xFF000000) >> 24);
        writeBleCmd(cmd);
        return defaultResult;
    }

    //0x32 设置Reminder显示的文字
    private int setReminderText2(int index, String text) {
        if (!checkCommandAllowed("setReminderText0")) return defaultResult;
        byte[] cmd = new byte[20];
        cmd[0] = 0x32;
        cmd[1] = (byte)(index);
        byte[] textBytes = text.getBytes();
        for (int i=0; i<textBytes.length && i<18; i++) {
            cmd[i+2] = textBytes[i];
        }
        writeBleCmd(cmd);
        return defaultResult;
    }

    //向GATT设备申请数据更新
    private void setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        try {
            if (bluetoothAdapter == null || bluetoothGatt == null) { //检查蓝牙及Service是否打开
                safeError("BluetoothLeService", "BluetoothAdapter not initialized");
                return;
            }
            boolean bl = bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
            safeInfo("BluetoothLeService", String.format("setCharacteristicNotification [%s] enable [%s] result [%s]", characteristic.getUuid().toString(), String.valueOf(enabled), String.valueOf(bl)));
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(GattUuids.CLIENT_CHARACTERISTIC_CONFIG));
            if (clientConfig != null) {
                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(clientConfig);
            }
            safeInfo("BluetoothLeService", "descriptor " + clientConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //0x33 BP校准
    private int setBpAdjust(int sysBP, int dysBP) {
        if (!checkCommandAllowed("setBPAdjust0")) return defaultResult;
        byte[] cmd = new byte[20];
        cmd[0] = 0x33;
        byte[] tmp = ByteUtil.intToBytes(sysBP);
        cmd[1] = tmp[0];
        cmd[2] = tmp[1];
        tmp = ByteUtil.intToBytes(dysBP);
        cmd[3] = tmp[0];
        cmd[4] = tmp[1];
        writeBleCmd(cmd);
        return defaultResult;
    }

    //按天数据获取结束后延时回调
    private void postDayDataEnd( String[] data, boolean isPost) {
        if(dayDataRunnable!=null){
            mainHandler.removeCallbacks(dayDataRunnable);
        }
        dayDataRunnable = new Runnable() {
            @Override
            public void run() {
                if (serviceCallback!=null){
                    try {
                        //code_offset为-15,后面的字节按16进制拼接转换
                        int code = Integer.parseInt(data[0],16)-15;
                        String offsetHexStr = data[4] + data[3] + data[2] + data[1];
                        long date_offset = Integer.parseInt(offsetHexStr, 16) - timeOffset/1000;
                        serviceCallback.onGetDataByDayEnd(code,date_offset);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        if (isPost) mainHandler.postDelayed(dayDataRunnable, callbackDelayMs);
    }

    //0x43 手机电话状态
    private int sendPhoneCallState2(int state,int bcd_year,int bcd_mon,int bcd_day) {
        if (!checkCommandAllowed("sendPhoneCallState0")) return defaultResult;
        byte[] cmd = new byte[20];
        cmd[0] = 0x43;
        cmd[1] = (byte)(state);
        cmd[2] = (byte)(bcd_year);
        cmd[3] = (byte)(bcd_mon);
        cmd[4] = (byte)(bcd_day);
        writeBleCmd(cmd);
        return defaultResult;
    }

    //设置所有需要操作的UUID
    private int setUuids(String[] characteristicUuids, String[] bgUuids, boolean notifyDisabled) {
        safeInfo("BluetoothLeService", "setUuid0 " + notifyDisabled);
        this.characteristicUuids = characteristicUuids;
        this.bgUuids = bgUuids;
        this.notifyDisabled = notifyDisabled;
        return authErrorCode;
    }

    private void sendBroadcastAction(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    private void broadcastCharacteristic(final String action, final BluetoothGattCharacteristic characteristic) {
        try {
            final Intent intent = new Intent(action);

            // This is special handling for the Heart Rate Measurement profile.
            if (UUID.fromString(GattUuids.HEART_RATE_MEASUREMENT).equals(characteristic.getUuid())) {
                int flag = characteristic.getProperties();
                int format = -1;
                if ((flag & 0x01) != 0) {
                    format = BluetoothGattCharacteristic.FORMAT_UINT16;
                    safeDebug("BluetoothLeService", "Heart rate format UINT16.");
                } else {
                    format = BluetoothGattCharacteristic.FORMAT_UINT8;
                    safeDebug("BluetoothLeService", "Heart rate format UINT8.");
                }
                final int heartRate = characteristic.getIntValue(format, 1);
                safeDebug("BluetoothLeService", String.format("Received heart rate: %d", heartRate));
                intent.putExtra(BleActions.extraData, String.valueOf(heartRate));
            } else {
                // For all other profiles, writes the data formatted in HEX.
                final byte[] data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    final StringBuilder stringBuilder = new StringBuilder(data.length);
                    for (final byte byteChar : data)
                        stringBuilder.append(String.format("%02X ", byteChar));
                    intent.putExtra(BleActions.extraData, stringBuilder.toString());
                }
            }
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送电子卡包的CRC
    private int setECardInfoCrc2(ECardInfo eCardInfo) {
        if (!checkCommandAllowed("setECardInfoCrc0")) return defaultResult;
        final ArrayList<BleAction> deletes = new ArrayList<>();

        List<ECardInfoItem> items = eCardInfo.getItemsECard();

        int eCardCount = 10<items.size()?10:items.size();
        int eCardCrcT = 0;

        for (int i=0;i<eCardCount;i++ )
        {
            int crcA = CrcUtil.update(0xFFFFFFFF, items.get(i).getName());
            int crcT = CrcUtil.update(crcA, items.get(i).getContent());
            eCardCrcT += crcT;
        }
        sendECardsTotalCrc(items.size(), eCardCrcT);

        setECardItemCrc(items);
        return defaultResult;
    }

    //ECARD每条总的CRC
    private void setECardItemCrc(List<ECardInfoItem> eCards) {
        safeInfo("BluetoothLeService", "setECardItemCrc size: " + eCards.size());
        byte[] cmd = null;
        for (int i = 0; i < eCards.size() && i < 10; i++) {

            int crcA = CrcUtil.update(0xFFFFFFFF, eCards.get(i).getName());
            int crcT = CrcUtil.update(crcA, eCards.get(i).getContent());
            safeInfo("BluetoothLeService", "item " + i + " crc: " + Integer.toHexString(crcT));
            // 每包放4条CRC
            if(i%4==0){
                cmd = new byte[20];
                cmd[0] = 0x4C;
                cmd[1] = 0x02;
                cmd[2] = (byte)(i+1);
                cmd[3] = 0x00;
                for (int j = 4; j < 20; j++) {
                    cmd[j] = 0x00;
                }
                safeInfo("BluetoothLeService", "item " + i + " init value");
            }
            byte[] crcBytes = ByteUtil.hexToBytes(Integer.toHexString(crcT));
            crcBytes = ByteUtil.reverseBytes(crcBytes, crcBytes.length);
            //set cmd value
            for (int j = 0; j < crcBytes.length && j<4; j++) {
                cmd[4 + (i%4)*4 + j] = crcBytes[j];
            }
            safeInfo("BluetoothLeService", "item " + i + " hex: " + HexUtil.bytesToHex(cmd));

            if(i%4==3 ){
                safeInfo("BluetoothLeService", "item " + i + " send hex: " + HexUtil.bytesToHex(cmd));
                writeBleCmd(cmd);
            }else if(i==eCards.size()-1){
                safeInfo("BluetoothLeService", "item " + i + " send hex: " + HexUtil.bytesToHex(cmd));
                writeBleCmd(cmd);
            }
        }
    }

    // 向服务器校验设备，未过期时不重复请求
    private void authDevice(final String deviceName, final String deviceAddr) {
        int auth_flag = (Integer) PrefsStore.get("DEVICE_AUTH_FLAG" + deviceAddr, 0);

        long authExpireTime = (Long) PrefsStore.get("DEVICE_AUTH_EXPIRE" + deviceAddr, 0L) + 24 * 60*60*1000;
        safeWarn("BluetoothLeService", deviceAddr + " auth_flag " + auth_flag + ", compare " + System.currentTimeMillis() + ", expire time : " + authExpireTime);
        if (auth_flag != 0 || System.currentTimeMillis()>=authExpireTime) {
            JSONObject reqBody = new JSONObject();
            try {
                reqBody.put("action_cmd", "gear_auth");
                reqBody.put("seq_id", String.valueOf(System.currentTimeMillis()));
                reqBody.put("version", HexUtil.getVersion());
                JSONObject body = new JSONObject();
                body.put("tid", "");
                body.put("mac_id", deviceAddr);
                body.put("device_name", Uri.encode(deviceName));
                body.put("vid", deviceAddress);
                body.put("phone_id", HexUtil.getPhoneId(this));
                body.put("phone_name", HexUtil.getPhoneName());
                body.put("phone_os", HexUtil.getPhoneOs(this));
                reqBody.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "http://api.band-cloud.example:8081/gear-center";
            safeWarn("BluetoothLeService", "gear_auth url " + url);
            safeWarn("BluetoothLeService", "gear_auth req " + reqBody.toString());

            ApiRequest.sendRequest(url, reqBody, new ApiRequest.ResponseListener() {
                @Override
                public void onResponse(int code, String content) {
                    safeWarn("BluetoothLeService", "gear_auth " + code + " " + content);
                    try {
                        if (code != 200) {
                            if (serviceCallback != null)
                                serviceCallback.onAuthDeviceResult(code);
                            return;
                        }
                        JSONObject resBody = new JSONObject(content);
                        saveAuthResult(resBody, deviceAddr);
                        if (serviceCallback != null)
                            serviceCallback.onAuthDeviceResult(authErrorCode);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            safeWarn("BluetoothLeService", deviceAddr + " cancel auth device request while before expire time : " + authExpireTime);
            try {
                if (serviceCallback != null)
                    serviceCallback.onAuthDeviceResult(authErrorCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    //设置ECARD内容
    private int setECardItemContent(ECardInfoItem item, boolean isFirst) {
        if (!checkCommandAllowed("setECardItemContent0")) return defaultResult;
        int index = item.getEcardId()%16;
        String title = item.getName();
        if(title==null || title.length()==0){
            return defaultResult;
        }
        byte[] cmd = new byte[20];
        for (int i = 0; i < 20; i++) {
            cmd[i] = 0;
        }
        try{
            byte[] content = title.getBytes("UTF-8");
            // 每包15个字节，最多4包
            int total = (content.length / 0xF) + 1;
            for (int j=0; j < total && j < 4; j++) {
                byte[] inCmd = new byte[20];
                for (int i = 0; i < 20; i++) {
                    inCmd[i] = 0;
                }
                inCmd[0] = 0x4C;
                inCmd[1] = 0x04;
                inCmd[2] = (byte)index;
                inCmd[3] = (byte)total;
                inCmd[4] = (byte)(j + 1);
                System.arraycopy(content, j*15, inCmd, 5, content.length-j*15>0xF?0xF:content.length-j*15);
                writeBleCmd(inCmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultResult;
    }

    //鉴权存储
    private void saveAuthResult(JSONObject body, String deviceAddr) {
        try {
            if (body.getJSONObject("body").has("auth_flag")) {
                int flag = (Integer) body.getJSONObject("body").get("auth_flag");
                authFlag = flag;
                safeWarn("BluetoothLeService", deviceAddr + " auth_flag : " + authFlag);
                PrefsStore.put("DEVICE_AUTH_FLAG" + deviceAddr, authFlag);
                if (flag != 0) {
                    closeGatt();
                }else {
                    long lastTime = System.currentTimeMillis();
                    PrefsStore.put("DEVICE_AUTH_EXPIRE" + deviceAddr, lastTime);
                    safeWarn("BluetoothLeService", deviceAddr + " set expire time : " + lastTime);
                }

            } else {
                long lastTime = System.currentTimeMillis();
                PrefsStore.put("DEVICE_AUTH_EXPIRE" + deviceAddr, lastTime);
                safeWarn("BluetoothLeService", deviceAddr + " set expire time without auth_flag : " + lastTime);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //0x12 发送信息通知
    private boolean sendNotification(String nId, int type, String title, String content) {
        //同一条通知不重复发送
        if(nId!=null && nId.length()>0 && nId.equals(lastMessage)){
            safeError("BluetoothLeService","same nl_id , id:"+ lastMessage + " , nl_id ：" + nId+",type:"+type+",title:"+title+" , content :"+ content);
            return false;
        }
        safeError("BluetoothLeService","not same nl_id , id:"+ lastMessage + " , nl_id ：" + nId+",type:"+type+",title:"+title+" , content :"+ content);
        lastMessage = nId;
        //计算当前有效数据的字节数，每17个字节为一包指令
        int contentLenth = content.getBytes().length;
        int totalP = 2;
        if(contentLenth%17 == 0){
            if (contentLenth == 0) {
                totalP += 1;
            } else {
                int packetNumTmp = contentLenth / 17;
                if (packetNumTmp <= 4) {
                    totalP += packetNumTmp ;
                } else {
                    totalP += packetNumTmp;
                }
            }

        }else{
            int packetNumTmp = contentLenth / 17 + 1;
            if (packetNumTmp <= 4) {
                totalP += packetNumTmp;
            } else {
                totalP += packetNumTmp ;
            }
        }
        commandState = totalP;
        String msg_id = nextSessionId();
        final BleAction bleAction = new BleAction(msg_id, type, 0, title, title, content);
        itemList.add(bleAction);

        byte[] cmd = null;
        byte[] datas = content.getBytes();

        for (int i = 1; i <= totalP; i++) {
            cmd = new byte[20];
            for (int j = 0; j < 20; j++) {
                cmd[j] = 0;
            }
            cmd[0] = 0x12;
            cmd[1] = (byte)totalP;
            cmd[2] = (byte)(i);
            if (i == 1) {
                cmd[3] = 0x00;
                cmd[4] = (byte)(type);
                byte[] msg_id_byte = msg_id.getBytes();
                System.arraycopy(msg_id_byte, 0, cmd, 5, msg_id_byte.length);
            } else if (i == 2) {
                byte[] title_byte = title.getBytes();
                int length = 17;
                if (title_byte.length > 17){
                    System.arraycopy(title_byte, 0, cmd, 3, length);
                } else {
                    length = title_byte.length;
                    System.arraycopy(title_byte, 0, cmd, 3, length);
                }
            } else {
                if (contentLenth != 0){
                    int start = (i-3)*17;
                    int end = start + 17;
                    if(end>contentLenth){
                        end = start+ (contentLenth-start);
                    }
                    System.arraycopy(datas, start, cmd, 3, end - start);
                }
            }
            writeBleCmd(cmd);
        }
        return true;
    }

    //通知回复内容的CRC
    private int setSmsRspInfoCrc2(SmsRspInfo mSmsRspInfo){
        if (!checkCommandAllowed("setSmsRspInfoCrc0")) return defaultResult;
        final ArrayList<BleAction> deletes = new ArrayList<>();

        List<SmsRspInfoItem> items = mSmsRspInfo.getItems();

        int eCardCount = 5<items.size()?5:items.size();
        int eCardCrcT = 0;

        for (int i=0;i<eCardCount;i++ )
        {
            int crcA = CrcUtil.update(0xFFFFFFFF, items.get(i).getContent());
            eCardCrcT += crcA;
        }

        setSmsRspTotalCrc(items.size(),eCardCrcT);
        sendSmsRspItemCrc(items);
        return defaultResult;
    }

    //解析广播数据，取出厂商自定义数据中的9个字节
    public static byte[] extractPayload(String uuid, byte[] notificationData) {
        byte[] payload = new byte[9];
        int index = 0;
        int length = notificationData.length;
        while (index < length) {
            byte fieldLength = notificationData[index];
            if (fieldLength == 0) {
                break;
            }
            index++;
            byte fieldType1 = notificationData[index];
            if (fieldType1 == (byte) 0xFF) { // 制造商自定义数据
                index++;
                byte commandType = notificationData[index++];
                byte messageType = notificationData[index];
                if(commandType ==0x4A && messageType==0x59 ){
                    index = index +7 ;
                    System.arraycopy(notificationData, index, payload, 0, 9);
                    break;
                }
                break;
            } else {
                index += fieldLength - 1;
            }
            index++;
        }
        return payload;
    }
}
