package com.evmero.protocol.multi_lead.operate;

import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.multi_lead.data.DiseaseInfo;
import com.evmero.protocol.multi_lead.data.MultiEcgDetectInfo;
import com.evmero.protocol.multi_lead.data.MultiEcgPreInfo;
import com.evmero.protocol.multi_lead.enums.EDisease;
import com.evmero.protocol.multi_lead.enums.ELeadFlag;
import com.evmero.protocol.multi_lead.listener.IMultiEcgDetectListener;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MultiEcgDetectOperate extends  BaseOperate {

    private final byte detectType = (byte) 0x08;
    private final byte startFlag = (byte) 0x01;
    private final byte stopFlag = (byte) 0x02;
    /**
     * Set by startEcgDetect; while it is null, handler drops every frame and onDataReceived still
     * parses packets but reports nothing.
     */
    private IMultiEcgDetectListener detectListener;
    private boolean twoLead = false;

    @Override
    public void startEcgDetect(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse, boolean state, IMultiEcgDetectListener listener, boolean twoLead) {
        super.startEcgDetect(bluetoothClient, address, bleWriteResponse, state, listener, twoLead);
        this.twoLead = twoLead;

        this.detectListener = listener;

        // Command layout: byte 0 is the header 0x93, byte 1 the detect type 0x08, byte 2 is 1 for
        // start, and byte 3 is 1 when state is true and 2 otherwise; the other 16 bytes stay zero.
        byte[] data = new byte[20];
        data[0] = (byte) 0x93;
        data[1] =  (byte) 0x08;
        data[2] = (byte) 0x01;
        data[3] = (state) ? (byte) 0x01 : 0x02;
        super.send(data, bluetoothClient, address, bleWriteResponse);
    }


    @Override
    public void stopEcgDetect(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse) {
        // Same header as the start command, with byte 2 set to 2 for stop and byte 3 left zero.
        byte[] data = new byte[20];
        data[0] = (byte) 0x93;
        data[1] =  (byte) 0x08;
        data[2] = (byte) 0x02;
        super.send(data, bluetoothClient, address, bleWriteResponse);
    }


    @Override
    public void onDataReceived(byte[] data) {
        super.onDataReceived(data);

        // Shorter packets are dropped because the heart-rate bytes are read from the last two
        // positions and the sample span below is sized for a full packet.
        if(data.length < 20) return;

        ELeadFlag flag;

        // Byte 1 names the lead; a value that fromValue rejects, either by throwing or by
        // returning null, ends processing of this packet.
        try {
            flag = ELeadFlag.Companion.fromValue(data[1]);
        }catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if(flag == null) return;

        ELeadFlag leadFlag = ELeadFlag.Companion.fromValue(data[1]);
        // Heart rate comes from the final two bytes, passed to the helper last byte first.
        int hrData = VpBleByteUtil.twoByteToUnsignedInt(data[data.length-1], data[data.length-2]);
        byte power;

        //is  the device supported ecg convert？
        int ecgVersion = VpSpGetUtil.getVpSpVariInstance(context).getECGType();
        boolean isSupportECGConvert = ecgVersion == 10 ||  ecgVersion==12;
        power =  (isSupportECGConvert) ? data[2] : 12;

        byte[] ecg;
        int startIndex = isSupportECGConvert ? 3 : 2;
        // The sample span is the packet minus the header and the two heart-rate bytes. For a
        // 20-byte packet with a power byte, start 3 and end 18 give 15 bytes, which is 5 samples;
        // without one, start 2 and end 18 give 16 bytes, which is 5 samples plus one byte that
        // parseAdcValues ignores.
        int endIndex = startIndex + data.length - (isSupportECGConvert ? 5 : 4);
        ecg = Arrays.copyOfRange(data, startIndex, endIndex);

        int[] leadADCValue = parseAdcValues(ecg);

        List<Integer> leadList = new ArrayList<>();
        for (int v : leadADCValue) {
            //Delete invalid data
            if (v == Integer.MAX_VALUE) continue;
            leadList.add(v);
        }

        if(leadFlag == ELeadFlag.I) {
            leadIValues.clear();
            leadIValues.addAll(leadList);
            Log.e("Test", "I ecg-->:"+ VpBleByteUtil.byte2HexForShow(ecg));
            Log.e("Test", "I power-->:" + power);
        }

        if(detectListener!=null) {
            detectListener.onEcgADCChange(leadFlag,toIntArray(leadList),power,hrData);
        }

        if(leadFlag == ELeadFlag.II) {
            if(leadIValues.isEmpty() == false) {
                // Pairs are taken by index up to the shorter list, because dropped invalid points
                // can leave the two leads with different counts.
                int length = Math.min(leadIValues.size(), leadList.size());

                List<Integer> leadII = leadList;
                List<Integer> leadI = leadIValues;

                List<Integer> III = new ArrayList<>();
                List<Integer> AVR = new ArrayList<>();
                List<Integer> AVL = new ArrayList<>();
                List<Integer> AVF = new ArrayList<>();

                for(int i = 0; i < length;i++) {
                    int valueII = leadII.get(i);
                    int valueI = leadI.get(i);
                    // Derived leads use integer division, which truncates toward zero. With I =
                    // 100 and II = 300 this gives III = 200, AVR = -200, AVL = 100 - 150 = -50 and
                    // AVF = 300 - 50 = 250.
                    III.add(valueII-valueI);
                    AVR.add(-(valueII+valueI)/2);
                    AVL.add(valueI-valueII/2);
                    AVF.add(valueII-valueI/2);
                }

                if(detectListener != null) {
                    detectListener.onEcgADCChange(ELeadFlag.III, toIntArray(III), power, hrData);
                    detectListener.onEcgADCChange(ELeadFlag.AVR, toIntArray(AVR), power, hrData);
                    detectListener.onEcgADCChange(ELeadFlag.AVL, toIntArray(AVL), power, hrData);
                    detectListener.onEcgADCChange(ELeadFlag.AVF, toIntArray(AVF), power, hrData);
                }

                if(leadIValues.size() != leadList.size()) {
                    Log.e("Test", "I导II导过滤后长度不一致" + "-->I:"+leadIValues.size()+",II:"+leadList.size());
                }
            }else {
                Log.e("Test", "tempIAdcList.size == 0");
            }

            leadIValues.clear();

        }
    }

    private int[] toIntArray(List<Integer> list) {
        int[] ints = new int[list.size()];
        for(int i = 0;i < list.size();i++) ints[i] = list.get(i);
        return ints;
    }

    private List leadIValues = new ArrayList();

    /**
     * 解析ADC数据，3个byte一个采样点，补码处理
     *
     * @param data 原始ADC数据
     * @return ADC采样点数据
     */
    public  int[] parseAdcValues(byte[] data) {
        // Trailing bytes that do not fill a whole 3-byte sample are ignored.
        int count = data.length / 3;
        int[] arr = new int[count];

        String[] values = ByteUtil.bytesToHexArray(data);

        for(int i = 0;i < count;i++) {
            int index = 3 * i;
            // The three bytes are joined as hex text with the most significant byte first, so
            // bytes 01 02 03 parse as 0x010203.
            String str = values[index]+values[index+1]+values[index+2];

            int value = Integer.parseInt(str, 16);

            //0x80 80 80的时候是异常点
            if(value == 8421504) {
                value = Integer.MAX_VALUE;
            }else {
                value = signExtend21(value);
            }
            arr[i] = value;
        }
        return arr;
    }

    /**
     * Bit 21 is treated as the sign. When it is clear, the low 21 bits are returned; when it is
     * set, all bits from 21 upward are forced to 1. For 0x000010 the result is 16, and for
     * 0x200000 it is 0xFFE00000, which is -2097152.
     */
    public  int signExtend21(int value) {
        // 检查第21位（符号位）
        if ((value >> 21 & 0x1) == 0) {
            // 如果符号位为0（正数），保留21位有效位
            return value & 0x1FFFFF; // 0x1FFFFF 是21位全1的掩码
        } else {
            // 如果符号位为1（负数），高位补1
            return value | 0xFFE00000; // 0xFFE00000 是高位补1的掩码
        }
    }

    /**
     * Frames under 20 bytes yield a default MultiEcgPreInfo. Otherwise bytes 5-6 hold the delay
     * and bytes 7-8 the year, each with the low byte first, and bytes 9-13 give month, day, hour,
     * minute and second as signed bytes.
     */
    private MultiEcgPreInfo parsePreInfo(byte[] data) {
        if(data == null || data.length < 20 ) {
            return new MultiEcgPreInfo();
        }
        String[] str = VpBleByteUtil.byte2HexToStrArr(data);
        String delayTime = str[6] + str[5];
        int _convertDelayTime = Integer.parseInt(delayTime,16);
        int year = Integer.parseInt(str[8]+str[7],16);

        //Month month starts from 0
        int month = (int) (data[9]-1);
        int day = (int) data[10];
        int hour = (int) data[11];
        int minute = (int) data[12];
        int second = (int) data[13];

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        // Calendar.getInstance starts from the current time, so the milliseconds must be cleared
        // or the timestamp would carry that sub-second remainder.
        calendar.set(Calendar.MILLISECOND, 0);
        return new MultiEcgPreInfo(_convertDelayTime, calendar.getTimeInMillis());
    }

    /**
     * Joins the stored payloads in arrival order into the single array that parseDetectInfo reads.
     */
    private byte[] concatFrames(List frameBuffers) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (byte[] frame : (List<byte[]>) frameBuffers) {
            try {
                bos.write(frame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }


    /**
     * Payloads of stage 3 sub-packets in arrival order, reset whenever sub-packet 1 arrives.
     */
    List<byte[]> frameBuffers = Collections.synchronizedList(new ArrayList<>());
    /**
     * frameTotal comes from byte 6 of sub-packet 1, and the report is parsed once frameIndex, the
     * latest sub-packet number, equals it.
     */
    private int frameTotal = 0;
    private int frameIndex = 0;

    @Override
    public void handler(byte[] originData) {
        super.handler(originData);
        ByteUtil.bytesToHexString(originData);
        int length = originData.length;

        // Without a listener the whole frame is dropped, so sub-packets that arrive before
        // startEcgDetect are not buffered.
        if(detectListener == null) return;

        byte stage = originData[2];

        if(stage == (byte)0x01) {
            byte detectState = originData[4];
            // Byte 4 of a stage 1 reply: 2 means the device is not measuring, 0 means it lacks the
            // feature, and any other value means the frame carries pre-start time data.
            if(detectState == 0x02) {
               detectListener.onEcgDeviceNotInDetect();
            }else if(detectState == 0x00) {
               detectListener.onEcgDeviceNotSupport();
            }else {
                MultiEcgPreInfo preInfo = parsePreInfo(originData);
                if(detectListener != null) {
                    detectListener.onEcgDetectPreStart(preInfo);
                }
            }

        }else if(stage == (byte)0x03) {

            int subPacketNumber = originData[3]&0xff;

            // Sub-packet 1 starts a new report: older payloads are discarded and the total count
            // is read from this packet.
            if(subPacketNumber == 0x01) {
                frameBuffers.clear();
                frameTotal = originData[6]&0xff;
            }

            frameIndex = subPacketNumber;

            // The 4-byte header is stripped; the rest, including the total-count byte of
            // sub-packet 1, joins the report body.
            byte[] arr = new byte[originData.length-4];
            System.arraycopy(originData, 4, arr, 0, arr.length);
            frameBuffers.add(arr);

            // Completion is decided by the sub-packet number rather than by how many packets
            // arrived, so a missing middle packet still triggers parsing on a shorter body.
            if(frameIndex == frameTotal) {
                MultiEcgDetectInfo info = parseDetectInfo();
                if(detectListener != null){
                    detectListener.onEcgDetectStateChange(info);
                }
            }
        }
    }

    /**
     * Walks the joined body as a series of fields, each starting with a key byte. For the
     * fixed-size keys, the byte after the key is read and discarded; an unrecognised key consumes
     * only itself, and the next byte is then read as a key.
     */
    private MultiEcgDetectInfo  parseDetectInfo() {
        byte[] data = concatFrames(frameBuffers);

        int len = data.length;

        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        MultiEcgDetectInfo info = new MultiEcgDetectInfo();
        while (buffer.position() < data.length) {
            byte key = buffer.get();
            switch (key) {
                case (byte) 0xA0://skipped
                    buffer.get();
                    buffer.get();
                    break;
                case (byte) 0xA1://avgHeart,qt,hrv
                    // Layout after the key: one skipped byte, one heart-rate byte, a two-byte QT
                    // value and one HRV byte.
                    buffer.get();
                    int avgHRate = buffer.get()&0xff;
                    int avgQT = VpBleByteUtil.twoByteToUnsignedInt2(buffer.get(), buffer.get());
                    int avgHRV = buffer.get()&0xff;
                    info.setAvgHeart(avgHRate);
                    info.setAvgQt(avgQT);
                    info.setAvgHrv(avgHRV);
                    break;
                case (byte) 0xA2://leadOff
                    buffer.get();
                    int leadOff = buffer.get()&0xff;
                    // Only a value of exactly 1 counts as lead off.
                    info.setLeadOff(leadOff == 1);
                    break;
                case (byte) 0xA4://diseaseList
                    // An invalid disease block is logged and leaves the disease list unset on the
                    // result.
                    try {
                        List<DiseaseInfo> list = parseDiseaseList(readSubBlock(buffer, "0xA4", data));
                        info.setDiseaseInfoList(list);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        return info;
    }

    /**
     * Reads a 4-byte little-endian length and rejects values that are negative or longer than what
     * remains. It then moves the buffer past the block and copies the same span from data, which
     * matches because the buffer wraps data starting at index 0.
     */
    private byte[] readSubBlock(ByteBuffer buffer, String logName, byte[] data) {
        int l = VpBleByteUtil.littleEndianByteArray2Int(
                new byte[] {buffer.get(), buffer.get(), buffer.get(), buffer.get()}
        );

        if (l < 0 || l > buffer.remaining()) {
            throw new IllegalArgumentException("invalid length " + l + " for block " + logName);
        }

        int start = buffer.position();
        ((Buffer) buffer).position(start + l);
        byte[] sub = copyRange(data, l, start);

        return sub;
    }

    private byte[] copyRange(byte[] src, int len, int start) {
        byte[] value = new byte[len];
        System.arraycopy(src, start, value, 0, value.length);
        return value;
    }

    /**
     * Each disease entry starts at a C0 type field and is added to the list only when its E0
     * offset field arrives. C1 and C2 fields seen before any C0 are ignored, and a second E0 for
     * the same entry adds it again.
     */
    private List<DiseaseInfo> parseDiseaseList(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        List<DiseaseInfo> list = new ArrayList<>();
        DiseaseInfo info = null;
        while (buffer.position() < data.length) {
            byte key = buffer.get();
            switch (key) {
                case (byte) 0xC0://type
                    buffer.get();
                    int type = buffer.get()&0xff;
                    info = new DiseaseInfo();
                    info.setDiseaseType(EDisease.Companion.fromValue(type));
                    break;
                case (byte) 0xC1://times
                    buffer.get();
                    int times = VpBleByteUtil.twoByteToUnsignedInt2(buffer.get(), buffer.get());
                    if(info != null) info.setDiseaseTimes(times);
                    break;
                case (byte) 0xC2://level
                    buffer.get();
                    int severity = buffer.get()&0xff;
                    if(info != null) info.setDiseaseLevel(severity);
                    break;
                case (byte) 0xE0://offset
                    buffer.get();
                    int offset = VpBleByteUtil.littleEndianByteArray2Int(
                            new byte[] {buffer.get(), buffer.get(), buffer.get(), buffer.get()}
                    );
                    if(info != null){
                        info.setDiseaseOffset(offset);
                        list.add(info);
                    }
                    break;
            }
        }
        return list;
    }
}
