/*
 * Runs a live ECG measurement over BLE. startEcgDetect builds one waveform processor per supported
 * sample rate and sends the start command, processEcgData feeds raw waveform packets to the
 * processor for the current sample rate, and handleDetectData decodes the device's status packets
 * and reports them to the IECGDetectListener. The sample rate, start time, interim result and
 * diagnosis are shared state: the start-info packet sets them and the end packets read them, so a
 * start packet has to come before the end packets for the duration and signals to belong to one
 * session. startEcgDetect must run before stopEcgDetect, processEcgData or handleDetectData,
 * because only it creates the processors.
 */
package com.evmero.protocol.operate;

import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.Ecg250Processor;
import com.evmero.protocol.util.Ecg256Processor;
import com.evmero.protocol.util.Ecg500Processor;
import com.evmero.protocol.util.Ecg512Processor;
import com.evmero.protocol.util.EcgDefaultProcessor;
import com.evmero.protocol.util.VpBleByteUtil;
import com.vp.cso.hrvreport.JNIChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EcgDetectOperate extends BaseOperate {
    IECGDetectListener detectListener;
    /**
     * Filled by a type-2 packet, or created empty at the end of a session; set back to null when a
     * new start-info packet arrives, so a result never carries over into the next session.
     */
    EcgDetectResult detectResult = null;
    /**
     * Set from the reassembled type-5 packets and used only when the device preferences report
     * multi-diagnosis support; cleared by each start-info packet like detectResult.
     */
    EcgDiagnosis diagnosis = null;
    TimeData startTime;
    TimeData resultTime;
    Ecg250Processor processor250;
    Ecg512Processor processor512;
    Ecg500Processor processor500;
    Ecg256Processor processor256;
    EcgDefaultProcessor processorDefault;
    JNIChange jniChange;
    long endMillis;
    long startMillis;
    /**
     * Values for byte 2 of the command from buildStartCommand; startEcgDetect sends typeStart and
     * stopEcgDetect sends typeStop.
     */
    byte typeStart = 1;
    byte typeStop = 2;
    byte typeDiagnosis = 3;
    byte typeDetail = 4;
    /**
     * Set by startEcgDetect and stopEcgDetect; when false, parseDiagnosis and parseDetectResult
     * leave the extra disease and risk fields unset.
     */
    boolean multiDiagnosis = false;
    /**
     * Selects the processor for waveform packets and for the final signals. It stays 250 until a
     * start-info packet reports the draw frequency, and any value other than 250, 256, 500 or 512
     * selects the default processor.
     */
    int sampleRate = 250;

    /**
     * Builds a 20-byte command with header -109, subtype 1 in byte 1, the start/stop type in byte
     * 2 and the flag as 0 or 1 in byte 3; the other bytes stay zero. Subtype 1 is also the value
     * handleDetectData expects in byte 1 of the replies.
     */
    public byte[] buildStartCommand(byte type, boolean flag) {
        byte[] command = new byte[20];
        command[0] = -109;
        command[1] = 1;
        command[2] = type;
        command[3] = flag ? (byte) 1 : 0;
        return command;
    }

    /**
     * Matches the raw signed byte, so values above 127 arrive negative: for example 0xFC is -4 and
     * gives UNPASS_WEAR. -17 and 3 give CHARG_LOW, -3 and 2 give CHARGING, 0 gives FREE, 1 gives
     * DETECT_PPG, and -1 and every unlisted value give BUSY.
     */
    private EDeviceStatus parseDeviceStatus(byte b) {
        return b == -17 ? EDeviceStatus.CHARG_LOW : b != -4 ? b != -3 ? b != -1 ? b != 0 ? b != 1 ? b != 2 ? b != 3 ? EDeviceStatus.BUSY : EDeviceStatus.CHARG_LOW : EDeviceStatus.CHARGING : EDeviceStatus.DETECT_PPG : EDeviceStatus.FREE : EDeviceStatus.BUSY : EDeviceStatus.CHARGING : EDeviceStatus.UNPASS_WEAR;
    }

    /**
     * Decodes the joined diagnosis payload. It needs at least 68 bytes because the last field ends
     * at index 67; a shorter or null array yields an empty EcgDiagnosis. Multi-byte fields are
     * little-endian because the hex text of the higher index goes first: if bytes 12 and 13 read
     * "90" and "01", qtTime is 0x0190 = 400.
     */
    public EcgDiagnosis parseDiagnosis(byte[] data) {
        if (data == null || data.length < 68) {
            return new EcgDiagnosis();
        }
        int[] byte2HexToIntArr = VpBleByteUtil.byte2HexToIntArr(data);
        String[] byte2HexToStrArr = VpBleByteUtil.byte2HexToStrArr(data);
        EcgDiagnosis ecgDiagnosis = new EcgDiagnosis();
        int leadOffType = byte2HexToIntArr[0];
        int[] diagnosis8 = {byte2HexToIntArr[1], byte2HexToIntArr[2], byte2HexToIntArr[3], byte2HexToIntArr[4], byte2HexToIntArr[5], byte2HexToIntArr[6], byte2HexToIntArr[7], byte2HexToIntArr[8]};
        int heartRate = byte2HexToIntArr[9];
        int respRate = byte2HexToIntArr[10];
        int hrv = byte2HexToIntArr[11];
        Integer qtTime = Integer.valueOf(byte2HexToStrArr[13] + byte2HexToStrArr[12], 16);
        int diseaseRisk = byte2HexToIntArr[14];
        int pressureIndex = byte2HexToIntArr[15];
        int fatigueIndex = byte2HexToIntArr[16];
        int myocarditisRisk = byte2HexToIntArr[17];
        int chdRisk = byte2HexToIntArr[18];
        int angioscleroticRisk = byte2HexToIntArr[19];
        int[] risk32 = new int[32];
        System.arraycopy(byte2HexToIntArr, 20, risk32, 0, 32);
        Integer qrsTime = Integer.valueOf(byte2HexToStrArr[53] + byte2HexToStrArr[52], 16);
        Integer qrsAmp = Integer.valueOf(byte2HexToStrArr[55] + byte2HexToStrArr[54], 16);
        Integer pwvMeanVal = Integer.valueOf(byte2HexToStrArr[57] + byte2HexToStrArr[56], 16);
        Integer stMeanAmp = Integer.valueOf(byte2HexToStrArr[59] + byte2HexToStrArr[58], 16);
        Integer sdnn = Integer.valueOf(byte2HexToStrArr[63] + byte2HexToStrArr[62] + byte2HexToStrArr[61] + byte2HexToStrArr[60], 16);
        Integer rmssd = Integer.valueOf(byte2HexToStrArr[67] + byte2HexToStrArr[66] + byte2HexToStrArr[65] + byte2HexToStrArr[64], 16);
        // These basic fields are set for every long-enough payload; the disease, risk, QRS, ST and
        // SDNN/RMSSD fields below are set only when multiDiagnosis is on.
        ecgDiagnosis.setLeadOffType(leadOffType);
        ecgDiagnosis.setHeartRate(heartRate);
        ecgDiagnosis.setRespRate(respRate);
        ecgDiagnosis.setHrv(hrv);
        ecgDiagnosis.setQtTime(qtTime.intValue());
        ecgDiagnosis.setPwvMeanVal(pwvMeanVal.intValue());
        ecgDiagnosis.setDiagnosis8(diagnosis8);
        if (this.multiDiagnosis) {
            ecgDiagnosis.setDiseaseResult(new DiseaseRiskCalculator().decodeCodes(diagnosis8));
            ecgDiagnosis.setDiseaseRisk(diseaseRisk);
            ecgDiagnosis.setPressureIndex(pressureIndex);
            ecgDiagnosis.setFatigueIndex(fatigueIndex);
            ecgDiagnosis.setMyocarditisRisk(myocarditisRisk);
            ecgDiagnosis.setChdRisk(chdRisk);
            ecgDiagnosis.setAngioscleroticRisk(angioscleroticRisk);
            ecgDiagnosis.setRisk32(risk32);
            ecgDiagnosis.setQrsTime(qrsTime.intValue());
            ecgDiagnosis.setQrsAmp(qrsAmp.intValue());
            ecgDiagnosis.setStMeanAmp(stMeanAmp.intValue());
            ecgDiagnosis.setDiseaseSdnn(sdnn.intValue());
            ecgDiagnosis.setDiseaseRmssd(rmssd.intValue());
        }
        return ecgDiagnosis;
    }

    /**
     * Sends the stop command and then resets all five processors. The processors exist only after
     * startEcgDetect has run, so a stop must follow a start.
     */
    @Override
    public void stopEcgDetect(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse, boolean flag, IECGDetectListener iECGDetectListener, boolean multiDiagnosis) {
        super.stopEcgDetect(bluetoothClient, address, bleWriteResponse, flag, iECGDetectListener, multiDiagnosis);
        this.detectListener = iECGDetectListener;
        this.multiDiagnosis = multiDiagnosis;
        super.send(buildStartCommand(this.typeStop, flag), bluetoothClient, address, bleWriteResponse);
        this.processor250.reset();
        this.processor256.reset();
        this.processor512.reset();
        this.processor500.reset();
        this.processorDefault.reset();
    }

    /**
     * Type-5 diagnosis packets of the current transfer in arrival order; cleared when a packet
     * with index 1 arrives.
     */
    List packets = new ArrayList();

    // Each diagnosis packet carries 14 payload bytes starting at offset 6.
    private byte[] joinDiagnosisPackets() {
        // Example: five packets give 5 × 14 = 70 bytes, which meets the 68 that parseDiagnosis
        // needs, while four give 56 and produce an empty diagnosis. Every stored packet is at
        // least 20 bytes, so offset 6 plus 14 bytes stays in range.
        byte[] joined = new byte[(this.packets.size() * 14)];
        for (int i = 0; i < this.packets.size(); i++) {
            System.arraycopy((byte[]) this.packets.get(i), 6, joined, i * 14, 14);
        }
        return joined;
    }

    @Override
    public void processEcgData(byte[] data) {
        // Packets under 20 bytes are dropped. The branches map 250, 256, 500 and 512 to their own
        // processors and every other rate to the default one, the same mapping that fetchPowers
        // and fetchFilterSignals use.
        if (data != null && data.length >= 20) {
            int rate = this.sampleRate;
            if (rate == 250) {
                this.processor250.processData(data);
            } else if (rate == 256) {
                this.processor256.processData(data);
            } else if (rate == 500) {
                this.processor500.processData(data);
            } else if (rate != 512) {
                this.processorDefault.processData(data);
            } else {
                this.processor512.processData(data);
            }
        }
    }

    /**
     * Stores the listener and the multi-diagnosis flag, then builds a fresh set of processors and
     * resets them. Only after that does it send the start command, so a processor exists for the
     * first packets that follow. Only the 250 processor receives the JNIChange instance.
     */
    @Override
    public void startEcgDetect(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse, boolean flag, IECGDetectListener iECGDetectListener, boolean multiDiagnosis) {
        super.startEcgDetect(bluetoothClient, address, bleWriteResponse, flag, iECGDetectListener, multiDiagnosis);
        this.detectListener = iECGDetectListener;
        this.multiDiagnosis = multiDiagnosis;
        this.jniChange = new JNIChange();
        VpSpGetUtil.getVpSpVariInstance(this.context).getECGType();
        this.processor250 = new Ecg250Processor(this.jniChange, this.detectListener);
        this.processor512 = new Ecg512Processor(this.detectListener);
        this.processor500 = new Ecg500Processor(this.detectListener);
        this.processor256 = new Ecg256Processor(this.detectListener);
        this.processorDefault = new EcgDefaultProcessor(this.detectListener);
        this.processor512.reset();
        this.processor500.reset();
        this.processor256.reset();
        this.processor250.reset();
        this.processorDefault.reset();
        super.send(buildStartCommand(this.typeStart, flag), bluetoothClient, address, bleWriteResponse);
    }

    /**
     * Reads two little-endian 16-bit values, from bytes 4–5 and 6–7, into EcgDetectInfo;
     * handleDetectData takes the sample rate from its draw frequency. Null or short input gives an
     * empty EcgDetectInfo.
     */
    private EcgDetectInfo parseDetectInfo(byte[] data) {
        if (data == null || data.length < 20) {
            return new EcgDetectInfo();
        }
        String[] byte2HexToStrArr = VpBleByteUtil.byte2HexToStrArr(data);
        return new EcgDetectInfo(Integer.valueOf(byte2HexToStrArr[5] + byte2HexToStrArr[4], 16).intValue(), Integer.valueOf(byte2HexToStrArr[7] + byte2HexToStrArr[6], 16).intValue());
    }

    /**
     * Layout: byte 4 is the lead sign, bytes 5–12 the eight result codes, 13 heart rate, 14
     * respiration rate, 15 HRV, 16–17 the little-endian QT value and 19 progress. The decoded
     * disease result is added only with multiDiagnosis.
     */
    public EcgDetectResult parseDetectResult(byte[] data) {
        if (data == null || data.length < 20) {
            return new EcgDetectResult();
        }
        int[] byte2HexToIntArr = VpBleByteUtil.byte2HexToIntArr(data);
        String[] byte2HexToStrArr = VpBleByteUtil.byte2HexToStrArr(data);
        EcgDetectResult ecgDetectResult = new EcgDetectResult();
        ecgDetectResult.setType(EECGResultType.DATA_FORM_APP);
        ecgDetectResult.setLeadSign(byte2HexToIntArr[4]);
        int[] result8 = {byte2HexToIntArr[5], byte2HexToIntArr[6], byte2HexToIntArr[7], byte2HexToIntArr[8], byte2HexToIntArr[9], byte2HexToIntArr[10], byte2HexToIntArr[11], byte2HexToIntArr[12]};
        ecgDetectResult.setResult8(result8);
        if (this.multiDiagnosis) {
            ecgDetectResult.setDiseaseResult(new DiseaseRiskCalculator().decodeCodes(result8));
        }
        ecgDetectResult.setAveHeart(byte2HexToIntArr[13]);
        ecgDetectResult.setAveResRate(byte2HexToIntArr[14]);
        ecgDetectResult.setAveHrv(byte2HexToIntArr[15]);
        ecgDetectResult.setProgress(byte2HexToIntArr[19]);
        ecgDetectResult.setAveQT(Integer.valueOf(byte2HexToStrArr[17] + byte2HexToStrArr[16], 16).intValue());
        return ecgDetectResult;
    }

    /**
     * Uses the same rate mapping as processEcgData, so the powers come from the processor that
     * received the waveform.
     */
    private int[] fetchPowers(int sampleRate) {
        switch (sampleRate) {
            case 250:
                return processor250.getPowers();
            case 256:
                return processor256.getPowers();
            case 500:
                return processor500.getPowers();
            case 512:
                return processor512.getPowers();
            default:
                return processorDefault.getPowers();
        }
    }

    /**
     * Uses the same rate selection as fetchPowers and returns that processor's filtered signal.
     */
    private int[] fetchFilterSignals(int sampleRate) {
        switch (sampleRate) {
            case 250:
                return processor250.getFilterSignals();
            case 256:
                return processor256.getFilterSignals();
            case 500:
                Log.e("Test", "500");
                return processor500.getFilterSignals();
            case 512:
                return processor512.getFilterSignals();
            default:
                return processorDefault.getFilterSignals();
        }
    }

    /**
     * Builds the state from bytes 1–13 and 19, with bytes 14–15 as one little-endian value and
     * byte 16 as PWV. Byte 4 is passed as the raw signed byte so that parseDeviceStatus can match
     * its negative codes.
     */
    public EcgDetectState parseDetectState(byte[] data) {
        if (data == null || data.length < 20) {
            return new EcgDetectState();
        }
        int[] byte2HexToIntArr = VpBleByteUtil.byte2HexToIntArr(data);
        String[] byte2HexToStrArr = VpBleByteUtil.byte2HexToStrArr(data);
        int value = Integer.valueOf(byte2HexToStrArr[15] + byte2HexToStrArr[14], 16).intValue();
        int pwv = byte2HexToIntArr[16];
        EcgDetectState ecgDetectState = new EcgDetectState(byte2HexToIntArr[1], byte2HexToIntArr[2], byte2HexToIntArr[3], parseDeviceStatus(data[4]), byte2HexToIntArr[5], byte2HexToIntArr[6], byte2HexToIntArr[7], byte2HexToIntArr[8], byte2HexToIntArr[9], byte2HexToIntArr[10], byte2HexToIntArr[11], byte2HexToIntArr[12], byte2HexToIntArr[13], value, byte2HexToIntArr[19]);
        ecgDetectState.setPwv(pwv);
        return ecgDetectState;
    }

    /**
     * When byte 1 is 1, dispatches the reply on the type in byte 3; replies with any other byte 1
     * are ignored. It reads bytes 1 and 3 before any length check, so it expects at least 4 bytes.
     * Nothing is handled while no listener is set.
     */
    public void handleDetectData(byte[] data) {
        ByteUtil.logBytes(data);
        if (this.detectListener == null) {
            return;
        }
        // Type 0, start info: clears the previous session's result and diagnosis, records the
        // start time, and switches sampleRate so that later waveform packets go to the matching
        // processor.
        if (data[1] == 1 && data[3] == 0) {
            this.detectResult = null;
            this.diagnosis = null;
            this.startTime = new TimeData();
            this.startTime.setCurrentTime();
            this.startMillis = System.currentTimeMillis();
            EcgDetectInfo parseDetectInfo = parseDetectInfo(data);
            this.sampleRate = parseDetectInfo.getDrawFrequency();
            // For ECG type 9, the reported frequency is replaced with the draw frequency before
            // the listener sees it.
            if (VpSpGetUtil.getVpSpVariInstance(this.context).getECGType() == 9) {
                parseDetectInfo.setFrequency(parseDetectInfo.getDrawFrequency());
            }
            int rate = this.sampleRate;
            if (rate == 250) {
                this.processor250.startDetect();
            } else if (rate == 512) {
                this.processor512.startDetect();
            } else if (rate == 256) {
                this.processor256.startDetect();
            } else if (rate == 500) {
                this.processor500.startDetect();
            } else {
                this.processorDefault.startDetect();
            }
            this.detectListener.onEcgDetectInfoChange(parseDetectInfo);
        } else if (data[1] == 1 && data[3] == 1) {
            this.detectListener.onEcgDetectStateChange(parseDetectState(data));
        } else if (data[1] != 1) {
        } else {
            // Type 2 only stores the interim result; the end packet reports it later.
            if (data[3] == 2) {
                this.detectResult = parseDetectResult(data);
                return;
            } else if (data[3] == 4) {
                // Type 4 ends a successful session. The path is chosen by the stored device
                // preference, not by the multiDiagnosis argument. With multi-diagnosis support,
                // the diagnosis is completed and sent and the method returns early; that diagnosis
                // comes from the type-5 packets, or is empty if none arrived.
                this.endMillis = System.currentTimeMillis();
                boolean isSupportEcgMultiDiagnoses = VpSpGetUtil.getVpSpVariInstance(this.context).isSupportEcgMultiDiagnoses();
                VpSpGetUtil.getVpSpVariInstance(this.context).getECGType();
                if (isSupportEcgMultiDiagnoses) {
                    if (this.diagnosis == null) {
                        this.diagnosis = new EcgDiagnosis();
                    }
                    this.diagnosis.setTimeBean(this.startTime);
                    // Duration in whole seconds, truncated: 30,900 ms between start and end gives
                    // 30.
                    this.diagnosis.setDuration((int) ((this.endMillis - this.startMillis) / 1000));
                    this.diagnosis.setFrequency(this.sampleRate);
                    this.diagnosis.setFilterSignals(fetchFilterSignals(this.sampleRate));
                    this.diagnosis.setPowers(fetchPowers(this.sampleRate));
                    this.diagnosis.setSuccess(true);
                    this.detectListener.onEcgDetectDiagnosisChange(this.diagnosis);
                    Objects.toString(this.diagnosis);
                    return;
                }
                // Without multi-diagnosis support, the stored type-2 result (or an empty one) is
                // completed here and reported by the onEcgDetectResultChange call at the end.
                if (this.detectResult == null) {
                    this.detectResult = new EcgDetectResult();
                }
                this.resultTime = new TimeData();
                this.resultTime.setCurrentTime();
                this.detectResult.setTimeBean(this.startTime);
                this.detectResult.setDuration((int) ((this.endMillis - this.startMillis) / 1000));
                this.detectResult.setSuccess(true);
                this.detectResult.setFrequency(this.sampleRate);
                // Both originSign and filterSignals receive the processor's filtered signals.
                this.detectResult.setOriginSign(fetchFilterSignals(this.sampleRate));
                this.detectResult.setFilterSignals(fetchFilterSignals(this.sampleRate));
                this.detectResult.setPowers(fetchPowers(this.sampleRate));
                this.detectResult.setType(EECGResultType.DATA_FORM_APP);
                this.detectResult.toString();
            } else if (data[3] == 3) {
                // Type 3 ends a failed session. It takes the same two paths as type 4 but sets
                // success to false.
                this.endMillis = System.currentTimeMillis();
                if (VpSpGetUtil.getVpSpVariInstance(this.context).isSupportEcgMultiDiagnoses()) {
                    if (this.diagnosis == null) {
                        this.diagnosis = new EcgDiagnosis();
                    }
                    this.diagnosis.setTimeBean(this.startTime);
                    this.diagnosis.setDuration((int) ((this.endMillis - this.startMillis) / 1000));
                    this.diagnosis.setSuccess(false);
                    this.diagnosis.setFrequency(this.sampleRate);
                    this.diagnosis.setFilterSignals(fetchFilterSignals(this.sampleRate));
                    this.diagnosis.setPowers(fetchPowers(this.sampleRate));
                    this.detectListener.onEcgDetectDiagnosisChange(this.diagnosis);
                    return;
                }
                if (this.detectResult == null) {
                    this.detectResult = new EcgDetectResult();
                }
                this.resultTime = new TimeData();
                this.resultTime.setCurrentTime();
                this.detectResult.setSuccess(false);
                this.detectResult.setTimeBean(this.startTime);
                this.detectResult.setDuration((int) ((this.endMillis - this.startMillis) / 1000));
                this.detectResult.setFrequency(this.sampleRate);
                this.detectResult.setOriginSign(fetchFilterSignals(this.sampleRate));
                this.detectResult.setFilterSignals(fetchFilterSignals(this.sampleRate));
                this.detectResult.setPowers(fetchPowers(this.sampleRate));
            } else if (data[3] == 5) {
                // Diagnosis arrives split over several packets: index and total count.
                byte packetIndex = data[4];
                byte packetCount = data[5];
                // Index 1 starts a new transfer and drops leftover packets. The diagnosis is
                // parsed once the index equals the count, for example packet 5 of 5. Nothing is
                // reported here: the diagnosis waits for the type-4 or type-3 end packet.
                if (packetIndex == 1) {
                    this.packets.clear();
                }
                if (data.length >= 20) {
                    this.packets.add(data);
                }
                if (packetIndex == packetCount) {
                    this.diagnosis = parseDiagnosis(joinDiagnosisPackets());
                    this.diagnosis.toString();
                }
                return;
            } else {
                // Any other type in byte 3 is ignored.
                return;
            }
            // Reached only from the type-4 and type-3 paths without multi-diagnosis support.
            this.detectListener.onEcgDetectResultChange(this.detectResult);
        }
    }
}
