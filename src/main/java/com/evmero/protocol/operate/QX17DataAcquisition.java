/*
 * Controls sensor data acquisition on a device over BLE and turns its 0x97 data frames into IMU,
 * GPS and heart-rate callbacks. Outgoing commands are 20-byte frames: start (F3 36 00), stop (F3
 * 37 00), vibration (CE 02) and a retransmission request (F3 36 04 plus a little-endian
 * timestamp). handleAdcData parses a single-block frame directly and concatenates multi-block
 * frames in an assembly buffer until the block whose number equals the total arrives.
 * parseTlvContent then walks tag-length-value records, holding IMU (A1), GPS (A2) and
 * retransmission count (A0) until a heart-rate record (A3) passes the 1000 ms gap check and
 * releases them to the data listener. On a gap, a retransmission request goes out through the
 * client and MAC stored by startDataAcquisition, stopDataAcquisition or continueDataAcquisition,
 * so one of these must run before gaps can be recovered.
 */
package com.evmero.protocol.operate;

import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IQX17DataAcquisitionListener;
import com.evmero.protocol.listener.data.IQX17DataAcquisitionStateListener;
import com.evmero.protocol.model.datas.QX17GPSData;
import com.evmero.protocol.model.datas.QX17HeartRateData;
import com.evmero.protocol.model.datas.QX17IMUData;
import com.evmero.protocol.model.enums.EQX17VibrationMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * QX17 数据采集操作类
 * <ul>
 *   <li>启动/关闭传感器数据采集（F3 36 / F3 37）</li>
 *   <li>震动模式设置（CE）</li>
 *   <li>丢包补传（F3 36 04 …）</li>
 *   <li>解析 ADC 数据（0x97 数据帧）中的 IMU / GPS / 心率 TLV</li>
 * </ul>
 */
public class QX17DataAcquisition extends BaseOperate {

    // ——— 补传相关状态 ———
    private int lastTimestamp = -1;
    /**
     * Number of retransmission requests sent since the last start; checkTimestampContinuity
     * compares it with the count the device echoes in an A0 record.
     */
    private int retranCount = 0;
    /**
     * Timestamp passed to the latest retransmission request, -1 until one is sent.
     */
    private int retranTimestamp = -1;

    /** 是否处于补传等待中（已发送重传指令） */
    private boolean retranPending = false;

    // ——— 采集与组包状态 ———
    private boolean acquiring = false;
    /**
     * Block count of the message being assembled; 0 means none is in progress, so the next
     * multi-block frame with a nonzero total allocates a fresh buffer.
     */
    private int totalBlocks = 0;
    /**
     * Starts at one block's content size and grows up to assemblyLimit.
     */
    private byte[] assemblyBuffer;
    /**
     * Bytes written so far; it is also the length handed to parseTlvContent when the message
     * completes.
     */
    private int bufferPos;
    /** 组包缓冲区允许的最大长度（首块内容长度 × 总块数） */
    private long assemblyLimit;

    /** BLE 客户端引用，用于补传时发送指令 */
    private BluetoothClient bluetoothClient;
    /**
     * The MAC and write response are reused by requestRetransmission; without a stored client and
     * MAC no request can be sent.
     */
    private String deviceMac;
    private BleWriteResponse writeResponse;
    /**
     * Receives parsed data and start/stop status; while null, dispatchResults drops all parsed
     * data.
     */
    private IQX17DataAcquisitionListener dataListener;

    public QX17DataAcquisition() {
    }

    // ============================================================
    //  组包相关
    // ============================================================

    private void resetBuffer() {
        // Zeroing totalBlocks makes accumulateBlock treat the next multi-block frame as the start
        // of a new message.
        totalBlocks = 0;
        assemblyBuffer = null;
        bufferPos = 0;
        assemblyLimit = 0;
    }

    // ============================================================
    //  上次时间戳
    // ============================================================

    public int getLastTimestamp() {
        // Maps the -1 "no heart-rate seen yet" sentinel to 0.
        return lastTimestamp < 0 ? 0 : lastTimestamp;
    }

    // ============================================================
    //  Header 解析（0x97 数据帧）
    // ============================================================

    /**
     * 入口：处理 ADC 数据包（0x97）
     */
    public void handleAdcData(byte[] value) {
        // Needs at least the 5-byte header: tag, current block (2 bytes) and total blocks (2
        // bytes).
        if (null == value || value.length < 5) return;
        if (value[0] != (byte) 0x97) return;
        // Little-endian 16-bit fields, e.g. bytes 03 00 give block 3.
        int currentBlock = value[1] & 0xFF | (value[2] & 0xFF) << 8;
        int totalBlocks = value[3] & 0xFF | (value[4] & 0xFF) << 8;

        Log.d("QX17DataAcquisition", "handleADCData: current=" + currentBlock +
                ", total=" + totalBlocks + ", len=" + value.length);

        // A one-block message is parsed in place from offset 5 without touching the assembly
        // state.
        if (totalBlocks == 1) {
            parseTlvContent(value, 5, value.length);
        } else {
            // Content runs from offset 5 to the end of the frame, e.g. 15 bytes for a 20-byte
            // frame.
            accumulateBlock(currentBlock, totalBlocks, value, 5, value.length);
        }
    }

    /**
     * Space-separated upper-case hex, used for logging F3 responses.
     */
    private static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }

    // ============================================================
    //  内容解析
    // ============================================================

    /**
     * 解析 A3 心率数据内容
     * 格式: 心率值(1) + 时间戳(4)
     */
    private QX17HeartRateData parseHeartRate(byte[] data, int offset, int length) {
        // length is the TLV content length; content shorter than 5 bytes yields null and the
        // caller skips the record. Extra bytes are ignored.
        if (length < 5) return null;
        QX17HeartRateData result = new QX17HeartRateData();
        result.setHeartRate(data[offset] & 0xFF);
        // Little-endian 32-bit timestamp, e.g. E8 03 00 00 gives 1000.
        int timestamp = (data[offset + 1] & 0xFF)
                | ((data[offset + 2] & 0xFF) << 8)
                | ((data[offset + 3] & 0xFF) << 16)
                | ((data[offset + 4] & 0xFF) << 24);
        result.setTimestamp(timestamp);
        return result;
    }

    /**
     * The same listener receives both data callbacks and start/stop status from onDataReceived.
     */
    public void setDataListener(IQX17DataAcquisitionListener listener) {
        this.dataListener = listener;
    }

    // ============================================================
    //  时间戳连续性检测 + 重传管理
    // ============================================================

    /**
     * 检测时间戳连续性，间隙超过 1000ms 时触发补传
     *
     * @param timestamp         当前心率帧的时间戳
     * @param packetRetranCount 同一次数据中 A0 TLV 携带的重传次数（-1=无A0包）
     * @return true=继续分发，false=中断已触发补传
     */
    private boolean checkTimestampContinuity(int timestamp, int packetRetranCount) {
        // The first heart-rate after a start only sets the baseline; there is nothing to compare
        // it with.
        if (lastTimestamp < 0) {
            lastTimestamp = timestamp;
            retranPending = false;
            return true;
        }

        // E.g. last 5000 and current 5800 give 800, which counts as continuous; 7200 gives 2200, a
        // gap. A timestamp that moves backwards gives a negative delta and also counts as
        // continuous.
        int delta = timestamp - lastTimestamp;
        if (delta <= 1000) {
            retranPending = false;
            lastTimestamp = timestamp;
            return true;
        }

        Log.w("QX17DataAcquisition", "checkTimestampContinuity: 检测到时间间隙! gap=" + delta +
                "ms, lastTs=" + lastTimestamp + ", curTs=" + timestamp +
                ", retranCount=" + retranCount + ", packetRetranCount=" + packetRetranCount);

        // A matching A0 count means the device answered the latest request and the gap is still
        // there. Example: after the first request retranCount is 1, and a gapped packet carrying
        // A0 = 1 is accepted, so requests do not repeat forever.
        if (retranPending && packetRetranCount == retranCount) {
            // 补传后仍有间隙：以设备最新数据为基准继续监测，不再补传
            Log.w("QX17DataAcquisition", "checkTimestampContinuity: 重传后仍缺失数据，以设备最新数据为基准继续监测");
            retranPending = false;
            lastTimestamp = timestamp;
            return true;
        }

        // The request starts from the last good timestamp, and the baseline then moves to the new
        // one. Returning false makes the caller drop the rest of the packet. If no client or MAC
        // is stored, nothing is sent and retranPending stays false, so the next gap asks again.
        if (!retranPending) {
            requestRetransmission(lastTimestamp);
            lastTimestamp = timestamp;
            return false;
        }

        // 重传等待中且重传次数不匹配：更新时间戳，不再触发补传
        lastTimestamp = timestamp;
        return true;
    }

    // ============================================================
    // GPS 解析
    // ============================================================

    /**
     * 解析 A2 GPS 数据内容
     * 格式: 纬度(4) + 经度(4) + 精度(4) + 时间戳(4) = 16字节
     * 纬度/经度为 float，小端序
     */
    private QX17GPSData parseGpsData(byte[] data, int offset, int length) {
        // Content shorter than 16 bytes yields null. Each float is rebuilt from its little-endian
        // 32-bit pattern with intBitsToFloat.
        if (length < 16) return null;
        QX17GPSData result = new QX17GPSData();
        float lat = Float.intBitsToFloat(
                (data[offset] & 0xFF)
                        | ((data[offset + 1] & 0xFF) << 8)
                        | ((data[offset + 2] & 0xFF) << 16)
                        | ((data[offset + 3] & 0xFF) << 24));
        result.setLatitude(lat);
        float lng = Float.intBitsToFloat(
                (data[offset + 4] & 0xFF)
                        | ((data[offset + 5] & 0xFF) << 8)
                        | ((data[offset + 6] & 0xFF) << 16)
                        | ((data[offset + 7] & 0xFF) << 24));
        result.setLongitude(lng);
        float acc = Float.intBitsToFloat(
                (data[offset + 8] & 0xFF)
                        | ((data[offset + 9] & 0xFF) << 8)
                        | ((data[offset + 10] & 0xFF) << 16)
                        | ((data[offset + 11] & 0xFF) << 24));
        result.setAccuracy(acc);
        int timestamp = (data[offset + 12] & 0xFF)
                | ((data[offset + 13] & 0xFF) << 8)
                | ((data[offset + 14] & 0xFF) << 16)
                | ((data[offset + 15] & 0xFF) << 24);
        result.setTimestamp(timestamp);
        return result;
    }

    // ============================================================
    //  F3 响应帧解析
    // ============================================================

    @Override
    public void onDataReceived(byte[] value, IListener listener) {
        // Only value[1] is examined; shorter frames are ignored.
        if (null == value || value.length < 3) return;

        Log.d("QX17DataAcquisition", "handler F3: " + toHexString(value));

        // Any sub-command other than 0x36 is reported as stopped (false).
        int subCommand = value[1];
        boolean isStart = (subCommand == 0x36);

        // Both the listener for this call (when it is a state listener) and the stored data
        // listener are notified.
        if (null != listener && listener instanceof IQX17DataAcquisitionStateListener) {
            ((IQX17DataAcquisitionStateListener) listener)
                    .onQX17DataAcquisitionStatus(isStart);
        }
        if (null != dataListener) {
            dataListener.onQX17DataAcquisitionStatus(isStart);
        }

        // A non-0x36 response leaves the flag unchanged; only stopDataAcquisition clears it.
        if (isStart) {
            acquiring = true;
        }
    }

    // ============================================================
    //  重传次数解析
    // ============================================================

    /**
     * 解析 A0 内容信息
     * 格式: 重传次数(4)
     */
    private int parseRetranCount(byte[] data, int offset, int length) {
        // Returning -1 for short content matches the "no A0 record" sentinel, so a truncated A0
        // acts as if it were absent.
        if (length < 4) return -1;
        int count = (data[offset] & 0xFF)
                | ((data[offset + 1] & 0xFF) << 8)
                | ((data[offset + 2] & 0xFF) << 16)
                | ((data[offset + 3] & 0xFF) << 24);
        Log.d("QX17DataAcquisition", "parseContentInfo: 重传次数=" + count);
        return count;
    }

    /**
     * Appends block content in arrival order without checking block order or duplicates; the
     * message is considered complete only when a block's number equals the total.
     */
    private void accumulateBlock(int currentBlockNum, int blockNum,
                                 byte[] value, int contentOffset, int contentLength) {
        // A changed total means a new message: the old partial data is discarded.
        if (totalBlocks != blockNum) {
            resetBuffer();
            totalBlocks = blockNum;
            // The limit is the first block's content size times the total, e.g. 15 bytes × 4
            // blocks = 60, while the buffer starts at 15.
            assemblyLimit = (long) (contentLength - contentOffset) * blockNum;
            assemblyBuffer = new byte[contentLength - contentOffset];
        }

        int contentLen = contentLength - contentOffset;
        // A block that would pass the limit is skipped, but its number still counts toward
        // completion.
        if (assemblyBuffer != null && bufferPos + contentLen <= assemblyLimit) {
            if (bufferPos + contentLen > assemblyBuffer.length) {
                // Capacity doubles, grows at least enough for this block, and never passes the
                // limit: 15 → 30 → 60.
                int newSize = (int) Math.min(assemblyLimit,
                        Math.max((long) assemblyBuffer.length * 2, (long) bufferPos + contentLen));
                assemblyBuffer = Arrays.copyOf(assemblyBuffer, newSize);
            }
            System.arraycopy(value, contentOffset, assemblyBuffer, bufferPos, contentLen);
            bufferPos += contentLen;
        }

        // Only the bufferPos bytes actually written are parsed; the reset afterwards prepares for
        // the next message.
        if (currentBlockNum == blockNum) {
            parseTlvContent(assemblyBuffer, 0, bufferPos);
            resetBuffer();
        }
    }

    // ============================================================
    //  回调分发
    // ============================================================

    private void dispatchResults(List<QX17IMUData> imuDataList,
                                 QX17GPSData gpsData,
                                 QX17HeartRateData hrData) {
        // IMU is dispatched before GPS and heart-rate, and empty IMU lists are not dispatched.
        if (dataListener == null) return;
        if (imuDataList != null && !imuDataList.isEmpty()) {
            dataListener.onQX17IMUData(imuDataList);
        }
        if (gpsData != null) dataListener.onQX17GPSData(gpsData);
        if (hrData != null) dataListener.onQX17HeartRateData(hrData);
    }

    // 震动模式指令 (CE)
    public void setVibrationMode(BluetoothClient mBluetoothClient, String mac,
                                 BleWriteResponse mBleWriteResponse,
                                 EQX17VibrationMode mode, int duration) {
        // The frame is zero-padded to 20 bytes; duration keeps only its low 8 bits, e.g. 300 is
        // sent as 44.
        byte[] data = new byte[20];
        data[0] = (byte) 0xCE;
        data[1] = 0x02;
        data[2] = (byte) mode.getValue();
        data[3] = (byte) duration;
        super.send(data, mBluetoothClient, mac, mBleWriteResponse);

        Log.d("QX17DataAcquisition", "setVibrationMode: mode=" + mode + ", duration=" + duration);
    }

    // ———— 触发补传 ————

    private void requestRetransmission(int timestamp) {
        // The write response may still be null here; only the client and MAC are required.
        if (bluetoothClient == null || deviceMac == null) {
            Log.w("QX17DataAcquisition", "triggerRetransmission: BLE客户端未初始化，无法发送重传指令");
            return;
        }
        Log.d("QX17DataAcquisition", "triggerRetransmission: 请求从 " + timestamp + "ms 开始重传");
        // Going through continueDataAcquisition increments retranCount and sets retranPending,
        // which checkTimestampContinuity relies on.
        continueDataAcquisition(bluetoothClient, deviceMac, writeResponse, timestamp);
    }

    // ============================================================
    // IMU 解析
    // ============================================================

    /**
     * 解析 A1 IMU 数据内容
     * 每帧 22 字节：ax(2)+ay(2)+az(2)+gx(2)+gy(2)+gz(2)+mx(2)+my(2)+mz(2)+timestamp(4)
     * 整型为小端序
     */
    private List<QX17IMUData> parseImuData(byte[] data, int offset, int length) {
        // Content is split into whole 22-byte frames, and leftover bytes are ignored, e.g. length
        // 50 gives 2 frames with 6 bytes dropped. Content under 22 bytes yields null.
        final int FRAME_SIZE = 22;
        if (length < FRAME_SIZE) return null;

        int frameCount = length / FRAME_SIZE;
        List<QX17IMUData> result = new ArrayList<>(frameCount);

        for (int i = 0; i < frameCount; i++) {
            int base = offset + i * FRAME_SIZE;
            QX17IMUData frame = new QX17IMUData();
            // The short cast restores the sign, e.g. bytes 18 FC give 0xFC18 = -1000.
            frame.setAx((short) ((data[base] & 0xFF) | ((data[base + 1] & 0xFF) << 8)));
            frame.setAy((short) ((data[base + 2] & 0xFF) | ((data[base + 3] & 0xFF) << 8)));
            frame.setAz((short) ((data[base + 4] & 0xFF) | ((data[base + 5] & 0xFF) << 8)));
            frame.setGx((short) ((data[base + 6] & 0xFF) | ((data[base + 7] & 0xFF) << 8)));
            frame.setGy((short) ((data[base + 8] & 0xFF) | ((data[base + 9] & 0xFF) << 8)));
            frame.setGz((short) ((data[base + 10] & 0xFF) | ((data[base + 11] & 0xFF) << 8)));
            frame.setMx((short) ((data[base + 12] & 0xFF) | ((data[base + 13] & 0xFF) << 8)));
            frame.setMy((short) ((data[base + 14] & 0xFF) | ((data[base + 15] & 0xFF) << 8)));
            frame.setMz((short) ((data[base + 16] & 0xFF) | ((data[base + 17] & 0xFF) << 8)));
            int ts = (data[base + 18] & 0xFF) | ((data[base + 19] & 0xFF) << 8)
                    | ((data[base + 20] & 0xFF) << 16) | ((data[base + 21] & 0xFF) << 24);
            frame.setTimestamp(ts);
            result.add(frame);
        }

        return result;
    }

    // ============================================================
    // TLV 内容解析
    // ============================================================

    private void parseTlvContent(byte[] allData, int offset, int end) {
        // 心率 TLV 到来前累积重传次数、IMU 与 GPS
        int packetRetranCount = -1;
        // These hold records until the next heart-rate record releases or discards them.
        List<QX17IMUData> accImuList = null;
        QX17GPSData accGpsData = null;

        // Each record needs a 3-byte header: a tag and a 2-byte little-endian length.
        while (offset + 3 <= end) {
            byte tag = allData[offset];
            int length = (allData[offset + 1] & 0xFF) | ((allData[offset + 2] & 0xFF) << 8);
            int contentOffset = offset + 3;
            // A record running past the end stops parsing; records already dispatched stay
            // dispatched, and held IMU/GPS are dropped.
            if (contentOffset + length > end) {
                Log.w("QX17DataAcquisition", "parseTLVContent: TLV数据越界, tag=0x" +
                        String.format("%02X", tag) + ", length=" + length +
                        ", remaining=" + (end - contentOffset));
                break;
            }

            switch (tag) {
                case (byte) 0xA3: {
                    // 心率 TLV：校验时间戳连续性，连续时连同已累积的 IMU / GPS 一起分发
                    QX17HeartRateData hrData = parseHeartRate(allData, contentOffset, length);
                    // A short heart-rate record is skipped while the held IMU/GPS stay held for
                    // the next one.
                    if (hrData == null) break;
                    Log.w("QX17DataAcquisition", "parseA3Content: hr = " + hrData.getTimestamp());
                    if (checkTimestampContinuity(hrData.getTimestamp(), packetRetranCount)) {
                        dispatchResults(accImuList, accGpsData, hrData);
                    } else {
                        // 已触发补传，丢弃剩余内容
                        return;
                    }
                    // 重置累积状态
                    accImuList = null;
                    accGpsData = null;
                    packetRetranCount = -1;
                    break;
                }
                case (byte) 0xA1: {
                    // IMU：积累，等待心率确认时间戳连续性
                    accImuList = parseImuData(allData, contentOffset, length);
                    break;
                }
                case (byte) 0xA2: {
                    // GPS：积累，等待心率确认时间戳连续性
                    accGpsData = parseGpsData(allData, contentOffset, length);
                    break;
                }
                case (byte) 0xA0: {
                    // 重传次数：记录，供心率 TLV 到来时校验
                    packetRetranCount = parseRetranCount(allData, contentOffset, length);
                    break;
                }
                // Unknown tags are stepped over using their length.
                default: {
                    Log.w("QX17DataAcquisition", "parseTLVContent: 未知TLV tag=0x" +
                            String.format("%02X", tag));
                    break;
                }
            }

            // Moves past the 3-byte header and the content.
            offset += 3 + length;
        }
    }

    /**
     * 开始 QX17 数据采集。
     * 发送 F3 36 00。
     */
    public void startDataAcquisition(BluetoothClient mBluetoothClient, String mac,
                                     BleWriteResponse mBleWriteResponse) {
        // Stores the BLE handles for later retransmission, resets gap detection and retransmission
        // counting, and clears assembly before sending.
        this.bluetoothClient = mBluetoothClient;
        this.deviceMac = mac;
        this.writeResponse = mBleWriteResponse;
        this.acquiring = true;
        this.lastTimestamp = -1;
        this.retranCount = 0;
        this.retranTimestamp = -1;
        this.retranPending = false;
        resetBuffer();
        byte[] data = new byte[20];
        data[0] = (byte) 0xF3;
        data[1] = 0x36;
        data[2] = 0x00;
        super.send(data, mBluetoothClient, mac, mBleWriteResponse);

        Log.d("QX17DataAcquisition", "startDataAcquisition: 发送开启采集指令");
    }

    /**
     * 关闭 QX17 数据采集。
     * 发送 F3 37 00。
     */
    public void stopDataAcquisition(BluetoothClient mBluetoothClient, String mac,
                                    BleWriteResponse mBleWriteResponse) {
        // Clears assembly but keeps lastTimestamp, retranCount and the earlier write response.
        this.acquiring = false;
        this.bluetoothClient = mBluetoothClient;
        this.deviceMac = mac;
        resetBuffer();
        byte[] data = new byte[20];
        data[0] = (byte) 0xF3;
        data[1] = 0x37;
        data[2] = 0x00;
        super.send(data, mBluetoothClient, mac, mBleWriteResponse);

        Log.d("QX17DataAcquisition", "stopDataAcquisition: 发送关闭采集指令");
    }

    /**
     * 继续数据采集（重传）。
     *
     * @param retranTimestamp 4 字节 little-endian 时间戳
     */
    public void continueDataAcquisition(BluetoothClient mBluetoothClient, String mac, BleWriteResponse mBleWriteResponse, int retranTimestamp) {
        // Storing the handles here also lets a retransmission started from outside enable later
        // automatic requests.
        this.bluetoothClient = mBluetoothClient;
        this.deviceMac = mac;
        this.writeResponse = mBleWriteResponse;

        // The device reports this count back in A0 records; checkTimestampContinuity compares the
        // two.
        this.retranCount++;
        this.retranPending = true;
        this.retranTimestamp = retranTimestamp;

        byte[] data = new byte[20];
        data[0] = (byte) 0xF3;
        data[1] = 0x36;
        data[2] = 0x04;
        // Little-endian, e.g. 70000 (0x00011170) is sent as 70 11 01 00.
        data[3] = (byte) (retranTimestamp & 0xFF);
        data[4] = (byte) ((retranTimestamp >> 8) & 0xFF);
        data[5] = (byte) ((retranTimestamp >> 16) & 0xFF);
        data[6] = (byte) ((retranTimestamp >> 24) & 0xFF);
        super.send(data, mBluetoothClient, mac, mBleWriteResponse);

        Log.d("QX17DataAcquisition", "continueDataAcquisition: 发送重传指令" +
                ", retranTimeStamp=" + retranTimestamp + ", retranCount=" + retranCount);
    }
}
