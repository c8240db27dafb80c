/*
 * Requests RR interval blocks for one day state with command 0x70 and rebuilds the device's
 * multi-frame replies into RRIntervalData records kept per day state. A first frame (index 0)
 * creates a record holding its block number, time, total block count and a data array sized by the
 * data-length field, filled from byte 16. Each later frame is appended from byte 7, right after
 * lastBlockIndex, to the record found by current day state and block number. On a block's last
 * frame, progress is reported relative to the requested starting block; when that block is also
 * the final one, the whole day's list is delivered. readRRInterval clears that day's list before
 * sending, and the listener is taken from each onDataReceived call.
 */
package com.evmero.protocol.operate;

import android.util.SparseArray;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IRRIntervalProgressListener;
import com.evmero.protocol.model.DayState;
import com.evmero.protocol.model.datas.RRIntervalData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取设备 RR 间期原始数据。
 * <p>
 * 发送 0x70 请求指定状态日（今天/昨天/前天）的数据块，设备分多帧返回。
 * <p>
 * 首帧结构如下：<br>
 * [1-2] 数据块号<br>
 * [3-4] 总数据块数<br>
 * [5]   当前帧<br>
 * [6]   总帧数<br>
 * [7]   状态日<br>
 * [8-13] 年(减 2000)月日时分秒<br>
 * [14-15] 数据段长度 length<br>
 * [16-19] 数据<br>
 * 后续帧从 [7] 开始为数据。
 */
public class RRIntervalReader extends BaseOperate {
    BluetoothClient bluetoothClient;
    String macAddress;
    BleWriteResponse writeResponse;
    private boolean active = false;
    /**
     * Set by readRRInterval and overwritten by every first frame; later frames and completion look
     * records up with it.
     */
    int currentDayState = -1;
    /**
     * Overwritten by every frame that passes the length and block checks.
     */
    int totalBlocks = 1;
    /**
     * Index of the last data element written; it is shared across frames so each later frame
     * continues at the next index.
     */
    int lastBlockIndex = 0;
    /**
     * 数据回调
     */
    private IRRIntervalProgressListener progressListener;
    /** 请求起始 blockNumber，用作进度基准 */
    private int progressBase;

    /**
     * 记录表
     */
    private List records = new ArrayList();

    /**
     * 按日状态分组的记录数据
     */
    private SparseArray recordsByDay = new SparseArray<>();

    int[] segmentLengths = {1, 2, 4, 4, 4, 6};
    int[] sampleLayout = {0, 0, 0, 0, 0, 0, 1};

    /**
     * Pre-creating the three day-state lists lets readRRInterval, storeRecord and findRecord use
     * get() without a null check for these states.
     */
    public RRIntervalReader() {
        recordsByDay = new SparseArray<>();
        recordsByDay.put(DayState.TODAY.getState(), new ArrayList<RRIntervalData>());
        recordsByDay.put(DayState.YESTERDAY.getState(), new ArrayList<RRIntervalData>());
        recordsByDay.put(DayState.BEFORE_YESTERDAY.getState(), new ArrayList<RRIntervalData>());
    }

    /**
     * 读取原始hrv
     *
     * @param mBluetoothClient  蓝牙客户端
     * @param mac               设备地址
     * @param mBleWriteResponse 写入回调
     * @param dstate            状态日
     * @param blockNumber       数据块序号
     */
    public void readRRInterval(BluetoothClient mBluetoothClient,
                               String mac,
                               BleWriteResponse mBleWriteResponse,
                               DayState dstate, int blockNumber) {
        this.bluetoothClient = mBluetoothClient;
        this.macAddress = mac;
        // Progress is measured from this block rather than from block 0.
        this.progressBase = blockNumber;
        this.currentDayState = dstate.getState();
        this.writeResponse = mBleWriteResponse;
        lastBlockIndex = 0;
        // 清空对应状态日的缓存数据，避免重复请求时数据累积
        List recordsByState = (List) recordsByDay.get(dstate.getState());
        recordsByState.clear();
        byte[] data = buildReadCommand(dstate, blockNumber);
        super.send(data, mBluetoothClient, mac, mBleWriteResponse);
    }

    /**
     * 进度：以请求起始 blockNumber 为基准线。
     */
    private float computeProgress(int currentBlock, int totalBlock) {
        // E.g. base 1, current 3 and total 5 give 2/4 = 0.5. When the total equals the base, the
        // result is 0 instead of a division by zero.
        int base = progressBase;
        int current = currentBlock - base;
        int total = totalBlock - base;
        if (total == 0) return 0.0f;
        return (current * 1.0f) / (total * 1.0f);
    }

    /**
     * 从 srcAy 的 posSrcC 位置开始复制到 dst 数据数组的 posDstC 位置，越界部分跳过，
     * 并记录最后写入的位置。
     *
     * @param dst     接收复制数据的对象
     * @param posDstC 目标数组起始位置
     * @param posSrcC 源数组起始位置
     * @param srcAy   提供数据的原数组
     * @return dst
     */
    private RRIntervalData fillRecordData(RRIntervalData dst, int posDstC, int posSrcC, int[] srcAy) {
        // Writes go straight into the array returned by getData. Indices past its end are dropped
        // and leave lastBlockIndex unchanged. Example: a 20-value first frame copied from 16 fills
        // indices 0–3, and the next frame copied from 7 fills 4–16.
        int capacity = srcAy.length;
        int[] dstArray = dst.getData();
        int dstLen = dstArray.length;
        for (int i = posSrcC; i < capacity; i++) {
            int dstIdx = posDstC + i - posSrcC;
            if (dstIdx < dstLen) {
                dstArray[dstIdx] = srcAy[i];
                lastBlockIndex = dstIdx;
            }
        }
        dst.setData(dstArray);
        return dst;
    }

    /**
     * 创建请求指令
     *
     * @param heartRangeDay   状态日
     * @param heartBlockIndex 数据块序号
     * @return 指令数据
     */
    public byte[] buildReadCommand(DayState heartRangeDay, int heartBlockIndex) {
        // Only bytes 0–3 carry data (command, day state, and the block index through
        // loUint16/hiUint16); the rest stay zero.
        int dayStateV = heartRangeDay.getState();
        int blockIndA = heartBlockIndex;

        byte[] value = new byte[20];

        value[0] = 0x70;
        value[1] = VpBleByteUtil.loUint16((short) dayStateV);
        value[2] = VpBleByteUtil.loUint16((short) blockIndA);
        value[3] = VpBleByteUtil.hiUint16((short) blockIndA);
        return value;
    }

    @Override
    public void onDataReceived(byte[] value, IListener listener) {
        // Each incoming frame replaces the stored progress listener with the one passed in.
        this.progressListener = (IRRIntervalProgressListener) listener;
        handler(value);
    }

    /**
     * Appends without checking for duplicates; findRecord returns the first record with a given
     * block number.
     */
    private void storeRecord(int dayState, RRIntervalData data) {
        DayState dstate = DayState.getDayState(dayState);
        List records = (List) recordsByDay.get(dstate.getState());
        records.add(data);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        // Frames shorter than 20 bytes are dropped.
        if (value.length < 20) return; //丢弃错误帧(非完整帧)
        int blockNum = 0;
        int dayState = 0;
        int frameIndex = 0;
        int totalFrames = 0;
        int startIndex = 16;
        int[] currentFrame = null;
        RRIntervalData rRIntervalData = null;

        //解析当前数据块序号
        blockNum = VpBleByteUtil.twoByteToUnsignedInt(value[2], value[1]);
        // Block number 0 is rejected before any state changes.
        if (blockNum == 0x0) {
            return;//丢弃0块的无效帧
        }

        //解析总数据块数
        totalBlocks = VpBleByteUtil.twoByteToUnsignedInt(value[4], value[3]);
        //解析当前帧数
        frameIndex = value[5];
        //解析总帧数
        totalFrames = value[6];
        currentFrame = VpBleByteUtil.byte2HexToIntArr(value);
        // Frame index 0 marks the first frame of a block.
        if (0 == frameIndex) { // 0 为第一帧
            //解析当前数据状态日
            dayState = currentFrame[7];
            // The device-reported day state replaces the requested one for later frames and for
            // completion.
            currentDayState = dayState; //标记状态
            //解析时间
            int year = currentFrame[8] + 2000;
            int month = currentFrame[9];
            int day = currentFrame[10];
            int hour = currentFrame[11];
            int minute = currentFrame[12];
            int second = currentFrame[13];
            //解析数据段长度
            int dataLength = VpBleByteUtil.twoByteToUnsignedInt(value[15], value[14]);
            //实例化数据
            rRIntervalData = new RRIntervalData();
            //序号
            rRIntervalData.setBlockNumber(blockNum);
            //时间
            TimeData mTime = new TimeData();
            mTime.setYear(year);
            mTime.setMonth(month);
            mTime.setDay(day);
            mTime.setHour(hour);
            mTime.setMinute(minute);
            mTime.setSecond(second);
            rRIntervalData.setDate(mTime);
            rRIntervalData.setDayState(dayState);
            rRIntervalData.setTotalBlock(totalBlocks);
            // 按数据段长度建立数组，首帧数据从第 16 字节开始
            rRIntervalData.setData(new int[dataLength]);
            lastBlockIndex = 0;
            fillRecordData(rRIntervalData, 0, startIndex, currentFrame);
            storeRecord(dayState, rRIntervalData);

        } else { // 后续帧：数据从第 7 字节开始，接在已存数据之后
            // 查找所在数据块
            rRIntervalData = findRecord(currentDayState, blockNum);
            if (null != rRIntervalData) { // 所在序号数据块已存储
                fillRecordData(rRIntervalData, (lastBlockIndex + 1), 7, currentFrame);
            }
        }


        // 最后一帧：回调进度

        if (frameIndex == totalFrames) {
            rRIntervalData = findRecord(currentDayState, blockNum);
            if (rRIntervalData != null) {
                rRIntervalData.toString();
                if (progressListener != null)
                    progressListener.onReadRRIntervalProgressChanged(computeProgress(blockNum, totalBlocks), rRIntervalData);
            }

            //读取完最后一个数据块响应结束
            if (blockNum == totalBlocks && null != progressListener) {
                progressListener.onReadRRIntervalComplete(DayState.getDayState(currentDayState),
                        (List) recordsByDay.get(currentDayState));
            }
        }

    }

    /**
     * 按状态日和数据块序号查找缓存的数据块
     *
     * @return 找不到时为 null
     */
    public RRIntervalData findRecord(int dayStateN, int indexBN) {
        // Linear scan returning the first record with a matching block number, or null if none
        // matches.
        RRIntervalData findNode = null;
        DayState rdstate = DayState.getDayState(dayStateN);
        int dayState = rdstate.getState();
        int indexB = indexBN;
        List m = (List) recordsByDay.get(dayState);
        for (RRIntervalData e : (List<RRIntervalData>) m) {
            if (e.getBlockNumber() == indexB) {
                findNode = e;
                break;
            }
        }
        return findNode;
    }

}
