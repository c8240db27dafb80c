/*
 * Runs one detection session with the device and assembles its results. startDetectTcmDiagnosis
 * stores the listener and type, clears the sample lists and sends a 0x93 0x08 start command;
 * stopDetectTcmDiagnosis sends the stop command with the same type. During the session,
 * handleEcgAdcData decodes 3-byte samples into the ppg or filter lists and reports each batch.
 * handleResponse acts on 0x08 replies by byte 3: 0 starts timing and reports detect info, and 1
 * reports device state. Sub-type 5 collects multi-packet result data into a TcmDiagnosis, and 3 or
 * 4 finishes it with timing, frequency and the collected samples before handing it to the
 * listener. Session state lives in fields shared by these calls.
 */
package com.evmero.protocol.operate;

import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.ITcmDiagnosisDetectListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.TcmDiagnosis;
import com.evmero.protocol.model.datas.TcmDiagnosisDetectState;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class TcmDiagnosisOperate extends BaseOperate {

    ITcmDiagnosisDetectListener detectListener;

    /**
     * Holds the result parsed from the multi-packet reply. It is reset to null by the start reply,
     * so the finish step creates an empty one if no result data arrived.
     */
    TcmDiagnosis diagnosis = null;

    TimeData timeBean;
    /**
     * Stamped at the start reply and at the finish reply; their difference, in whole seconds,
     * becomes the duration.
     */
    long startTimeMillis;
    long endTimeMillis;

    /**
     * Operation codes placed in byte 2 of the 0x93 command.
     */
    byte startCmd = 0x01;
    byte stopCmd = 0x02;
    byte exitCmd = 0x03;
    byte readCmd = 0x04;

    /**
     * Sample rate taken from the start reply; it is 250 until a reply sets it, and it is copied
     * into the finished diagnosis.
     */
    int drawFrequency = 250;
    /**
     * Samples gathered between start and finish. Channel-3 samples go to filterSignals, with the
     * packet's AD count added to powers, and all other samples go to ppgSignals. Every start
     * clears all three lists.
     */
    CopyOnWriteArrayList ppgSignals = new CopyOnWriteArrayList();
    CopyOnWriteArrayList filterSignals = new CopyOnWriteArrayList();
    CopyOnWriteArrayList powers = new CopyOnWriteArrayList();

    private int detectType = 0;

    /**
     * Treats bit 21 as the sign. When bit 21 is clear, only bits 0-20 are kept; when it is set,
     * bits 21-31 are forced to 1. So 0x200000 becomes 0xFFE00000 (-2097152), while 0x1FFFFF stays
     * 2097151.
     */
    public static int signExtend24(int value) {

        int signBit = (value >> 21) & 0x01;

        if (signBit == 0) {
            value = value & 0x1FFFFF;
        } else {
            value = value | 0xFFE0_0000;
        }

        return value;
    }

    /**
     * Unboxes each stored AD count into a new int array; the two signal helpers below follow the
     * same pattern.
     */
    private int[] powerArray(int frequency) {
        int[] ppgSignalArray = new int[powers.size()];
        for (int i = 0; i < powers.size(); i++) {
            ppgSignalArray[i] = (int) powers.get(i);
        }
        return ppgSignalArray;
    }

    private int[] ppgSignalArray() {
        int[] ppgSignalArray = new int[ppgSignals.size()];
        for (int i = 0; i < ppgSignals.size(); i++) {
            ppgSignalArray[i] = (int) ppgSignals.get(i);
        }
        return ppgSignalArray;
    }

    private int[] filterSignalArray() {
        int[] filterSignalArray = new int[filterSignals.size()];
        for (int i = 0; i < filterSignals.size(); i++) {
            filterSignalArray[i] = (int) filterSignals.get(i);
        }
        return filterSignalArray;
    }


    /**
     * Builds a 20-byte command of 0x93, 0x08, the operation code and the low byte of the detect
     * type, with the rest zero. Start with type 2 gives 93 08 01 02 followed by 16 zeros.
     */
    public byte[] buildDiagnosisCommand(byte op, int detectType) {
        byte[] value = new byte[20];
        value[0] = (byte) 0x93;
        value[1] = 0x08;
        value[2] = op;
        value[3] = (byte) detectType;
        return value;
    }


    /**
     * Decodes a state reply of at least 20 bytes; shorter or null input gives an empty state.
     * Bytes 1-3 and 5-13 are passed as unsigned ints, and byte 4 becomes a device status. Bytes
     * 14-15 and 17-18 are read low byte first as pwvTemp and patTemp, and byte 19 is the quality
     * index.
     */
    public TcmDiagnosisDetectState parseDetectState(byte[] value) {

        if (value == null || value.length < 20) {
            return new TcmDiagnosisDetectState();
        }

        int[] in = VpBleByteUtil.byte2HexToIntArr(value);

        String[] sv = VpBleByteUtil.byte2HexToStrArr(value);
        String pwvStr = sv[15] + sv[14];
        String patStr = sv[18] + sv[17];
        int pwvTemp = Integer.valueOf(pwvStr, 16);
        int patTemp = Integer.valueOf(patStr, 16);

        int U16x3 = in[16];
        int qualityIndex = in[19];
        TcmDiagnosisDetectState state = new TcmDiagnosisDetectState(in[1], in[2], in[3], parseDeviceStatus(value[4]), in[5], in[6], in[7], in[8], in[9], in[10], in[11], in[12], in[13], pwvTemp, qualityIndex);
        // setPwv uses byte 16 alone divided by 10, so 0x2A gives 4.2. pat is also in tenths, so
        // 0x0102 = 258 gives 25.8.
        state.setPwv(U16x3 / 10.0f);
        state.setPat(patTemp / 10.0f);
        return state;
    }

    /**
     * 0xFD maps like 0x02, and 0xEF maps like 0x03. Every value not listed, 0x04 for example,
     * gives BUSY.
     */
    private EDeviceStatus parseDeviceStatus(byte value) {
        switch (value) {
            case 0x00:
                return EDeviceStatus.FREE;
            case 0x01:
                return EDeviceStatus.DETECT_PPG;
            case 0x02:
            case (byte) 0xFD:
                return EDeviceStatus.CHARGING;
            case (byte) 0xFC:
                return EDeviceStatus.UNPASS_WEAR;
            case 0x03:
            case (byte) 0xEF:
                return EDeviceStatus.CHARG_LOW;
            default:
                return EDeviceStatus.BUSY;
        }
    }

    /**
     * Decodes the joined result payload, which needs at least 70 bytes; otherwise it yields an
     * empty TcmDiagnosis. Bytes 0-11 and 14-19 are single unsigned values, and bytes 20-51 form
     * the 32-entry risk array. Bytes 12-13 and the fields from 52 to 69 are read low byte first.
     * At 14 data bytes per packet, five packets give exactly 70 bytes.
     */
    public TcmDiagnosis parseDiagnosis(byte[] value) {

        if (value == null || value.length < 70) {
            return new TcmDiagnosis();
        }

        int[] in = VpBleByteUtil.byte2HexToIntArr(value);
        String[] str = VpBleByteUtil.byte2HexToStrArr(value);

        TcmDiagnosis diagnosis = new TcmDiagnosis();
        int leadOffType = in[0];//导联脱落提示       0：导联佩戴正常   1：导联佩戴异常  2：摸一摸按钮
        int[] diagnosis8 = new int[]{
                in[1], //脉率
                in[2], //呼吸率
                in[3], //谐波指数
                in[4], //HRV健康指数
                in[5], //压力指数
                in[6], //负荷指数
                in[7], //身体状态指数
                in[8], //心血管年龄
        };
        int heartRate = in[9];// 心率
        int respRate = in[10];// 呼吸率
        int hrv = in[11];// HRV
        String qtTimeS = str[13] + str[12];
        int qtTime = Integer.valueOf(qtTimeS, 16);// QT时长
        int diseaseRisk = in[14];// 疾病风险    0~100, 数值越大，患病风险越大
        int pressureIndex = in[15];// 压力指数
        int fatigueIndex = in[16];// 疲劳指数
        int myocarditisRisk = in[17];// 心肌炎风险  0~100 数值越大，患病风险越大
        int chdRisk = in[18];// 心脏病风险    0~100, 数值越大，患病风险越大;
        int angioscleroticRisk = in[19];// 动脉硬化风险  0~100 数值越大，患病风险越大

        // Copies source indexes 20 through 51.
        int[] risk32 = new int[32];
        System.arraycopy(in, 20, risk32, 0, 32);


        String qrs_timeS = str[53] + str[52];
        String qrs_ampS = str[55] + str[54];
        String pwv_mean_valS = str[57] + str[56];
        String st_mean_ampS = str[59] + str[58];
        String disease_sdnnS = str[63] + str[62] + str[61] + str[60];
        String disease_rmssdS = str[67] + str[66] + str[65] + str[64];
        String patS = str[69] + str[68];
        int qrs_time = Integer.valueOf(qrs_timeS, 16);
        int qrs_amp = Integer.valueOf(qrs_ampS, 16);
        int pwv_mean_val = Integer.valueOf(pwv_mean_valS, 16);
        int st_mean_amp = Integer.valueOf(st_mean_ampS, 16);
        int disease_sdnn = Integer.valueOf(disease_sdnnS, 16);
        int disease_rmssd = Integer.valueOf(disease_rmssdS, 16);
        int pat = Integer.valueOf(patS, 16);

        diagnosis.setLeadOffType(leadOffType);
        diagnosis.setHeartRate(heartRate);
        diagnosis.setRespRate(respRate);
        diagnosis.setHrv(hrv);
        diagnosis.setQtTime(qtTime);
        diagnosis.setPwvMeanVal(pwv_mean_val);
        diagnosis.setDiagnosis8(diagnosis8);
        diagnosis.setDiseaseRisk(diseaseRisk);
        diagnosis.setPressureIndex(pressureIndex);
        diagnosis.setFatigueIndex(fatigueIndex);
        diagnosis.setMyocarditisRisk(myocarditisRisk);
        diagnosis.setChdRisk(chdRisk);
        diagnosis.setAngioscleroticRisk(angioscleroticRisk);
        diagnosis.setRisk32(risk32);
        diagnosis.setQrsTime(qrs_time);
        diagnosis.setQrsAmp(qrs_amp);
        diagnosis.setStMeanAmp(st_mean_amp);
        diagnosis.setDiseaseSdnn(disease_sdnn);
        diagnosis.setDiseaseRmssd(disease_rmssd);


        // pat is stored in tenths, as in the state reply, while pwv_mean_val is stored as the raw
        // integer.
        diagnosis.setPat(pat / 10.0f);

        return diagnosis;
    }


    /**
     * Raw result packets collected by handleResponse; the list is cleared when packet number 1
     * arrives.
     */
    List<byte[]> packets = new ArrayList<>();

    // 每包从第6个字节起取14个字节拼接
    private byte[] concatPackets() {
        // Each packet gets a fixed 14-byte slot at i*14. A short packet leaves zeros in the rest
        // of its slot, and slots follow arrival order rather than packet number. A 20-byte packet
        // fills its slot exactly from index 6 to 19.
        byte[] result = new byte[14 * packets.size()];
        for (int i = 0; i < packets.size(); i++) {
            byte[] packet = packets.get(i);

            int length = Math.min(14, packet.length - 6);
            if (length > 0) {
                System.arraycopy(packet, 6, result, i * 14, length);
            }
        }
        return result;
    }

    /**
     * Decodes a sample packet of at least 20 bytes. It is ignored if shorter or if no listener is
     * set yet. The first byte picks the channel: 0x81 gives 1, 0x82 gives 2, 0x88 gives 3, and any
     * other value gives 0. The bytes from index 1 up to the four trailer bytes are read as
     * big-endian 3-byte samples.
     */
    @Override
    public void handleEcgAdcData(byte[] value) {
        if (value == null || value.length < 20) {
            return;
        }
        if (detectListener == null) {
            return;
        }

        byte packetNo = value[value.length - 4];  //倒数第4个字节是: 包序号
        int adCount = value[value.length - 3] & 0xff; //倒数第3个字节是: 每个通道的AD数量
        int gain = value[value.length - 1] & 0xff;  //倒数第一个字节是: 波长(0-15nm)

        int channel = 0;
        if (value[0] == -127) {
            channel = 1; // jrq
        }
        if (value[0] == -126) {
            channel = 2; // feed
        }
        if (value[0] == -120) {
            channel = 3; // xyz
        }

        List<Integer> signals = new ArrayList<>();
        // For a 20-byte packet, i takes the values 1, 4, 7, 10 and 13, so five samples come from
        // bytes 1-15 and the loop ends at 16.
        for (int i = 1; i < value.length - 4; ) {
            int PGAxRawADC, PGAxRawADCH8, PGAxRawADCM8, PGAxRawADCL8, PGAxRawADCHLM = 0;
            PGAxRawADCH8 = value[i];
            PGAxRawADCM8 = value[i + 1];
            PGAxRawADCL8 = value[i + 2];
            // An assembled value of exactly 0x808080 is skipped: it is neither stored nor
            // reported.
            PGAxRawADCHLM = ((PGAxRawADCH8 << 16) & 0x00FF0000)
                    | ((PGAxRawADCM8 << 8) & 0x0000FF00)
                    | (PGAxRawADCL8 & 0x000000FF);
            //sign extend
            if (PGAxRawADCHLM != 0x808080) {
                PGAxRawADC = signExtend24(PGAxRawADCHLM);
            } else {
                i += 3;
                continue;
            }
            // Every channel-3 sample also adds the AD count to powers, so powers always has the
            // same length as filterSignals.
            if (channel == 3) {
                filterSignals.add(PGAxRawADC);
                powers.add(adCount);
            } else {
                ppgSignals.add(PGAxRawADC);
            }
            signals.add(PGAxRawADC);
            i += 3;
        }

        int[] channelAData = new int[signals.size()];
        for (int i = 0; i < signals.size(); i++) {
            channelAData[i] = signals.get(i);
        }
        // Each call reports only this packet's samples, while the session lists keep growing until
        // the next start.
        detectListener.onEcgADCChange(channel, channelAData, adCount, gain);

    }

    /**
     * The sample lists are cleared before sending, so data from a previous session is dropped.
     * detectType is kept for the later stop command.
     */
    @Override
    public void startDetectTcmDiagnosis(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse, int type, ITcmDiagnosisDetectListener listener) {
        super.startDetectTcmDiagnosis(mClient, mDeviceMac, mResponse, type, listener);

        this.detectListener = listener;
        this.detectType = type;

        byte[] value = buildDiagnosisCommand(startCmd, type);

        ppgSignals.clear();
        filterSignals.clear();
        powers.clear();
        super.send(value, mClient, mDeviceMac, mResponse);
    }


    /**
     * Bytes 4-5 give the result code and bytes 6-7 the frequency, both low byte first, so FA 00
     * gives 250.
     */
    private EcgDetectInfo parseDetectInfo(byte[] value) {
        if (value == null || value.length < 20) {
            return new EcgDetectInfo();
        }
        String[] str = VpBleByteUtil.byte2HexToStrArr(value);
        String resultCodeStr = str[5] + str[4];
        String frequenceStr = str[7] + str[6];
        int resultCode = Integer.valueOf(resultCodeStr, 16);
        int frequence = Integer.valueOf(frequenceStr, 16);
        return new EcgDetectInfo(resultCode, frequence);
    }


    @Override
    public void stopDetectTcmDiagnosis(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
        super.stopDetectTcmDiagnosis(mClient, mDeviceMac, mResponse);
        byte[] value = buildDiagnosisCommand(stopCmd, detectType);
        super.send(value, mClient, mDeviceMac, mResponse);
    }

    /**
     * Dispatches replies by byte 1 and byte 3, and ignores them until a listener is set. Only
     * replies whose byte 1 is 0x08 are acted on.
     */
    public void handleResponse(byte[] value) {
        ByteUtil.dumpBytes(value);

        if (this.detectListener == null) {
            return;
        }

        Log.e("Test", "handlers ->" + value[4]);
        // Begins a new session record: it clears the previous result, stamps the start time and
        // takes the sample rate from the reply.
        if (value[1] == 0x08 && value[3] == 0x00) {
            /**设备检测状态*/
            diagnosis = null;
            timeBean = new TimeData();
            timeBean.setCurrentTime();
            startTimeMillis = System.currentTimeMillis();

            EcgDetectInfo info = parseDetectInfo(value);

            drawFrequency = info.getDrawFrequency();

            //TCM_ECG的需求处理
            if (VpSpGetUtil.getVpSpVariInstance(context).getECGType() == 9) {
                // When the stored ECG type is 9, the listener sees the draw frequency in place of
                // the reported frequency.
                info.setFrequency(info.getDrawFrequency());
            }

            this.detectListener.onTcmDiagnosisDetectInfoChange(info);
        } else if (value[1] == 0x08 && value[3] == 0x01) {
            /**设备状态*/
            TcmDiagnosisDetectState s = parseDetectState(value);
            this.detectListener.onTcmDiagnosisDetectStateChange(s);
        } else if (value[1] == 0x08) {
            Log.e("Test", "value[1]  ->" + value[1]);
            // Sub-type 4 marks the result successful and 3 does not. In both cases the result gets
            // the start time record, the duration in whole seconds (12.9 s gives 12), the draw
            // frequency and array copies of the session lists.
            if (value[3] == 0x04 || value[3] == 0x03) {
                endTimeMillis = System.currentTimeMillis();

                VpSpGetUtil.getVpSpVariInstance(context).getECGType();

                //1 时间 2 时长 3 频率 4 算法结果 5 波型 6 功率
                if (diagnosis == null) {
                    // Used when no sub-type-5 result was parsed since the start reply.
                    diagnosis = new TcmDiagnosis();
                }
                diagnosis.setTimeBean(timeBean);
                diagnosis.setDuration((int) ((endTimeMillis - startTimeMillis) / 1000));
                diagnosis.setFrequency(drawFrequency);
                diagnosis.setFilterSignals(filterSignalArray());
                diagnosis.setPpgSignals(ppgSignalArray());
                diagnosis.setPowers(powerArray(drawFrequency));
                diagnosis.setSuccess(value[3] == 0x04 ? true : false);
                this.detectListener.onTcmDiagnosisDiagnosisChange(diagnosis);
                Objects.toString(diagnosis);
            } else if (value[3] == 0x05) {
                Log.e("Test", "value[3]  ->" + value[4]);
                // Bytes 4 and 5 are the packet number and the total. Packet 1 restarts collection,
                // and the packet whose number equals the total triggers parsing. Fewer than five
                // 20-byte packets give under 70 bytes, which yields an empty TcmDiagnosis.
                byte count = value[4];
                byte total = value[5];
                if (count == 0x01) {
                    packets.clear();
                }
                packets.add(value);
                if (count == total) {
                    // finish
                    diagnosis = parseDiagnosis(concatPackets());
                    diagnosis.toString();
                }
            }
        }
    }
}
