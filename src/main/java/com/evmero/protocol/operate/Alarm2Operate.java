/*
 * Builds and parses the 20-byte alarm packets (header 0xB9) for a band that holds several alarms,
 * and keeps the local alarm store for each device address in step with the band. readAlarms stores
 * the read listener, empties the pending packet list and sends a packet carrying a CRC16 over the
 * local alarms, and that CRC is kept in lastCrcPacket. Replies go through handleResponse to
 * parseResponse. For a query reply, parseResponse either accepts the local list when the CRCs
 * match, or collects alarm packets in pendingAlarms until the last one arrives and then rewrites
 * the store from them. writeSetting and writeModify send one alarm with the add or modify opcode,
 * and set and delete replies update the store one entry at a time.
 */
package com.evmero.protocol.operate;

import android.content.Context;
import android.text.TextUtils;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IAlarm2DataListListener;
import com.evmero.protocol.listener.data.IAlarm2DataReadListener;
import com.evmero.protocol.listener.data.OnDeviceAlarm2ChangedListener;
import com.evmero.protocol.model.datas.AlarmData2;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.Alarm2Setting;
import com.evmero.protocol.util.Alarm2Util;
import com.evmero.protocol.util.AlarmDataManager;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置手环端的多个闹钟。
 * <p>
 * 读取流程：客户端发送本地所有闹钟的CRC校验值到设备，
 * 设备回复的CRC与本地一致时直接使用本地闹钟，
 * 不一致时设备逐包发送闹钟数据，客户端接收后保存在本地。
 */

public class Alarm2Operate extends BaseOperate {

    /**
     * Set by readAlarms. buildListCrc calls it for every expired one-shot alarm, so it must be set
     * before buildCrcPacket runs.
     */
    IAlarm2DataReadListener readListener;
    /**
     * Notified by handleResponse when the device reports that its own alarms changed (operator
     * byte 3).
     */
    OnDeviceAlarm2ChangedListener changeListener;
    /**
     * Last address passed to writeBytes.
     */
    private String address;


    public void setChangeListener(OnDeviceAlarm2ChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Opcode placed in byte 1 of a buildCommand packet: writeModify uses modifyOpcode and
     * writeSetting uses addOpcode.
     */
    public byte modifyOpcode = 0x01;
    public byte addOpcode = 0x00;

    /**
     * CRC pair sent by the latest buildCrcPacket, low byte first; parseResponse compares it with
     * bytes 18 and 19 of a query reply.
     */
    private byte[] lastCrcPacket;
    /**
     * Raw 20-byte reply packets of the current read, kept until the packet whose current number
     * equals the total arrives; it is emptied only by clearPending.
     */
    private final List pendingAlarms = new ArrayList();

    public void clearPending() {
        if (!pendingAlarms.isEmpty()) {
            pendingAlarms.clear();
        }
    }

    /**
     * 通过比较闹钟的作用日期与当地的日期来判断是否过期
     *
     * @param data
     * @return
     */
    public static boolean isExpired(Alarm2Setting data) {
        String date = data.getUnRepeatDate();
        int hour = data.getAlarmHour();
        int minute = data.getAlarmMinute();
        // "0000-00-00" marks an alarm with no one-shot date, and such an alarm never counts as
        // expired.
        if (date.equals("0000-00-00")) {
            return false;
        }
        String nowDate = DateUtil.today();
        // Only the sign of compareDate matters here: negative means not expired, positive means
        // expired, and zero falls through to the minute comparison.
        int ifflag = DateUtil.compareDate(date, nowDate);
        if (ifflag < 0) {
            return false;
        }
        if (ifflag == 0) {
            // Compares minutes since midnight. An alarm at 7:30 gives 450; at a system time of
            // 8:00 (480), 450 > 480 is false, so the alarm counts as expired. An alarm set for the
            // current minute is also expired.
            int today = hour * 60 + minute;
            int sysHour = TimeData.getSysHour();
            int sysMinute = TimeData.getSysMiute();
            int now = sysHour * 60 + sysMinute;
            boolean ifboolean = today > now;
            if (ifboolean) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * 写入闹钟
     *
     * @param client    BLE client
     * @param address   BLE 蓝牙地址
     * @param response  响应回调
     * @param alarmData 闹钟完整信息
     */
    @Override
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse response, Alarm2Setting alarmData) {
        super.writeSetting(client, address, response, alarmData);
        /**发送闹钟*/
        byte[] value = buildCommand(alarmData, addOpcode);
        writeBytes(value, client, address, response);
    }

    /**
     * Encodes one alarm into the 10-byte layout used for the list CRC: id, hour, minute, open
     * flag, repeat bits, scene, then year low byte, year high byte, month and day. The four date
     * bytes stay zero unless the alarm repeats on no day and carries a real date, and every field
     * keeps only its low byte.
     */
    private byte[] encodeAlarm(Alarm2Setting alarmData) {
        byte[] result = new byte[10];
        int index = alarmData.getAlarmId();
        int hour = alarmData.getAlarmHour();
        int minute = alarmData.getAlarmMinute();
        boolean isOpen = alarmData.isOpen;
        int repeatCode = alarmData.getRepeatIntStatus();
        int scene = alarmData.getScene();
        result[0] = VpBleByteUtil.loUint16((short) index);
        result[1] = VpBleByteUtil.loUint16((short) hour);
        result[2] = VpBleByteUtil.loUint16((short) minute);
        boolean status = isOpen;
        byte flag;
        if (status) {
            flag = 0x01;
        } else {
            flag = 0x00;
        }
        result[3] = flag;
        result[4] = VpBleByteUtil.loUint16((short) repeatCode);
        result[5] = VpBleByteUtil.loUint16((short) scene);
        String date = alarmData.getUnRepeatDate();
        int rint = alarmData.getRepeatIntStatus();
        if (rint == 0 && !date.equals("0000-00-00")) {
            /**单次闹钟时,传递时间*/
            TimeData time = DateUtil.parseDate(date);
            int year = time.getYear();
            int month = time.getMonth();
            int day = time.getDay();
            result[6] = VpBleByteUtil.loUint16((short) year);
            result[7] = VpBleByteUtil.hiUint16((short) year);
            result[8] = VpBleByteUtil.loUint16((short) month);
            result[9] = VpBleByteUtil.loUint16((short) day);
        }
        return result;
    }

    /**
     * 修改闹钟
     *
     * @param client    BLE client
     * @param address   BLE 地址
     * @param response  设置的Respone
     * @param alarmData 闹钟信息
     */
    @Override
    public void writeModify(BluetoothClient client, String address, BleWriteResponse response, Alarm2Setting alarmData) {
        super.writeModify(client, address, response, alarmData);
        byte[] value = buildCommand(alarmData, modifyOpcode);
        writeBytes(value, client, address, response);
    }

    /**
     * 生成闹钟数据
     *
     * @param data
     * @param cmd
     * @return 闹钟数据包
     */
    public byte[] buildCommand(Alarm2Setting data, byte cmd) {
        // Layout is the 0xB9 header, the opcode, then the same ten fields as encodeAlarm in bytes
        // 2 to 11; bytes 12 to 19 stay zero.
        byte[] result = new byte[20];
        result[0] = (byte) 0xB9;
        // A null alarm yields only the header and 0xff in byte 1, with every other byte zero.
        if (data == null) {
            result[1] = (byte) 0xff;
            return result;
        }
        int index = data.getAlarmId();
        int hour = data.getAlarmHour();
        int minute = data.getAlarmMinute();
        boolean isOpen = data.isOpen();
        int repeatCode = data.getRepeatIntStatus();
        int scene = data.getScene();
        result[1] = cmd;
        result[2] = VpBleByteUtil.loUint16((short) index);
        result[3] = VpBleByteUtil.loUint16((short) hour);
        result[4] = VpBleByteUtil.loUint16((short) minute);
        byte flag;
        if (isOpen) {
            flag = 0x01;
        } else {
            flag = 0x00;
        }
        result[5] = flag;
        result[6] = VpBleByteUtil.loUint16((short) repeatCode);
        result[7] = VpBleByteUtil.loUint16((short) scene);
        String date = data.getUnRepeatDate();
        // Repeating alarms, and one-shot alarms with the "0000-00-00" date, leave bytes 8 to 11
        // zero.
        if (data.getRepeatIntStatus() == 0) {
            if (!TextUtils.equals("0000-00-00", date)) {
                /**单次闹钟时,传递时间*/
                byte[] time = encodeDate(date);
                System.arraycopy(time, 0, result, 8, time.length);
            }
        }
        return result;
    }

    /**
     * 计算所有闹钟的CRC16校验值，低字节在前，高字节在后。
     * 已过期的单次闹钟会被关闭并回调通知。
     *
     * @param alarmList
     * @return 所有闹钟，通过CRC16函数得到的两字节校验值
     */
    private byte[] buildListCrc(List alarmList) {
        // A null or empty list gives a CRC of two zero bytes, without calling the CRC routine.
        byte[] yuv = new byte[2];
        if (alarmList == null || alarmList.isEmpty()) {
            return yuv;
        }
        byte[] alldata = new byte[alarmList.size() * 10];
        for (int i = 0; i < alarmList.size(); i++) {
            Alarm2Setting setting = (Alarm2Setting) alarmList.get(i);
            int rint = setting.getRepeatIntStatus();
            //常规闹钟是否过期
            if (rint == 0 && isExpired(setting)) {
                setting.setOpen(false);
                // readListener is not null-checked here; readAlarms assigns it before calling
                // buildCrcPacket.
                readListener.onAlarmDataChangeListener(setting);
            }
            byte[] data = encodeAlarm(setting);
            System.arraycopy(data, 0, alldata, i * 10, data.length);
        }

        // The CRC covers the alarms in list order at 10 bytes each, so reordering the list changes
        // the value.
        int crc16 = Alarm2Util.getAlarmCrc16(alldata);

        // Only the low 16 bits are kept, and they are stored low byte first.
        short cs = (short) crc16;
        yuv[0] = VpBleByteUtil.loUint16(cs);
        yuv[1] = VpBleByteUtil.hiUint16(cs);
        return yuv;
    }

    /**
     * 构造CRC发送数据包
     *
     * @param alarmList
     * @return 构造的CRC校验数据包
     */
    public byte[] buildCrcPacket(List alarmList) {
        // Query packet: 0xB9, 0x02, zeros, and the list CRC in bytes 18 and 19.
        byte[] packet = new byte[20];
        packet[0] = (byte) 0xB9;
        packet[1] = (byte) 0x02;
        byte[] listCrc = buildListCrc(alarmList);
        // Remembered so that parseResponse can tell whether the device reports the same CRC.
        lastCrcPacket = listCrc;
        System.arraycopy(listCrc, 0, packet, 18, 2);
        return packet;
    }

    /**
     * 将日期编码为4个字节：年份（低字节在前）、月份、日期
     *
     * @param date 日期数据，格式为"yyyy-mm-dd"
     */
    private byte[] encodeDate(String date) {
        byte[] result = new byte[4];
        int year, month, day;
        TimeData time = DateUtil.parseDate(date);
        year = time.getYear();
        month = time.getMonth();
        day = time.getDay();
        // The year is written in hex with a leading zero and split into two-character pairs. For
        // example, 0x7D0 gives "07d0", so result[1] becomes 0x07 and result[0] becomes 0xD0. Only
        // the first four characters are read, so the year must fit in three hex digits.
        String value = "0" + Integer.toHexString(year);
        byte[] temp = VpBleByteUtil.HexStringToBinary(value.substring(0, 2));
        result[1] = temp[0];
        temp = VpBleByteUtil.HexStringToBinary(value.substring(2, 4));
        result[0] = temp[0];
        result[2] = VpBleByteUtil.loUint16((short) month);
        result[3] = VpBleByteUtil.loUint16((short) day);
        return result;
    }

    /**
     * 闹钟数据解码
     *
     * @param address 设备地址
     * @param data    设备返回的单个闹钟数据包
     * @return 解析得到的闹钟
     */
    private Alarm2Setting decodeAlarm(String address, byte[] data) {
        // Reply layout read here: id at byte 5, hour at 6, minute at 7, open flag at 8 (only 1
        // means open), repeat bits at 9, scene at 10, year at bytes 11 (low) and 12 (high), month
        // at 13 and day at 14.
        int[] hexIntArr = VpBleByteUtil.byte2HexToIntArr(data);
        int index = hexIntArr[5];
        int hour = hexIntArr[6];
        int minute = hexIntArr[7];
        boolean isOpen = hexIntArr[8] == 1;
        int repeat = hexIntArr[9];
        String rps = toBinaryRepeat(repeat);
        int scene = hexIntArr[10];
        String[] hexStrArr = VpBleByteUtil.byte2HexToStrArr(data);

        // Joining the hex strings high byte first rebuilds the 16-bit year.
        int year = Integer.valueOf(hexStrArr[12] + hexStrArr[11], 16);
        String yearStr = year + "";
        int month = hexIntArr[13];
        String monthStr = month + "";
        int day = hexIntArr[14];
        String dayStr = day + "";

        // Years above 9999 are replaced by the current system year, so the date string keeps four
        // year digits.
        if (year > 9999) {
            yearStr = TimeData.getSysYear() + "";
        }
        // Left-pads to four digits: year 5 gives "00005" minus its first character, which is
        // "0005". All-zero date bytes therefore produce "0000-00-00", the no-date marker that
        // isExpired and buildCommand check for.
        if (year < 1000) {
            yearStr = ("0000" + yearStr).substring(yearStr.length());
        }
        if (month < 10) {
            monthStr = "0" + month;
        }
        if (day < 10) {
            dayStr = "0" + day;
        }
        String date = yearStr + "-" + monthStr + "-" + dayStr;
        Alarm2Setting setting = new Alarm2Setting(hour, minute, rps, scene, date, isOpen);
        setting.setBluetoothAddress(address);
        setting.setAlarmId(index);
        // MAFlag joins the address and the id; id 3, for example, gives the address followed by
        // "-3".
        String serial = address + "-" + index;
        setting.setMAFlag(serial);
        return setting;
    }

    /**
     * 加载本地保存的闹钟数据
     *
     * @return
     */
    private List loadAlarms(Context context, String address) {
        // Reads the per-address list from the shared AlarmDataManager; handleResponse calls this
        // after parseResponse has updated the store.
        return AlarmDataManager.getInstance(context).loadAlarms(address);
    }

    /**
     * 将十进制重复模式转化为二进制字符串
     *
     * @param repeatInt 重复模式的整数表示
     * @return 长度为7的二进制字符串，不足的部分在前面补零。
     */
    private String toBinaryRepeat(int repeatInt) {
        // Values above 0x7F cannot fit in seven day bits and are decoded as no repeat days.
        if (repeatInt > 0x7f) {
            return "0000000";
        }
        String byteTemp = Integer.toBinaryString(repeatInt);
        // Padding example: 5 gives "101", and "0000000101" minus its first three characters is
        // "0000101".
        String byteResult = ("0000000" + byteTemp).substring(byteTemp.length());
        return byteResult;
    }

    /**
     * 检查接收到的数据包是否包含有效闹钟
     *
     * @param mContext     Android环境下的上下文信息
     * @param data         接收到的数据包
     * @param macAddress   Mac地址，用于标识设备
     * @return 如果数据包包含有效闹钟返回true，否则返回false
     */
    private boolean checkPacket(Context mContext, byte[] data, String macAddress) {
        // Byte 3 is read as the total and byte 2 as the current packet number; byte 5 is the same
        // byte that decodeAlarm reads as the alarm id.
        int totalPackNum = data[3];
        int currentPackNum = data[2];
        int crc = data[5];
        // When both packet numbers are nonzero, the packet counts as an alarm only if byte 5 is
        // nonzero.
        if (currentPackNum != 0 && totalPackNum != 0) {
            return crc != 0;
        }
        // Reached when at least one packet number is zero; if both are zero, the device has no
        // alarms and the local list for this address is cleared.
        if (currentPackNum == totalPackNum) {//无闹钟的情况下，清空本地闹钟
            AlarmDataManager.getInstance(mContext).clearAlarms(macAddress);
        }
        return false;
    }

    /**
     * 处理接收到的数据包
     * @param macAddress 设备的Mac地址
     * @param mContext android环境下的上下文信息
     * @param listener 闹钟列表监听器
     * @param data 接收到的数据包
     */
    public void handleResponse(String macAddress, Context mContext, IAlarm2DataListListener listener, byte[] data) {
        EMultiAlarmOprate result = parseResponse(macAddress, data, mContext);
        // UNKONW, and READ_SUCCESS (an intermediate packet of a multi-packet read), produce no
        // callback.
        if(result == EMultiAlarmOprate.UNKONW || result  == EMultiAlarmOprate.READ_SUCCESS){
            //do nothing
        }else if(result == EMultiAlarmOprate.DEVICE_ALARM_MODIFY){
            if(changeListener != null){
                changeListener.onDeviceAlarm2Changed();
            }
        }else{
            if (listener != null) {
                // Every other result, failures included, hands the listener the result together
                // with the local list as reloaded after parseResponse changed it.
                listener.onAlarmDataChangeListListener(new AlarmData2(result, loadAlarms(mContext, macAddress)));
            }
        }
    }

    public EMultiAlarmOprate parseResponse(String macAddress, byte[] data, Context mContext) {
        int totalPackNum;
        int currentPackNum;
        int dataType;
        String[] valueBufferCheck = VpBleByteUtil.byte2HexToStrArr(data);
        Arrays.toString(valueBufferCheck);
        // Shorter packets are rejected before any indexed read, because offsets up to 19 are used
        // below.
        if (data.length < 20) {
            return EMultiAlarmOprate.UNKONW;
        }
        int operator = data[1];
        // A device-side change is detected before the data type byte is looked at.
        if(operator == 3){  //表示设备端的闹钟有变化
            return EMultiAlarmOprate.DEVICE_ALARM_MODIFY;
        }
        currentPackNum = data[2];
        totalPackNum = data[3];
        dataType = data[4];
        if (dataType == 2) {//查询
            if (operator == 1) {//成功
                // A matching CRC means the local list is already current, and isAllClear then
                // tells an empty device apart from an unchanged one. This branch reads
                // lastCrcPacket, which only buildCrcPacket sets.
                if (lastCrcPacket[0] == data[18] && lastCrcPacket[1] == data[19]) {
                    ByteUtil.resetCrc(lastCrcPacket);
                    boolean checkSum = isAllClear(mContext, data, macAddress);
                    if(checkSum){
                        return EMultiAlarmOprate.READ_SUCCESS_NULL;
                    }else{
                        return EMultiAlarmOprate.READ_SUCCESS_SAME_CRC;
                    }
                }
                // Packets that fail checkPacket are not stored, but they still return
                // READ_SUCCESS.
                if (checkPacket(mContext, data, macAddress)) {
                    pendingAlarms.add(data);
                    // On the last packet, the store for this address is wiped and rebuilt from
                    // every pending packet in arrival order.
                    if (currentPackNum == totalPackNum) {
                        ByteUtil.resetCrc(lastCrcPacket);
                        AlarmDataManager.getInstance(mContext).clearAlarms(macAddress);
                        for (int i = 0; i < pendingAlarms.size(); i++) {
                            Alarm2Setting model = decodeAlarm(macAddress, (byte[]) pendingAlarms.get(i));
                            model.toDes();
                            AlarmDataManager.getInstance(mContext).saveAlarm(model);
                        }
                        return EMultiAlarmOprate.READ_SUCCESS_SAVE;
                    }
                }
                return EMultiAlarmOprate.READ_SUCCESS;
            } else {
                // A failed query clears the local list for this address.
                AlarmDataManager.getInstance(mContext).clearAlarms(macAddress);
                return EMultiAlarmOprate.READ_FAIL;
            }
        } else if (dataType == 1) {//设置
            if (operator == 1) {
                // A successful set reply echoes the alarm, which is decoded and saved as it
                // stands.
                Alarm2Setting model = decodeAlarm(macAddress, data);
                AlarmDataManager.getInstance(mContext).saveAlarm(model);
                return EMultiAlarmOprate.SETTING_SUCCESS;
            }else{
                return EMultiAlarmOprate.SETTING_FAIL;
            }
        } else if (dataType == 0) {//删除
            if (operator == 1) {
                // The deleted alarm's id sits at byte 5, as in decodeAlarm.
                int[] alarmsInfo = VpBleByteUtil.byte2HexToIntArr(data);
                int index = alarmsInfo[5];
                AlarmDataManager.getInstance(mContext).deleteAlarm(macAddress, index);
                return EMultiAlarmOprate.CLEAR_SUCCESS;
            }else{
                return EMultiAlarmOprate.CLEAR_FAIL;
            }
        }
        return EMultiAlarmOprate.UNKONW;
    }

    /**
     * 设备端没有闹钟时，将本地的闹钟数据全部清空
     *
     * @param mContext             安卓的应用上下文
     * @param data                 响应数据包
     * @param macAddress           设备的mac地址, 用于标识设备
     * @return      是否清空了本地闹钟
     */
    private boolean isAllClear(Context mContext, byte[] data, String macAddress) {
        // Only the case where bytes 2, 3 and 5 are all zero counts as an empty device, and it
        // clears the local list.
        int totalPackNum = data[2];
        int currentPackNum = data[3];
        int crc = data[5];
        if (totalPackNum == 0 && currentPackNum == 0 && crc == 0) {
            AlarmDataManager.getInstance(mContext).clearAlarms(macAddress);
            return true;
        }
        return false;
    }

    @Override
    public void readAlarms(BluetoothClient client, String address, BleWriteResponse response, List haventAlarmData, IAlarm2DataReadListener listener) {
        super.readAlarms(client, address, response, haventAlarmData, listener);
        // The listener is stored and pending packets are dropped before the CRC packet is built,
        // because buildListCrc may call the listener.
        this.readListener = listener;
        clearPending();
        byte[] value = buildCrcPacket(haventAlarmData);
        writeBytes(value, client, address, response);
    }

    public void writeBytes(byte[] value, BluetoothClient client, String address, BleWriteResponse response) {
        // Records the address, then hands the bytes to BaseOperate.send.
        this.address = address;
        super.send(value, client, address, response);
    }
}
