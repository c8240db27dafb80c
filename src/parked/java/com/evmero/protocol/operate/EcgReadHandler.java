/*
 * Reads stored ECG records from a Bluetooth device one ID at a time. Each record becomes an
 * EcgDetectResult or, when the saved device settings report multi-diagnosis support, an
 * EcgDiagnosis. readEcg stores the client, address, ID list and listener, then sends a read
 * command for the first ID; each incoming packet then goes to handler, which collects packets from
 * a header packet up to a tail packet. On the tail it joins their payloads, parses the tag-length
 * record, keeps the result if it holds enough samples, and calls readNext, which requests the next
 * ID or hands the collected list to the listener. currentIndex is shared state: it selects both
 * the ID being requested and the ID stamped onto the parsed record, so parsing must happen before
 * readNext advances it.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.model.datas.EcgSingleData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtils;
import com.evmero.protocol.util.EcgUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EcgReadHandler extends BaseOperate {

    BluetoothClient bluetoothClient;
    String address;
    BleWriteResponse writeResponse;
    /**
     * IDs to read, in request order; currentIndex points at the one whose packets are arriving.
     */
    int[] ids;
    /**
     * Packets of the record being received, from its header packet onward; only a new header
     * packet clears it.
     */
    List<byte[]> receivedPackets = new ArrayList<>();
    /**
     * Results kept for the listener; readEcg swaps in a new list instead of clearing, so a list
     * already delivered is not changed.
     */
    List<EcgDetectResult> detectResults = new ArrayList<>();
    List<EcgDiagnosis> diagnosisResults = new ArrayList<>();
    int idCount = 0;
    int currentIndex = 0;
    /**
     * When true, the eight result codes of each summary block are also passed to
     * DiseaseResultParser.
     */
    boolean diseaseEnabled = false;

    IECGReadDataListener ecgListener;


    public EcgReadHandler() {

    }

    /**
     * Advances to the next ID and requests it; once past the last ID it hands the listener the
     * diagnosis list or the detect list, chosen by the same settings flag that chose the parser.
     * Example: with ids {7, 9}, the first call moves currentIndex to 1 and requests 9, and the
     * second moves it to 2 and finishes.
     */
    private void readNext() {
        currentIndex++;
        if (currentIndex < idCount) {
            int id = ids[currentIndex];
            readEcgDataById(id);
        } else {
            if (VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses()) ecgListener.readDiagnosisDataFinish(diagnosisResults);
            else ecgListener.readDataFinish(detectResults);
        }
    }

    //读取心电
    private void readEcgDataById(int id) {
        // Command type 2 with the record ID asks the device for that record's data.
        byte[] cmdECGData = buildReadCommand((byte) 2, id);
        new StringBuilder().append("readEcgDataById: cmdECGData：").append(VpBleByteUtil.byte2HexForShow(cmdECGData));
        send(cmdECGData, bluetoothClient, address, writeResponse);
    }


    /**
     * 设置检测频率
     *
     * @param conent
     */
    private void setDetectFrequency(byte[] conent, EcgDetectResult mEcgResult) {
        // Bytes 0-1 and 2-3 are 16-bit values, low byte first: putting the hex of the higher-index
        // byte first, bytes FA 00 read as 00FA = 250. The caller guarantees at least four bytes.
        String[] strings = VpBleByteUtil.byte2HexToStrArr(conent);
        int frequency = Integer.valueOf(strings[1] + strings[0], 16);
        int drawfrequency = Integer.valueOf(strings[3] + strings[2], 16);
        mEcgResult.setFrequency(frequency);
        mEcgResult.setDrawfrequency(drawfrequency);

    }

    //设置检测频率
    private void setDiagnosisFrequency(byte[] conent, EcgDiagnosis mEcgDiagnosis) {
        // Same layout as the detect frequency block: bytes 0-1 are the frequency and bytes 2-3 the
        // draw frequency, both low byte first.
        String[] strings = ByteUtils.hexStrArray(conent);
        int frequency = Integer.valueOf(strings[1] + strings[0], 16);
        int drawfrequency = Integer.valueOf(strings[3] + strings[2], 16);
        mEcgDiagnosis.setFrequency(frequency);
        mEcgDiagnosis.setDrawfrequency(drawfrequency);
    }


    /**
     * Returns the next length bytes and moves the buffer past them. byteData must be the array the
     * buffer wraps, because the copy indexes it with the position taken before the move. A length
     * past the end, or a negative one, makes ByteBuffer.position throw IllegalArgumentException
     * before anything is copied.
     */
    private byte[] readBlock(ByteBuffer buffer, String tag, byte[] byteData, int length) {
        int currentPos = buffer.position();
        buffer.position(currentPos + length);
        byte[] block = copyBytes(byteData, length, currentPos);
        return block;
    }

    /**
     * Joins the packets into one record, skipping the first five bytes of each, which include the
     * packet kind at index 2. A packet of five bytes or fewer adds nothing. Example: three 20-byte
     * packets give a 45-byte record.
     */
    private byte[] concatPayloads(List<byte[]> packets) {
        if (packets.isEmpty()) return new byte[0];

        List<Byte> bytes = new ArrayList<>();
        for (int i = 0; i < packets.size(); i++) {
            byte[] payload = packets.get(i);
            if (payload.length > 5) {
                for (int j = 5; j < payload.length; j++) {
                    bytes.add(payload[j]);
                }
            }
        }

        int size = bytes.size();
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) result[i] = bytes.get(i);
        return result;
    }
    /**
     * System.arraycopy throws if offset plus length runs past the end of data.
     */
    private byte[] copyBytes(byte[] data, int length, int offset) {
        int len = length;
        byte[] out = new byte[len];
        System.arraycopy(data, offset, out, 0, len);
        return out;
    }

    /**
     * Decodes two-byte samples, low byte first; a trailing odd byte is dropped. The high byte is
     * shifted without masking, so its sign spreads upward, and the short cast keeps the signed
     * 16-bit value: bytes 34 FE give 0xFE34 = -460. EcgUtil then converts each sample using the
     * device ECG type.
     */
    private int[] parseBlockContentB5(byte[] data, int type) {
        if (data == null || data.length == 0) return new int[0];
        new StringBuilder().append("parseBlockContentB5:")
                .append(data.length);
        new StringBuilder().append("parseBlockContentB5:")
                .append(ByteUtils.hexForShow(data));
        int pointCount = data.length / 2;
        int[] values = new int[pointCount];
        int index = 0;
        for (int i = 0; i < pointCount; i++) {
            int base = i * 2;
            int v = ((data[base] & 0xFF) | (data[base + 1] << 8));
            values[index++] = EcgUtil.getEcgSignalWithType((short) v, type);
        }
        String ecgVal = Arrays.toString(values);
        new StringBuilder().append("parseBlockContentB5 data:").append(ecgVal);
        return values;
    }

    /**
     * Needs at least seven bytes. The year comes from bytes 0-1, with byte 1 passed first to the
     * helper; month, day, hour, minute and second come from bytes 2 to 6.
     */
    private TimeData parseTimeData(byte[] data) {
        int[] sets = VpBleByteUtil.byte2HexToIntArr(data);
        TimeData time_data = new TimeData();
        int year = VpBleByteUtil.twoByteToUnsignedInt(data[1], data[0]);
        time_data.setYear(year);
        time_data.setMonth(sets[2]);
        time_data.setDay(sets[3]);
        time_data.setHour(sets[4]);
        time_data.setMinute(sets[5]);
        time_data.setSecond(sets[6]);
        return time_data;
    }
    /**
     * Reads the summary block, which must have at least 14 bytes. Byte 0 is the lead state and
     * bytes 1-8 the eight result codes. Bytes 9-11 are average heart rate, respiration rate and
     * HRV, and bytes 12-13 the QT value, low byte first.
     */
    private void fillDetectResult(byte[] b3Content, EcgDetectResult result) {
        int[] sets = VpBleByteUtil.byte2HexToIntArr(b3Content);
        result.setLeadSign(sets[0]);
        int[] result8 = new int[]{sets[1], sets[2], sets[3], sets[4], sets[5], sets[6], sets[7], sets[8]};
        result.setResult8(result8);
        if (diseaseEnabled) {
            result.setDiseaseResult(new DiseaseResultParser().parse(result8));
        }
        result.setAveHeart(sets[9]);
        result.setAveResRate(sets[10]);
        result.setAveHrv(sets[11]);
        String[] stringb3 = VpBleByteUtil.byte2HexToStrArr(b3Content);
        result.setAveQT(Integer.valueOf(stringb3[13] + stringb3[12], 16));
    }
    /**
     * Same 14-byte layout as fillDetectResult, written to the diagnosis fields.
     */
    private void fillDiagnosis(byte[] b3Content, EcgDiagnosis diagnosis) {
        int[] sets = ByteUtils.hexToIntArr(b3Content);
        diagnosis.setLeadOffType(sets[0]);
        int[] result8 = new int[]{sets[1], sets[2], sets[3], sets[4], sets[5], sets[6], sets[7], sets[8]};
        diagnosis.setDiagnosis8(result8);
        if (diseaseEnabled) {
            diagnosis.setDiseaseResult(new DiseaseResultParser().parse(result8));
        }
        diagnosis.setHeartRate(sets[9]);
        diagnosis.setRespRate(sets[10]);
        diagnosis.setHrv(sets[11]);
        String[] stringb3 = ByteUtils.hexStrArray(b3Content);
        diagnosis.setQtTime(Integer.valueOf(stringb3[13] + stringb3[12], 16));
    }

    //解析B5中的心电波形数值
    private int[] blockContentB5(byte[] data, int type) {
        // Used when the device ECG type is 2. Each sample takes four bytes: the low three form an
        // unsigned 24-bit value and the fourth is ignored. Masking each shifted byte stops sign
        // extension, so bytes 10 20 03 xx give 0x032010 = 204816. Bytes left over beyond a
        // multiple of four are dropped.
        if (data == null || data.length == 0) return new int[0];
        new StringBuilder().append("blockContentB5:")
                .append(data.length);
        new StringBuilder().append("blockContentB5:")
                .append(VpBleByteUtil.byte2HexForShow(data));
        int pointCount = data.length / 4;
        int[] values = new int[pointCount];
        int index = 0;
        for (int i = 0; i < pointCount; i++) {
            int base = i * 4;
            int v = ((data[base] & 0xFF) | ((data[base + 1] << 8) & 0xFF00) | ((data[base + 2] << 16) & 0xFF0000));
            values[index++] = EcgUtil.getEcgSignalWithType(v, type);
        }
        String ecgVal = Arrays.toString(values);
        new StringBuilder().append("blockContentB5 data:").append(ecgVal);
        return values;
    }
    /**
     * Parses one segment, itself a tag-length stream. B6 carries heart rate, breath rate, HRV and
     * a two-byte QT, each set only if the block is long enough to hold it. B5 carries the
     * waveform, with a two-byte length. Any other byte is consumed alone as a tag, and scanning
     * goes on from the next byte.
     */
    private EcgSingleData parseSingleEcg(byte[] B2Content, int ecgType) {
        EcgSingleData mEcgSingle = new EcgSingleData();
        int lengthc2 = B2Content.length;
        boolean supportEcgMultiDiagnoses = VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses();
        // The waveform decoder is chosen from the device ECG type kept in settings.
        int ecgTypeNew = VpSpGetUtil.getVpSpVariInstance(context).getECGType();
        ByteBuffer b = ByteBuffer.wrap(B2Content).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        while (b.position() < lengthc2) {
            int id = b.get();
            switch (id) {
                case (byte) 0xB6:
                    // B6 has a one-byte length.
                    int b6len = b.get();
                    byte[] B6Content = readBlock(b, "0xB6", B2Content, b6len);
                    if (B6Content != null) {
                        if (B6Content.length >= 1) mEcgSingle.setHeart(B6Content[0] & 0xFF);
                        if (B6Content.length >= 2) mEcgSingle.setBreath(B6Content[1] & 0xFF);
                        if (B6Content.length >= 3) mEcgSingle.setHrv(B6Content[2] & 0xFF);
                        if (B6Content.length >= 5) {
                            int qt = VpBleByteUtil.twoByteToUnsignedInt(B6Content[4], B6Content[3]);
                            mEcgSingle.setQt(qt);
                        }
                    }
                    break;
                case (byte) 0xB5:
                    byte b5len = b.get();
                    byte b5lenc = b.get();
                    // B5 has a two-byte length; the byte after b5len is passed to the helper
                    // first.
                    int b5_len = VpBleByteUtil.twoByteToUnsignedInt(b5lenc, b5len);
                    byte[] B5Content = readBlock(b, "0xB5", B2Content, b5_len);
                    // the waveform decoding depends on the device's ECG type
                    if (ecgTypeNew == 2) mEcgSingle.setOrigin(blockContentB5(B5Content, ecgTypeNew));
                    else mEcgSingle.setOrigin(parseBlockContentB5(B5Content, ecgTypeNew));
                default:
            }
        }
        new StringBuilder().append("ecg single:").append(mEcgSingle.toString());
        return mEcgSingle;
    }
    /**
     * Needs at least 54 bytes, since indexes up to 53 are read; a shorter block throws and handler
     * drops the record. Bytes 0-5 are single risk and index values and bytes 6-37 the 32-entry
     * risk array. Four 16-bit values follow at bytes 38-45 and two 32-bit values at 46-53, all low
     * byte first. A 32-bit value above 7FFFFFFF makes Integer.valueOf throw NumberFormatException,
     * which handler also catches.
     */
    private void fillDiagnosisRisk(byte[] b8Content, EcgDiagnosis diagnosis) {
        int[] sets = ByteUtils.hexToIntArr(b8Content);
        String[] stringb8= ByteUtils.hexStrArray(b8Content);
        diagnosis.setDiseaseRisk(sets[0]);
        diagnosis.setPressureIndex(sets[1]);
        diagnosis.setFatigueIndex(sets[2]);
        diagnosis.setMyocarditisRisk(sets[3]);
        diagnosis.setChdRisk(sets[4]);
        diagnosis.setAngioscleroticRisk(sets[5]);
        int[] result8 = new int[32];
        System.arraycopy(sets, 6, result8, 0, 32);
        diagnosis.setRisk32(result8);
        diagnosis.setQrsTime(Integer.valueOf(stringb8[39]+stringb8[38],16));
        diagnosis.setQrsAmp(Integer.valueOf(stringb8[41]+stringb8[40],16));
        diagnosis.setPwvMeanVal(Integer.valueOf(stringb8[43]+stringb8[42],16));
        diagnosis.setStMeanAmp(Integer.valueOf(stringb8[45]+stringb8[44],16));
        diagnosis.setDiseaseSdnn(Integer.valueOf(stringb8[49]+stringb8[48]+stringb8[47]+stringb8[46],16));
        diagnosis.setDiseaseRmssd(Integer.valueOf(stringb8[53]+stringb8[52]+stringb8[51]+stringb8[50],16));
    }




    /**
     * Receives one notification packet; byte 2 gives its kind: 0 header, 1 middle, 2 tail, 3 move
     * on.
     */
    @Override
    public void handler(byte[] byteData) {
        new StringBuilder().append("手动:单条->").append("value=").append(VpBleByteUtil.byte2HexForShow(byteData));
        int dataType = byteData[2];
        switch (dataType) {
            // A header first discards any earlier packets, then falls through so it is stored like
            // a middle packet.
            case 0: //包头
                receivedPackets.clear();
            case 1://中间包
                receivedPackets.add(byteData);
                break;
            case 2://包尾
                //处理
                byte[] byteDataData = concatPayloads(receivedPackets);
                new StringBuilder().append("手动:内容->").append("byteData=").append(VpBleByteUtil.byte2HexForShow(byteDataData));
                try {
                    if (VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses()) {
                        EcgDiagnosis item = parseEcgDiagnosis(byteDataData);
                        // Keeps the record only if it has at least (duration - 5) x frequency
                        // samples: a 30-second record at 250 per second needs 25 x 250 = 6250.
                        if ((item.getDuration() - 5) * item.getFrequency() <= item.getFilterSignals().length) {
                            diagnosisResults.add(item);
                        }
                    } else {
                        EcgDetectResult item = parseEcgDetectResult(byteDataData);
                        if ((item.getDuration() - 5) * item.getFrequency() <= item.getFilterSignals().length) {
                            detectResults.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                readNext();
                break;
            // Kind 3 moves to the next ID without parsing or adding a result.
            case 3:
                readNext();
                break;
        }

    }


    /**
     * 读取检测心电,按ID依次读取
     *
     * @param ids
     */
    @Override
    public void readEcg(BluetoothClient mClient, String mAddress, BleWriteResponse bleWriteResponse, int[] ids, boolean diseaseEnabled, IECGReadDataListener ecgReadDataListener) {
        // Stores everything the later packet callbacks need; currentIndex restarts at 0 even when
        // the early return below is taken.
        this.bluetoothClient = mClient;
        this.address = mAddress;
        this.writeResponse = bleWriteResponse;
        this.ids = ids;
        this.ecgListener = ecgReadDataListener;
        this.diseaseEnabled = diseaseEnabled;
        this.currentIndex = 0;

        new StringBuilder().append("手动:ID列表->").append(Arrays.toString(ids));
        // No IDs, or a single ID of 0xFFFF or 0, means there is nothing to read: the listener gets
        // an empty list at once and no command is sent.
        if (ids == null || ids.length == 0 || (ids.length == 1 && (ids[0] == 0xFFFF || ids[0] == 0x0000))) {
            if (VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses()) ecgReadDataListener.readDiagnosisDataFinish(Collections.emptyList());
            else ecgReadDataListener.readDataFinish(Collections.emptyList());
            return;
        }
        idCount = ids.length;
        // A fresh list replaces a non-empty one, so a list handed to a listener by an earlier run
        // is not changed by this one.
        if (detectResults != null && !detectResults.isEmpty()) {
            detectResults = new ArrayList<>();
        }
        if (diagnosisResults != null && !diagnosisResults.isEmpty()) {
            diagnosisResults = new ArrayList<>();
        }
        // Only the first ID is requested here; each later one is requested from readNext after the
        // previous record ends.
        readEcgDataById(ids[0]);
    }


    // 构建读取 ECG 的命令字节
    protected byte[] buildReadCommand(byte type, int id) {

        // Fills a 20-byte command. Byte 0 is 0x97, byte 1 the command type, bytes 2-3 the ID split
        // by loUint16 and hiUint16, and the rest stay zero. The short cast keeps only the low 16
        // bits of the ID.
        final byte Cmd_ECGDetect_Count = type;
        byte[] ecgData = new byte[20];
        ecgData[0] = (byte) 0x97;
        ecgData[1] = Cmd_ECGDetect_Count;
        short startId = (short) id;
        ecgData[2] = VpBleByteUtil.loUint16(startId);
        ecgData[3] = VpBleByteUtil.hiUint16(startId);

        return ecgData;
    }

    // 解析检测数据
    public EcgDetectResult parseEcgDetectResult(final byte[] byteData) {
        // Walks the joined record as tag-length blocks: B1 time and duration, B2 a segment with a
        // two-byte length, B3 the summary, B4 frequencies and magnification, and B7 a type byte.
        // Any other byte is consumed alone. All segments are then merged: per-segment heart,
        // breath, HRV and QT fill arrays in segment order, and the waveform samples are
        // concatenated in the same order.
        EcgDetectResult mEcgResult = new EcgDetectResult();
        int lengthc1 = byteData.length;
        mEcgResult.setSuccess(true);
        mEcgResult.setType(EECGResultType.DATA_FORM_HANDLER);
        // Stamps the ID being read; handler calls this before readNext advances currentIndex.
        int id = ids[currentIndex];
        mEcgResult.setId(id);
        ByteBuffer a = ByteBuffer.wrap(byteData).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int type = 1;
        // Written for every sample in powers unless a B4 block has a fifth byte.
        int freq = 20;
        List<EcgSingleData> ecgSingleResult = new ArrayList<>();
        while (a.position() < lengthc1) {
            int tag = a.get();
            switch (tag) {
                case (byte) 0xB1: //时间
                    int b1len = a.get();
                    byte[] B1Content = readBlock(a, "0xB1", byteData, b1len);
                    if (B1Content != null && B1Content.length >= 7) {
                        mEcgResult.setTimeBean(parseTimeData(B1Content));
                    }
                    if (B1Content != null && B1Content.length >= 8) {
                        // Byte 7 of the time block is the duration, read unsigned.
                        mEcgResult.setDuration(B1Content[7] & 0xFF);
                    }
                    break;
                case (byte) 0xB2: //分段
                    byte b2len = a.get();
                    byte b2lenc = a.get();

                    // The second length byte is passed to the helper first.
                    int b2_len = ByteUtils.twoByteToUnsigned(b2lenc, b2len);

                    byte[] B2Content = readBlock(a, "0xB2", byteData, b2_len);

                    if (B2Content != null) {
                        EcgSingleData mEcgSingle = parseSingleEcg(B2Content, type);
                        ecgSingleResult.add(mEcgSingle);
                    }
                    break;
                case (byte) 0xB3: //数据
                    int b3len = a.get();
                    byte[] B3Content = readBlock(a, "0xB3", byteData, b3len);
                    if (B3Content != null) {
                        if (B3Content.length >= 14) {
                            fillDetectResult(B3Content, mEcgResult);
                        }
                    }
                    break;
                case (byte) 0xB4: //心电放大倍率
                    int b4len = a.get();
                    byte[] b4Content = readBlock(a, "0xB4", byteData, b4len);
                    if (b4Content != null) {
                        if (b4Content.length >= 4) {
                            setDetectFrequency(b4Content, mEcgResult);
                        }
                        if (b4Content.length >= 5) {
                            int multifi = b4Content[4] & 0xFF;
                            freq = multifi;
                        }
                    }
                    break;
                case (byte) 0xB7:
                    int b71type = a.get();
                    byte[] B7Content = readBlock(a, "0xB7", byteData, b71type);
                    if (B7Content != null) {
                        if (B7Content.length >= 1) {
                            type = B7Content[0] & 0xFF;
                        }
                    }
                default:
            }
        }
        int[] detectHeart, detectBreath, detectHrv, detectQT;
        List<Integer> origins = new ArrayList<>();
        int size = ecgSingleResult.size();
        detectHeart = new int[size];
        detectBreath = new int[size];
        detectHrv = new int[size];
        detectQT = new int[size];
        for (int i = 0; i < size; i++) {
            EcgSingleData mEcgSingle = ecgSingleResult.get(i);
            detectHeart[i] = mEcgSingle.getHeart();
            detectBreath[i] = mEcgSingle.getBreath();
            detectHrv[i] = mEcgSingle.getHrv();
            detectQT[i] = mEcgSingle.getQt();
            int[] origin = mEcgSingle.getOrigin();
            if (origin != null) {
                for (int k = 0; k < origin.length; k++) {
                    origins.add(origin[k]);
                }
            }
        }
        mEcgResult.setDetectHeart(detectHeart);
        mEcgResult.setDetectBreath(detectBreath);
        mEcgResult.setDetectHrv(detectHrv);
        mEcgResult.setDetectQT(detectQT);

        int sizeSings = origins.size();
        int[] signals = new int[sizeSings];
        int[] powers = new int[sizeSings];
        for (int i = 0; i < sizeSings; i++) {
            signals[i] = origins.get(i);

            // Example: 1500 samples with a fifth B4 byte of 10 give 1500 powers entries of 10.
            powers[i] = freq;
        }
        // The same array is set as both the origin signal and the filtered signal.
        mEcgResult.setOriginSign(signals);
        mEcgResult.setFilterSignals(signals);
        mEcgResult.setPowers(powers);
        return mEcgResult;
    }

    //解析诊断数据
    public EcgDiagnosis parseEcgDiagnosis(final byte[] byteData) {
        // Same block walk as parseEcgDetectResult, plus B8, the risk block; the type is fixed at
        // 2.
        EcgDiagnosis diagnosis = new EcgDiagnosis();
        diagnosis.setSuccess(true);
        diagnosis.setType(2);
        int id = ids[currentIndex];
        diagnosis.setId(id);
        int lengthc1 = byteData.length;
        int type = 1;
        // Replaced by byte 4 of a B4 block when present; every entry of powers gets this value.
        int multifi = 20;
        ByteBuffer a = ByteBuffer.wrap(byteData).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        List<EcgSingleData> ecgSingleResult = new ArrayList<>();
        while (a.position() < lengthc1) {
            int tag = a.get();
            switch (tag) {
                case (byte) 0xB1: //时间
                    int b1len = a.get();
                    byte[] B1Content = readBlock(a, "0xB1", byteData, b1len);
                    if (B1Content != null) {
                        if (B1Content.length >= 7) {
                            diagnosis.setTimeBean(parseTimeData(B1Content));
                        }
                        if (B1Content.length >= 8) {
                            diagnosis.setDuration(B1Content[7] & 0xFF);
                        }
                    }
                    break;
                case (byte) 0xB2: //分段
                    byte b2len = a.get();
                    byte b2lenc = a.get();
                    int b2_len = ByteUtils.twoByteToUnsigned(b2lenc, b2len);
                    byte[] B2Content = readBlock(a, "0xB2", byteData, b2_len);
                    EcgSingleData mEcgSingle = parseSingleEcg(B2Content, type);
                    ecgSingleResult.add(mEcgSingle);
                    break;
                case (byte) 0xB3: //数据
                    int b3len = a.get();
                    byte[] B3Content = readBlock(a, "0xB3", byteData, b3len);
                    if (B3Content.length >= 14) {
                        fillDiagnosis(B3Content, diagnosis);
                    }
                    break;
                case (byte) 0xB4: //心电放大倍率
                    int b4len = a.get();
                    byte[] b4Content = readBlock(a, "0xB4", byteData, b4len);
                    if (b4Content.length >= 4) {
                        setDiagnosisFrequency(b4Content, diagnosis);
                    }
                    if (b4Content.length >= 5) {
                        multifi = b4Content[4] & 0xFF;
                    }
                    break;
                case (byte) 0xB7:
                    int b71type = a.get();
                    byte[] B7Content = readBlock(a, "0xB7", byteData, b71type);
                    if (B7Content != null) {
                        if (B7Content.length >= 1) {
                            type = B7Content[0] & 0xFF;
                        }
                    }
                    break;
                case (byte) 0xB8: //风险模型结果
                    int b81type = a.get();
                    byte[] B81Content = readBlock(a, "0xB8", byteData, b81type);
                    // The B8 block must follow the 54-byte layout read by fillDiagnosisRisk.
                    fillDiagnosisRisk(B81Content, diagnosis);

                    break;
                default:
                    break;
            }
        }
        int size = ecgSingleResult.size();
        int[] detectHeart, detectBreath, detectHrv, detectQT;
        List<Integer> origins = new ArrayList<>();
        detectHeart = new int[size];
        detectBreath = new int[size];
        detectHrv = new int[size];
        detectQT = new int[size];
        for (int i = 0; i < size; i++) {
            EcgSingleData mEcgSingle = ecgSingleResult.get(i);
            detectHeart[i] = mEcgSingle.getHeart();
            detectBreath[i] = mEcgSingle.getBreath();
            detectHrv[i] = mEcgSingle.getHrv();
            detectQT[i] = mEcgSingle.getQt();
            int[] origin = mEcgSingle.getOrigin();
            if (origin != null) {
                for (int i1 : origin) {
                    origins.add(i1);
                }
            }
        }
        int sizeSings = origins.size();
        int[] signals = new int[sizeSings];
        for (int i = 0; i < sizeSings; i++) {
            signals[i] = origins.get(i);
        }

        String[] dataSings = new String[sizeSings];
        for (int i = 0; i < sizeSings; i++) {
            dataSings[i] = signals[i] + "$" + multifi;
        }
        diagnosis.setDetectHeart(detectHeart);
        diagnosis.setDetectBreath(detectBreath);
        diagnosis.setDetectHrv(detectHrv);
        diagnosis.setDetectQT(detectQT);
        int sizeSignalss2 = origins.size();
        int[] signalss2 = new int[sizeSignalss2];
        int[] powerss2 = new int[sizeSignalss2];
        for (int i = 0; i < sizeSignalss2; i++) {
            signalss2[i] = origins.get(i);
            powerss2[i] = multifi;
        }
        // The concatenated samples are set as the filtered signal, with one powers entry per
        // sample.
        diagnosis.setFilterSignals(signalss2);
        diagnosis.setPowers(powerss2);

        return diagnosis;
    }
}
