/*
 * Runs an ECG measurement over BLE. startDetectEcg and stopDetectEcg send 20-byte 0x93 commands in
 * mode three and mode four. Incoming frames go through handleAdcData for raw samples or through
 * handleDetectData for session frames. handleDetectData dispatches type-1 frames on byte 3, parses
 * info, live state, results and multi-packet diagnoses into model objects, and passes them to the
 * stored listener. The latest result and diagnosis stay in fields across frames. An end frame adds
 * start time, duration and success to them. Disease-related fields are filled only when the
 * support flag given at start or stop is set.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EAdcType;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.EcgUtil;
import com.evmero.protocol.util.VpBleByteUtil;
import com.vp.cso.hrvreport.JNIChange;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public class EcgOperate extends BaseOperate {

    /**
     * Set on every start and stop. Each parsed frame is delivered here and dropped when it is
     * null.
     */
    IECGDetectListener listener;
    /**
     * Hold the session's last result and diagnosis. handleDetectData clears both at a
     * session-start frame, fills them from mode 2 and mode 5 frames, and reports them at an end
     * frame.
     */
    EcgDetectResult result = null;
    EcgDiagnosis diagnosis = null;

    byte modeOne = 0x01;
    byte modeTwo = 0x02;
    byte modeThree = 0x03;
    byte modeFour = 0x04;

    /**
     * Copied from the support argument at start or stop. It gates the disease fields in
     * parseDetectResult and parseDiagnosis.
     */
    boolean supportDiseaseDiagnosis = false;
    /**
     * Recreated at every startDetectEcg.
     */
    JNIChange hrvCalculator;


    /**
     * Set when an end frame (mode 3 or 4) arrives. Together with startMillis it gives the duration
     * in whole seconds.
     */
    long endMillis;

    /**
     * Decodes a mode-2 result frame. A null frame or one shorter than 20 bytes yields an empty
     * EcgDetectResult instead of indexing past the end.
     */
    public EcgDetectResult parseDetectResult(byte[] value) {
        if (value == null || value.length < 20) {
            return new EcgDetectResult();
        }
        int[] valueHex10 = VpBleByteUtil.byte2HexToIntArr(value);
        String[] strHex = VpBleByteUtil.byte2HexToStrArr(value);

        EcgDetectResult resultData = new EcgDetectResult();
        resultData.setType(EECGResultType.DATA_FORM_APP);

        // Byte 4 is the lead sign, and bytes 5 to 12 are copied in order into the eight-entry
        // result array.
        resultData.setLeadSign(valueHex10[4]);
        int[] result8 = new int[8];
        result8[0] = valueHex10[5];
        result8[1] = valueHex10[6];
        result8[2] = valueHex10[7];
        result8[3] = valueHex10[8];
        result8[4] = valueHex10[9];
        result8[5] = valueHex10[10];
        result8[6] = valueHex10[11];
        result8[7] = valueHex10[12];
        resultData.setResult8(result8);


        // The disease result is computed locally from the same eight values, and only when support
        // was requested.
        if (supportDiseaseDiagnosis) {
            DiseaseRiskCalculator calculator = new DiseaseRiskCalculator();
            resultData.setDiseaseResult(calculator.calculate(result8));
        }

        resultData.setAveHeart(valueHex10[13]);
        resultData.setAveResRate(valueHex10[14]);
        resultData.setAveHrv(valueHex10[15]);
        // Byte 19 is progress. Byte 18 is not read.
        resultData.setProgress(valueHex10[19]);
        // Bytes 17 and 16 are joined as hex text with byte 17 first, so QT is little-endian: 0x90
        // at byte 16 and 0x01 at byte 17 give 0x0190, which is 400.
        int aveStr = (Integer.valueOf((strHex[17] + strHex[16]), 16));
        resultData.setAveQT(aveStr);


        return resultData;
    }

    /**
     * Builds the control frame: 0x93, 0x01, the mode byte and the ADC tag, with the remaining 16
     * bytes left zero. Starting sends mode three and stopping sends mode four.
     */
    public byte[] buildAdcCommand(byte model, EAdcType adcType) {
        byte[] data = new byte[20];
        data[0] = (byte) 0x93;
        data[1] = 0x01;
        data[2] = model;
        data[3] = adcType.getTag();
        return data;
    }

    /**
     * Decodes the joined diagnosis payload. It needs 68 bytes, so at least five 14-byte packets
     * must have been joined (5 × 14 = 70). Anything shorter gives an empty EcgDiagnosis.
     */
    public EcgDiagnosis parseDiagnosis(byte[] value) {
        if (value == null || value.length < 68) {
            return new EcgDiagnosis();
        }
        int[] valueHex10 = VpBleByteUtil.byte2HexToIntArr(value);
        String[] strHex = VpBleByteUtil.byte2HexToStrArr(value);

        EcgDiagnosis ecgDiagnosis = new EcgDiagnosis();

        // Byte 0 is the lead-off type and bytes 1 to 8 are the eight diagnosis codes. Heart rate,
        // respiration and HRV follow in bytes 9 to 11.
        int leadOffType = valueHex10[0];
        int[] diagnosis8 = new int[8];
        diagnosis8[0] = valueHex10[1];
        diagnosis8[1] = valueHex10[2];
        diagnosis8[2] = valueHex10[3];
        diagnosis8[3] = valueHex10[4];
        diagnosis8[4] = valueHex10[5];
        diagnosis8[5] = valueHex10[6];
        diagnosis8[6] = valueHex10[7];
        diagnosis8[7] = valueHex10[8];

        int heartRate = valueHex10[9];
        int respRate = valueHex10[10];
        int hrv = valueHex10[11];
        // Two-byte fields are little-endian, here bytes 12 and 13 for QT, joined the same way as
        // in parseDetectResult.
        int qtTime = (Integer.valueOf((strHex[13] + strHex[12]), 16));
        int diseaseRisk = valueHex10[14];
        int pressureIndex = valueHex10[15];
        int fatigueIndex = valueHex10[16];
        int myocarditisRisk = valueHex10[17];
        int chdRisk = valueHex10[18];
        int angioscleroticRisk = valueHex10[19];

        // Bytes 20 to 51 are copied unchanged as 32 risk values.
        int[] risk32 = new int[32];
        System.arraycopy(valueHex10, 20, risk32, 0, 32);

        // Bytes 52 to 59 hold four more little-endian 16-bit values.
        int qrsTime = (Integer.valueOf((strHex[53] + strHex[52]), 16));
        int qrsAmp = (Integer.valueOf((strHex[55] + strHex[54]), 16));
        int ecgPwvTime = Integer.valueOf((strHex[57] + strHex[56]), 16);
        int stmeanAmp = Integer.valueOf((strHex[59] + strHex[58]), 16);

        // SDNN and RMSSD are 32-bit little-endian values in bytes 60 to 63 and 64 to 67. These are
        // the last bytes the length check guarantees.
        int sdnn = Integer.valueOf((strHex[63] + strHex[62] + strHex[61] + strHex[60]), 16);
        int rmssd = Integer.valueOf((strHex[67] + strHex[66] + strHex[65] + strHex[64]), 16);

        ecgDiagnosis.setLeadOffType(leadOffType);
        ecgDiagnosis.setDiagnosis8(diagnosis8);
        ecgDiagnosis.setHeartRate(heartRate);
        ecgDiagnosis.setRespRate(respRate);
        ecgDiagnosis.setHrv(hrv);
        ecgDiagnosis.setQtTime(qtTime);
        //拓展项
        ecgDiagnosis.setPwvMeanVal(ecgPwvTime);
        if (supportDiseaseDiagnosis) {
            DiseaseRiskCalculator diseaseRiskCalculator = new DiseaseRiskCalculator();
            ecgDiagnosis.setDiseaseResult(diseaseRiskCalculator.calculate(diagnosis8));
            ecgDiagnosis.setDiseaseRisk(diseaseRisk);
            ecgDiagnosis.setPressureIndex(pressureIndex);
            ecgDiagnosis.setFatigueIndex(fatigueIndex);
            ecgDiagnosis.setMyocarditisRisk(myocarditisRisk);
            ecgDiagnosis.setChdRisk(chdRisk);
            ecgDiagnosis.setAngioscleroticRisk(angioscleroticRisk);
            ecgDiagnosis.setRisk32(risk32);
            ecgDiagnosis.setQrsTime(qrsTime);
            ecgDiagnosis.setQrsAmp(qrsAmp);
            ecgDiagnosis.setStMeanAmp(stmeanAmp);
            ecgDiagnosis.setDiseaseSdnn(sdnn);
            ecgDiagnosis.setDiseaseRmssd(rmssd);
        }
        return ecgDiagnosis;
    }

    /**
     * Cancels any running timer and installs a fresh Timer, since a cancelled java.util.Timer
     * cannot accept new tasks.
     */
    public void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
    }

    /**
     * Session start, captured from the session-start frame. It supplies the timestamp and the
     * duration of end reports.
     */
    TimeData startTime;
    TimeData endTime;
    long startMillis;

    @Override
    public void stopDetectEcg(BluetoothClient client,
                             String mac,
                             BleWriteResponse response,
                             EAdcType adcType,
                             IECGDetectListener listener, boolean support) {
        super.stopDetectEcg(client, mac, response, adcType, listener, support);

        this.listener = listener;
        this.supportDiseaseDiagnosis = support;
        // The stop command is sent before the buffers are cleared. clearBuffers creates a new
        // Timer, so that Timer is cancelled right after, which leaves timer null once stopped.
        super.send(buildAdcCommand(modeFour, adcType), client, mac, response);
        clearBuffers();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    public void handleAdcData(byte[] value) {
        // Raw sample frames shorter than 20 bytes are ignored.
        if (value == null || value.length < 20) {
            return;
        }
        // The stored ECG type selects how EcgUtil decodes the samples.
        int key = VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).getECGType();
        byte[] bytes = value;
        VpBleByteUtil.byte2HexToIntArr(bytes);

        int[] result = EcgUtil.AdcParser.parse(bytes, key);

        // A null decode is not forwarded, and the second listener argument is always null here.
        if (listener != null && result != null) {
            listener.onEcgADCChange(result, null);
        }
    }


    @Override
    public void startDetectEcg(BluetoothClient client, String mac, BleWriteResponse response, EAdcType adcType, IECGDetectListener listener, boolean support) {
        super.startDetectEcg(client, mac, response, adcType, listener, support);
        this.listener = listener;
        this.supportDiseaseDiagnosis = support;

        // A fresh HRV calculator and empty buffers are set up before the mode-three command goes
        // out, so the frames answering it meet clean state.
        hrvCalculator = new JNIChange();

        clearBuffers();
        super.send(buildAdcCommand(modeThree, adcType), client, mac, response);
    }

    /**
     * Session-start info: the type comes from bytes 4–5 and the value from bytes 6–7, both
     * little-endian. Short frames give an empty info.
     */
    private EcgDetectInfo parseDetectInfo(byte[] value) {
        if (value == null || value.length < 20) {
            return new EcgDetectInfo();
        }
        String[] strHex = VpBleByteUtil.byte2HexToStrArr(value);
        int infoType = Integer.valueOf((strHex[5] + strHex[4]), 16);
        int infoVal = Integer.valueOf((strHex[7] + strHex[6]), 16);

        return new EcgDetectInfo(infoType, infoVal);
    }

    /**
     * Decodes a live state frame. Byte 1 is heart rate, 2 respiration, 3 HRV and 4 device status.
     * Bytes 5 to 12 are passed on as list3 to list10. Byte 13 is lead status, 14–15 a
     * little-endian alarm word, 16 PWV and 19 the HRV reminder.
     */
    public EcgDetectState parseDetectState(byte[] value) {
        if (value == null || value.length < 20) {
            return new EcgDetectState();
        }
        int[] valueHex10 = VpBleByteUtil.byte2HexToIntArr(value);
        String[] strHex = VpBleByteUtil.byte2HexToStrArr(value);

        int heartRate = valueHex10[1];
        int respRate = valueHex10[2];
        int hrv = valueHex10[3];
        // The raw signed byte is passed because parseDeviceStatus matches it against byte
        // constants such as (byte) 0xfc.
        EDeviceStatus deviceStatus = parseDeviceStatus(value[4]);
        int list3 = valueHex10[5];
        int list4 = valueHex10[6];
        int list5 = valueHex10[7];
        int list6 = valueHex10[8];
        int list7 = valueHex10[9];
        int list8 = valueHex10[10];
        int list9 = valueHex10[11];
        int list10 = valueHex10[12];
        int leadStatus = valueHex10[13];
        int alm = Integer.valueOf((strHex[15] + strHex[14]), 16);
        int pwv = valueHex10[16];
        int hrvRemind = valueHex10[19];
        EcgDetectState state = new EcgDetectState(heartRate,
                respRate,
                hrv,
                deviceStatus,
                list3,
                list4,
                list5,
                list6,
                list7,
                list8,
                list9,
                list10,
                leadStatus,
                alm,
                hrvRemind);
        state.setPwv(pwv);
        return state;
    }


    Timer timer = new Timer();
    LinkedList bufferA = new LinkedList();
    LinkedList bufferB = new LinkedList();
    LinkedList bufferC = new LinkedList();

    /**
     * Empties the three buffers and replaces the timer. Both start and stop go through here.
     */
    private void clearBuffers() {
        if (!bufferA.isEmpty()) {
            bufferA.clear();
        }

        if (!bufferB.isEmpty()) {
            bufferB.clear();
        }

        if (!bufferC.isEmpty()) {
            bufferC.clear();
        }
        resetTimer();
    }

    /**
     * Raw mode-5 packets of the current multi-packet diagnosis, in arrival order. The cache is
     * cleared when packet number 1 arrives.
     */
    List moreDiagCache = new ArrayList();

    // Joins the 14 payload bytes of each cached diagnosis packet
    private byte[] joinDiagnosisData() {
        // Each packet gets a 14-byte slot at offset i × 14, so the output size follows the packet
        // count. A null, short or header-only packet leaves its slot partly or fully zero. With
        // five packets the result is 70 bytes, and packet index 2 lands at offsets 28 to 41.
        byte[] diagnosis = new byte[moreDiagCache.size() * 14];
        for (int i = 0; i < moreDiagCache.size(); i++) {
            byte[] bytes = (byte[]) moreDiagCache.get(i);
            if (bytes == null || bytes.length <= 6) {
                continue;
            }
            System.arraycopy(bytes, 6, diagnosis, i * 14, Math.min(14, bytes.length - 6));
        }
        return diagnosis;
    }

    /**
     * Routes frames whose byte 1 is 0x01 by their byte 3. Other types are ignored. Six bytes are
     * the minimum because mode 5 reads bytes 4 and 5.
     */
    public void handleDetectData(byte[] value) {
        if (value == null || value.length < 6) {
            return;
        }
        byte type = value[1];
        byte mode = value[3];


        if (type == (byte) 0x01 && mode == (byte) 0x00) {
            // Clears the previous result and diagnosis at the start of a session, so an end frame
            // without them reports fresh, empty ones.
            result = null;
            diagnosis = null;
            startTime = new TimeData();
            startTime.setCurrentTime();
            startMillis = System.currentTimeMillis();
            EcgDetectInfo info = parseDetectInfo(value);
            if (listener != null) {
                listener.onEcgDetectInfoChange(info);
            }
        } else if (type == (byte) 0x01 && mode == (byte) 0x01) {
            EcgDetectState state = parseDetectState(value);

            if (listener != null) {
                listener.onEcgDetectStateChange(state);
            }
        } else if (type == (byte) 0x01 && mode == (byte) 0x02) {
            // The result is kept so that an end frame can add time, duration and success to it.
            result = parseDetectResult(value);

            if (listener != null) {
                listener.onEcgDetectResultChange(result);
            }
        } else if (type == (byte) 0x01 && mode == (byte) 0x03) {
            // Mode 3 ends the session as failed. With multi-diagnosis support the diagnosis is
            // reported, otherwise the result. Either one is created empty when no earlier frame
            // filled it. On this branch the result gets neither start time nor duration.
            endMillis = System.currentTimeMillis();
            if (VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses()) {
                if (diagnosis == null) {
                    diagnosis = new EcgDiagnosis();
                }
                diagnosis.setTimeBean(startTime);
                // Duration is truncated to whole seconds: start 1000 ms and end 61500 ms give 60.
                diagnosis.setDuration((int) ((endMillis - startMillis) / 1000));
                diagnosis.setSuccess(false);
                if (listener != null) {
                    listener.onEcgDetectDiagnosisChange(diagnosis);
                }
            } else {
                if (result == null) {
                    result = new EcgDetectResult();
                }
                endTime = new TimeData();
                endTime.setCurrentTime();
                result.setSuccess(false);
                if (listener != null) {
                    listener.onEcgDetectResultChange(result);
                }
            }
        } else if (type == (byte) 0x01 && mode == (byte) 0x04) {
            // Mode 4 ends the session as successful and stamps start time and duration on
            // whichever object is reported.
            endMillis = System.currentTimeMillis();
            if (VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses()) {
                if (diagnosis == null) {
                    diagnosis = new EcgDiagnosis();
                }
                diagnosis.setTimeBean(startTime);
                diagnosis.setDuration((int) ((endMillis - startMillis) / 1000));
                diagnosis.setSuccess(true);
                if (listener != null) {
                    listener.onEcgDetectDiagnosisChange(diagnosis);
                }
            } else {
                if (result == null) {
                    result = new EcgDetectResult();
                }
                endTime = new TimeData();
                endTime.setCurrentTime();
                result.setTimeBean(startTime);
                result.setDuration((int) ((endMillis - startMillis) / 1000));
                result.setSuccess(true);
                if (listener != null) {
                    listener.onEcgDetectResultChange(result);
                }
            }
        } else if (type == (byte) 0x01 && mode == (byte) 0x05) {
            // Byte 4 is this packet's number and byte 5 the total. Number 1 starts a new cache,
            // and equal numbers mark the last packet, at which point the joined payload is parsed.
            // The diagnosis is only stored here and is reported by the later end frame.
            byte moreDiagIndex = value[4];
            byte moreDiagIndex2 = value[5];
            if (moreDiagIndex == 1) {
                moreDiagCache.clear();
            }
            // The array itself is cached. Its place in the join follows arrival order, not byte 4.
            moreDiagCache.add(value);
            if (moreDiagIndex == moreDiagIndex2) {
                byte[] moreDiag = joinDiagnosisData();
                diagnosis = parseDiagnosis(moreDiag);
            }
        }
    }


    /**
     * Values not listed fall back to FREE. Two codes map to CHARGING (0x02 and 0xfd), and two map
     * to CHARG_LOW (0x03 and 0xef).
     */
    private EDeviceStatus parseDeviceStatus(byte state) {
        EDeviceStatus status = EDeviceStatus.FREE;
        switch (state) {
            case (byte) 0xfc:
                status = EDeviceStatus.UNPASS_WEAR;
                break;
            case (byte) 0x00:
                status = EDeviceStatus.FREE;
                break;
            case (byte) 0x01:
                status = EDeviceStatus.DETECT_PPG;
                break;
            case (byte) 0x02:
                status = EDeviceStatus.CHARGING;
                break;
            case (byte) 0x03:
                status = EDeviceStatus.CHARG_LOW;
                break;
            case (byte) 0xfd:
                status = EDeviceStatus.CHARGING;
                break;
            case (byte) 0xff:
                status = EDeviceStatus.BUSY;
                break;
            case (byte) 0xef:
                status = EDeviceStatus.CHARG_LOW;
                break;
        }
        return status;
    }

}
