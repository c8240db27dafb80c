/*
 * Reads stored ECG measurement segments from a BLE device one at a time and parses each one into
 * an EcgDetectResult. startReading stores the client, address, write callback, segment indexes and
 * listener, then sends a read request for the first index. handler is then fed each notification
 * and collects frames tagged 1 between a start marker 0 and an end marker 2. On the end marker it
 * joins the frames, parses them as tagged blocks and requests the next index, so segments are read
 * strictly in sequence. After the last segment the listener receives every parsed result; the
 * fields hold per-read state that startReading resets.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class EcgDataHandler extends BaseOperate {

    /**
     * 缓存当前段的各帧数据
     */
    List frameBuffer = new ArrayList();
    /**
     * 总段数
     */
    int segmentCount = 0;
    /**
     * 段索引
     */
    int[] segmentIndexes;

    /**
     * Position in segmentIndexes of the segment currently awaited; handler advances it after each
     * end marker and compares it with segmentCount.
     */
    int segmentPosition = 0;
    BluetoothClient bluetoothClient;
    String deviceMac;
    BleWriteResponse writeResponse;
    IECGReadDataListener dataListener;

    /**
     * Reused across reads: it is cleared when a non-empty read starts and gains one entry per
     * segment that parses without error.
     */
    List<EcgDetectResult> results = new ArrayList<EcgDetectResult>();
    boolean diseaseAnalysisEnabled = false;

    /**
     * 发送请求
     */
    public void startReading(BluetoothClient client, String mac, BleWriteResponse response, int[] indexs, boolean isVipCalc, IECGReadDataListener dataListener) {
        this.dataListener = dataListener;
        this.bluetoothClient = client;
        this.deviceMac = mac;
        this.writeResponse = response;
        this.segmentIndexes = indexs;
        this.diseaseAnalysisEnabled = isVipCalc;

        Arrays.toString(segmentIndexes);

        // With no indexes the listener is told at once with an empty list and nothing is sent, so
        // handler has nothing to drive for this read.
        if (segmentIndexes == null || segmentIndexes.length == 0) {
            dataListener.readDataFinish(Collections.EMPTY_LIST);
            // 段索引为空不再发送指令
        } else {
            segmentCount = segmentIndexes.length;
            segmentPosition = 0;
            if (null != results && !results.isEmpty()) {
                results.clear();
            }

            // Only the first segment is requested here; each later one is requested from handler
            // after the previous end marker arrives.
            int initialIndex = segmentIndexes[0];
            requestSegment(initialIndex);
        }

    }

    private void requestSegment(int segmentIndex) {
        byte[] request = buildRequest((byte) 0x03,
                segmentIndex);
        VpBleByteUtil.byte2HexForShow(request);
        super.send(request, bluetoothClient, deviceMac, writeResponse);
    }

    /**
     * 构建请求读取心电指令,返回编码数组
     *
     * @param command 命令
     * @param index   请求的段索引
     */
    public byte[] buildRequest(byte command,
                               int index) {
        // Twenty-byte packet: byte 0 is the fixed header 0x97, byte 1 the command, bytes 2 and 3
        // the index via loUint16 and hiUint16, and the rest zero.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x97;
        cmd[1] = (byte) command;
        // The cast keeps only the low 16 bits, so index 70000 becomes 4464 (70000 - 65536).
        short shortIndex = (short) index;
        cmd[2] = (byte) VpBleByteUtil.loUint16(shortIndex);
        cmd[3] = (byte) VpBleByteUtil.hiUint16(shortIndex);
        return cmd;
    }

    /**
     * 解析读取的数据
     *
     * @param value 特征字返回数据
     */
    @Override
    public void handler(byte[] value) {
        // Notifications shorter than three bytes carry no marker and are dropped; markers other
        // than 0, 1 and 2 fall through every branch and are ignored.
        if (value == null || value.length < 3) {
            return;
        }
        VpBleByteUtil.byte2HexForShow(value);
        byte handle = value[2];
        // [2]==0: 开始读取一段数据,清空帧缓存
        if (handle == 0x00) {
            frameBuffer.clear();
        } else if (handle == 0x01) {
            // [2]==1: 帧数据,缓存起来,读取完成后合并
            frameBuffer.add(value);
        } else if (handle == 0x02) {
            // [2]==2: 一段数据读取完成,解析后读取下一段
            byte[] total = joinFrames(frameBuffer);
            VpBleByteUtil.byte2HexForShow(total);
            // A parse failure is only printed: that segment adds no result, but the read still
            // moves on, so the listener may get fewer results than there were indexes.
            try {
                EcgDetectResult data = parseDetectResult(total);
                results.add(data);
                Objects.toString(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //  接收读取下一段数据
            segmentPosition++;
            if (segmentPosition < segmentCount) {
                requestSegment(segmentIndexes[segmentPosition]);
            } else {
                // The listener receives a copy of the results list, so clearing it when the
                // next read starts does not affect delivered results.
                dataListener.readDataFinish(new ArrayList<EcgDetectResult>(results));
            }
        }
    }

    /**
     * Bytes 5 to 19 of frame i land at total[i*15] onward, so three frames give 45 bytes and byte
     * 5 of frame 1 goes to total[15]. Frames shorter than 20 bytes leave zeros in their slot.
     */
    private byte[] joinFrames(List frameBuffer) {
        if (frameBuffer.isEmpty()) return new byte[]{};
        byte[] total = new byte[frameBuffer.size() * 15];
        for (int i = 0; i < frameBuffer.size(); i++) {
            byte[] frame = (byte[]) frameBuffer.get(i);
            for (int c = 5; c < frame.length && c - 5 < 15; c++) {
                total[i * 15 + c - 5] = frame[c];
            }
        }
        return total;
    }

    /**
     * 解析心电测量结果
     *
     * @param value 一段数据,由多个带类型标记的块组成:
     *              1. typeA1时间格式,2字节年,1字节月,1字节日,1字节时,1字节分,1字节秒,1字节测量时间
     *              2. typeA2波形数据,长度用2字节表示
     *              3. typeA3八项结果+心率+呼吸+hrv+QT
     *              4. typeA4采样率和显示采样率
     * @return 心电测量结果
     */
    public EcgDetectResult parseDetectResult(byte[] value) {
        EcgDetectResult detectResult = new EcgDetectResult();
        detectResult.setType(EECGResultType.DATA_FORM_AUTO);
        int length = value.length;
        ByteBuffer buffer = ByteBuffer.wrap(value)
                .order(ByteOrder.LITTLE_ENDIAN);
        // Walks tag, length and value blocks to the end; a tag matching no case, such as zero
        // padding from joinFrames, consumes just that one byte.
        while (buffer.position() < length) {
            byte flag = buffer.get();
            switch (flag) {
                case (byte) 0xA1:
                    byte[] time = readSegment(buffer, "0xA1", value);
                    detectResult.setTimeBean(parseTimeData(time));
                    // Byte 7 of the A1 block is the duration, so A1 needs at least 8 bytes or the
                    // exception reaches handler's catch.
                    detectResult.setDuration(time[7]);
                    VpBleByteUtil.byte2HexForShow(time);
                    break;
                case (byte) 0xA2:
                    byte[] filter = readSegment(buffer, "0xA2", value);
                    // The same array is stored as both the original and the filtered signal.
                    int[] results = VpBleByteUtil.byte2HexToIntArr(filter);
                    detectResult.setOriginSign(results);
                    detectResult.setFilterSignals(results);
                    break;
                case (byte) 0xA3:
                    byte[] result = readSegment(buffer, "0xA3", value);
                    VpBleByteUtil.byte2HexForShow(result);
                    parseResult(result, detectResult);
                    break;
                case (byte) 0xA4:
                    byte[] sampleStr = readSegment(buffer, "0xA4", value);
                    VpBleByteUtil.byte2HexForShow(sampleStr);
                    int[] ints2 = VpBleByteUtil.byte2HexToIntArr(sampleStr);
                    detectResult.setFrequency(ints2[0]);
                    parseFrequencies(sampleStr, detectResult);
                    break;
            }
        }
        return detectResult;
    }

    /**
     * Returns the value bytes of one block and moves the buffer past them. Outside A2 the length
     * comes from a signed get(), so a length byte of 0x80 or more is negative and rejected below.
     */
    private byte[] readSegment(ByteBuffer buffer, String key, byte[] value) {
        int len = buffer.get();
        if (key.equals("0xA2")) {
            // The byte already read is the second argument and the next byte the first, the same
            // order parseTimeData uses for the year (time[1], time[0]).
            len = VpBleByteUtil.twoByteToUnsignedInt(buffer.get(), (byte) len);// 波形下的数据长度使用两个字节表示
        }
        int p = buffer.position();
        // A length running past the data throws; handler catches it and drops the whole segment.
        if (len < 0 || len > value.length - p) {
            throw new IndexOutOfBoundsException("segment " + key + " length " + len + " exceeds data");
        }
        ((Buffer) buffer).position(p + len);
        return sliceBytes(value, len, p);
    }

    /**
     * 解析时间格式
     *
     * @param time 心电A1段数据
     */
    private TimeData parseTimeData(byte[] time) {
        int[] ints = VpBleByteUtil.byte2HexToIntArr(time);
        TimeData timeData = new TimeData();
        // Year spans bytes 0 and 1; bytes 2 to 6 are month, day, hour, minute and second.
        timeData.setYear(VpBleByteUtil.twoByteToUnsignedInt(time[1], time[0]));
        timeData.setMonth(ints[2]);
        timeData.setDay(ints[3]);
        timeData.setHour(ints[4]);
        timeData.setMinute(ints[5]);
        timeData.setSecond(ints[6]);
        return timeData;
    }

    /**
     * 解析八项结果和心率,呼吸,HRV,QT 等数据内容
     *
     * @param result 心电A3
     * @param data   测量结果
     */
    private void parseResult(byte[] result, EcgDetectResult data) {
        String[] strs = VpBleByteUtil.byte2HexToStrArr(result);
        int[] ints = VpBleByteUtil.byte2HexToIntArr(result);
        // The first eight bytes form the eight-item result, which also feeds the disease risk
        // calculation when that was requested in startReading.
        int[] result8 = new int[]{ints[0], ints[1], ints[2], ints[3],
                ints[4], ints[5], ints[6], ints[7]};
        data.setResult8(result8);

        if (diseaseAnalysisEnabled) {
            data.setDiseaseResult(new DiseaseRiskCalculator().calculate(result8));
        }

        data.setAveHeart(ints[8]);
        data.setAveResRate(ints[9]);
        data.setAveHrv(ints[10]);
        // QT takes byte 12 as the high part and byte 11 as the low part, so the block needs at
        // least 13 bytes; with two-digit hex strings, bytes 90 01 give "0190", which is 400.
        data.setAveQT(Integer.valueOf(strs[12] + strs[11], 16));
    }

    /**
     * 心电采样率和绘制采样率
     */
    private void parseFrequencies(byte[] result, EcgDetectResult data) {
        String[] strs = VpBleByteUtil.byte2HexToStrArr(result);
        // Both rates are little-endian pairs read the same way: bytes F4 01 give "01F4", which is
        // 500.
        int p = Integer.valueOf(strs[1] + strs[0], 16);
        int d = Integer.valueOf(strs[3] + strs[2], 16);
        data.setFrequency(p);
        data.setDrawfrequency(d);
    }

    /**
     * Copies len bytes starting at start; readSegment has already checked that they fit within
     * src.
     */
    private byte[] sliceBytes(byte[] src, int len, int start) {
        byte[] bytes = new byte[len];
        System.arraycopy(src, start, bytes, 0, bytes.length);
        return bytes;
    }

}
