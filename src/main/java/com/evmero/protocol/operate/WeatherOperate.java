/*
 * Builds 20-byte weather commands and turns the device's weather status replies into
 * WeatherStatusData for the registered listener. Byte 1 of a command selects the operation: 0x01
 * for a weather content packet, 0x02 to read status, 0x03 to set the status switch.
 * sendWeatherData encodes one WeatherData into several packets through WeatherPacketEncoder and
 * writes them on a background thread, 50 ms apart, using hasPendingPackets to refuse a new batch
 * while one is running. sendWeatherDataList instead writes one packet per WeatherData2 at once on
 * the calling thread.
 */
package com.evmero.protocol.operate;

import android.os.SystemClock;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WeatherData2;
import com.evmero.protocol.model.datas.WeatherStatusData;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.datas.weather.WeatherEvery3Hour;
import com.evmero.protocol.model.datas.weather.WeatherEveryDay;
import com.evmero.protocol.model.enums.EWeatherOprateStatus;
import com.evmero.protocol.model.enums.EWeatherType;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.operate.parse.weather.WeatherPacketEncoder;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气功能操作类
 */
public class WeatherOperate extends BaseOperate {


    /**
     * Operation codes for byte 1. parseOperateStatus reads both 0x01 and 0x04 in a reply as a
     * content write, 0x02 as a read and 0x03 as a status write. Only 0x01, 0x02 and 0x03 are
     * written into outgoing commands here.
     */
    byte contentSetCode = 0x01;//设置数据
    byte contentAltSetCode = 0x04; //设置数据
    byte readCode = 0x02;//read data
    byte statusSetCode = 0x03; //设置状态
    /**
     * Turns one WeatherData into the ordered packet list that sendWeatherData writes.
     */
    private WeatherPacketEncoder weatherParser = new WeatherPacketEncoder();
    // 是否还有未发送完的天气数据
    private volatile boolean hasPendingPackets = false;

    /**
     * 构建读取天气状态的指令（发送命令）
     */
    public byte[] buildReadStatusCommand() {
        // Only bytes 0 and 1 are set; the other 18 stay zero.
        byte[] orgData = new byte[20];
        orgData[0] = (byte) 0xC8;
        orgData[1] = readCode;
        return orgData;
    }

    /**
     * 构建天气设置指令数据（发送命令）
     */
    public byte[] buildWeatherDataPacket(WeatherData2 weatherData, int currentPacketIndex, int totalPacketCount) {
        // Byte 0 is set before the null checks. A null WeatherData2 or time therefore yields a
        // packet holding only 0xC8 and zeros, and byte 1 is not 0x01 in that case.
        byte[] packet = new byte[20];
        packet[0] = (byte) 0xC8;

        if (weatherData == null) {
            return packet;
        }
        TimeData timeData = weatherData.getTimeBean();
        if (timeData == null) {
            return packet;
        }

        // 设置总包数和当前包索引
        int year = timeData.getYear();
        // Byte 1 is the content-set code, byte 2 the total count and byte 3 this packet's index.
        // buildWeatherPackets numbers packets from 1, so three items give (1,3), (2,3) and (3,3).
        packet[1] = 0x01;
        packet[2] = VpBleByteUtil.loUint16((short) totalPacketCount);
        packet[3] = VpBleByteUtil.loUint16((short) currentPacketIndex);

        // 设置时间信息（年、月、日、时、分）
        if (year > 1999 && year < 2255) {
            // The year is sent as an offset from 2000, so 2024 becomes 24. A year outside 2000 to
            // 2254 leaves byte 4 at zero.
            year = year - 2000;
            packet[4] = VpBleByteUtil.loUint16((short) year);
        }
        int month = timeData.getMonth();
        int day = timeData.getDay();
        int hour24 = timeData.getHour();
        int minute = timeData.getMinute();
        packet[5] = VpBleByteUtil.loUint16((short) month);
        packet[6] = VpBleByteUtil.loUint16((short) day);
        packet[7] = VpBleByteUtil.loUint16((short) hour24);
        packet[8] = VpBleByteUtil.loUint16((short) minute);

        // 设置华氏温度（正负值标识）
        int tempF = weatherData.getTempF();

        // Temperatures go as a sign flag plus magnitude. -5 gives flag 0 and 5, 12 gives flag 1
        // and 12, and 0 gives flag 0 and 0.
        if (tempF > 0) {
            packet[9] = 0x01;// positive
        } else {
            packet[9] = 0x00;// zero or negative
        }
        packet[10] = VpBleByteUtil.loUint16((short) Math.abs(tempF));

        // 设置天气状态
        packet[11] = VpBleByteUtil.loUint16((short) weatherData.getWeathStatus());
        // Byte 12 carries the getUvintensityYellow value; bytes 13 and 14 then repeat the sign and
        // magnitude scheme for Celsius.
        packet[12] = VpBleByteUtil.loUint16((short) weatherData.getUvintensityYellow());

        // 设置摄氏温度（正负值标识）
        int tempC = weatherData.getTempC();
        if (tempC > 0) {
            packet[13] = 0x01;// positive
        } else {
            packet[13] = 0x00;// zero or negative
        }
        packet[14] = VpBleByteUtil.loUint16((short) Math.abs(tempC));

        // 设置校验和
        packet[18] = VpBleByteUtil.loUint16((short) weatherData.getCrc());
        packet[19] = VpBleByteUtil.hiUint16((short) weatherData.getCrc());

        return packet;
    }


    /**
     * Builds the status switch command: byte 1 is 0x03, byte 2 is 1 when open and 0 when closed,
     * and byte 3 is the EWeatherType value. The header is written after the null check, so a null
     * setting returns 20 zero bytes without the 0xC8 header.
     */
    public byte[] buildStatusSettingCommand(WeatherStatusSetting setting) {
        byte[] command = new byte[20];
        if (setting == null) {
            return command;
        }


        int weatherValue = setting.geteWeather().getValue();
        boolean isOpen = setting.isOpen();
        int isOpenInt = isOpen ? 1 : 0;
        command[0] = (byte) 0xC8;
        command[1] = statusSetCode;
        command[2] = (byte) isOpenInt;
        command[3] = VpBleByteUtil.loUint16((short) weatherValue);
        return command;
    }

    /**
     * 处理天气状态响应（处理响应的数据，再回调）
     */
    @Override
    public void handleResponse(byte[] value, IListener listener) {
        // The listener is kept in weatherListener. It is called with null when the reply is null
        // or shorter than 20 bytes.
        super.handleResponse(value, listener);
        weatherListener = (IWeatherStatusDataListener) listener;
        WeatherStatusData weatherStatusData = null; // 数据不足时为null

        if (value != null && value.length >= 20) {
            // parse status
            weatherStatusData = parseWeatherStatus(value);
        }
        weatherListener.onWeatherDataChange(weatherStatusData);
    }

    /**
     * 解析天气状态数据
     */
    private WeatherStatusData parseWeatherStatus(byte[] rawData) {
        // Bytes 1 and 2 give the operation result, bytes 3 and 4 the CRC, byte 5 the open flag and
        // byte 6 the weather type.
        WeatherStatusData statusData = new WeatherStatusData();
        EWeatherOprateStatus oprateStatus = parseOperateStatus(rawData);
        String[] rawHex = VpBleByteUtil.byte2HexToStrArr(rawData);
        // The hex strings of byte 4 and then byte 3 are joined and parsed as one number, so byte 4
        // is the high part. Strings "12" and "34" for bytes 4 and 3 give 0x1234, which is 4660.
        int crc = Integer.valueOf(rawHex[4] + rawHex[3], 16);
        boolean isOpen = rawData[5] != 0 ? true : false;
        // Any nonzero byte 6 maps to type value 1, and zero maps to value 0.
        EWeatherType weatherType = EWeatherType.getWeatherTypeByValue(rawData[6] != 0 ? 1 : 0);

        statusData.setOprate(oprateStatus);
        statusData.setCrc(crc);
        statusData.setOpen(isOpen);
        statusData.setWeatherType(weatherType);
        return statusData;
    }


    /**
     * 天气状态数据监听
     */
    IWeatherStatusDataListener weatherListener;

    @Override
    public void sendWeatherData(BluetoothClient client, String mac, BleWriteResponse response, WeatherData weatherData) {
        // logWeatherData runs before the pending check, so it also runs for calls that end up
        // sending nothing.
        super.sendWeatherData(client, mac, response, weatherData);
        logWeatherData(weatherData);
        // 检查是否有未完成的数据包
        if (hasPendingPackets) {
            return;
        }
        // 编码天气数据为多个数据包
        List<byte[]> packets = weatherParser.encodeWeather(weatherData);
        // A null or empty encoding returns before the flag is set, so later calls are not blocked.
        if (packets == null || packets.isEmpty()) {
            return;
        }
        synchronized (this) {
            if (hasPendingPackets) {
                return;
            }
            hasPendingPackets = true;
        }
        // 启动新线程发送数据包
        new Thread(() ->
                sendPacketsWithDelay(packets, client, mac, response)
        ).start();

    }

    /**
     * 发送多个数据包（带延迟）
     */
    private void sendPacketsWithDelay(List<byte[]> packets, BluetoothClient service, String address, BleWriteResponse isResponse) {
        // This runs on its own thread and pauses 50 ms after each write. The flag turns false
        // right after the last packet is written, before the final sleep, so a new batch can start
        // during that pause.
        for (int i = 0; i < packets.size(); i++) {
            send(packets.get(i), service, address, isResponse);
            hasPendingPackets = (i != packets.size() - 1);
            SystemClock.sleep(50);
        }
    }

    /**
     * 逐项读取天气数据内容（结果不使用）
     */
    private void logWeatherData(WeatherData weatherData) {
        // Dereferences getTimeBean and both lists directly, so weatherData and each of these must
        // be non-null.
        weatherData.getCityName();
        weatherData.getTimeBean().toFullDateTimeString();
        for (WeatherEveryDay weatherEveryDay : weatherData.getWeatherEverdayList()) {
            weatherEveryDay.toDes();
        }
        for (WeatherEvery3Hour weatherEvery3Hour : weatherData.getWeatherEvery3HourList()) {
            weatherEvery3Hour.toDes();
        }
    }


    /**
     * 发送天气数据列表
     */
    @Override
    public void sendWeatherDataList(BluetoothClient service, String address, BleWriteResponse isResponse, List weatherData2) {
        // Writes every packet immediately on the calling thread, with no delay and without
        // touching hasPendingPackets, unlike sendWeatherData. A null or empty list sends nothing.
        super.sendWeatherDataList(service, address, isResponse, weatherData2);
        List<byte[]> packets = buildWeatherPackets(weatherData2);
        if (packets != null && !packets.isEmpty()) {
            for (byte[] packet : packets) {
                super.send(packet, service, address, isResponse);
            }
        }
    }

    /**
     * 构建天气数据包列表
     */
    private List<byte[]> buildWeatherPackets(List<WeatherData2> weatherDataList) {
        List<byte[]> packets = new ArrayList<>();
        if (weatherDataList == null || weatherDataList.isEmpty()) {
            return packets;
        }
        int totalCount = weatherDataList.size();
        int index = 0;
        for (WeatherData2 weatherData2 : weatherDataList) {
            packets.add(buildWeatherDataPacket(weatherData2, ++index, totalCount));
        }
        return packets;
    }

    /**
     * 发送天气状态设置命令
     */
    @Override
    public void sendWeatherStatusSetting(BluetoothClient service, String address, BleWriteResponse isResponse, WeatherStatusSetting setting) {
        super.sendWeatherStatusSetting(service, address, isResponse, setting);
        byte[] command = buildStatusSettingCommand(setting);
        super.send(command, service, address, isResponse);
    }

    /**
     * 发送天气状态读取命令
     */
    @Override
    public void requestWeatherStatus(BluetoothClient service, String address, BleWriteResponse isResponse) {
        super.requestWeatherStatus(service, address, isResponse);
        byte[] command = buildReadStatusCommand();
        super.send(command, service, address, isResponse);
    }

    /**
     * Byte 1 names the operation and byte 2 its result, where 0 means failure and any other value
     * means success. For example, 0x02,0x00 gives READ_FAIL and 0x04,0x01 gives
     * SETTING_CONTENT_SUCCESS. An unmatched byte 1 gives UNKONW. The array needs at least 3 bytes.
     */
    public EWeatherOprateStatus parseOperateStatus(byte[] status) {
        byte operateByte = status[1];
        byte statusByte = status[2];

        if (operateByte == readCode) {
            return statusByte == 0x00 ? EWeatherOprateStatus.READ_FAIL : EWeatherOprateStatus.READ_SUCCESS;
        }
        if (operateByte == statusSetCode) {
            return statusByte == 0x00 ? EWeatherOprateStatus.SETTING_STATUS_FAIL : EWeatherOprateStatus.SETTING_STATUS_SUCCESS;
        }
        if (operateByte == contentSetCode || operateByte == contentAltSetCode) {
            return statusByte == 0x00 ? EWeatherOprateStatus.SETTING_CONTENT_FAIL : EWeatherOprateStatus.SETTING_CONTENT_SUCCESS;
        }
        return EWeatherOprateStatus.UNKONW;
    }

}
