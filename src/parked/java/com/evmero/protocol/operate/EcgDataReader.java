/*
 * Reads stored ECG records from a device over Bluetooth, one id at a time, and parses each one
 * into a result object. startRead saves the client, the ids and the listener, then requests the
 * first id. The device replies in frames that handler collects by a type byte: 0x00 starts a
 * reply, 0x01 continues it, 0x02 ends it and 0x03 skips the record. On 0x02 the frames are joined
 * and parsed into an EcgDetectResult or an EcgDiagnosis, chosen by whether the stored settings
 * report multi-diagnosis support. nextOrFinish then requests the next id or hands the collected
 * list to the listener, with currentIndex, idCount and the result lists carried between these
 * callbacks.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.model.datas.EcgSingleData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.EcgUtil;
import com.evmero.protocol.util.FunctionCheckUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * ECG operator: reads stored ECG records from the device and parses them.
 */


@SuppressWarnings("all")
public class EcgDataReader extends BaseOperate {

    /**
     * startRead saves client, macAddress and writeResponse, and sendRequest reuses them for every
     * request in the sequence.
     */
    BluetoothClient client;
    String macAddress;
    BleWriteResponse writeResponse;

    /**
     * The ids to read, in order. currentIndex points at the id whose reply is arriving, and
     * idCount is the array length, set by startRead only after its empty-list check passes.
     */
    int[] ecgIds;
    IECGReadDataListener listener;
    /**
     * Decides whether parseDetectFields and parseDiagnosisFields decode disease labels. startRead
     * sets it, but parseRiskIndexes overwrites it with FunctionCheckUtil.checkEcgDisease whenever
     * a FunctionCheckUtil exists.
     */
    boolean diseaseCheckEnabled = false;


    /**
     * Holds the frames of the reply now arriving. A 0x00 frame clears it, so frames left over from
     * an earlier reply are dropped.
     */
    List rawFrames = new ArrayList();
    /**
     * Finished records. Which list is filled, and later reported, depends on
     * isSupportEcgMultiDiagnoses at the moment each reply ends.
     */
    List detectResults = new ArrayList();
    List diagnosisResults = new ArrayList();

    int idCount = 0;
    int currentIndex = 0;

    private FunctionCheckUtil functionCheckUtil = null;

    /**
     * Falls back to VPOperateManager.mContext when no context is set. If neither exists,
     * functionCheckUtil stays null and parseRiskIndexes tries to build it again later.
     */
    public EcgDataReader() {
        if (context == null)
            context = VPOperateManager.mContext;
        if (context != null)
            functionCheckUtil = new FunctionCheckUtil(VpSpGetUtil.getVpSpVariInstance(context), context);

    }

    @Override
    public void handler(byte[] data) {
        VpBleByteUtil.byte2HexForShow(data);
        // The third byte of each frame marks its role in the reply, so every frame must be at
        // least three bytes long.
        byte type = data[2];

        switch (type) {
            case 0x00:
                rawFrames.clear();
                rawFrames.add(data);
                break;
            case 0x01:
                rawFrames.add(data);
                break;
            case 0x02:

                // The final 0x02 frame is not added to rawFrames, so only the payloads of the 0x00
                // and 0x01 frames end up in byteData.
                byte[] byteData = joinFrames(rawFrames);
                VpBleByteUtil.byte2HexForShow(byteData);
                boolean isMulti = VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses();
                try {
                    if (!isMulti) {
                        EcgDetectResult ecgDetectResult = parseDetectResult(byteData);
                        // A record is kept only if it has at least as many samples as its duration
                        // minus five seconds at its sample rate. With duration 30 and frequency
                        // 250, (30 - 5) * 250 = 6250, so 6000 samples are dropped and 6250 are
                        // kept.
                        int theoryDataCount = (ecgDetectResult.getDuration() - 5) * ecgDetectResult.getFrequency();
                        if (theoryDataCount <= ecgDetectResult.getFilterSignals().length) {
                            detectResults.add(ecgDetectResult);
                        }
                    } else {
                        EcgDiagnosis ecgDiagnosis = parseDiagnosis(byteData);
                        int theoryDataCount = (ecgDiagnosis.getDuration() - 5) * ecgDiagnosis.getFrequency();
                        if (theoryDataCount <= ecgDiagnosis.getFilterSignals().length) {
                            diagnosisResults.add(ecgDiagnosis);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This must come after the parse, because the parsers take the record id from
                // ecgIds[currentIndex] before it is advanced here.
                nextOrFinish();
                break;
            // Moves to the next id without storing anything for the current one.
            case 0x03:
                nextOrFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Advances to the next id and requests it, or after the last id reports the list that matches
     * the multi-diagnosis setting. With three ids, the calls after the first, second and third
     * replies see currentIndex 1, 2 and 3, and only the third reaches the listener.
     */
    private void nextOrFinish() {
        currentIndex++;
        if (currentIndex < idCount) {
            sendRequest(ecgIds[currentIndex]);
        } else {
            if (VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses()) {
                listener.readDiagnosisDataFinish(diagnosisResults);
            } else {
                listener.readDataFinish(detectResults);
            }
        }
    }

    /**
     * Strips the five-byte header from each frame and joins the rest in arrival order. A frame of
     * five bytes or fewer adds nothing, and an empty list gives an empty array, which the parsers
     * turn into a record with no samples.
     */
    private byte[] joinFrames(List frames) {
        List bytes = new ArrayList();
        if (frames.isEmpty())
            return new byte[]{};

        for (int i = 0; i < frames.size(); i++) {
            byte[] value = (byte[]) frames.get(i);
            int len = value.length;
            if (len > 5) {
                for (int j = 5; j < len; j++) {
                    bytes.add(value[j]);
                }
            }
        }
        byte[] b = new byte[bytes.size()];
        int i = 0;
        for (Iterator iterator = bytes.iterator(); iterator.hasNext(); ) {
            b[i] = ((Byte) iterator.next()).byteValue();
            i++;

        }
        return b;

    }

    /**
     * Copies length bytes starting at index. If that range runs past the end of source,
     * System.arraycopy throws, and handler's catch drops the record.
     */
    private byte[] copyBytes(byte[] source, int length, int index) {
        byte[] data = new byte[length];
        System.arraycopy(source, index, data, 0, length);
        return data;
    }


    /**
     * Walks the joined payload as tag, length and value entries: 0xB1, 0xB3, 0xB4 and 0xB7 have a
     * one-byte length, and 0xB2 has a two-byte length. After each value the position jumps past
     * it. A byte that matches no tag is consumed on its own, and the next byte is read as a tag.
     * After the walk, the per-segment values from the 0xB2 entries are gathered into arrays in the
     * order the segments appeared.
     */
    public EcgDetectResult parseDetectResult(byte[] data) {
        String key = null;
        int valueLen = 0;
        byte[] value = null;
        EcgDetectResult ecgDetectResult = new EcgDetectResult();
        ecgDetectResult.setSuccess(true);
        ecgDetectResult.setType(EECGResultType.DATA_FORM_HANDLER);
        // The id is that of the request being answered, since handler calls this before
        // nextOrFinish advances currentIndex.
        ecgDetectResult.setId(ecgIds[currentIndex]);

        int len = data.length;
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        List ecgSingleDatas = new ArrayList();
        // This power count is used when no 0xB4 entry carries a fifth byte, and ecgType stays 1
        // until a 0xB7 entry sets it.
        int ecgSinglePowerCount = 20;
        int ecgType = 1;

        while (bb.position() < len) {
            byte b = bb.get();
            switch (b) {
                case (byte) 0xB1:
                    key = "0xB1";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    // Bytes 0 to 6 hold the time and byte 7 the duration. Each is read only if the
                    // value is long enough, so a short value leaves those fields unset.
                    if (value.length >= 7)
                        ecgDetectResult.setTimeBean(parseTimeData(value));

                    if (value.length >= 8)
                        ecgDetectResult.setDuration(value[7] & 0xFF);
                    break;
                case (byte) 0xB2:
                    key = "0xB2";
                    byte a = bb.get();
                    byte c = bb.get();
                    // The two length bytes are read in order and passed to ByteUtil.twoBytesToInt
                    // with the second one first.
                    valueLen = ByteUtil.twoBytesToInt(c, a);
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    EcgSingleData singleData = parseSingleData(value, ecgType);
                    if (singleData != null)
                        ecgSingleDatas.add(singleData);
                    break;

                case (byte) 0xB3:
                    key = "0xB3";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);
                    // A value shorter than 14 bytes would put the fixed offsets read by
                    // parseDetectFields out of range, so it is skipped.
                    if (value != null && value.length >= 14) {
                        parseDetectFields(value, ecgDetectResult);
                    }
                    break;
                case (byte) 0xB4:
                    key = "0xB4";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    if (value != null) {
                        if (value.length >= 4)
                            parseSampleRate(value, ecgDetectResult);
                        if (value.length >= 5)
                            ecgSinglePowerCount = value[4] & 0xFF;
                    }
                    break;
                case (byte) 0xB7:
                    key = "0xB7";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    if (value != null && value.length >= 1 ) {
                        ecgType = value[0] & 0xFF;
                    }
                    break;

            }
        }

        // Each segment adds one entry to heart, breath, hrv and qt, while its samples go onto one
        // flat list. Two segments of 250 samples each give arrays of length 2 and a signal of 500.
        List singles = new ArrayList();
        int heart[] = new int[ecgSingleDatas.size()];
        int breath[] = new int[ecgSingleDatas.size()];
        int hrv[] = new int[ecgSingleDatas.size()];
        int qt[] = new int[ecgSingleDatas.size()];

        for (int i = 0; i < ecgSingleDatas.size(); i++) {
            EcgSingleData singleData = (EcgSingleData) ecgSingleDatas.get(i);
            heart[i] = singleData.getHeart();
            breath[i] = singleData.getBreath();
            hrv[i] = singleData.getHrv();
            qt[i] = singleData.getQt();
            int[] singleSigns = singleData.getOrigin();
            if (singleSigns != null) {
                for (int j = 0; j < singleSigns.length; j++) {
                    singles.add(singleSigns[j]);
                }
            }
        }
        ecgDetectResult.setDetectHeart(heart);
        ecgDetectResult.setDetectBreath(breath);
        ecgDetectResult.setDetectHrv(hrv);
        ecgDetectResult.setDetectQT(qt);

        int singlesLength = singles.size();
        int sign[] = new int[singlesLength];
        int sPower[] = new int[singlesLength];

        for (int i = 0; i < singles.size(); i++) {
            sign[i] = (int) singles.get(i);
            sPower[i] = ecgSinglePowerCount;
        }
        ecgDetectResult.setOriginSign(sign);
        // The origin signal and the filtered signal are set to the same array, and every sample
        // gets the same power value.
        ecgDetectResult.setFilterSignals(sign);
        ecgDetectResult.setPowers(sPower);

        return ecgDetectResult;
    }

    /**
     * Walks the entries the same way as parseDetectResult, but fills an EcgDiagnosis of type 2 and
     * also reads 0xB8 risk indexes. Its 0xB3 and 0xB4 branches use the diagnosis-specific helpers.
     */
    public EcgDiagnosis parseDiagnosis(byte[] data) {
        String key = null;
        int valueLen = 0;
        byte[] value = null;
        EcgDiagnosis ecgDiagnosis = new EcgDiagnosis();
        ecgDiagnosis.setSuccess(true);
        ecgDiagnosis.setType(2);
        ecgDiagnosis.setId(ecgIds[currentIndex]);

        int len = data.length;
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        List ecgSingleDatas = new ArrayList();
        int ecgSinglePowerCount = 20;
        int ecgType = 1;

        while (bb.position() < len) {
            byte b = bb.get();
            switch (b) {
                case (byte) 0xB1:
                    key = "0xB1";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    if (value != null) {
                        if (value.length >= 7)
                            ecgDiagnosis.setTimeBean(parseTimeData(value));

                        if (value.length >= 8)
                            ecgDiagnosis.setDuration(value[7] & 0xFF);
                    }

                    break;
                case (byte) 0xB2:
                    key = "0xB2";
                    byte a = bb.get();
                    byte c = bb.get();
                    valueLen = ByteUtil.twoBytesToInt(c, a);
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    // parseSingleData never returns null, so each 0xB2 entry adds exactly one
                    // segment.
                    ecgSingleDatas.add(parseSingleData(value,ecgType));
                    break;

                case (byte) 0xB3:
                    key = "0xB3";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    if (value.length >= 14) {
                        parseDiagnosisFields(value, ecgDiagnosis);
                    }
                    break;
                case (byte) 0xB4:
                    key = "0xB4";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    if (value.length >= 4)
                        parseDiagnosisSampleRate(value, ecgDiagnosis);
                    if (value.length >= 5)
                        ecgSinglePowerCount = value[4] & 0xFF;
                    break;
                case (byte) 0xB7:
                    key = "0xB7";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    if (value != null && value.length >= 1) {
                        ecgType = value[0] & 0xFF;
                    }
                    break;
                // Whether the risk indexes are decoded depends on the disease check that
                // parseRiskIndexes runs itself.
                case (byte) 0xB8:
                    key = "0xB8";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);

                    parseRiskIndexes(value, ecgDiagnosis);
                    break;

            }
        }

        List singles = new ArrayList();
        int heart[] = new int[ecgSingleDatas.size()];
        int breath[] = new int[ecgSingleDatas.size()];
        int hrv[] = new int[ecgSingleDatas.size()];
        int qt[] = new int[ecgSingleDatas.size()];

        for (int i = 0; i < ecgSingleDatas.size(); i++) {
            EcgSingleData singleData = (EcgSingleData) ecgSingleDatas.get(i);
            heart[i] = singleData.getHeart();
            breath[i] = singleData.getBreath();
            hrv[i] = singleData.getHrv();
            qt[i] = singleData.getQt();
            int[] singleSigns = singleData.getOrigin();
            if (singleSigns != null) {
                for (int sign : singleSigns) {
                    singles.add(sign);
                }
            }
        }
        int[] singleArr = new int[singles.size()];
        for(int i = 0 ;i < singles.size() ;i++){
            singleArr[i] = (int)singles.get(i);
        }

        String[] strs = new String[singles.size()];

        for (int i = 0 ;i < strs.length ;i++){
            strs[i] = singleArr[i] + "$" + ecgSinglePowerCount;
        }

        ecgDiagnosis.setDetectHeart(heart);
        ecgDiagnosis.setDetectBreath(breath);
        ecgDiagnosis.setDetectHrv(hrv);
        ecgDiagnosis.setDetectQT(qt);

        int singlesLength = singles.size();

        int sign[] = new int[singlesLength];
        int sPower[] = new int[singlesLength];

        for (int i = 0; i < singles.size(); i++) {
            sign[i] = (int) singles.get(i);
            sPower[i] = ecgSinglePowerCount;
        }

        // Only the filtered signal and the powers are set here, with no separate origin signal.
        ecgDiagnosis.setFilterSignals(sign);
        ecgDiagnosis.setPowers(sPower);

        return ecgDiagnosis;
    }

    /**
     * Refreshes diseaseCheckEnabled from FunctionCheckUtil, first building the util if the
     * constructor could not. parseDiagnosisFields reads the same flag, so a 0xB3 entry placed
     * before 0xB8 sees the flag's earlier value. When the flag is on, the value needs at least 54
     * bytes: six one-byte scores, 32 one-byte risk values, then four two-byte fields and two
     * four-byte fields.
     */
    private void parseRiskIndexes(byte[] data, EcgDiagnosis ecgDiagnosis) {
        if (functionCheckUtil == null) {
            if (context == null)
                context = VPOperateManager.mContext;
            if (context != null)
                functionCheckUtil = new FunctionCheckUtil(VpSpGetUtil.getVpSpVariInstance(context), context);
        }
        if (functionCheckUtil != null) {
            diseaseCheckEnabled = functionCheckUtil.checkEcgDisease();
        }
        if (diseaseCheckEnabled) {
            int[] ints = ByteUtil.bytesToIntArray(data);
            String[] strs = ByteUtil.bytesToHexStrArray(data);

            int diseaseRisk = ints[0];
            int pressureIndex = ints[1];
            int fatigueIndex = ints[2];
            int myocarditisRisk = ints[3];
            int chdRisk = ints[4];
            int angioscleroticRisk = ints[5];
            // Bytes 6 to 37 are copied as the 32 risk values.
            int[] risk32 = new int[32];
            System.arraycopy(ints, 6, risk32, 0, 32);
            // Multi-byte fields are rebuilt by joining the bytes' hex strings highest byte first,
            // so they are read little-endian. Bytes 0x2C at 38 and 0x01 at 39 give "01" + "2C", so
            // qrsTime is 0x012C = 300.
            int qrsTime = Integer.valueOf(strs[39] + strs[38], 16);
            int qrsAmp = Integer.valueOf(strs[41] + strs[40], 16);
            int pwvMeanVal = Integer.valueOf(strs[43] + strs[42], 16);
            int stMeanAmp = Integer.valueOf(strs[45] + strs[44], 16);
            // A four-byte value of 0x80000000 or more is beyond Integer's range, so
            // Integer.valueOf throws and handler drops the record.
            int diseaseSdnn = Integer.valueOf(strs[49] + strs[48] + strs[47] + strs[46], 16);
            int diseaseRmssd = Integer.valueOf(strs[53] + strs[52] + strs[51] + strs[50], 16);

            ecgDiagnosis.setDiseaseRisk(diseaseRisk);
            ecgDiagnosis.setPressureIndex(pressureIndex);
            ecgDiagnosis.setFatigueIndex(fatigueIndex);
            ecgDiagnosis.setMyocarditisRisk(myocarditisRisk);
            ecgDiagnosis.setChdRisk(chdRisk);
            ecgDiagnosis.setAngioscleroticRisk(angioscleroticRisk);
            ecgDiagnosis.setRisk32(risk32);
            ecgDiagnosis.setQrsTime(qrsTime);
            ecgDiagnosis.setQrsAmp(qrsAmp);
            ecgDiagnosis.setPwvMeanVal(pwvMeanVal);
            ecgDiagnosis.setStMeanAmp(stMeanAmp);
            ecgDiagnosis.setDiseaseSdnn(diseaseSdnn);
            ecgDiagnosis.setDiseaseRmssd(diseaseRmssd);
        }
    }

    /**
     * Reads a fixed layout of at least 14 bytes: byte 0 is the lead-off type, bytes 1 to 8 are
     * eight result codes, 9 the heart rate, 10 the respiration rate and 11 the HRV. The QT time
     * comes from bytes 12 and 13, low byte first.
     */
    private void parseDiagnosisFields(byte[] data, EcgDiagnosis ecgDiagnosis) {
        String[] strs;
        int[] ints = ByteUtil.bytesToIntArray(data);

        int leadOffType = ints[0];
        int results[] = new int[]{ints[1], ints[2], ints[3], ints[4], ints[5], ints[6], ints[7], ints[8]};
        int heartRate = ints[9];
        int respRate = ints[10];
        int hrv = ints[11];

        strs = ByteUtil.bytesToHexStrArray(data);
        int qtTime = Integer.valueOf(strs[13] + strs[12], 16);

        ecgDiagnosis.setLeadOffType(leadOffType);
        ecgDiagnosis.setDiagnosis8(results);
        //datacode 转成 疾病标签结果
        if (diseaseCheckEnabled) {
            // The eight codes are turned into a disease result only while the flag is on;
            // otherwise that field stays unset.
            DiseaseRiskCalculator treatHelper = new DiseaseRiskCalculator();
            ecgDiagnosis.setDiseaseResult(treatHelper.decodeCodes(results));
        }
        ecgDiagnosis.setHeartRate(heartRate);
        ecgDiagnosis.setRespRate(respRate);
        ecgDiagnosis.setHrv(hrv);
        ecgDiagnosis.setQtTime(qtTime);
    }

    /**
     * The sample rate comes from bytes 0 and 1 and the drawing rate from bytes 2 and 3, each low
     * byte first. For example, 0xFA, 0x00 gives "00" + "FA" = 250.
     */
    private void parseSampleRate(byte[] data, EcgDetectResult ecgDetectResult) {
        String[] strs = VpBleByteUtil.byte2HexToStrArr(data);
        int frequency = Integer.valueOf(strs[1] + strs[0], 16);
        int drawfrequency = Integer.valueOf(strs[3] + strs[2], 16);
        ecgDetectResult.setFrequency(frequency);
        ecgDetectResult.setDrawfrequency(drawfrequency);

    }

    private void parseDiagnosisSampleRate(byte[] data, EcgDiagnosis diagnosis) {
        String[] strs = ByteUtil.bytesToHexStrArray(data);
        int frequency = Integer.valueOf(strs[1] + strs[0], 16);
        int drawfrequency = Integer.valueOf(strs[3] + strs[2], 16);
        diagnosis.setFrequency(frequency);
        diagnosis.setDrawfrequency(drawfrequency);
    }

    /**
     * Reads the same 14-byte layout as parseDiagnosisFields, converts it through VpBleByteUtil and
     * stores it in the EcgDetectResult fields.
     */
    private void parseDetectFields(byte[] data, EcgDetectResult ecgDetectResult) {
        int[] ints = VpBleByteUtil.byte2HexToIntArr(data);

        int leadOffType = ints[0];
        int results[] = new int[]{ints[1], ints[2], ints[3], ints[4], ints[5], ints[6], ints[7], ints[8]};
        int heartRate = ints[9];
        int respRate = ints[10];
        int hrv = ints[11];
        String[] strs = VpBleByteUtil.byte2HexToStrArr(data);
        int qtTime = Integer.valueOf(strs[13] + strs[12], 16);

        ecgDetectResult.setLeadSign(leadOffType);
        ecgDetectResult.setResult8(results);
        //datacode 转成 疾病标签结果
        if (diseaseCheckEnabled) {
            DiseaseRiskCalculator treatHelper = new DiseaseRiskCalculator();
            ecgDetectResult.setDiseaseResult(treatHelper.decodeCodes(results));
        }
        ecgDetectResult.setAveHeart(heartRate);
        ecgDetectResult.setAveResRate(respRate);
        ecgDetectResult.setAveHrv(hrv);
        ecgDetectResult.setAveQT(qtTime);
    }

    /**
     * The year comes from the first two bytes, passed to twoByteToUnsignedInt with the second byte
     * first. Bytes 2 to 6 give month, day, hour, minute and second, so at least seven bytes are
     * needed, which the callers check.
     */
    private TimeData parseTimeData(byte[] data) {
        TimeData timeData = new TimeData();
        int[] ints = VpBleByteUtil.byte2HexToIntArr(data);
        int year = VpBleByteUtil.twoByteToUnsignedInt(data[1], data[0]);
        int month = ints[2];
        int day = ints[3];
        int hour = ints[4];
        int minute = ints[5];
        int second = ints[6];
        timeData.setYear(year);
        timeData.setMonth(month);
        timeData.setDay(day);
        timeData.setHour(hour);
        timeData.setMinute(minute);
        timeData.setSecond(second);
        return timeData;
    }

    /**
     * Parses one segment's inner entries: 0xB5 holds the samples, and 0xB6 holds the segment's
     * heart, breath, HRV and QT values. The sample width follows the ECG type kept in the stored
     * settings: 2 selects four-byte samples, and any other value selects two-byte samples.
     */
    private EcgSingleData parseSingleData(byte[] data, int type) {

        EcgSingleData ecgSingleData = new EcgSingleData();
        String key = null;
        /**
         * 0xB5 的长度为2byte, 0xB6 的长度为1byte
         */
        int valueLen = 0;
        byte[] value = null;
        int len = data.length;

        VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses();
        // the signal format follows the device's stored ECG type
        int ecgType = VpSpGetUtil.getVpSpVariInstance(context).getECGType();

        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (bb.position() < len) {
            byte b = bb.get();
            /**
             * 读value区域
             */
            switch (b) {
                case (byte) 0xB5:
                    key = "0xB5";
                    byte a = bb.get();
                    byte c = bb.get();
                    valueLen = VpBleByteUtil.twoByteToUnsignedInt(c, a);
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);
                    if (ecgType == 2) {
                        int[] origin = convertEcgSignals32(value, ecgType);

                        ecgSingleData.setOrigin(origin);
                    } else {
                        int[] origin = convertEcgSignals16(value, ecgType);

                        ecgSingleData.setOrigin(origin);
                    }

                    break;
                case (byte) 0xB6:
                    key = "0xB6";
                    valueLen = bb.get();
                    value = copyBytes(data, valueLen, bb.position());
                    bb.position(bb.position() + valueLen);
                    // QT spans bytes 3 and 4. Each field is set only when the value reaches it, so
                    // a three-byte value sets heart, breath and HRV but not QT.
                    if (value != null) {
                        if (value.length >= 1)
                            ecgSingleData.setHeart(value[0] & 0xff);
                        if (value.length >= 2)
                            ecgSingleData.setBreath(value[1] & 0xff);
                        if (value.length >= 3)
                            ecgSingleData.setHrv(value[2] & 0xff);
                        if (value.length >= 5)
                            ecgSingleData.setQt(VpBleByteUtil.twoByteToUnsignedInt(value[4], value[3]));

                    }

                    break;
            }
        }
        ecgSingleData.toString();
        return ecgSingleData;
    }

    /**
     * Takes four bytes per sample and builds the value from the first three, low byte first. Bytes
     * left over beyond a multiple of four are ignored. Bytes 0x10, 0x27, 0x00, 0x00 give 0x002710
     * = 10000 before EcgUtil.getEcgSignalWithType maps it by type.
     */
    private int[] convertEcgSignals32(byte[] value, int type) {
        if (value == null || value.length == 0)
            return new int[]{};
        VpBleByteUtil.byte2HexForShow(value);
        int tempLen = value.length / 4;
        int temp[] = new int[tempLen];
        for (int i = 0; i < tempLen; i++) {
            int length4 = i * 4;
            int a = (value[length4] & 0xff);
            int b = (value[length4 + 1] << 8 & 0xff00);
            int c = (value[length4 + 2] << 16 & 0xff0000);
            int d = (value[length4 + 3] << 24 & 0xff000000);

            int valueDec = a | b | c;
            int ecgSignal = EcgUtil.getEcgSignalWithType(valueDec, type);
            temp[i] = ecgSignal;
        }
        Arrays.toString(temp);
        return temp;
    }

    /**
     * Takes two bytes per sample, low byte first, and reads them as a signed short, so 0x18, 0xFC
     * gives 0xFC18 = -1000. An odd final byte is ignored.
     */
    private int[] convertEcgSignals16(byte[] value, int type) {
        if (value == null || value.length == 0)
            return new int[]{};
        ByteUtil.bytesToHexForShow(value);
        int tempLen = value.length / 2;
        int temp[] = new int[tempLen];
        for (int i = 0; i < tempLen; i++) {
            int offset = i * 2;
            int low = (value[offset] & 0xff);
            int high = (value[offset + 1] << 8 & 0xff00);

            short valueDec = (short) (low | high);
            int ecgSignal = EcgUtil.getEcgSignalWithType(valueDec, type);
            temp[i] = ecgSignal;
        }
        Arrays.toString(temp);
        return temp;
    }

    /**
     * Builds a 20-byte command: 0x97, then the type, then the id split by VpBleByteUtil.loUint16
     * and hiUint16 into bytes 2 and 3. The remaining bytes stay zero. The id is cast to short
     * first, so only its low 16 bits are sent.
     */
    public byte[] buildCommand(byte type, int ecgId) {
        byte[] data = new byte[20];
        data[0] = (byte) 0x97;
        data[1] = type;
        data[2] = (byte) VpBleByteUtil.loUint16((short) ecgId);
        data[3] = (byte) VpBleByteUtil.hiUint16((short) ecgId);
        return data;
    }

    @Override
    public void startRead(BluetoothClient client, String mac, BleWriteResponse writeResponse, int[] ecgIds, boolean diseaseCheckEnabled, IECGReadDataListener listener) {
        this.client = client;
        this.macAddress = mac;
        this.writeResponse = writeResponse;
        this.ecgIds = ecgIds;
        this.listener = listener;
        this.diseaseCheckEnabled = diseaseCheckEnabled;
        // currentIndex is reset before anything else, so a new read starts from the first id even
        // if an earlier read stopped partway.
        currentIndex = 0;

        Arrays.toString(ecgIds);
        // a single id of 0 or 0xFFFF means there is no record to read
        if (ecgIds == null || ecgIds.length == 0 || (ecgIds.length == 1 && (ecgIds[0] == 0xffff || ecgIds[0] == 0x0000))) {
            if (VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses()) {
                listener.readDiagnosisDataFinish(Collections.emptyList());
            } else {
                listener.readDataFinish(Collections.emptyList());
            }
            return;
        }
        idCount = ecgIds.length;

        // Results from an earlier read are replaced with new lists before the first request so
        // they are not reported again.
        if (detectResults != null && !detectResults.isEmpty()) {
            // Replacing the list rather than clearing it leaves unchanged any list already handed
            // to the listener.
            detectResults = new ArrayList();
        }
        if (diagnosisResults != null && !diagnosisResults.isEmpty()) {
            diagnosisResults = new ArrayList();
        }

        sendRequest(ecgIds[0]);
    }

    /**
     * Every request uses command type 0x02 and goes through BaseOperate.send with the client,
     * address and write callback saved by startRead.
     */
    private void sendRequest(int id) {
        byte[] subBytes = buildCommand((byte) 0x02, id);
        VpBleByteUtil.byte2HexForShow(subBytes);
        super.send(subBytes, client, macAddress, writeResponse);
    }
}
