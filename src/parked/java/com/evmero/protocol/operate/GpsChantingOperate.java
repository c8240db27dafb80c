/*
 * Builds 20-byte commands for GPS coordinates, chanting, Kaaba location, GPS-report switching and
 * app-reported GPS. Each command starts with 0x8F followed by a sub-command byte from 1 to 5, and
 * device replies carry the same sub-command in byte 1. Multi-byte numbers go out least significant
 * byte first: coordinates as degrees times 100000 in four bytes, time zone and altitude in two.
 * dispatchData routes each reply by byte 1 to one of five cached listeners, and a cached listener
 * is kept until another listener of the same type is passed in.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAppReportGpsDataListener;
import com.evmero.protocol.listener.data.IChantingDataListener;
import com.evmero.protocol.listener.data.IGpsLatLonDataListener;
import com.evmero.protocol.listener.data.IKaaBaDataListener;
import com.evmero.protocol.listener.data.IReportGpsDataListener;
import com.evmero.protocol.model.datas.ChantingData;
import com.evmero.protocol.model.datas.GpsLatlonData;
import com.evmero.protocol.model.datas.KaaBaData;
import com.evmero.protocol.model.datas.ReportGpsData;
import com.evmero.protocol.model.datas.ReportGpsLatLongData;
import com.evmero.protocol.model.enums.EAllSetStatus;
import com.evmero.protocol.model.settings.ChantingSetting;
import com.evmero.protocol.model.settings.GpsLatLongSetting;
import com.evmero.protocol.model.settings.GpsLatLongSettingFromApp;
import com.evmero.protocol.model.settings.KaabaSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Objects;

public class GpsChantingOperate extends BaseOperate {

    /**
     * Sub-command values written to byte 1 of commands and matched against byte 1 of replies.
     */
    byte cmdGpsLatLon = 1;
    byte cmdChanting = 2;
    byte cmdKaaba = 3;
    byte cmdReportGps = 4;
    byte cmdAppReportGps = 5;
    IChantingDataListener chantingListener;
    IKaaBaDataListener kaabaListener;
    IGpsLatLonDataListener gpsLatLonListener;
    IReportGpsDataListener reportGpsListener;
    IAppReportGpsDataListener appReportGpsListener;

    public GpsChantingOperate() {

    }

    /**
     * Keeps only the low 32 bits, least significant byte first: 0x12345678 gives 78 56 34 12, and
     * -1 gives FF FF FF FF.
     */
    public byte[] longToBytes(long x) {
        byte[] byteNum = new byte[4];
        byteNum[0] = (byte) (x & 0xFF);
        byteNum[1] = (byte) ((x >> 8) & 0xFF);
        byteNum[2] = (byte) ((x >> 16) & 0xFF);
        byteNum[3] = (byte) ((x >> 24) & 0xFF);
        return byteNum;

    }

    /**
     * Splits a 16-bit value with VpBleByteUtil.loUint16 and then hiUint16, so index 0 holds what
     * loUint16 returns.
     */
    public byte[] shortToBytes(short x) {
        byte[] byteNum = new byte[2];
        byteNum[0] = VpBleByteUtil.loUint16(x);
        byteNum[1] = VpBleByteUtil.hiUint16(x);
        return byteNum;
    }

    /**
     * Byte 2 is 1 to open and 2 to close; bytes 3–19 stay zero.
     */
    private byte[] buildReportGpsRequest(boolean isOpen) {
        byte[] value = new byte[20];
        value[0] = (byte) 0x8F;
        value[1] = cmdReportGps;
        if (isOpen) {
            value[2] = 0x1;
        } else {
            value[2] = 0x2;
        }

        return value;
    }

    /**
     * Byte 2 is always 0 and bytes 3–6 hold the low 32 bits of the timestamp; bytes 7–19 stay
     * zero.
     */
    private byte[] buildChantingCommand(ChantingSetting chantingSetting, byte cmd) {
        byte[] value = new byte[20];
        value[0] = (byte) 0x8F;
        value[1] = cmd;
        value[2] = (byte) 0;
        byte[] timestampBytes = longToBytes(chantingSetting.getTimestamp());
        value[3] = timestampBytes[0];
        value[4] = timestampBytes[1];
        value[5] = timestampBytes[2];
        value[6] = timestampBytes[3];
        return value;
    }

    /**
     * Layout: 2–5 longitude, 6–9 latitude, 10–11 time zone, 12–15 timestamp, 16–17 altitude, 18–19
     * zero.
     */
    private byte[] buildGpsLatLonCommand(GpsLatLongSetting gpsLongSetting, byte cmd) {
        byte[] value = new byte[20];
        value[0] = (byte) 0x8F;
        value[1] = cmd;
        // Degrees are multiplied by 100000 and truncated toward zero by the int cast. For example,
        // 22.5 becomes 2250000 = 0x00225510 and is written as 10 55 22 00. Negative values go out
        // in two's complement.
        byte[] lonBytes = longToBytes((int) (gpsLongSetting.getLonv() * 100000.0));
        value[2] = lonBytes[0];
        value[3] = lonBytes[1];
        value[4] = lonBytes[2];
        value[5] = lonBytes[3];
        // to int

        byte[] latBytes = longToBytes((int) (gpsLongSetting.getLatv() * 100000.0));
        value[6] = latBytes[0];
        value[7] = latBytes[1];
        value[8] = latBytes[2];
        value[9] = latBytes[3];
        //to int

        byte[] timeZoneByte = shortToBytes(gpsLongSetting.getTimeZone());
        value[10] = timeZoneByte[0];
        value[11] = timeZoneByte[1];
        byte[] timestampBytes = longToBytes(gpsLongSetting.getTimestamp());
        value[12] = timestampBytes[0];
        value[13] = timestampBytes[1];
        value[14] = timestampBytes[2];
        value[15] = timestampBytes[3];

        byte[] altByte = shortToBytes(gpsLongSetting.getAltitude());
        value[16] = altByte[0];
        value[17] = altByte[1];
        //to short

        return value;
    }

    /**
     * Layout: 2 = 1 if isReqeustRepo is set, else 2; 3 = GPS state value; 4–7 longitude; 8–11
     * latitude; 12–13 time zone; 14–17 timestamp; 18–19 zero. Unlike the GPS command, it has no
     * altitude field.
     */
    private byte[] buildAppGpsCommand(GpsLatLongSettingFromApp gpsLongSetting, byte cmd) {
        byte[] value = new byte[20];
        value[0] = (byte) 0x8F;
        value[1] = cmd;
        value[2] = gpsLongSetting.isReqeustRepo() ? (byte) 0x1 : (byte) 0x2;
        value[3] = gpsLongSetting.getGpsState().getValue();

        byte[] lonBytes = longToBytes((int) (gpsLongSetting.getLonv() * 100000.0));
        value[4] = lonBytes[0];
        value[5] = lonBytes[1];
        value[6] = lonBytes[2];
        value[7] = lonBytes[3];
        // to int

        byte[] latBytes = longToBytes((int) (gpsLongSetting.getLatv() * 100000.0));
        value[8] = latBytes[0];
        value[9] = latBytes[1];
        value[10] = latBytes[2];
        value[11] = latBytes[3];
        //to int

        byte[] timeZoneByte = shortToBytes(gpsLongSetting.getTimeZone());
        value[12] = timeZoneByte[0];
        value[13] = timeZoneByte[1];
        byte[] timestampBytes = longToBytes(gpsLongSetting.getTimestamp());
        value[14] = timestampBytes[0];
        value[15] = timestampBytes[1];
        value[16] = timestampBytes[2];
        value[17] = timestampBytes[3];

        return value;
    }

    /**
     * Layout: 2–5 longitude, 6–9 latitude, 10–11 altitude, the rest zero. Coordinates use the same
     * times-100000 scaling as the GPS command.
     */
    private byte[] buildKaabaCommand(KaabaSetting kaabaSetting, byte cmd) {
        byte[] value = new byte[20];
        value[0] = (byte) 0x8F;
        value[1] = cmd;
        byte[] lonBytes = longToBytes((int) (kaabaSetting.getLon() * 100000.0));
        value[2] = lonBytes[0];
        value[3] = lonBytes[1];
        value[4] = lonBytes[2];
        value[5] = lonBytes[3];
        // to int
        byte[] latBytes = longToBytes((int) (kaabaSetting.getLat() * 100000.0));
        value[6] = latBytes[0];
        value[7] = latBytes[1];
        value[8] = latBytes[2];
        value[9] = latBytes[3];
        //to int
        byte[] altByte = shortToBytes(kaabaSetting.getAltitude());
        value[10] = altByte[0];
        value[11] = altByte[1];
        //to short
        return value;
    }

    @Override
    public void dispatchData(byte[] value, IListener listener) {
        super.dispatchData(value, listener);
        // Byte 1 chooses the branch; any other value falls through with no callback.
        byte cmd = value[1];
        if (cmd == cmdGpsLatLon) {
            // The cached listener is replaced only when the passed one has the matching type, so a
            // reply can reach a listener dispatched earlier. With none cached, the reply is parsed
            // and dropped.
            if (listener instanceof IGpsLatLonDataListener) {
                gpsLatLonListener = (IGpsLatLonDataListener) listener;
            }
            GpsLatlonData data = parseGpsLatLon(value);
            if (null != gpsLatLonListener) {
                gpsLatLonListener.onGpsLatLonDataChange(data);
            }
        } else if (cmd == cmdChanting) {
            if (listener instanceof IChantingDataListener) {
                chantingListener = (IChantingDataListener) listener;
            }
            ChantingData chantingData = parseChanting(value);
            if (null != chantingListener) {
                chantingListener.onChantingDataChange(chantingData);
            }
        } else if (cmd == cmdKaaba) {
            if (listener instanceof IKaaBaDataListener) {
                kaabaListener = (IKaaBaDataListener) listener;
            }
            KaaBaData kaaBaData = parseKaaBa(value);
            if (null != kaabaListener) {
                kaabaListener.onKaaBaDataChange(kaaBaData);
            }

        } else if (cmd == cmdReportGps) {
            if (listener instanceof IReportGpsDataListener) {
                reportGpsListener = (IReportGpsDataListener) listener;
            }


            // Unlike the other branches, this one parses only when a listener is present.
            if (null != reportGpsListener) {
                ReportGpsLatLongData reportGpsLatLongData = parseReportGpsLatLong(value);
                reportGpsListener.onReportGpsDataDataChange(reportGpsLatLongData);
                Objects.toString(reportGpsLatLongData);

            }
        } else if (cmd == cmdAppReportGps) {
            if (listener instanceof IAppReportGpsDataListener) {
                appReportGpsListener = (IAppReportGpsDataListener) listener;
            }
            ReportGpsData reportGpsData = parseReportGps(value);
            if (null != appReportGpsListener) {
                appReportGpsListener.onReportGpsDataDataChange(reportGpsData);

            }
        }
    }

    @Override
    public void sendChanting(BluetoothClient client, String address, BleWriteResponse writeRsp, ChantingSetting chantingSetting) {
        super.sendChanting(client, address, writeRsp, chantingSetting);
        super.send(buildChantingCommand(chantingSetting, cmdChanting), client, address, writeRsp);
    }

    @Override
    public void sendReportGpsSwitch(BluetoothClient client, String address, BleWriteResponse writeRsp, boolean isOpen) {
        super.sendReportGpsSwitch(client, address, writeRsp, isOpen);
        super.send(buildReportGpsRequest(isOpen), client, address, writeRsp);

    }

    @Override
    public void sendGpsLatLon(BluetoothClient client, String address, BleWriteResponse writeRsp, GpsLatLongSetting gpsLatLongSetting) {
        super.sendGpsLatLon(client, address, writeRsp, gpsLatLongSetting);
        super.send(buildGpsLatLonCommand(gpsLatLongSetting, cmdGpsLatLon), client, address, writeRsp);
    }

    @Override
    public void sendAppGps(BluetoothClient client, String address, BleWriteResponse writeRsp, GpsLatLongSettingFromApp gpsLatLongSettingFromApp) {
        super.sendAppGps(client, address, writeRsp, gpsLatLongSettingFromApp);
        super.send(buildAppGpsCommand(gpsLatLongSettingFromApp, cmdAppReportGps), client, address, writeRsp);
    }

    @Override
    public void sendKaaba(BluetoothClient client, String address, BleWriteResponse writeRsp, KaabaSetting kaabaSetting) {
        super.sendKaaba(client, address, writeRsp, kaabaSetting);
        super.send(buildKaabaCommand(kaabaSetting, cmdKaaba), client, address, writeRsp);
    }

    /**
     * Null input or frames of 3 bytes or fewer give UNKONW. Otherwise byte 2 decides: 0 =
     * UNSUPPORT, 1 = SETTING_SUCCESS, 2 = SETTING_FAIL, anything else = UNKONW.
     */
    private EAllSetStatus parseAllSetStatus(byte[] value) {
        if (value == null || value.length <= 3) return EAllSetStatus.UNKONW;
        EAllSetStatus allSetStatus = EAllSetStatus.UNKONW;
        byte statusByte = value[2];
        if (statusByte == 0) {
            allSetStatus = EAllSetStatus.UNSUPPORT;
        } else if (statusByte == 1) {
            allSetStatus = EAllSetStatus.SETTING_SUCCESS;

        } else if (statusByte == 2) {
            allSetStatus = EAllSetStatus.SETTING_FAIL;

        }
        return allSetStatus;
    }

    /**
     * byte2human
     */
    private ReportGpsData parseReportGps(byte[] value) {
        // The request flag is true only when byte 2 equals 1.
        boolean isReqeustRepo = value[2] == 1;
        ReportGpsData reportGpsData = new ReportGpsData(isReqeustRepo);
        return reportGpsData;
    }

    private ChantingData parseChanting(byte[] value) {
        int[] intDatas = VpBleByteUtil.byte2HexToIntArr(value);
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr(value);
        // Bytes 2, 3 and 4 are read as single values. Longitude, latitude and altitude then come
        // from bytes 5–8, 9–12 and 13–16 as little-endian 32-bit integers.
        int chantingState = intDatas[2];
        // 练习总分钟数
        int chantingTotalTime = intDatas[3];
        // 已经做过的气息次数
        int chantingInBreathValue = intDatas[4];
        long lon = combineBytes(intDatas[5], intDatas[6], intDatas[7], intDatas[8]);
        long lat = combineBytes(intDatas[9], intDatas[10], intDatas[11], intDatas[12]);
        long alt = combineBytes(intDatas[13], intDatas[14], intDatas[15], intDatas[16]);


        // Putting the hex string of byte 18 before that of byte 17 and parsing in base 16 reads
        // bytes 17–18 as an unsigned little-endian 16-bit value, provided each string holds two
        // hex digits. For example, byte 17 = 0x34 and byte 18 = 0x12 give 0x1234 = 4660.
        String altStrValue = hexStr[18] + hexStr[17];
        int altIntValue = Integer.valueOf(altStrValue, 16);
        // Arguments follow the constructor's order, with latitude third and longitude sixth.
        ChantingData chantingData = new ChantingData(chantingState, chantingTotalTime, lat, alt, chantingInBreathValue, lon, altIntValue);

        return chantingData;
    }

    /**
     * Assembles four bytes, least significant first. Masking each shifted term keeps only its 8
     * bits, so a sign-extended byte such as 0xFF passed as -1 still adds just 0xFF. For example,
     * 10 55 22 00 gives 2250000, and a top byte of 0x80 or more makes the result negative.
     */
    private int combineBytes(int b0, int b1, int b2, int b3) {
        int bits0to7 = b0 & 0xFF;
        int bits8to15 = ((b1 << 8) & 0xFF00);
        int bits16to23 = ((b2 << 16) & 0x00FF0000);
        int bits24to31 = ((b3 << 24) & 0xFF000000);
        int result = bits0to7 | bits8to15 | bits16to23 | bits24to31;
        return result;
    }


    private KaaBaData parseKaaBa(byte[] value) {

        // Only the status byte is decoded; no coordinate fields are set on the KaaBaData here.
        KaaBaData kaaBaData = new KaaBaData();
        EAllSetStatus allSetStatus = parseAllSetStatus(value);
        kaaBaData.seteAllSetStatus(allSetStatus);
        return kaaBaData;
    }

    /**
     * Status is read from byte 2: 1 is success, 2 is failure, and anything else is unknown.
     */
    private GpsLatlonData parseGpsLatLon(byte[] value) {
        GpsLatlonData gpsLatlonData = new GpsLatlonData();
        EAllSetStatus allSetStatus = EAllSetStatus.UNKONW;
        // Unlike parseAllSetStatus, a byte 2 of 0 maps to UNKONW here rather than UNSUPPORT.
        int status = value[2];
        if (status == 1) {
            allSetStatus = EAllSetStatus.SETTING_SUCCESS;
        } else if (status == 2) {
            allSetStatus = EAllSetStatus.SETTING_FAIL;
        } else {
            allSetStatus = EAllSetStatus.UNKONW;
        }
        gpsLatlonData.setAllSetStatus(allSetStatus);
        return gpsLatlonData;
    }

    private ReportGpsLatLongData parseReportGpsLatLong(byte[] data) {

        // The report flag is set only when byte 2 equals 1.
        boolean isReportGpsLatLongData = data[2] == 1;

        // Raw signed bytes are passed in, and combineBytes masks them. Dividing by 100000.0 undoes
        // the scaling, so 2250000 gives 22.5.
        int lonBytesInt32 = combineBytes(data[3], data[4], data[5], data[6]);
        int latBytesInt32 = combineBytes(data[7], data[8], data[9], data[10]);
        // Bytes 11–12 form an unsigned 16-bit time, with byte 12 passed as the first argument and
        // byte 11 as the second.
        int gpsTimeInt16 = VpBleByteUtil.twoByteToUnsignedInt(data[12], data[11]);
        ReportGpsLatLongData result = new ReportGpsLatLongData(isReportGpsLatLongData, lonBytesInt32 / 100000.0, latBytesInt32 / 100000.0, gpsTimeInt16);

        return result;
    }
}
