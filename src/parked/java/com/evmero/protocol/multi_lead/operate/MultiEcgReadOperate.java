package com.evmero.protocol.multi_lead.operate;

import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.model.enums.EMultiEcgDataType;
import com.evmero.protocol.multi_lead.data.DiseaseInfo;
import com.evmero.protocol.multi_lead.data.EcgRRDataInfo;
import com.evmero.protocol.multi_lead.data.EcgWaveformsInfo;
import com.evmero.protocol.multi_lead.data.MultiEcgDataResult;
import com.evmero.protocol.multi_lead.data.MultiEcgWaveBaseInfo;
import com.evmero.protocol.multi_lead.enums.EDisease;
import com.evmero.protocol.multi_lead.listener.IMultiEcgReadDataListener;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.EcgUtil;
import com.evmero.protocol.util.VpBleByteUtil;
import com.evmero.protocol.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MultiEcgReadOperate extends BaseOperate {

    /**
     * Packet count announced in bytes 8 to 11 of the sequence-0 packet; the record is complete
     * when a sequence number equals this value minus one.
     */
    private int totalPackets = 0;
    /**
     * Sequence number of the previous packet, used to detect a gap: after 3, anything but 4 raises
     * onReadDataFail.
     */
    private int lastSequence = 0;
    /**
     * Payloads (packet bytes from index 6 on) of the current record in arrival order; cleared on
     * each sequence-0 packet and joined by concatChunks.
     */
    List packetChunks = Collections.synchronizedList(new ArrayList());
    IMultiEcgReadDataListener listener;
    BluetoothClient client;
    String address;
    BleWriteResponse writeResponse;
    /**
     * IDs to fetch in order; a 0 or 65535 entry acts as an end marker.
     */
    int[] readIds;
    /**
     * Set only in startRead's non-empty branch, to the length of readIds.
     */
    int idCount = 0;
    /**
     * Index into readIds of the record currently being received; buildResult reads it to tag the
     * result, so it is only advanced after the result is built.
     */
    int readIndex = 0;
    /**
     * Selects byte 4 of each request packet in buildRequestPacket.
     */
    EMultiEcgDataType dataType;

    /**
     * Stores the session, resets the position to the first ID and requests it. A null or empty
     * array, or a single 0 or 65535 entry, completes at once without sending anything. For
     * example, {65535} or {} completes immediately, while {12, 0} requests 12 and stops at the 0.
     */
    public void startRead(BluetoothClient client, String address, BleWriteResponse writeResponse, int[] readIds, EMultiEcgDataType dataType, IMultiEcgReadDataListener listener) {
        this.client = client;
        this.address = address;
        this.writeResponse = writeResponse;
        this.readIds = readIds;
        this.dataType = dataType;
        this.listener = listener;
        this.readIndex = 0;
        Arrays.toString(this.readIds);
        if (readIds == null || readIds.length == 0 || (readIds.length == 1 && (readIds[0] == 65535 || readIds[0] == 0))) {
            listener.onReadComplete();
        } else {
            // idCount bounds requestNextId's walk through readIds.
            this.idCount = readIds.length;
            sendRequest(readIds[0]);
        }
    }

    /**
     * Requests one record with command byte 5. Nothing goes out while MultiLeadOperate.isDisabled
     * is true, so no packets arrive and the read does not advance.
     */
    private void sendRequest(int id) {
        byte[] arrayOfByte = buildRequestPacket((byte) 5, id);
        VpBleByteUtil.byte2HexForShow(arrayOfByte);
        if (!MultiLeadOperate.isDisabled) {
            super.send(arrayOfByte, client, address, writeResponse);
        }
    }

    /**
     * Handles one notification of the current record. Bytes 2 to 5 hold a little-endian sequence
     * number and the payload starts at byte 6. Progress is sequence / total * 100 in float, so
     * sequence 25 of 100 packets reports 25.0, and the last packet (24 of 25) reports 96.0 before
     * the record is parsed.
     */
    @Override
    public void handler(byte[] value) {
        VpBleByteUtil.byte2HexForShow(value);
        int currentSequence = VpBleByteUtil.littleEndianByteArray2Int(new byte[]{value[2], value[3], value[4], value[5]});
        // Sequence 0 starts a new record: earlier chunks are dropped and the packet count is read
        // from this packet. Bytes from 6 on, including these count bytes, are still kept as
        // payload below.
        if (currentSequence == 0) {
            packetChunks.clear();
            totalPackets = VpBleByteUtil.littleEndianByteArray2Int(new byte[]{value[8], value[9], value[10], value[11]});
        } else if (lastSequence + 1 != currentSequence) {
            if (listener != null) {
                listener.onReadDataFail();
            }
        }
        lastSequence = currentSequence;

        byte[] chunk = new byte[value.length - 6];
        System.arraycopy(value, 6, chunk, 0, chunk.length);
        packetChunks.add(chunk);

        // The cast comes before the division so the ratio is not truncated to 0 by integer
        // division.
        float progress = (float) currentSequence / totalPackets * 100;

        // The guard keeps progress reports inside readIds.
        if (readIndex < readIds.length) {
            listener.onReadDataProgress(readIds[readIndex], progress);
        }

        // Sequences are 0-based, so with totalPackets 10 the last packet carries sequence 9.
        boolean isLastPacket = (currentSequence + 1) == totalPackets;

        if (isLastPacket) {
            // Built before requestNextId because buildResult reads readIds[readIndex] for the
            // result ID. A null result (from the A1/A2 control byte) is not passed on, but the
            // next ID is still requested.
            MultiEcgDataResult result = buildResult();
            if (result != null) {
                listener.onReadDataChange(result);
            }
            requestNextId();
        }
    }

    /**
     * Advances to the next ID after a record is handled. A 0 or 0xffff entry ends the whole read,
     * as does running past idCount; otherwise the next request goes out and handler resumes with
     * its packets.
     */
    private void requestNextId() {
        readIndex++;
        if (readIndex < idCount) {
            int nextId = readIds[readIndex];
            if (nextId == 0xffff || nextId == 0) {
                listener.onReadComplete();
            } else {
                sendRequest(nextId);
            }
        } else {
            listener.onReadComplete();
        }
    }

    /**
     * Joins all chunks and walks top-level blocks, each a tag byte followed by a tag-specific
     * length. A0 carries a signed one-byte length and is skipped. A1 and A2 carry two bytes, and
     * if the second is 0xA1 the whole record is discarded. A3, A4 and A5 carry a four-byte
     * little-endian length and hold the summary, disease list and RR intervals. Unknown tags
     * consume only the tag byte. The ECG type comes from stored preferences via the inherited
     * context.
     */
    private MultiEcgDataResult buildResult() {
        byte[] allData = concatChunks(packetChunks);
        int totalLength = allData.length;
        ByteBuffer buf = ByteBuffer.wrap(allData).order(ByteOrder.LITTLE_ENDIAN);

        MultiEcgDataResult dataResult = new MultiEcgDataResult();
        dataResult.setId(readIds[readIndex]);

        int ecgType = VpSpGetUtil.getVpSpVariInstance(context).getECGType();
        dataResult.setEcgType(ecgType);

        // The loop ends when the buffer position reaches the joined length.
        while (buf.position() < allData.length) {
            byte tag = buf.get();
            switch (tag) {
                case (byte) 0xA0:
                    // A0: skipped block (signed 1-byte length)
                    int skipLen = buf.get();
                    // A negative or too-long skip length moves to the end, ending the walk with
                    // whatever was parsed so far.
                    if (skipLen < 0 || skipLen > buf.remaining()) {
                        buf.position(buf.limit());
                        break;
                    }
                    buf.position(buf.position() + skipLen);
                    break;

                case (byte) 0xA1:
                    // A1: control byte, 0xA1 means no result
                    buf.get();
                    // The second byte decides; the first byte after the tag is read and ignored.
                    byte control = buf.get();

                    if (control == ((byte) 0xA1)) {
                        return null;
                    }

                    break;
                case (byte) 0xA2:
                    // A2: control byte, same check as A1
                    buf.get();
                    byte control1 = buf.get();
                    if (control1 == ((byte) 0xA1)) {
                        return null;
                    }
                    break;
                case (byte) 0xA3:
                    // A3: Data summary
                    try {
                        byte[] summaryBytes = readLittleEndianChunk(buf, "0xA3", allData);
                        parseSummary(summaryBytes, dataResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case (byte) 0xA4:
                    // A4: Disease list
                    try {
                        // Uses the ADC model set by the A3 summary (sub-tag B4), so A3 must come
                        // before A4 for disease waveforms to get the right sample width.
                        byte[] DiseaseBytes = readLittleEndianChunk(buf, "0xA4", allData);
                        List<DiseaseInfo> diseaseList =
                                parseDiseases(dataResult.getAdcModel(), DiseaseBytes);
                        dataResult.setDiseaseInfoList(diseaseList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case (byte) 0xA5:
                    // A5: RR intervals
                    try {
                        byte[] RRBytes = readLittleEndianChunk(buf, "0xA5", allData);
                        List<EcgRRDataInfo> rrList = parseRrIntervals(RRBytes);
                        dataResult.setRrDataInfoList(rrList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Other tags skipped
                    break;
            }
        }
        return dataResult;
    }

    /**
     * Walks summary sub-tags. Every sub-tag except B6 has a one-byte length that is read and
     * ignored, followed by a fixed number of value bytes, so the widths here, not the length byte,
     * decide where the next tag starts. Unknown sub-tags consume only their tag byte.
     */
    private void parseSummary(byte[] summaryBytes, MultiEcgDataResult MultiEcgDataResult) {
        ByteBuffer summaryBuf = ByteBuffer.wrap(summaryBytes).order(ByteOrder.LITTLE_ENDIAN);

        while (summaryBuf.position() < summaryBytes.length) {
            int sumTag = summaryBuf.get() & 0xFF;
            switch (sumTag) {
                case 0xB0:
                    // B0: Start time (7 bytes)
                    int timeLenB0 = summaryBuf.get() & 0xFF;
                    // Year takes two bytes, then month, day, hour, minute and second one byte
                    // each: seven value bytes.
                    int year = VpBleByteUtil.twoByteToUnsignedInt2(summaryBuf.get(), summaryBuf.get());
                    int month = summaryBuf.get() & 0xFF;
                    int day = summaryBuf.get() & 0xFF;
                    int hour = summaryBuf.get() & 0xFF;
                    int minute = summaryBuf.get() & 0xFF;
                    int second = summaryBuf.get() & 0xFF;
                    //合成Date毫秒值
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are 0-based, so a stored month 3 becomes 2 (March). The
                    // default time zone of Calendar.getInstance() applies.
                    calendar.set(year, (month - 1), day, hour, minute, second);
                    // Clearing milliseconds stops the value from carrying over the current time's
                    // milliseconds left by Calendar.getInstance().
                    calendar.set(Calendar.MILLISECOND, 0);
                    long startTime = calendar.getTimeInMillis();
                    MultiEcgDataResult.setStartTime(startTime);

                    break;

                case 0xB1:
                    // B1: Duration (4 bytes)
                    int durLenB1 = summaryBuf.get() & 0xFF;
                    byte[] durBytes = {
                            summaryBuf.get(), summaryBuf.get(), summaryBuf.get(), summaryBuf.get()
                    };
                    // The four bytes are read as a little-endian int.
                    int duration = VpBleByteUtil.littleEndianByteArray2Int(new byte[]{durBytes[0], durBytes[1], durBytes[2], durBytes[3]});
                    MultiEcgDataResult.setDuration(duration);

                    break;

                case 0xB2:
                    // B2: Average values (4 bytes)
                    int avgLenB2 = summaryBuf.get() & 0xFF;
                    int avgHeart = summaryBuf.get() & 0xFF;
                    // Heart rate takes 1 byte, QT 2 bytes and HRV 1 byte: four value bytes.
                    int avgQt = VpBleByteUtil.twoByteToUnsignedInt2(summaryBuf.get(), summaryBuf.get());
                    int avgHrv = summaryBuf.get() & 0xFF;

                    MultiEcgDataResult.setAvgHeart(avgHeart);
                    MultiEcgDataResult.setAvgQt(avgQt);
                    MultiEcgDataResult.setAvgHrv(avgHrv);
                    break;

                case 0xB3:
                    // B3: Disease bitmap (5 bytes)
                    int diseaseLenB3 = summaryBuf.get() & 0xFF;
                    byte[] diseaseBytes = {
                            summaryBuf.get(), summaryBuf.get(),
                            summaryBuf.get(), summaryBuf.get(), summaryBuf.get()
                    };
                    // The five bytes are combined with the first byte highest, so 01 00 00 00 02
                    // gives 0x0100000002, which fits in a long's low 40 bits.
                    long bitmapVal = 0;
                    for (int i = 0; i < 5; i++) {
                        bitmapVal |= ((long) (diseaseBytes[i] & 0xFF)) << ((4 - i) * 8);
                    }
                    List<EDisease> diseasesFromBitMask = EDisease.Companion.getDiseasesFromBitMask(bitmapVal);
                    MultiEcgDataResult.setDiseaseList(diseasesFromBitMask);

                    break;

                case 0xB4:
                    // B4: ADC model (1 byte)
                    int adcLenB4 = summaryBuf.get() & 0xFF;

                    int adcModel = summaryBuf.get() & 0xFF;

                    MultiEcgDataResult.setAdcModel(adcModel);

                    break;

                case 0xB5:
                    // B5: Sampling frequency (2 bytes)
                    int freqLenB5 = summaryBuf.get() & 0x0FFF;
                    int samplingFreq = VpBleByteUtil.twoByteToUnsignedInt2(summaryBuf.get(), summaryBuf.get());
                    Log.e("Test", "b5Len == " + freqLenB5);
                    Log.e("Test", "frequency == " + samplingFreq);

                    MultiEcgDataResult.setFrequency(samplingFreq);
                    break;

                case 0xB6:
                    // B6: Latest waveform base info
                    byte[] lastlyEcgBaseBytes = readLittleEndianChunk(summaryBuf, "0xB6", summaryBytes);
                    MultiEcgWaveBaseInfo lastlyEcgBaseInfo = parseWaveBase(MultiEcgDataResult.getAdcModel(), lastlyEcgBaseBytes);
                    MultiEcgDataResult.setLastlyEcgBaseInfo(lastlyEcgBaseInfo);

                    break;
                default:
                    // skip unknown sub-tag
                    break;
            }
        }
    }

    /**
     * Builds disease entries from C sub-tags. C0 opens a new entry; C1, C2 and C3 fill it; C4
     * fills its waveform and adds it to the list. An entry therefore appears only once its C4
     * arrives, and a C4 with no open entry is parsed and dropped. modem is the ADC model passed on
     * to parseWaveBase.
     */
    private List<DiseaseInfo> parseDiseases(int modem, byte[] diseaseBytes) {
        ByteBuffer diseaseBuf = ByteBuffer.wrap(diseaseBytes).order(ByteOrder.LITTLE_ENDIAN);
        List<DiseaseInfo> diseaseList = new ArrayList<>();
        DiseaseInfo currentDisease = null;

        while (diseaseBuf.position() < diseaseBytes.length) {
            int tag = diseaseBuf.get() & 0xFF;
            switch (tag) {
                case 0xC0:
                    // C0: Disease type (1 byte)
                    diseaseBuf.get();
                    // C0, C1 and C2 skip their one-byte length and read fixed widths of 1, 2 and 1
                    // value bytes.
                    int diseaseTypeByte = diseaseBuf.get() & 0xFF;
                    currentDisease = new DiseaseInfo();
                    currentDisease.setDiseaseType(EDisease.Companion.fromValue(diseaseTypeByte));
                    break;

                case 0xC1:
                    // C1: Disease occurrences (2 bytes)
                    diseaseBuf.get();
                    int occurrences = VpBleByteUtil.twoByteToUnsignedInt2(diseaseBuf.get(), diseaseBuf.get());
                    if (currentDisease != null) {
                        currentDisease.setDiseaseTimes(occurrences);
                    }
                    break;

                case 0xC2:
                    // C2: Disease level (1 byte)
                    diseaseBuf.get();
                    int levelByte = diseaseBuf.get() & 0xFF;
                    if (currentDisease != null) {
                        currentDisease.setDiseaseLevel(levelByte);
                    }
                    break;

                case 0xC3:
                    // C3: Disease average values (only read when a disease is open)
                    int avgLenC3 = diseaseBuf.get() & 0xFF;
                    // With no open entry, only the length byte is consumed.
                    if (currentDisease != null) {
                        int avgHeart = diseaseBuf.get() & 0xFF;
                        int avgQT = VpBleByteUtil.twoByteToUnsignedInt2(diseaseBuf.get(), diseaseBuf.get());
                        int avgHrv = diseaseBuf.get() & 0xFF;
                        currentDisease.setAvgHeart(avgHeart);
                        currentDisease.setAvgQT(avgQT);
                        currentDisease.setAvgHrv(avgHrv);
                    }
                    break;

                case 0xC4:
                    // C4: Disease waveform data
                    byte[] waveformBytes = readLittleEndianChunk(diseaseBuf, "0xC4", diseaseBytes);
                    MultiEcgWaveBaseInfo parseWaveBase = parseWaveBase(modem, waveformBytes);

                    if (currentDisease != null) {
                        currentDisease.setDiseaseOffset(parseWaveBase.getOffset());
                        currentDisease.setDiseaseEcgI(parseWaveBase.getEcgI());
                        currentDisease.setDiseaseEcgII(parseWaveBase.getEcgII());
                        currentDisease.setDiseasePowers(parseWaveBase.getPower());
                        currentDisease.setDiseaseEcgIII(computeDerivedLead(parseWaveBase.getEcgI(), parseWaveBase.getEcgII(), 2));
                        currentDisease.setDiseaseEcgAVR(computeDerivedLead(parseWaveBase.getEcgI(), parseWaveBase.getEcgII(), 3));
                        currentDisease.setDiseaseEcgAVL(computeDerivedLead(parseWaveBase.getEcgI(), parseWaveBase.getEcgII(), 5));
                        currentDisease.setDiseaseEcgAVF(computeDerivedLead(parseWaveBase.getEcgI(), parseWaveBase.getEcgII(), 4));
                        diseaseList.add(currentDisease);
                    }

                    break;

                default:
                    // skip unknown subtags of C-level
                    break;
            }
        }
        return diseaseList;
    }

    /**
     * @param dataType 根据波形不同获取不同的进行合并的方式
     */
    private int[] computeDerivedLead(int[] ecgI, int[] ecgII, int dataType) {

        // 用于计算的每个点数（因为2个数组长度可能不相同，取较小的那一个就行了）
        int lenType = Math.min(ecgI.length, ecgII.length);
        int[] currentTypeEcg = new int[lenType];

        switch (dataType) {
            case 0:
                currentTypeEcg = ecgI;
                break;
            case 1:
                currentTypeEcg = ecgII;
                break;
            case 2:
                // II - I
                for (int n = 0; n < lenType; n++) {
                    currentTypeEcg[n] = ecgII[n] - ecgI[n];
                }
                break;

            case 3:
                // -(I + II) / 2
                for (int n = 0; n < lenType; n++) {
                    currentTypeEcg[n] = (ecgI[n] + ecgII[n]) / -2;
                }
                break;

            case 4:
                // II - I / 2
                for (int n = 0; n < lenType; n++) {
                    currentTypeEcg[n] = ecgII[n] - ecgI[n] / 2;
                }
                break;

            default:
                // I - II / 2
                for (int n = 0; n < lenType; n++) {
                    currentTypeEcg[n] = ecgI[n] - ecgII[n] / 2;
                }
                break;
        }

        return currentTypeEcg;
    }

    /**
     * Reads unsigned 16-bit little-endian samples, low byte first: 34 12 gives 0x1234 = 4660
     * before EcgUtil converts it for the stored ECG type. An odd trailing byte is ignored, and
     * null or empty input gives an empty array.
     */
    private int[] parseEcgSamples16(byte[] rawBytes, int ecgType) {
        if (rawBytes == null || rawBytes.length == 0) return new int[0];
        ByteUtil.logBytes(rawBytes);
        int[] samples16 = new int[rawBytes.length / 2];
        for (int i = 0; i < samples16.length; i++) {
            int val = (rawBytes[2 * i] & 0xFF) | ((rawBytes[2 * i + 1] << 8) & 0xFF00);
            samples16[i] = EcgUtil.getEcgSignalWithType(val, ecgType);
        }
        Arrays.toString(samples16);
        return samples16;
    }

    /**
     * Reads 32-bit samples with the first byte highest (big-endian), unlike the little-endian
     * framing: 00 00 01 02 gives 258 before conversion. Up to three trailing bytes beyond a
     * multiple of four are ignored.
     */
    private int[] parseEcgSamples32(byte[] rawBytes, int ecgType) {
        if (rawBytes == null || rawBytes.length == 0) return new int[0];
        VpBleByteUtil.byte2HexForShow(rawBytes);
        int[] samples = new int[rawBytes.length / 4];
        for (int i = 0; i < samples.length; i++) {
            byte b0 = rawBytes[4 * i];
            byte b1 = rawBytes[4 * i + 1];
            byte b2 = rawBytes[4 * i + 2];
            byte b3 = rawBytes[4 * i + 3];
            // Masking each shifted byte stops the sign extension of a negative byte from
            // overwriting the higher bytes.
            int val = (((b0 << 24) & 0xFF000000)
                    | ((b1 << 16) & 0x00FF0000)
                    | ((b2 << 8) & 0x0000FF00)
                    | (b3 & 0x000000FF));
            samples[i] = EcgUtil.getEcgSignalWithType(val, ecgType);
        }
        Arrays.toString(samples);
        return samples;
    }


    /**
     * Parses one waveform block into lead I, lead II, power values, offset and waveform info.
     * Model 0 selects 32-bit samples and any other value 16-bit. D1 has a signed one-byte length,
     * D2 and D3 a four-byte length, and D4 an unsigned one-byte length. D0 has a one-byte length
     * that is read and ignored before four offset bytes. A bad length throws
     * IllegalArgumentException to the caller.
     */
    private MultiEcgWaveBaseInfo parseWaveBase(int model, byte[] waveformPayload) {
        ByteBuffer wfBuf = ByteBuffer.wrap(waveformPayload).order(ByteOrder.LITTLE_ENDIAN);
        MultiEcgWaveBaseInfo multiEcgWaveBaseInfo = new MultiEcgWaveBaseInfo();
        int ecgType = VpSpGetUtil.getVpSpVariInstance(context).getECGType();

        while (wfBuf.position() < waveformPayload.length) {
            byte wfTag = wfBuf.get();
            switch (wfTag) {
                case (byte) 0xD1:
                    // D1: Embedded waveform info (signed 1-byte length)
                    int wfInfoLen = wfBuf.get();

                    byte[] wfInfoBytes = readByteLengthChunk(wfBuf, "0xD1", waveformPayload, wfInfoLen);

                    EcgWaveformsInfo ecgWaveformsInfo = parseWaveforms(wfInfoBytes);
                    multiEcgWaveBaseInfo.setWaveformsInfo(ecgWaveformsInfo);
                    break;

                case (byte) 0xD2: {


                    byte[] ecgIBytes = readLittleEndianChunk(wfBuf, "0xD2", waveformPayload);

                    // 根据 model 判断是 32 位还是 16 位采样
                    int[] leadI;
                    if (model == 0) {
                        leadI = parseEcgSamples32(ecgIBytes, ecgType);  // 32 位转换
                        multiEcgWaveBaseInfo.setEcgI(leadI);
                    } else {
                        leadI = parseEcgSamples16(ecgIBytes, ecgType);  // 16 位转换
                        multiEcgWaveBaseInfo.setEcgI(leadI);
                    }

                    break;
                }
                case (byte) 0xD3: {


                    byte[] ecgIIBytes = readLittleEndianChunk(wfBuf, "0xD3", waveformPayload);


                    // 根据 model 判断是 32 位还是 16 位采样
                    int[] leadII;
                    if (model == 0) {
                        leadII = parseEcgSamples32(ecgIIBytes, ecgType);  // 32 位转换
                        multiEcgWaveBaseInfo.setEcgII(leadII);
                    } else {
                        leadII = parseEcgSamples16(ecgIIBytes, ecgType);  // 16 位转换
                        multiEcgWaveBaseInfo.setEcgII(leadII);
                    }

                    break;
                }
                case (byte) 0xD4: {
                    // D4: power values (1-byte length)
                    int qualLen_D4 = wfBuf.get() & 0xFF;

                    byte[] leadQuality = readByteLengthChunk(wfBuf, "0xD4", waveformPayload, qualLen_D4);


                    int[] power = VpBleByteUtil.byte2HexToIntArr(leadQuality);
                    if (power != null && power.length > 6 && multiEcgWaveBaseInfo.getEcgI().length != 0) {
                        // 1. 创建一个和 ecgI 长度相同的数组
                        int[] ecgPower = new int[multiEcgWaveBaseInfo.getEcgI().length];

                        // 2. 每个power值覆盖的范围长度
                        int segmentLength = multiEcgWaveBaseInfo.getEcgI().length / 6;

                        // 3. 填充 ecgPower 数组
                        for (int i = 0; i < ecgPower.length; i++) {
                            int powerIndex = i / segmentLength;  // 计算当前 i 属于哪个 power 值
                            ecgPower[i] = power[powerIndex];     // 直接使用 power 数组的值
                        }

                        // 4. 保存结果
                        multiEcgWaveBaseInfo.setPower(ecgPower);
                    }

                    break;
                }
                case (byte) 0xD0: {
                    // D0: 波形偏移值
                    int offsetTemp = wfBuf.get() & 0xFF;

                    // The four bytes are read little-endian.
                    int waveOffset = VpBleByteUtil.littleEndianByteArray2Int(new byte[]{wfBuf.get(), wfBuf.get(), wfBuf.get(), wfBuf.get()});
                    multiEcgWaveBaseInfo.setOffset(waveOffset);
                    break;
                }
                default:
                    // skip unknown
                    break;
            }
        }
        return multiEcgWaveBaseInfo;
    }

    /**
     * Parse the embedded waveform info block (D1...).
     *
     * @param wfInfoBytes The TLV-format sub-block for waveform metadata.
     * @return the parsed EcgWaveformsInfo
     */
    private EcgWaveformsInfo parseWaveforms(byte[] wfInfoBytes) {
        // F0 has a one-byte length that is ignored before the count byte, while F1 and F2 use
        // their one-byte length as the chunk size. Unknown tags consume only the tag byte.
        ByteBuffer wfInfoBuf = ByteBuffer.wrap(wfInfoBytes)
                .order(ByteOrder.LITTLE_ENDIAN);
        EcgWaveformsInfo EcgWaveformsInfo = new EcgWaveformsInfo();
        while (wfInfoBuf.position() < wfInfoBytes.length) {
            byte infoTag = wfInfoBuf.get();
            switch (infoTag) {
                case (byte) 0xF0:
                    // F0: Number of waveforms
                    int lenWD0 = wfInfoBuf.get() & 0xFF;
                    int waveCount = wfInfoBuf.get() & 0xFF;
                    EcgWaveformsInfo.setWaveCount(waveCount);
                    break;

                case (byte) 0xF1:// F1: 获取波形类型
                {


                    byte[] waveTypeBytes = readByteLengthChunk(wfInfoBuf, "0xF1", wfInfoBytes, wfInfoBuf.get() & 0xFF);
                    ArrayList<Integer> result = new ArrayList<>();
                    for (int i = 0; i < waveTypeBytes.length; i++) {
                        // Each type byte is read unsigned, 0 to 255.
                        result.add(waveTypeBytes[i] & 0xFF);
                    }
                    EcgWaveformsInfo.setWaveTypeArr(result);
                    break;
                }
                case (byte) 0xF2:// F2: 获得波形位置
                {


                    byte[] waveLocationBytes = readByteLengthChunk(wfInfoBuf, "0xF2", wfInfoBytes, wfInfoBuf.get() & 0xFF);


                    // 将字节转换为 int，每两个字节转换为一个 int
                    ArrayList<Integer> result = new ArrayList<>();
                    // Each pair of bytes becomes one position; an odd trailing byte is ignored.
                    for (int i = 0; i < waveLocationBytes.length / 2; i++) {
                        int value = VpBleByteUtil.twoByteToUnsignedInt(waveLocationBytes[2 * i], waveLocationBytes[2 * i + 1]);
                        result.add(value);
                    }
                    EcgWaveformsInfo.setWavePositionArr(result);

                    break;
                }
                default:
                    break;
            }
        }
        return EcgWaveformsInfo;
    }


    /**
     * Builds RR entries. E0 opens a new entry with a four-byte offset after an ignored length
     * byte. E1 has a two-byte length and appends the entry opened by the latest E0, so several E1
     * blocks after one E0 append the same object.
     */
    private List<EcgRRDataInfo> parseRrIntervals(byte[] rrPayload) {
        ByteBuffer rrBuf = ByteBuffer.wrap(rrPayload).order(ByteOrder.LITTLE_ENDIAN);
        List<EcgRRDataInfo> rrList = new ArrayList<>();
        EcgRRDataInfo currentRrItem = null;

        while (rrBuf.position() < rrPayload.length) {
            byte rrTag = rrBuf.get();
            switch (rrTag) {
                case (byte) 0xE0:

                    // E0: 时间偏移 (4 字节)
                    int lenRrE0 = rrBuf.get() & 0xFF;

                    int secondOffset1 = VpBleByteUtil.littleEndianByteArray2Int(new byte[]{rrBuf.get(), rrBuf.get(), rrBuf.get(), rrBuf.get()});
                    currentRrItem = new EcgRRDataInfo();
                    currentRrItem.setOffsetTime(secondOffset1);


                    break;

                case (byte) 0xE1: {
                    // E1: RR 值 (2 字节长度)
                    byte[] rrIntervalBytes = readByteLengthChunk(rrBuf, "0xE1", rrPayload, VpBleByteUtil.twoByteToUnsignedInt2(rrBuf.get(), rrBuf.get()));


                    if (rrIntervalBytes.length != 0) {

                        ByteUtil.logBytes(rrIntervalBytes);
                        int[] rrIntervals = new int[rrIntervalBytes.length / 2];
                        for (int q = 0; q < rrIntervals.length; q++) {
                            // Each stored RR value is multiplied by 4: raw 200 becomes 800.
                            rrIntervals[q] = VpBleByteUtil.twoByteToUnsignedInt2(rrIntervalBytes[2 * q], rrIntervalBytes[2 * q + 1]) * 4;
                        }
                        if (currentRrItem != null) {
                            currentRrItem.setRrValues(rrIntervals);
                        }
                    }
                    rrList.add(currentRrItem);
                    break;
                }
                default:
                    break;
            }
        }
        return rrList;

    }

    /**
     * Concatenates the chunks in list order into one array; an exception on a chunk is printed.
     */
    private byte[] concatChunks(List list) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (byte[] chunk : (List<byte[]>) list) {
            try {
                outputStream.write(chunk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outputStream.toByteArray();
    }

    /**
     * Builds a 20-byte request: header 0x97, the command, the ID's two bytes from the lo/hi
     * helpers, and a data-type byte (1 for main, 2 for detail, 0 otherwise). Bytes 5 to 19 stay
     * zero. The ID is cast to short, so only its low 16 bits are sent.
     */
    public byte[] buildRequestPacket(byte cmd, int id) {
        byte[] packet = new byte[20];
        packet[0] = (byte) 0x97;
        packet[1] = cmd;
        packet[2] = VpBleByteUtil.loUint16((short) id);
        packet[3] = VpBleByteUtil.hiUint16((short) id);
        if (dataType == EMultiEcgDataType.MAIN_DATA) {
            packet[4] = 1;
        } else if (dataType == EMultiEcgDataType.DETAIL_DATA) {
            packet[4] = 2;
        } else {
            packet[4] = 0;
        }
        return packet;
    }

    /**
     * 读取一个长度已知的 [chunkLength 字节数据] 块。
     * <p>
     * 1. 根据 chunkLength 复制当前位置起的相应字节
     * 2. 调整 ByteBuffer 的 position，使其指向 chunk 之后的下一个数据起始处
     *
     * @param buf  要读取的 ByteBuffer
     * @param tag  当前要解析的“内层字段”的标识（如 “0xE1”、“0xD1” 等）
     * @param dataArray  对应的整个块对应的 byte[] 源，用于调用 copyBytes(...) 提取真实数据
     * @param chunkLength  数据字节数
     * @return 根据上述规则，从当前位置读取并返回的子数组
     */
    private byte[] readByteLengthChunk(ByteBuffer buf, String tag, byte[] dataArray, int chunkLength) {

        // 起始位置（指向数据）
        int startPos = buf.position();
        // Buffer positions line up with dataArray indices only because buf wraps that same array
        // from offset 0, which every caller in this class keeps.
        checkChunkLength(buf, tag, dataArray, chunkLength);

        // 调整 buf 的 position 到“下一个数据块”开始处
        buf.position(startPos + chunkLength);

        // 真实数据从 startPos 开始，长度为 chunkLength
        return copyBytes(dataArray, chunkLength, startPos);
    }

    /**
     * 读取一个“小端”协议下的 [4 字节长度][length 字节数据] 块。
     * <p>
     * 1. 先读取 4 字节 chunkLength（表示这段数据有多少字节）
     * 2. 然后根据 chunkLength 复制相应字节
     * 3. 调整 ByteBuffer 的 position，使其指向 chunk 之后的下一个数据起始处
     *
     * @param buf  已经 wrap 成小端顺序的 ByteBuffer
     * @param tag  当前要解析的“内层字段”的标识（如 “0xA3”、“0xD2” 等）
     * @param dataArray  对应的整个块对应的 byte[] 源，用于调用 copyBytes(...) 提取真实数据
     * @return 根据上述规则，从当前位置读取并返回的子数组
     */
    private byte[] readLittleEndianChunk(ByteBuffer buf, String tag, byte[] dataArray) {

        // 1) 读 4 字节长度

        int chunkLength = VpBleByteUtil.littleEndianByteArray2Int(new byte[]{buf.get(), buf.get(), buf.get(), buf.get()});

        // 起始位置（指向数据）
        int startPos = buf.position();
        // On a bad length the throw happens after the four length bytes are read but before the
        // position moves past the data.
        checkChunkLength(buf, tag, dataArray, chunkLength);

        // 调整 buf 的 position 到“下一个数据块”开始处
        buf.position(startPos + chunkLength);

        // 真实数据从 startPos 开始，长度为 chunkLength
        return copyBytes(dataArray, chunkLength, startPos);
    }


    /**
     * Extracts `length` bytes of data starting from `startPos` in the `fullData` array.
     *
     * @param fullData the full byte array to copy from
     * @param length   the number of bytes to copy
     * @param startPos the starting position in the `fullData` array to begin copying
     * @return A new byte array containing the extracted data.
     */
    private void checkChunkLength(ByteBuffer buf, String tag, byte[] dataArray, int chunkLength) {
        // Rejects a length that is negative or longer than what remains after the current
        // position, throwing IllegalArgumentException with the tag in its message; the position is
        // left unchanged. Zero is allowed and yields an empty chunk.
        int startPos = buf.position();
        if (chunkLength < 0 || chunkLength > buf.remaining() || chunkLength > dataArray.length - startPos) {
            throw new IllegalArgumentException("Invalid length " + chunkLength + " for " + tag);
        }
    }

    /**
     * Copies length bytes from startPos into a new array; the caller has already checked the
     * range.
     */
    private byte[] copyBytes(byte[] fullData, int length, int startPos) {
        byte[] result = new byte[length];
        System.arraycopy(fullData, startPos, result, 0, length);
        return result;

    }
}
