/*
 * Drives the device's custom sport mode over Bluetooth LE. Start, pause and stop each send a
 * 20-byte 0xD5 command whose second byte is the action code, and readSportModelCrc sends a 0xD3
 * query. Replies come in through receive, which keeps the latest listener of each interface type
 * in a field and then passes the packet to handler. handler routes by the first byte: a 0xD5 reply
 * becomes a SportModelStateData for the state listener, and a 0xD3 reply becomes a stopped event,
 * a read failure or an array of per-day check values for the CRC listener. Listeners stay set
 * across calls, so a packet reaches a listener type only if an earlier or current receive supplied
 * one.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportModelDataCrcListener;
import com.evmero.protocol.listener.data.ISportModelStateListener;
import com.evmero.protocol.model.datas.SportModelStateData;
import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.enums.ESportModelStateStauts;
import com.evmero.protocol.model.enums.ESportType;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class SportModelOperate extends BaseOperate {

    private ISportModelStateListener stateListener;
    private ISportModelDataCrcListener crcListener;
    /**
     * Action codes written into byte 1 of the 0xD5 command: start sends 1, stop sends 0 and pause
     * sends 2.
     */
    int startCode = 0X01;
    int stopCode = 0X00;
    int pauseCode = 0x02;

    /**
     * Maps the device-state byte (byte 3 of a 0xD5 reply) to a status. Any value other than 0, 1
     * or 2 yields UNKNOW.
     */
    private ESportModelStateStauts toSportModelState(byte b) {
        if (b == 0x00) {
            return ESportModelStateStauts.DEVICE_FREE;
        }
        if (b == 0x01) {
            return ESportModelStateStauts.DEVICE_HAD_START_BEFORE;
        }
        if (b == 0x02) {
            return ESportModelStateStauts.DEVICE_BUSY;
        }
        return ESportModelStateStauts.UNKNOW;
    }

    /**
     * Reads a 0xD5 reply as follows: bytes 1 and 2 give the operation result, byte 3 the device
     * state, and byte 4, taken as an unsigned int, the sport type. A reply shorter than 20 bytes
     * returns an empty SportModelStateData.
     */
    private SportModelStateData parseSportModelState(byte[] value) {
        SportModelStateData data = new SportModelStateData();
        int[] in = VpBleByteUtil.byte2HexToIntArr(value);
        if (value.length < 20) {
            return data;
        }
        data.setOprateStauts(toCheckWearState(value[1], value[2]));
        data.setDeviceStauts(toSportModelState(value[3]));
        data.setSportModeType(in[4]);
        return data;
    }

    /**
     * The first byte selects the open (1), close (0) or read (2) family of results, and the second
     * byte picks success (1) or fail (0). For example, 0x02 with 0x00 gives READ_FAIL, and any
     * other pair gives UNKONW.
     */
    private ECheckWear toCheckWearState(byte b, byte c) {
        if (b == 0x01 && c == 0x01) {
            return ECheckWear.OPEN_SUCCESS;
        }
        if (b == 0x01 && c == 0x00) {
            return ECheckWear.OPEN_FAIL;
        }
        if (b == 0x00 && c == 0x01) {
            return ECheckWear.CLOSE_SUCCESS;
        }
        if (b == 0x00 && c == 0x00) {
            return ECheckWear.CLOSE_FAIL;
        }
        if (b == 0x02 && c == 0x01) {
            return ECheckWear.READ_SUCCESS;
        }
        if (b == 0x02 && c == 0x00) {
            return ECheckWear.READ_FAIL;
        }
        return ECheckWear.UNKONW;
    }

    @Override
    public void startSportModel(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse, ESportType eSportModeType) {
        super.startSportModel(mClient, mDeviceMac, mResponse, eSportModeType);
        // The sport type's value goes through buildSportModelCommand into byte 2 of the command.
        byte[] value = buildSportModelCommand(startCode, eSportModeType.getValue());
        super.send(value, mClient, mDeviceMac, mResponse);
    }

    /**
     * Builds a 20-byte command: 0xD5 in byte 0, bytes 1 and 2 derived from code and type through
     * VpBleByteUtil.loUint16, and zeros in all remaining bytes.
     */
    public byte[] buildSportModelCommand(int code, int type) {
        byte[] value = new byte[20];
        value[0] = (byte) 0xD5;
        value[1] = VpBleByteUtil.loUint16((short) code);
        value[2] = VpBleByteUtil.loUint16((short) type);
        return value;
    }

    @Override
    public void receive(byte[] value, IListener iListener) {
        // A listener that implements both interfaces is stored in both fields. A null or unrelated
        // listener leaves the previously stored listeners in place.
        if (iListener != null && iListener instanceof ISportModelStateListener) {
            stateListener = (ISportModelStateListener) iListener;
        }
        if (iListener != null && iListener instanceof ISportModelDataCrcListener) {
            crcListener = (ISportModelDataCrcListener) iListener;
        }
        handler(value);
    }

    /**
     * Reads one 16-bit value per day, starting at byte 3 and taking two bytes per day; the later
     * byte is passed as high and the earlier as low. The day count comes from shared preferences.
     * With 3 days, the pairs are bytes 3-4, 5-6 and 7-8.
     */
    private int[] parseCrcData(byte[] value) {
        int days = VpSpGetUtil.getVpSpVariInstance(context).getSportModelDay();
        int[] ret = new int[days];
        for (int i = 0; i < days; i++) {
            int offset = 3 + i * 2;
            // Stops once the pair's second byte would fall past the end. For a 20-byte packet, day
            // index 8 starts at offset 19, so index 8 and every later entry stay 0.
            if (offset + 1 >= value.length) {
                break;
            }
            byte high = value[offset + 1];
            byte low = value[offset];
            int dayCrc = ByteUtil.combineBytes(high, low);
            ret[i] = dayCrc;
        }
        return ret;
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        // The first byte is masked so it compares as unsigned, because 0xD5 and 0xD3 are negative
        // as signed bytes.
        if ((value[0] & 0xff) == 0xd5) {
            /**定制运动类型和 状态变化状态变化*/
            SportModelStateData data = parseSportModelState(value);
            if (stateListener != null) {
                stateListener.onSportModelStateChange(data);
            }
        } else {
            // A 0xD3 reply is routed by byte 1: 2 reports that the sport stopped, 0 reports a
            // failed read, and any other value is parsed as per-day check data.
            if ((value[0] & 0xff) == 0xd3) {
                /**校验历史运动 和处理*/
                if ((value[1] & 0xff) == 0x2) {
                    if (stateListener != null) {
                        stateListener.onSportStopped();
                    }
                } else {
                    if ((value[1] & 0xff) == 0x00) {
                        if (crcListener != null) {
                            crcListener.onReadFail();
                        }
                    } else {
                        int[] ret = parseCrcData(value);
                        if (crcListener != null) {
                            crcListener.onSportCrcDataChange(ret);
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取运动校验数据
     */
    @Override
    public void readSportModelCrc(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
        // The query is 0xD3, 0x01 and 18 zero bytes; its reply goes through the 0xD3 branch of
        // handler.
        super.readSportModelCrc(mClient, mDeviceMac, mResponse);
        byte[] value = new byte[20];
        value[0] = (byte) 0xd3;
        value[1] = 0x01;
        super.send(value, mClient, mDeviceMac, mResponse);
    }

    @Override
    public void pauseSportModel(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
        super.pauseSportModel(mClient, mDeviceMac, mResponse);
        // Pause and stop both put type 0 in byte 2.
        byte[] value = buildSportModelCommand(pauseCode, 0);
        super.send(value, mClient, mDeviceMac, mResponse);
    }

    @Override
    public void stopSportModel(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
        super.stopSportModel(mClient, mDeviceMac, mResponse);
        byte[] value = buildSportModelCommand(stopCode, 0);
        super.send(value, mClient, mDeviceMac, mResponse);
    }

}
