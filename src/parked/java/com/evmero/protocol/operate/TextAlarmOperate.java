/*
 * Runs the text-alarm exchange with a BLE device. Alarm settings are encoded into tagged byte
 * records and sent as 0xB9 frames. A frame is split into MTU-sized chunks when the MTU is below
 * 82. Incoming frames arrive through handleData and are routed by their second byte to one of
 * seven handlers. Add, replace and delete requests carry a CRC16 of the whole alarm list as it
 * should look after the change, and the reply handlers save that list through TextAlarmSp only
 * when the device echoes the same CRC. Device-side add, delete, switch and report events are
 * merged into the stored list, the add, delete and switch events are answered with the new list's
 * CRC, and all handlers rewrite or extend the shared resultList.
 */
package com.evmero.protocol.operate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.ITextAlarmDataListener;
import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.Alarm2Util;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.TextAlarmSp;
import com.evmero.protocol.util.VpBleByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文字闹钟
 */
public class TextAlarmOperate extends BaseOperate {

    /**
     * Assigned only by handleData; every handler checks it for null before calling it.
     */
    ITextAlarmDataListener alarmDataListener;
    /**
     * Connection used by every send. It is filled by start, startAlarm, writeAlarmList and
     * bindClient, and handleData also overwrites the address.
     */
    private BluetoothClient bluetoothClient;
    private String macAddress;
    private BleWriteResponse writeResponse;
    /**
     * Setting passed to start. After a delete reply with a matching CRC, its id is removed from
     * the store and the field is set to null, so only the first such reply acts on it.
     */
    private TextAlarm2Setting currentSetting;
    /**
     * Raw packets of a read reply (opcode 3), in arrival order. reset clears them when a packet
     * with serial 1 arrives.
     */
    private List receivedClearPackets = new ArrayList();
    /**
     * Raw packets of a device add event (opcode 5); cleared when its first packet arrives.
     */
    private List receivedAddPackets = new ArrayList();
    /**
     * Result of parsing the last record seen by appendAlarms, or null.
     */
    private TextAlarm2Setting parsedSetting = null;
    /**
     * Expected list after a delete request built by buildPacket; it is saved only once the device
     * echoes alarmListCrc.
     */
    private List alarmList = new ArrayList();
    private byte[] alarmListCrc = new byte[2];
    /**
     * Expected list after an add or replace request, with settingListCrc as the CRC the device
     * must echo.
     */
    private List settingList = new ArrayList();
    private byte[] settingListCrc = new byte[2];
    /**
     * List given to writeAlarmList and its CRC. A read reply whose first packet carries the same
     * CRC hands this list back.
     */
    private List readList = new ArrayList();
    private byte[] readCrc = new byte[2];
    /**
     * CRC bytes taken from the first packet of a device report.
     */
    private byte[] syncCrc = new byte[2];
    private List syncPackets = new ArrayList();
    /**
     * Set when a report's first packet has an operate state other than 1; the rest of that report
     * is collected but never parsed.
     */
    private boolean syncAborted = false;
    /**
     * Alarms decoded from the latest frame, or the list last confirmed; each handler clears,
     * refills or extends it.
     */
    List resultList = new ArrayList();
    /**
     * Packet length for chunked writes. startAlarm sets it before buildChunk uses it; it is zero
     * until then.
     */
    private int mtuSize;

    /**
     * Keeps the setting so the delete reply can drop its id from the store, then sends it as a
     * delete request with operate id 1.
     */
    @Override
    public void start(BluetoothClient mClent, String deviceAddress, BleWriteResponse response, TextAlarm2Setting setting) {
        super.start(mClent, deviceAddress, response, setting);
        this.currentSetting = setting;
        this.bluetoothClient = mClent;
        this.macAddress = deviceAddress;
        this.writeResponse = response;
        startAlarm(mClent, deviceAddress, response, setting, (byte) 1);
    }

    /**
     * True only when client, address and write callback are all set; context and listener are not
     * checked.
     */
    public boolean isReady() {
        if (this.bluetoothClient == null || this.macAddress == null || this.writeResponse == null) {
            return false;
        }
        return true;
    }

    /**
     * Routes by the opcode in value[1]; opcodes outside 1 to 7 are ignored. The array needs at
     * least two bytes, and each handler reads further fixed offsets without a length check.
     */
    public void dispatch(byte[] value) {
        switch (value[1]) {
            case 1:
                this.handleClearReply(value);
                break;
            case 2:
                this.handleSettingReply(value);
                break;
            case 3:
                this.handleReadReply(value);
                break;
            case 4:
                this.handleReport(value);
                break;
            case 5:
                this.handleAddReply(value);
                break;
            case 6:
                this.handleDeleteReply(value);
                break;
            case 7:
                this.handleSwitchReply(value);
        }

    }

    /**
     * 总包接收
     */
    private void handleAddReply(byte[] m0) {
        // Device-side add. Byte 2 is the packet count and byte 3 the serial number; packets are
        // gathered until serial equals count.
        byte total_number = m0[2];
        byte serial_number = m0[3];


        // Serial 1 starts a new sequence, so packets from an earlier, unfinished sequence are
        // dropped here.
        if (serial_number == 1) {
            //第一包
            receivedAddPackets.clear();
            byte[] m1 = new byte[2];
            byte operate_state = m0[6];

            m1[0] = m0[7];
            m1[1] = m0[8];
            ByteUtil.dumpBytes(m1);

        }
        receivedAddPackets.add(m0);

        // Only the packet whose serial equals the count triggers parsing. If that packet never
        // arrives, the sequence stays buffered until the next serial 1.
        if (total_number == serial_number) {
            parsedSetting = null;
            //刚完成
            byte[] reqs = joinPackets(receivedAddPackets);
            if (reqs != null) {
                ByteUtil.dumpBytes(reqs);
                this.appendAlarms(reqs);

                if (parsedSetting != null) {
                    //表示赋值成功
                    if (parsedSetting.getContent() == null) {
                        // encodeSetting and removeAlarm call methods on the content, so it must
                        // not stay null in the store.
                        parsedSetting.setContent("");
                    }

                    // Saves the parsed alarm, notifies listeners with resultList, then sends
                    // resultList's CRC to the device.
                    TextAlarmSp.getInstance(appContext).saveTextAlarmOne(parsedSetting);
                    //回调设备端手环闹钟修改事件
                    if (alarmDataListener != null) {
                        alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.DEVICE_ADD_ONE_TEXT_ALARM, resultList));
                    }

                    //同步手机端闹钟
                    sendList(resultList);

                    // Returning skips the raw dump below, which therefore runs only when nothing
                    // was parsed.
                    return;
                }
            }
            ByteUtil.dumpBytes(m0);


        }

    }

    /**
     * 删除回复
     */
    private void handleDeleteReply(byte[] m0) {
        ByteUtil.dumpBytes(m0);

        byte AlarmID = m0[4];
        // The deleted id sits in byte 4; this handler treats the event as a single packet.
        TextAlarmSp.getInstance(appContext).deleteAlarmId(macAddress, AlarmID);

        List<TextAlarm2Setting> textAlarmSettings = TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress);
        // The device receives the CRC of the list left after removal before listeners are told.
        sendList(textAlarmSettings);
        resultList.clear();
        resultList.addAll(textAlarmSettings);

        //回调设备端手环闹钟删除响应事件
        if (alarmDataListener != null) {
            alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.DEVICE_DELETE_ONE_TEXT_ALARM, textAlarmSettings));
        }
    }


    /**
     * Device-side on/off change: id in byte 4 and state in byte 5, where only 1 means on. The
     * store is updated and listeners are notified first; the list CRC goes out 500 ms later on the
     * main thread.
     */
    private void handleSwitchReply(byte[] m0) {
        //所有闹钟开关响应
        byte mAlarmId = m0[4];
        boolean isOpen = m0[5] == 1;

        TextAlarmSp.getInstance(appContext).changeTextAlarmSwitchState(macAddress, mAlarmId, isOpen);
        ByteUtil.dumpBytes(m0);

        resultList.clear();

        final List<TextAlarm2Setting> textAlarmSettings = TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress);
        resultList.addAll(textAlarmSettings);

        //回调设备端闹钟开关响应事件
        if (alarmDataListener != null) {
            alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.DEVICE_TEXT_ALARM_SWITCH_CHANGED, textAlarmSettings));
        }

        // The runnable sends the list object read above, not a fresh read of the store at send
        // time.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                sendList(textAlarmSettings);
            }
        }, 500);

    }


    /**
     * 读取回复
     */
    private void handleReadReply(byte[] m0) {
        // Reply to a read request sent by writeAlarmList; it may span several packets numbered by
        // bytes 2 and 3.
        byte total_number = m0[2];
        byte serial_number = m0[3];

        // reset clears both the read buffer and resultList, so each read starts empty.
        if (serial_number == 1) {
            //第一包
            reset();
        }
        receivedClearPackets.add(m0);
        byte[] m1 = new byte[2];

        // The device's CRC is taken from the first packet only, and only when that packet has the
        // ack header.
        if (m0[3] == 1) {
            if (isAckFrame(m0)) {
                byte[] crc16 = new byte[]{m0[7], m0[8]};
                Arrays.toString(VpBleByteUtil.byte2HexToStrArr(crc16));

                if (readCrc != null) {
                    Arrays.toString(ByteUtil.toHexArray(readCrc));
                }

                m1[0] = m0[7];
                m1[1] = m0[8];

                // A CRC equal to the one sent by buildReadRequest means the device holds the same
                // list, and listeners get readList back. If the first two bytes are zero, they get
                // READ_SUCCESS_NULL instead. With no listener the method returns here, which also
                // skips the completion step when this is the only packet.
                if (readCrc != null && readCrc[0] == m1[0] && readCrc[1] == m1[1]) {
                    //读取crc相同
                    if (alarmDataListener == null) {
                        return;
                    }
                    if (m0[0] == 0 && m0[1] == 0) {
                        alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_NULL, null));
                    } else {
                        alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_SAME_CRC, readList));
                    }
                }


            } else {
                // A first packet without the ack header is reported as a failed read, but the
                // packets are still gathered and processed at completion.
                if (alarmDataListener != null) {
                    alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null));
                }
            }
        }


        // The completion step runs once the packet whose serial equals the count arrives; a
        // listener may already have had a callback from the first packet.
        if (total_number == serial_number) {
            byte[] first = (byte[]) receivedClearPackets.get(0);
            // A zero CRC in the first packet means the device holds no alarms. The expected CRC
            // and readList are cleared and all stored alarms for this address are deleted before
            // parsing continues.
            if (isAckFrame(first) && first[7] == 0 && first[8] == 0) {
                readCrc[0] = 0;
                readCrc[1] = 0;
                readList.clear();
                //如果总是无传回来
                //说明手机端存有的闹钟均被删除
                TextAlarmSp.getInstance(appContext).deleteAllAlarmMac(macAddress);
                if (alarmDataListener != null) {
                    alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_NULL, null));
                }
            }
            //刚完成
            byte[] reqs = joinPackets(receivedClearPackets);
            //更新设备端闹钟数据
            refreshAlarms(reqs);
            // refreshAlarms has rebuilt resultList from the joined payload; any decoded alarm
            // causes the whole list to be saved for this device.
            if (resultList.size() > 0) {
                //保存设备端闹钟数据
                TextAlarmSp.getInstance(appContext).saveTextAlarmList(resultList);
                if (alarmDataListener != null) {
                    alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_SAVE, resultList));
                }
            } else {

                if (alarmDataListener != null) {
                    int status = 0;
                    int type = 0;

                    // status and type are bytes 2 and 3 of the joined payload, that is bytes 6 and
                    // 7 of the first packet: the operate state and the first CRC byte. If either
                    // is zero the reply counts as an empty list and no failure is raised.
                    if (reqs != null && reqs.length > 3) {
                        status = reqs[2];
                        type = reqs[3];
                    }

                    if (reqs == null) {
                        alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null));
                    } else {
                        if (status == 0 || type == 0) {
                            //文字闹钟为空
                        } else {
                            //非常规解析
                            alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null));
                        }
                    }
                }
            }
        }
    }


    /**
     * 设备端上报
     */
    private void handleReport(byte[] m0) {
        // Device-initiated change. init_packet is true on the last packet, where serial equals
        // count, so a one-packet report is both first and last.
        byte total_number = m0[2];
        byte serial_number = m0[3];
        boolean init_packet = (serial_number == total_number);
        boolean first_packet = (serial_number == 1);


        if (first_packet) {
            syncPackets.clear();
            syncAborted = false;
            byte alarmOprateState = m0[6];
            if (syncCrc == null) {
                syncCrc = new byte[2];
            }
            syncCrc[0] = m0[7];
            syncCrc[1] = m0[8];

            // Only operate state 1 is processed. Other states raise UNKONW and block parsing for
            // the rest of this sequence.
            if (alarmOprateState != 1) {
                syncAborted = true;
                //未知操作,容错跳出
                if (alarmDataListener != null) {
                    alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.UNKONW, null));
                }
            }
        }

        syncPackets.add(m0);

        if (init_packet && !syncAborted) {
            byte[] reqs = joinPackets(syncPackets);
            refreshAlarms(reqs);

            // Exactly one decoded alarm is expected. Its fields are copied onto the stored alarm
            // with the same id, which keeps its own flag and address. With no stored match the
            // list is saved unchanged and ALARM_REPORT still fires.
            if (resultList.size() == 1) {
                TextAlarm2Setting textAlarm2Setting = (TextAlarm2Setting) resultList.get(0);

                //消息变化
                List<TextAlarm2Setting> textAlarmSetting = TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress);

                for (TextAlarm2Setting setting : textAlarmSetting) {

                    if (setting.getAlarmId() == textAlarm2Setting.getAlarmId()) {
                        String msgid_old = setting.getMAFlag();

                        setting.setOpen(textAlarm2Setting.isOpen);
                        setting.setAlarmHour(textAlarm2Setting.alarmHour);
                        setting.setAlarmMinute(textAlarm2Setting.alarmMinute);
                        setting.setContent(textAlarm2Setting.getContent());
                        setting.setRepeatStatus(textAlarm2Setting.repeatStatus);
                        setting.setUnRepeatDate(textAlarm2Setting.unRepeatDate);
                    }
                }

                TextAlarmSp.getInstance(appContext).saveTextAlarmList(textAlarmSetting);

                if (alarmDataListener != null) {
                    alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.ALARM_REPORT, resultList));
                }
            } else {
                if (alarmDataListener != null) {
                    alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.ALARM_REPORT_DATE_ERROR, null));
                }
            }
        }
    }

    /**
     * 设备设置回复
     */
    private void handleSettingReply(byte[] m0) {
        // Reply to an add or replace. Frames without the ack header are ignored. State 0 is
        // failure, and state 1 counts as success only when bytes 7 and 8 match settingListCrc from
        // buildPacket; any other case is also failure.
        if (isAckFrame(m0)) {
            byte[] a0 = new byte[2];
            a0[0] = m0[7];
            a0[1] = m0[8];
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(a0));

            byte operate_state = m0[6];
            if (operate_state == 0) {
                if (alarmDataListener == null) {
                    return;
                }
                alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_FAIL, TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress)));
            } else if (operate_state == 1 && settingListCrc != null && m0[7] == settingListCrc[0] && m0[8] == settingListCrc[1]) {

                // The new list is written to the store only here. Failure callbacks instead carry
                // the store's current list.
                TextAlarmSp.getInstance(appContext).saveTextAlarmList(settingList);

                for (TextAlarm2Setting setting : (List<TextAlarm2Setting>) settingList) {
                    setting.toString();
                }

                resultList.clear();
                resultList.addAll(settingList);

                if (alarmDataListener == null) {
                    return;
                }
                alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_SUCCESS, settingList));
            } else {
                if (alarmDataListener == null) {
                    return;
                }
                alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_FAIL, TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress)));
            }
        }

    }

    /**
     * 删除回复
     */
    private void handleClearReply(byte[] m0) {
        // Reply to a delete; its rules match handleSettingReply but are checked against
        // alarmListCrc and alarmList.
        if (isAckFrame(m0)) {
            byte operate_state = m0[6];

            byte[] receiveCrc16 = new byte[]{m0[7], m0[8]};

            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(receiveCrc16));
            if (operate_state == 0) {
                if (alarmDataListener == null) {
                    return;
                }
                alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_FAIL, TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress)));
            } else if (operate_state == 1 && alarmListCrc != null && m0[7] == alarmListCrc[0] && m0[8] == alarmListCrc[1]) {
                // The id from start is removed from the store first, then alarmList from
                // buildPacket is saved.
                if (currentSetting != null) {
                    int idFortProcess = currentSetting.getAlarmId();
                    TextAlarmSp.getInstance(appContext).deleteAlarmId(macAddress, idFortProcess);
                    currentSetting.toString();
                    currentSetting = null;
                }

                TextAlarmSp.getInstance(appContext).saveTextAlarmList(alarmList);
                resultList.clear();
                resultList.addAll(alarmList);


                if (alarmDataListener == null) {
                    return;
                }
                alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_SUCCESS, alarmList));
            } else {
                if (alarmDataListener == null) {
                    return;
                }
                alarmDataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_FAIL, TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress)));
            }
        }

    }

    /**
     * An ack header is 0xA0 at byte 4 and 3 at byte 5; callers must pass at least six bytes.
     */
    private boolean isAckFrame(byte[] bytes) {
        return bytes[4] == -96 && bytes[5] == 2 + 1;
    }

    /**
     * Decodes one record body, the bytes after an 0xA1 tag and its length byte. The order is 0xB1,
     * an ignored byte, id, on flag, repeat bits, hour, minute, year offset, month and day, then an
     * optional 0xB2 block with a length byte and UTF-8 text. Returns null for fewer than ten bytes
     * or a wrong first tag.
     */
    private TextAlarm2Setting parseSetting(byte[] buffer) {
        // FIXME currently only 1 setting
        if (buffer != null && buffer.length > 9) {
            if (buffer[0] == (byte) 0xB1) {
                byte provider = buffer[1];
                byte msg_id = buffer[2];
                // Any nonzero byte means on.
                boolean is_open = buffer[3] == 0 ? false : true;
                byte repeat = buffer[4];
                byte hour = buffer[5];
                byte min = buffer[6];
                byte ys = buffer[7];
                // The offset byte is signed, so a device byte above 127 gives a year below 2000,
                // and 0 gives 2000.
                int year = ys + 2000;
                byte month = buffer[8];
                byte day = buffer[9];
                String text = "";

                // The text length is clamped to the bytes present, so a declared length of 40 in a
                // 20-byte record copies only 8 bytes.
                if (buffer.length > 11 && buffer[10] == (byte) 0xB2) {
                    int length = Math.min(buffer[11] & 0xFF, buffer.length - 12);
                    byte[] cc = new byte[length];

                    System.arraycopy(buffer, 12, cc, 0, length);
                    try {
                        text = new String(cc, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {

                }


                TextAlarm2Setting setting = new TextAlarm2Setting();
                setting.setBluetoothAddress(macAddress);
                setting.setContent(text);
                setting.setAlarmHour(hour);
                setting.setAlarmMinute(min);
                setting.setAlarmId(msg_id);
                setting.setOpen(is_open);
                // The flag joins address and id; removeAlarm matches on it together with the
                // content.
                setting.setMAFlag(macAddress + "-" + msg_id);
                // The repeat byte becomes a seven-character bit string through toBinary7.
                setting.setRepeatStatus(toBinary7(repeat));


                String alarmTimeString = "";
                alarmTimeString += year;
                alarmTimeString += "-";

                // Month and day are zero-padded to two digits, so month 3 becomes "03", which
                // gives a year-MM-dd string.
                if (month < 10) {
                    alarmTimeString += "0" + month;
                } else {
                    alarmTimeString += month;
                }
                alarmTimeString += "-";

                if (day < 10) {
                    alarmTimeString += "0" + day;
                } else {
                    alarmTimeString += day;
                }

                setting.setUnRepeatDate(alarmTimeString);


                return setting;

            }

        }
        return null;

    }

    /**
     * Loads the stored list and puts setting at the last position with the same id. With no match
     * the list is returned unchanged, so the setting is not added.
     */
    private List replaceAlarm(TextAlarm2Setting setting) {
        List<TextAlarm2Setting> textAlarmSetting = TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress);
        int replace_index = -1;
        for (int i = 0; i < textAlarmSetting.size(); i++) {
            TextAlarm2Setting tmp = textAlarmSetting.get(i);
            if (tmp.getAlarmId() == setting.getAlarmId()) {
                replace_index = i;
            }
        }

        if (replace_index >= 0) {
            textAlarmSetting.set(replace_index, setting);
        }
        return textAlarmSetting;
    }

    /**
     * Wraps one encoded record as 0xA0 and 2, then the CRC16 of that record split by loUint16 and
     * hiUint16, then the record. Returns null if anything throws.
     */
    private byte[] buildFrame(TextAlarm2Setting setting) {
        try {
            byte[] s0 = encodeSetting(setting);

            byte[] m1 = new byte[4 + s0.length];
            m1[0] = -96;
            m1[1] = 2;
            short crcValue = (short) Alarm2Util.getAlarmCrc16(s0);
            m1[2] = VpBleByteUtil.loUint16(crcValue);
            m1[3] = VpBleByteUtil.hiUint16(crcValue);

            System.arraycopy(s0, 0, m1, 4, s0.length);

            return m1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Builds the record parseSetting reads, prefixed with 0xA1 and a length byte, with byte 3
     * always 8. The result is 14 bytes plus the UTF-8 text, so text "abc" gives 17 bytes with 15
     * in byte 1. The content must be non-null.
     */
    private byte[] encodeSetting(TextAlarm2Setting setting) {
        String text = setting.getContent();
        byte[] bts = new byte[0];
        try {
            bts = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int bytLength = bts.length;

        // Bytes 1 and 13 hold one byte each, so text over 243 bytes wraps the record length and
        // text over 255 bytes wraps the text length.
        byte[] buffers = new byte[14 + bytLength];
        buffers[0] = (byte) 0xA1;
        buffers[1] = (byte) (12 + bytLength);
        buffers[2] = (byte) 0xB1;
        buffers[3] = (byte) 8;
        buffers[4] = (byte) setting.getAlarmId();

        buffers[5] = (byte) (setting.isOpen ? 1 : 0);  //is_open
        byte repet = (byte) setting.getRepeatIntStatus();
        buffers[6] = VpBleByteUtil.loUint16(repet);


        int hour = setting.getAlarmHour();
        int myte = setting.getAlarmMinute();

        buffers[7] = VpBleByteUtil.loUint16((short) hour);
        buffers[8] = VpBleByteUtil.loUint16((short) myte);

        String strDate = setting.getUnRepeatDate();

        int year = 0, month = 0, day = 0;

        // Repeating alarms and the date "0000-00-00" send zeros. getUnRepeatDate must be non-null
        // whenever the repeat value is 0.
        if (setting.getRepeatIntStatus() != 0 || strDate.equals("0000-00-00")) {
            year = 0;
            month = 0;
            day = 0;
        } else {
            TimeData timeData = DateUtil.parseTimeData(strDate);
            year = timeData.getYear();
            // Years above 2000 are sent minus 2000; smaller values are sent as given, cut to one
            // byte.
            year = year > 2000 ? year - 2000 : year;

            month = timeData.getMonth();
            day = timeData.getDay();
        }


        buffers[9] = VpBleByteUtil.loUint16((short) year);
        buffers[10] = VpBleByteUtil.loUint16((short) month);
        buffers[11] = VpBleByteUtil.loUint16((short) day);
        buffers[12] = (byte) 0xB2;
        buffers[13] = (byte) bytLength;


        System.arraycopy(bts, 0, buffers, 14, bytLength);


        return buffers;
    }


    /**
     * Clears the read buffer and resultList; the add and report buffers are left alone.
     */
    public void reset() {
        if (!this.receivedClearPackets.isEmpty()) {
            this.receivedClearPackets.clear();
        }

        resultList.clear();
    }

    /**
     * Returns the stored list with setting appended, without checking for a duplicate id.
     */
    private List addAlarm(TextAlarm2Setting textAlarm2Setting) {
        List<TextAlarm2Setting> textAlarmSetting = TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress);
        textAlarmSetting.add(textAlarm2Setting);


        return textAlarmSetting;
    }

    /**
     * Drops the last stored entry whose flag and content both equal the setting's; both must be
     * non-null on the setting. With no match the list comes back whole, and its CRC then equals
     * the current list's.
     */
    private List removeAlarm(TextAlarm2Setting setting) {
        List<TextAlarm2Setting> textAlarmSetting = TextAlarmSp.getInstance(appContext).getTextAlarmSetting(macAddress);
        TextAlarm2Setting needRemove = null;
        for (TextAlarm2Setting settingItem : textAlarmSetting) {
            //保证id和内容相同
            if (setting.getMAFlag().equals(settingItem.getMAFlag()) && setting.getContent().equals(settingItem.getContent())) {
                needRemove = settingItem;
            }
        }

        if (needRemove != null) {
            needRemove.toString();
            textAlarmSetting.remove(needRemove);
        }

        return textAlarmSetting;
    }

    /**
     * Concatenates each packet without its 4-byte header, in list order, skipping null packets and
     * packets shorter than four bytes. Returns null for an empty list; two 20-byte packets give a
     * 32-byte payload.
     */
    private byte[] joinPackets(List appendList) {
        if (appendList.size() > 0) {
            int cost = 0;
            int addSum = 0;
            List needs = new ArrayList();
            for (int c = 0; c < appendList.size(); c++) {
                byte[] m0 = (byte[]) appendList.get(c);
                if (m0 == null || m0.length < 4) {
                    continue;
                }
                cost += 4;
                addSum += m0.length;
                byte[] ms = new byte[m0.length - 4];
                System.arraycopy(m0, 4, ms, 0, ms.length);
                needs.add(ms);
            }

            byte[] needbts = new byte[addSum - cost];

            int indexBegin = 0;

            for (int i = 0; i < needs.size(); i++) {
                byte[] mb = (byte[]) needs.get(i);

                // indexBegin advances by the previous slice's length, so the slices are laid end
                // to end.
                if (i > 0) {
                    byte[] mq = (byte[]) needs.get(i - 1);
                    indexBegin += mq.length;
                }
                System.arraycopy(mb, 0, needbts, indexBegin, mb.length);
            }
            return needbts;
        }

        return null;
    }


    /**
     * Sends only the two CRC bytes of the list, not the alarms themselves; the connection fields
     * must already be set.
     */
    public void sendList(List items) {
        byte[] m0 = this.listCrc(items);

        this.send(m0, bluetoothClient, macAddress, writeResponse);
    }

    /**
     * Builds chunk idx of a split payload: 0xB9, opcode with -1 sent as 2, count, idx+1, then up
     * to mtuSize-4 bytes from offset idx*(mtuSize-4). A short last chunk is zero-filled, so with
     * mtuSize 20 and 22 bytes, chunk 1 holds bytes 16 to 21 plus 10 zeros.
     */
    private byte[] buildChunk(int total, int idx, byte[] data, byte setting) {
        byte[] packet = new byte[mtuSize];
        packet[0] = (byte) 0xB9;
        packet[1] = (byte) (setting == -1 ? 2 : setting);

        packet[2] = (byte) total;
        packet[3] = (byte) (idx + 1);
        int payloadStart = 4;
        int dataStart = idx * (mtuSize - payloadStart);

        int chunkSize = mtuSize - payloadStart;
        int remaining = data.length - dataStart;
        int copyLength = Math.min(chunkSize, remaining);

        System.arraycopy(data, dataStart, packet, payloadStart, copyLength);
        return packet;

    }


    /**
     * Builds a fixed 20-byte request: 0xB9, opcode 3, two zero bytes, 0xA0, 2, the list CRC, then
     * zeros. The list and CRC are kept so handleReadReply can compare the device's CRC against
     * them.
     */
    private byte[] buildReadRequest(List readList) {
        this.readList = readList;
        byte[] packet = new byte[20];
        packet[0] = (byte) 0xB9;
        packet[1] = 3;

        byte[] crc = this.listCrc(readList);
        Arrays.toString(VpBleByteUtil.byte2HexToStrArr(crc));
        readCrc = crc;
        packet[4] = (byte) 0xA0;
        packet[5] = 2;
        packet[6] = readCrc[0];
        packet[7] = readCrc[1];

        return packet;
    }

    /**
     * Encodes each setting, joins the records in list order and returns the CRC16 split by
     * loUint16 and hiUint16. Reordering the list changes the result, and an empty list gives the
     * CRC of an empty array.
     */
    private byte[] listCrc(List items) {

        byte[] crc = new byte[2];

        List ibtslists = new ArrayList();

        int length = 0;
        for (int i = 0; i < items.size(); i++) {
            TextAlarm2Setting setting = (TextAlarm2Setting) items.get(i);
            byte[] s0 = this.encodeSetting(setting);
            int id = setting.getAlarmId();

            int p0 = s0.length;
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(s0));
            length += s0.length;
            ibtslists.add(s0);
        }


        byte[] needbts = new byte[length];

        int indexBegin = 0;
        for (int i = 0; i < ibtslists.size(); i++) {
            byte[] ibuffers = (byte[]) ibtslists.get(i);
            indexBegin += (i == 0 ? 0 : ((byte[]) ibtslists.get(i - 1)).length);
            System.arraycopy(ibuffers, 0, needbts, indexBegin, ibuffers.length);
        }

        Arrays.toString(VpBleByteUtil.byte2HexToStrArr(needbts));

        short crcValue = (short) Alarm2Util.getAlarmCrc16(needbts);

        crc[0] = VpBleByteUtil.loUint16(crcValue);
        crc[1] = VpBleByteUtil.hiUint16(crcValue);
        return crc;
    }

    /**
     * Left-pads the bit string to seven characters: 5 gives "101", which becomes "0000000101" and
     * is cut to "0000101". Values above 127 give all zeros, and a negative byte such as -1 gives
     * 32 ones, of which the last seven, "1111111", are kept.
     */
    private String toBinary7(int value) {

        if (value > 127) {
            return "0000000";
        }
        String hex = Integer.toBinaryString(value);
        return ("0000000" + hex).substring(hex.length());  //预填充

    }

    /**
     * Entry point for incoming frames. The first argument becomes the device address used for
     * every store lookup, and the context and listener are replaced on each call.
     */
    public void handleData(String function, Context context, ITextAlarmDataListener request, byte[] value) {
        this.appContext = context;
        this.alarmDataListener = request;
        this.macAddress = function;
        this.dispatch(value);
    }

    /**
     * Sends the CRC of alarm2Settings so the device can say whether its list matches; the answer
     * arrives as opcode 3.
     */
    @Override
    public void writeAlarmList(BluetoothClient mClient, String deviceAddress, BleWriteResponse response, List alarm2Settings) {
        super.writeAlarmList(mClient, deviceAddress, response, alarm2Settings);
        this.macAddress = deviceAddress;
        this.bluetoothClient = mClient;
        this.writeResponse = response;


        List alarmList = alarm2Settings;

        byte[] m0 = this.buildReadRequest(alarmList);

        this.send(m0, bluetoothClient, macAddress, writeResponse);
    }


    /**
     * Sends one setting change. OPERATE_ID selects the action in buildPacket: 2 adds, -1 replaces
     * and is sent as opcode 2, and 1 deletes.
     */
    @Override
    public void startAlarm(BluetoothClient mClient, String deviceAddress, BleWriteResponse response, TextAlarm2Setting setting, byte OPERATE_ID) {
        super.startAlarm(mClient, deviceAddress, response, setting, OPERATE_ID);

        this.macAddress = deviceAddress;
        this.bluetoothClient = mClient;
        this.writeResponse = response;

        this.mtuSize = VpSpGetUtil.getVpSpVariInstance(appContext).getMtuValue();
        this.mtuSize = VpSpGetUtil.getVpSpVariInstance(appContext).getMtuValue();
        boolean iszkDevice = VpSpGetUtil.getVpSpVariInstance(appContext).isZKDevice();
        // An unknown MTU (-1) or a device for which isZKDevice is true falls back to 20-byte
        // packets.
        if (this.mtuSize == -1 || iszkDevice) {
            //使用默认包长
            this.mtuSize = 20;
        }

        int supportLong = 0;
        // At an MTU of 82 or more, the whole frame, including buildPacket's 1-of-1 header, goes
        // out in one write.
        if (this.mtuSize >= (supportLong + 82)) {
            byte[] m0 = this.buildPacket(setting, OPERATE_ID);
            this.send(m0, bluetoothClient, macAddress, writeResponse);
        } else {
            // buildPacket also records the expected list and CRC for the reply handler, so it runs
            // exactly once in either branch.
            byte[] m0 = this.buildPacket(setting, OPERATE_ID);


            int mdatalength = m0.length;
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(m0));

            // The payload after the 4-byte header is split, and each chunk gets its own header.
            // The count rounds up: 22 bytes at MTU 20 gives 22/16 = 1, plus 1 for the remainder of
            // 6, so 2 chunks.
            int gt = m0.length - 4;
            int len = (mtuSize - 4);
            int xBg = (gt / len);
            int xEd = (gt % len);
            int lastAdd = (xEd == 0) ? 0 : 1;

            int total = xBg + lastAdd;
            byte[] data = this.buildFrame(setting);
            byte[] df = new byte[m0.length - 4];
            if ((df.length) >= 0)
                System.arraycopy(m0, 4, df, 0, df.length);

            for (int i = 0; i < total; ++i) {
                byte[] m00 = this.buildChunk(total, i, df, OPERATE_ID);
                this.send(m00, bluetoothClient, macAddress, writeResponse);
            }
        }


    }

    /**
     * Builds a single-packet frame: 0xB9, opcode, count 1, serial 1, 0xA0, 2, the CRC of the list
     * as it should look after this change, then the encoded setting.
     */
    private byte[] buildPacket(TextAlarm2Setting setting, byte OPERATE_ID) {
        byte[] m0 = this.encodeSetting(setting);


        byte[] m1 = new byte[8 + m0.length];
        m1[0] = -71;   //B9
        m1[1] = OPERATE_ID == -1 ? 2 : OPERATE_ID;

        m1[2] = 1;
        m1[3] = 1;
        m1[4] = -96;
        m1[5] = 2;


        byte[] crc16 = new byte[2];

        // Any other OPERATE_ID leaves the CRC bytes zero and records no expected list.
        if (OPERATE_ID == 2) {
            //单个增加
            this.settingList = addAlarm(setting);
            crc16 = listCrc(settingList);

            for (TextAlarm2Setting g0 : (List<TextAlarm2Setting>) settingList) {
                g0.toString();
            }
            this.settingListCrc = crc16;
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(settingListCrc));
        } else if (OPERATE_ID == -1) {
            //替换某个闹钟
            this.settingList = replaceAlarm(setting);
            crc16 = listCrc(settingList);

            this.settingListCrc = crc16;
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(settingListCrc));
        } else if (OPERATE_ID == 1) {
            //删除某个闹钟
            this.alarmList = removeAlarm(setting);
            crc16 = this.listCrc(alarmList);
            this.alarmListCrc = crc16;
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(alarmListCrc));
        }


        m1[6] = crc16[0];
        m1[7] = crc16[1];

        System.arraycopy(m0, 0, m1, 8, m0.length);

        return m1;
    }

    /**
     * 解析设备端闹钟数据，追加到结果列表并记录最后解析的闹钟
     */
    private void appendAlarms(byte[] data) {
        // Records start after a header whose length is in byte 1, so with the header 0xA0, 3 the
        // first 0xA1 tag is expected at index 5. Parsing continues while the tag is 0xA1 and the
        // declared length fits; a negative byte 1 ends it at once.
        if (data != null) {
            int index = data.length > 1 ? data[1] + 2 : data.length;
            while (index >= 0 && index + 1 < data.length && data[index] == (byte) 0xA1) {
                int itemLength = data[index + 1] & 0xFF;
                index += 2;
                if (itemLength > data.length - index) {
                    break;
                }
                byte[] item = new byte[itemLength];
                System.arraycopy(data, index, item, 0, itemLength);
                index += itemLength;
                // parsedSetting is overwritten for each record, so it ends as the result for the
                // last record.
                TextAlarm2Setting setting = parsedSetting = parseSetting(item);
                if (setting != null) {
                    resultList.add(setting);
                    parsedSetting.toString();
                }
            }
        } else {
            parsedSetting = null;
        }
    }

    /**
     * 解析设备端闹钟数据，重建结果列表
     */
    private void refreshAlarms(byte[] data) {
        // Walks the records the same way as appendAlarms, but clears resultList first and leaves
        // parsedSetting alone; a null payload leaves resultList empty.
        resultList.clear();
        if (data != null) {
            int index = data.length > 1 ? data[1] + 2 : data.length;
            while (index >= 0 && index + 1 < data.length && data[index] == (byte) 0xA1) {
                int itemLength = data[index + 1] & 0xFF;
                index += 2;
                if (itemLength > data.length - index) {
                    break;
                }
                byte[] item = new byte[itemLength];
                System.arraycopy(data, index, item, 0, itemLength);
                index += itemLength;
                TextAlarm2Setting setting = parseSetting(item);
                if (setting != null) {
                    setting.toString();
                    resultList.add(setting);
                }
            }
        }
    }

    /**
     * Sets only the connection used by the sends, without sending anything.
     */
    public void bindClient(BluetoothClient mClient, String deviceAddress, BleWriteResponse response) {
        this.bluetoothClient = mClient;
        this.macAddress = deviceAddress;
        this.writeResponse = response;
    }


}
