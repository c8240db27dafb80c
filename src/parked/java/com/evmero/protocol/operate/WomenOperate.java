/*
 * Reads and writes the device's women's health settings with 20-byte commands headed 0x85, and
 * parses replies for the listener. handleResponse decodes the result and operation from bytes 1
 * and 2. Only for a successful read does it also decode a WomenSetting, whose byte layout depends
 * on a women tag read from stored preferences. buildWomenSettingCommand fills bytes in stages by
 * status: the status byte alone for NONE, a date for PREING, the date plus cycle interval and
 * length for MENES and PREREADY, and all of those plus the baby's birthday and sex for MAMAMI.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IWomenDataListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WomenData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.EWomenOprateStatus;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class WomenOperate extends BaseOperate {
    /**
     * Replaced on each handleResponse call and then notified.
     */
    IWomenDataListener listener;

    @Override
    public void requestWomenStatus(BluetoothClient service, String address, BleWriteResponse isResponse) {
        super.requestWomenStatus(service, address, isResponse);
        byte[] readCommand = buildReadWomenCommand();
        super.send(readCommand, service, address, isResponse);
    }

    @Override
    public void sendWomenSetting(BluetoothClient service, String address, BleWriteResponse isResponse, WomenSetting womenSetting) {
        super.sendWomenSetting(service, address, isResponse, womenSetting);
        byte[] command = buildWomenSettingCommand(womenSetting);
        super.send(command, service, address, isResponse);
    }

    @Override
    public void handleResponse(byte[] value, IListener listener) {
        super.handleResponse(value, listener);
        this.listener = (IWomenDataListener) listener;
        WomenData womenData = parseWomenData(value);
        // Only a READ_SUCCESS reply gets its setting bytes decoded. Every other result reaches the
        // listener without a WomenSetting set here.
        if (womenData.getOprateStatus() == EWomenOprateStatus.READ_SUCCESS) {
            WomenSetting womenSetting = parseWomenSetting(value);
            womenData.setWomenSetting(womenSetting);
        }
        this.listener.onWomenDataChange(womenData);
    }

    private WomenData parseWomenData(byte[] data) {
        WomenData result = new WomenData(EWomenOprateStatus.UNKONW);

        // Throws for fewer than 19 bytes. The setting layouts read indexes up to 15.
        if (data.length < 19) {
            throw new IllegalArgumentException("返回的女性数据有误，不足20个字节 ");
        }

        EWomenOprateStatus oprateStatus = parseWomenOperateStatus(data[1], data[2]);
        result.setOprateStatus(oprateStatus);

        return result;
    }

    private WomenSetting parseWomenSetting(byte[] data) {
        // The stored tag picks the layout: tag 3 uses the first branch, and any other value uses
        // the second.
        int womenTag = VpSpGetUtil.getVpSpVariInstance(context).getWomenTag();
        WomenSetting womenSetting = new WomenSetting();
        TimeData preDay = null;

        // Tag 3 layout: status in byte 4, interval in byte 8, period length in byte 10, year from
        // bytes 5 and 3, month and day in bytes 6 and 7, and baby sex in byte 15.
        if (womenTag == 3) {
            womenSetting.setWomenStatus(decodeWomenStatus(data[4]));
            womenSetting.setMenesInterval(data[8] & 0xff);
            womenSetting.setMenseLength(data[10] & 0xff);

            if (womenSetting.getWomenStatus() == EWomenStatus.MENES
                    || womenSetting.getWomenStatus() == EWomenStatus.PREREADY) {
                // The same date bytes become the last period day, the confinement day or the
                // baby's birthday, depending on status. NONE sets no date.
                int year = VpBleByteUtil.twoByteToUnsignedInt(data[5], data[3]);
                int month = data[6] & 0xff;
                int day = data[7] & 0xff;

                preDay = new TimeData(year, month, day);
                womenSetting.setMenesLasterday(preDay);
            } else if (womenSetting.getWomenStatus() == EWomenStatus.PREING) {
                int year = VpBleByteUtil.twoByteToUnsignedInt(data[5], data[3]);
                int month = data[6] & 0xff;
                int day = data[7] & 0xff;

                TimeData preing = new TimeData(year, month, day);
                womenSetting.setConfinementDay(preing);
            } else if (womenSetting.getWomenStatus() == EWomenStatus.MAMAMI) {
                int year = VpBleByteUtil.twoByteToUnsignedInt(data[5], data[3]);
                int month = data[6] & 0xff;
                int day = data[7] & 0xff;

                TimeData baby = new TimeData(year, month, day);
                womenSetting.setBabyBirthday(baby);
                // Only 1 means MAN; 0, 2 or any other value becomes WOMEN, although encodeSex
                // writes WOMEN as 2.
                ESex babySex = data[15] == 1 ? ESex.MAN : ESex.WOMEN;
                womenSetting.setBabySex(babySex);
            }
        } else {
            // Other tags: status in byte 3, interval in byte 8, period length in byte 9, year from
            // bytes 4 and 5, and baby sex in byte 14.
            womenSetting.setWomenStatus(decodeWomenStatus(data[3]));
            womenSetting.setMenesInterval(data[8] & 0xff);
            womenSetting.setMenseLength(data[9] & 0xff);

            if (womenSetting.getWomenStatus() == EWomenStatus.MENES
                    || womenSetting.getWomenStatus() == EWomenStatus.PREREADY) {
                int year = VpBleByteUtil.twoByteToUnsignedInt(data[4], data[5]);
                int month = data[6] & 0xff;
                int day = data[7] & 0xff;

                preDay = new TimeData(year, month, day);
                womenSetting.setMenesLasterday(preDay);
            } else if (womenSetting.getWomenStatus() == EWomenStatus.PREING) {
                int year = VpBleByteUtil.twoByteToUnsignedInt(data[4], data[5]);
                int month = data[6] & 0xff;
                int day = data[7] & 0xff;

                TimeData preing = new TimeData(year, month, day);
                womenSetting.setConfinementDay(preing);
            } else if (womenSetting.getWomenStatus() == EWomenStatus.MAMAMI) {
                int year = VpBleByteUtil.twoByteToUnsignedInt(data[4], data[5]);
                int month = data[6] & 0xff;
                int day = data[7] & 0xff;

                TimeData baby = new TimeData(year, month, day);
                womenSetting.setBabyBirthday(baby);
                ESex babySex = data[14] == 1 ? ESex.MAN : ESex.WOMEN;
                womenSetting.setBabySex(babySex);
            }
        }
        return womenSetting;
    }

    /**
     * Inverse of encodeWomenStatus; any byte outside 1 to 4 decodes as NONE.
     */
    private EWomenStatus decodeWomenStatus(byte data) {
        switch (data) {
            case 0x01:
                return EWomenStatus.MENES;
            case 0x02:
                return EWomenStatus.PREREADY;
            case 0x03:
                return EWomenStatus.PREING;
            case 0x04:
                return EWomenStatus.MAMAMI;
            default:
                return EWomenStatus.NONE;
        }
    }

    /**
     * Byte 1 is the result, with 0x01 for success and 0x00 for failure. Byte 2 is the operation,
     * with 0x05 for a read and 0x00 to 0x04 for a setting. For example, (0x01, 0x05) gives
     * READ_SUCCESS and (0x00, 0x02) gives SETTING_FAIL, while (0x01, 0x07) or a type of 0x02 gives
     * UNKONW.
     */
    private EWomenOprateStatus parseWomenOperateStatus(byte type, byte status) {
        if (type == 0x00 || type == 0x01) {
            if (isUnknownStatusCode(status)) {
                return EWomenOprateStatus.UNKONW;
            }
            if (type == 0x01) {
                if (status == 0x05) {
                    return EWomenOprateStatus.READ_SUCCESS;
                } else {
                    return EWomenOprateStatus.SETTING_SUCCESS;
                }
            } else {
                if (status == 0x05) {
                    return EWomenOprateStatus.READ_FAIL;
                } else {
                    return EWomenOprateStatus.SETTING_FAIL;
                }
            }
        }
        return EWomenOprateStatus.UNKONW;
    }

    private boolean isUnknownStatusCode(byte status) {
        return status != 0x00 && status != 0x01 && status != 0x03 && status != 0x02
                && status != 0x04 && status != 0x05;
    }

    /**
     * Byte 1 is 0x05, the value parseWomenOperateStatus treats as a read in replies.
     */
    private byte[] buildReadWomenCommand() {
        byte[] command = new byte[20];

        command[0] = (byte) 0x85;
        command[1] = 0x05;
        return command;
    }

    private byte[] buildWomenSettingCommand(WomenSetting womenSetting) {
        byte[] command = new byte[20];

        command[0] = (byte) 0x85;

        int testMenesInterval = womenSetting.getMenesInterval();
        int testMenseLength = womenSetting.getMenseLength();
        TimeData lastDay = womenSetting.getMenesLasterday();
        TimeData lastPreDay = womenSetting.getConfinementDay();
        TimeData lastBaby = womenSetting.getBabyBirthday();
        EWomenStatus WomenStatus = womenSetting.getWomenStatus();
        ESex babySex = womenSetting.getBabySex();

        // Byte 1 is the status code and decides how many later bytes are filled; each return below
        // ends a shorter layout.
        command[1] = encodeWomenStatus(WomenStatus);

        if (WomenStatus == EWomenStatus.NONE) {
            return command;
        }

        // PREING sends the confinement day in the date slot, and other statuses send the last
        // period day. A missing date throws before any date bytes are written.
        lastDay = getMenesDate(lastDay, lastPreDay, WomenStatus);
        if (lastDay == null) {
            throw new NullPointerException("日期设置为空");
        }

        byte[] dayBytes = encodeDate(lastDay);
        command[2] = dayBytes[0];
        command[3] = dayBytes[1];
        command[4] = dayBytes[2];
        command[5] = dayBytes[3];

        // PREING ends after the date, leaving bytes 6 onward zero.
        if (WomenStatus == EWomenStatus.PREING) {
            return command;
        }

        // Interval and length take one byte each, in bytes 6 and 7. The reply layouts read them
        // from bytes 8 and 9 or 10, so the request and reply formats differ.
        command[6] = VpBleByteUtil.loUint16((short) testMenesInterval);
        command[7] = VpBleByteUtil.loUint16((short) testMenseLength);

        if (WomenStatus == EWomenStatus.MENES || WomenStatus == EWomenStatus.PREREADY) {
            return command;
        }

        // Only MAMAMI reaches this point. It needs a baby birthday, written to bytes 8 to 11, and
        // the sex code in byte 12.
        if (lastBaby == null) {
            throw new NullPointerException("baby日期设置为空");
        }

        byte[] babyBytes = encodeDate(lastBaby);
        command[8] = babyBytes[0];
        command[9] = babyBytes[1];
        command[10] = babyBytes[2];
        command[11] = babyBytes[3];
        command[12] = encodeSex(babySex);

        return command;
    }

    private byte[] encodeDate(TimeData date) {
        // A date that DateUtil.isValidDate refuses throws here, which stops the whole command.
        if (!DateUtil.isValidDate(date)) {
            throw new IllegalArgumentException("日期不合法！");
        }

        byte[] dateBytes = new byte[4];
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();

        // The year becomes a hex string padded with one leading zero and split into two-character
        // pieces. 2024 is "7e8", padded to "07e8", giving "07" and "e8". The split assumes three
        // hex digits, which means years 256 to 4095.
        String hexYear = "0" + Integer.toHexString(year);
        dateBytes[0] = VpBleByteUtil.HexStringToBinary(hexYear.substring(0, 2))[0];
        dateBytes[1] = VpBleByteUtil.HexStringToBinary(hexYear.substring(2, 4))[0];
        dateBytes[2] = VpBleByteUtil.loUint16((short) month);
        dateBytes[3] = VpBleByteUtil.loUint16((short) day);
        return dateBytes;
    }

    private TimeData getMenesDate(TimeData lastDay, TimeData lastPreDay, EWomenStatus status) {
        return status == EWomenStatus.PREING ? lastPreDay : lastDay;
    }

    /**
     * Mirrors decodeWomenStatus. NONE maps to 0, and buildWomenSettingCommand then stops after
     * byte 1.
     */
    private byte encodeWomenStatus(EWomenStatus status) {
        byte statusCode;
        switch (status) {
            case MENES:
                statusCode = 0x01;
                break;
            case PREREADY:
                statusCode = 0x02;
                break;
            case PREING:
                statusCode = 0x03;
                break;
            case MAMAMI:
                statusCode = 0x04;
                break;
            case NONE:
            default:
                statusCode = 0x00;
                break;
        }
        return statusCode;
    }

    /**
     * MAN is 1 and WOMEN is 2; any other value falls through to 0.
     */
    private byte encodeSex(ESex sex) {
        byte sexByte;
        switch (sex) {
            case MAN:
                sexByte = 0x01;
                break;
            case WOMEN:
                sexByte = 0x02;
                break;
            default:
                sexByte = 0x00;
        }
        return sexByte;
    }
}
