/*
 * Decodes sleep records from a list of raw frames. onSleepItems drops the first four bytes of each
 * frame and lays the rest in 16-byte slots. It then splits that stream into 0xA1 packets by their
 * length fields and breaks each packet into tagged blocks. From these blocks buildSleepData fills
 * a SleepPrecisionData with summary fields, insomnia periods from the 0xA4 or 0xA7 block, and a
 * line of state digits from the 0xA5 block, which is expanded from 2-bit codes when the accurate
 * type is 2. hasEndMarker is instance state set while reading an 0xA3 block and read for a later
 * 0xA5 block, so one instance parses one packet at a time.
 */
package com.evmero.protocol.operate.parse.sleep;

import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.datas.InsomniaTimeData;
import com.evmero.protocol.model.datas.SleepCrcData;
import com.evmero.protocol.model.datas.SleepPrecisionData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.VpBleByteUtil;
import com.evmero.protocol.util.ByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sleep data parser for packets made of tagged blocks (0xA2 - 0xA7) inside 0xA1 packets.
 */
public class SleepDataParser implements SleepDataHandler {

    /**
     * Gets one onSleepDataChange call for each 0xA1 packet that parses without throwing, in the
     * order the packets appear in the merged stream.
     */
    ISleepDataListener listener;

    // example layout of a 0xA1 packet with its tagged blocks
    final byte[] commandTemplate = {
            (byte) 0xA1,           // 0
            (byte) (0x18 & 0xFF),  // 1
            (byte) (0x00 & 0xFF),  // 2
            (byte) (0xA2 & 0xFF),  // 3
            (byte) (8 & 0xFF),     // 4  basic Length
            (byte) (1 & 0xFF),     // 5
            (byte) (2 & 0xFF),     // 6
            (byte) (3 & 0xFF),     // 7
            (byte) (4 & 0xFF),     // 8
            (byte) (5 & 0xFF),     // 9
            (byte) (6 & 0xFF),     // 10
            (byte) (7 & 0xFF),     // 11
            (byte) (8 & 0xFF),     // 12
            (byte) (0xA3 & 0xFF),  // 13
            (byte) (1 & 0xFF),     // 14
            (byte) (11 & 0xFF),    // 15
            (byte) (0xA4 & 0xFF),  // 16
            (byte) (2 & 0xFF),     // 17
            (byte) (12 & 0xFF),    // 18
            (byte) (0xCC & 0xFF),  // 19
            (byte) (0xA5 & 0xFF),  // 20
            (byte) (3 & 0xFF),     // 21
            (byte) (13 & 0xFF),    // 22
            (byte) (0xDD & 0xFF),  // 23
            (byte) (0xDD & 0xFF),  // 24
            (byte) (0xA6 & 0xFF),  // 25
            (byte) (2 & 0xFF),     // 26
            (byte) (1 & 0xFF),     // 27
            (byte) (0xFF & 0xFF),  // 28
            (byte) (0xA7 & 0xFF),  // 29
            (byte) (2 & 0xFF),     // 30
            (byte) (1 & 0xFF),     // 31
            (byte) (0xFF & 0xFF),  // 32
    };

    // set when the last 0xA3 block ends with 0x02; the 0xA5 length is then counted in 2-bit points
    private boolean hasEndMarker = false;

    public SleepDataParser(ISleepDataListener listener) {
        this.listener = listener;
    }

    // byte array copy
    private byte[] copyBytes(byte[] source, int length, int offset) {
        // Throws if offset plus length runs past the source; its callers move the buffer position
        // first, so an overlong length fails there before this copy.
        byte[] dest = new byte[length];
        System.arraycopy(source, offset, dest, 0, length);
        return dest;
    }

    // parse tag one by one
    private SleepPacket parsePackets(byte[] data) {
        // Blocks are read in stream order as a tag, a length and a body; a later block with the
        // same tag replaces the earlier one. Bytes that are not one of the six tags are skipped
        // one at a time, so zero padding between blocks is passed over.
        SleepPacket result = new SleepPacket();
        // Reset so that a marker left by the previous packet cannot change how this packet's 0xA5
        // length is read.
        hasEndMarker = false;
        int dataLength = data.length;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        while (buffer.position() < dataLength) {
            byte currentTag = buffer.get();
            switch (currentTag) {
                case (byte) 0xA2:
                    result.setCrcBytes(readField(buffer, "0xA2", data));
                    break;
                case (byte) 0xA3:
                    hasEndMarker = false;
                    byte[] summaryBytes = readField(buffer, "0xA3", data);
                    result.setSummaryBytes(summaryBytes);

                    // The 0xA3 block must come before 0xA5 for its marker to count; an empty
                    // summary leaves the marker false.
                    if (summaryBytes.length > 0) {
                        hasEndMarker = summaryBytes[summaryBytes.length - 1] == 0x02;
                    }

                    break;
                case (byte) 0xA4:
                    result.setInsomniaBytes(readField(buffer, "0xA4", data));
                    break;
                case (byte) 0xA5:
                    result.setPrecisionBytes(readField(buffer, "0xA5", data));
                    break;
                case (byte) 0xA6:
                    // Only the first two body bytes are used, as previous and next; a missing one
                    // keeps the SleepPacket default of 0 or 1.
                    int[] a6Data = VpBleByteUtil.byte2HexToIntArr(readField(buffer, "0xA6", data));
                    if (a6Data != null && a6Data.length >= 1) {
                        result.setPrevious(a6Data[0]);
                    }
                    if (a6Data != null && a6Data.length >= 2) {
                        result.setNext(a6Data[1]);
                    }
                    break;
                case (byte) 0xA7:
                    result.setCurveBytes(readField(buffer, "0xA7", data));
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    // Parse CRC values (four little-endian 16-bit values)
    private SleepCrcData parseCrc(byte[] crcBytes) {
        SleepCrcData crcData = new SleepCrcData();
        // A null, empty or short block yields a SleepCrcData with nothing set. Each value is two
        // bytes with the second one high: bytes 0 and 1 hold the base value, 2 and 3 insomnia, 4
        // and 5 the curve, 6 and 7 the total.
        if (crcBytes == null || crcBytes.length < 8) {
            return crcData;
        }

        // get hex string array (low byte ahead, high byte after)
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr(crcBytes);

        // high byte + low byte
        crcData.setBaseSleepCrc(VpBleByteUtil.hexStrToInt(hexStr[1] + hexStr[0]));
        crcData.setInsomniaCrc(VpBleByteUtil.hexStrToInt(hexStr[3] + hexStr[2]));
        crcData.setSleepCurveCrc(VpBleByteUtil.hexStrToInt(hexStr[5] + hexStr[4]));
        crcData.setAllSleepCrc(VpBleByteUtil.hexStrToInt(hexStr[7] + hexStr[6]));

        return crcData;
    }

    // Read one tagged field; returns an empty array when it runs out of bounds
    private byte[] readField(ByteBuffer buffer, String tag, byte[] data) {
        // Logs the whole packet on every field read, not just this field.
        ByteUtil.logBytes(data);
        try {
            // read field length
            int fieldLen = buffer.get();
            // A5 with two bytes
            if (tag.equals("0xA5")) {
                // 0xA5 takes a second length byte, and both bytes go to twoByteToUnsignedInt with
                // the later byte first, the same order splitPackets uses.
                byte second = buffer.get();
                fieldLen = VpBleByteUtil.twoByteToUnsignedInt(second, (byte) fieldLen);
            }

            // Field start position (current position of Buffer)
            int start = buffer.position();

            // A5 field length adjust by endMarker
            if (tag.equals("0xA5") && hasEndMarker) {
                // With the marker set, the length counts 2-bit points, four to a byte, rounded up.
                // For example, 13 points give 13 / 4 = 3, plus 1 for the remainder, so 4 bytes are
                // read.
                fieldLen = fieldLen / 4 + ((fieldLen % 4) == 0 ? 0 : 1);
            }

            // buffer.get() sign-extends, so a one-byte length of 0x80 or more is negative here. It
            // returns an empty array with the buffer just past the length, and the body is then
            // scanned as tags.
            if (fieldLen < 0) {
                return new byte[0];
            }

            ((Buffer) buffer).position(start + fieldLen);
            // Moving the position first means a body past the packet end throws
            // IllegalArgumentException before the copy. The catch returns an empty array, and the
            // buffer stays at the body start.
            return copyBytes(data, fieldLen, start);
        } catch (Exception e) {
            // A missing length byte (BufferUnderflowException) also lands here and gives an empty
            // array.
            e.printStackTrace();
            return new byte[0];
        }
    }

    // parse accurate sleep line
    private void parseSleepLine(SleepPrecisionData sleepData, byte[] curveData) {
        // parseSleepBasic must run first, since the accurate type, allSleepTime and
        // onePointDuration all come from the summary block.
        int accurateType = sleepData.getAccurateType();
        // A null curve leaves the line, the source string and the insomnia duration unset.
        if (curveData == null) return;
        int dataLength = curveData.length;
        
        // For type 1, an odd byte count rejects the whole line. For other types, a trailing odd
        // byte is left out of the points but still appears in the source string.
        if (accurateType == 1 && dataLength % 2 != 0) {
            return;
        }

        String[] hexStrArr = VpBleByteUtil.byte2HexToStrArr(curveData);
        StringBuilder sleepLine = new StringBuilder();
        StringBuilder sleepSource = new StringBuilder();
        int insomniaCount = 0;

        // Each point is two bytes joined with the first byte high, unlike the CRC and summary
        // values.
        int pointCount = dataLength / 2;
        for (int i = 0; i < pointCount; i++) {
            // process hex string
            int hexValue = VpBleByteUtil.hexStrToInt(hexStrArr[i * 2] + hexStrArr[i * 2 + 1]);
            // parse sleep state (high 3 bits)
            int state = (hexValue & 0xE000) >> 13;
            // type 2 maps state 3 to 4
            if (sleepData.getAccurateType() == 2 && state == 3) {
                // Under type 2, state 3 becomes 4, so the insomnia count below stays 0 for that
                // type.
                state = 4;
            }
            // state maximum 4
            int finalState = Math.min(state, 4);
            // insomnia statistics (state 3)
            if (finalState == 3) {
                // Raw states 5 to 7 have been clamped to 4, so only a raw 3 outside type 2 counts
                // here. For example, bytes 0x60, 0x00 give 0x6000 >> 13 = 3.
                insomniaCount++;
            }
            // Each point adds one digit from 0 to 4, so the line length equals the point count
            // before trimming.
            sleepLine.append(finalState);
        }

        // build original hex string
        for (String hexStr : hexStrArr) {
            sleepSource.append(hexStr);
        }

        // set data to object
        sleepData.setSleepSourceStr(sleepSource.toString());

        // trim sleep line
        String trimmedLine;
        try {
            // The line keeps at most allSleepTime digits; if that is more than the point count,
            // substring throws and the full line is kept.
            trimmedLine = sleepLine.substring(0, sleepData.getAllSleepTime());
        } catch (Exception e) {
            e.printStackTrace();
            trimmedLine = sleepLine.toString();
        }
        // The insomnia duration set next is count × onePointDuration / 60 in integer arithmetic;
        // for example, 7 points of 120 give 840 / 60 = 14.
        sleepData.setSleepLine(trimmedLine);

        // calculate insomnia duration
        sleepData.setInsomniaDuration(insomniaCount * sleepData.getOnePointDuration() / 60);
    }

    /*
        case 0xA7
     */
    public void parseInsomnia(SleepPrecisionData bean, byte[] result) {
        // A block shorter than 45 bytes is ignored. Byte 0 is the tag, 1 the score, 2 the times,
        // and 3 and 4 the length with byte 4 high. Ten start values follow in bytes 5 to 24 and
        // ten end values in 25 to 44, each with its second byte high.
        if (result.length < 45) return;
        int[] resultData = VpBleByteUtil.byte2HexToIntArr(result);
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr(result);

        bean.setInsomniaTag(resultData[0]);
        bean.setInsomniaScore(resultData[1]);
        bean.setInsomniaTimes(resultData[2]);
        bean.setInsomniaLength(VpBleByteUtil.hexStrToInt(hexStr[4] + hexStr[3]));
        List<InsomniaTimeData> insomniaTimeDataList = new ArrayList<>();
        // All ten slots are always added, whatever the times byte says. Each value is split by 60:
        // bytes 0x5A, 0x01 give 0x015A = 346, which becomes 5 and 46.
        for (int i = 0; i < 10; i++) {
            int start = VpBleByteUtil.hexStrToInt(hexStr[5 + i * 2 + 1] + hexStr[5 + i * 2]);
            int end = VpBleByteUtil.hexStrToInt(hexStr[25 + i * 2 + 1] + hexStr[25 + i * 2]);
            TimeData startTime = new TimeData(start / 60, start % 60);
            TimeData endTime = new TimeData(end / 60, end % 60);
            InsomniaTimeData insomniaTimeData = new InsomniaTimeData(startTime, endTime);
            insomniaTimeDataList.add(insomniaTimeData);
        }
        bean.setInsomniaBeanList(insomniaTimeDataList);
    }


    private byte[] mergePackets(List result) {
        // Each history entry gets a fixed 16-byte slot at i*16 and its bytes after the first four
        // are copied in. Entries of four bytes or fewer, and short ones, leave zeros that
        // splitPackets skips. Every element is cast to byte[].
        if (result.isEmpty()) return new byte[0];
        byte[] merged = new byte[result.size() * 16];
        for (int i = 0; i < result.size(); i++) {
            byte[] line = (byte[]) result.get(i);
            if (line.length - 4 < 0) {
                continue;
            }
            System.arraycopy(line, 4, merged, i * 16, line.length - 4);
        }
        return merged;
    }


    // re-assign the sleep line
    private void refreshSleepData(SleepPrecisionData sleepData) {
        List insomniaList = sleepData.getInsomniaBeanList();

        String currentSleepData = sleepData.getSleepLine();
        sleepData.setSleepLine(currentSleepData);
    }

    // split the merged data into 0xA1 packets
    private List splitPackets(byte[] mergeByte) {
        // An 0xA1 packet is the tag, two length bytes and a body. The length counts the three
        // header bytes, so a length of 24 yields a 21-byte body. Other bytes outside a packet body
        // are skipped.
        List result = new ArrayList();
        int dataLength = mergeByte.length;
        ByteBuffer buffer = ByteBuffer.wrap(mergeByte).order(ByteOrder.LITTLE_ENDIAN);

        while (buffer.position() < dataLength) {
            byte currentTag = buffer.get();
            switch (currentTag) {
                case (byte) 0xA1:
                    byte A = buffer.get();
                    byte B = buffer.get();
                    int fieldLen = VpBleByteUtil.twoByteToUnsignedInt(B, A);

                    int start = buffer.position();
                    int end = start + fieldLen - 3;
                    // A length under 3 adds nothing, and scanning continues after the length
                    // bytes.
                    if (fieldLen < 3) {
                        break;
                    }
                    try {
                        ((Buffer) buffer).position(end);
                        // A body past the end of the stream throws in position(), so that packet
                        // is dropped and scanning resumes after its length bytes, treating its
                        // body as loose bytes.
                        result.add(copyBytes(mergeByte, fieldLen - 3, start));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    @Override
    public void onSleepItems(int puan, List history) {
        // history is merged and then split, so one packet may span several history entries. puan
        // is both the day offset used for the year and the key passed to the listener.
        byte[] wholeByte = mergePackets(history);
        ByteUtil.logBytes(wholeByte);
        List result = splitPackets(wholeByte);
        for (int i = 0; i < result.size(); i++) {
            byte[] dataByte = (byte[]) result.get(i);
            SleepPacket packet;
            try {
                // A packet that throws is logged and skipped; later packets still reach the
                // listener.
                packet = parsePackets(dataByte);

            } catch (Exception e) {
                e.printStackTrace();
                ByteUtil.logBytes(dataByte);
                continue;
            }
            byte[] sumByte = packet.getSummaryBytes();
            byte[] insomniaByte = packet.getInsomniaBytes();
            byte[] curveByte = packet.getCurveBytes();
            byte[] pLineByte = packet.getPrecisionBytes();
            byte[] crcBytes = packet.getCrcBytes();
            SleepCrcData sleepCrcData = parseCrc(crcBytes);

            // Each block is null when its tag was absent and empty when its read failed; the parse
            // steps treat these two cases differently.
            SleepPrecisionData sleepPrecisionData = buildSleepData(puan, sumByte, insomniaByte, curveByte, pLineByte);
            // These come from the 0xA6 block, or are the defaults 0 and 1 when it is absent.
            sleepPrecisionData.setLaster(packet.getPrevious());
            sleepPrecisionData.setNext(packet.getNext());
            listener.onSleepDataChange(String.valueOf(puan), sleepPrecisionData);
        }

    }


    private void parseSleepBasic(int puan, SleepPrecisionData bean, byte[] result) {
        // Needs at least 36 bytes; with fewer, no field is set, including the accurate type that
        // buildSleepData and parseSleepLine branch on.
        if (result == null || result.length < 36) return;
        int[] resultData = VpBleByteUtil.byte2HexToIntArr(result);
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr(result);

        // the year is taken from the day "puan" days ago; in January a later month means last year
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -puan);
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        // When the offset day falls in January, a recorded month of 12 gets currentYear - 1 while
        // month 1 keeps currentYear. In any other month the year is never adjusted.
        int startYear = currentMonth == 1 && resultData[0] > currentMonth ? (currentYear - 1) : currentYear;
        //      end time year
        int endYear = currentMonth == 1 && resultData[4] > currentMonth ? (currentYear - 1) : currentYear;

        TimeData start = new TimeData(startYear, // start year
                resultData[0],  // start month
                resultData[1],  // start day
                resultData[2],  // start hour
                resultData[3]); // start minute

        TimeData end = new TimeData(endYear, resultData[4], // end month
                resultData[5],  // end day
                resultData[6],  // end hour
                resultData[7]); // end minute
        bean.setPresicionDate(start, end);
        // Bytes 8 to 16 are single-byte values stored as read.
        bean.setSleepTag(resultData[8]);
        bean.setGetUpScore(resultData[9]);
        bean.setDeepScore(resultData[10]);
        bean.setSleepEfficiencyScore(resultData[11]);
        bean.setFallAsleepScore(resultData[12]);
        bean.setSleepTimeScore(resultData[13]);
        bean.setExitSleepMode(resultData[14]);
        bean.setSleepQulity(resultData[15]);


        bean.setWakeCount(resultData[16]);
        // Bytes 17 to 34 hold nine 16-bit values with the second byte high, joined the same way as
        // in parseCrc.
        bean.setDeepAndLightMode(VpBleByteUtil.hexStrToInt(hexStr[18] + hexStr[17]));
        bean.setDeepSleepTime(VpBleByteUtil.hexStrToInt(hexStr[20] + hexStr[19]));
        bean.setLowSleepTime(VpBleByteUtil.hexStrToInt(hexStr[22] + hexStr[21]));
        bean.setOtherDuration(VpBleByteUtil.hexStrToInt(hexStr[24] + hexStr[23]));
        bean.setAllSleepTime(VpBleByteUtil.hexStrToInt(hexStr[26] + hexStr[25]));
        bean.setFirstDeepDuration(VpBleByteUtil.hexStrToInt(hexStr[28] + hexStr[27]));
        bean.setGetUpDuration(VpBleByteUtil.hexStrToInt(hexStr[30] + hexStr[29]));
        bean.setGetUpToDeepAve(VpBleByteUtil.hexStrToInt(hexStr[32] + hexStr[31]));
        bean.setOnePointDuration(VpBleByteUtil.hexStrToInt(hexStr[34] + hexStr[33]));
        // Byte 35 sets how the 0xA5 curve is read: 2 makes buildSleepData expand 2-bit codes first
        // and maps state 3 to 4, and 1 requires an even byte count.
        bean.setAccurateType(resultData[35]);

    }

    /*
        case 0xA4
     */
    private void parseInsomniaOld(SleepPrecisionData bean, byte[] result) {
        // An older layout of 44 bytes with a one-byte length at 3. The ten starts sit in bytes 4
        // to 23 and the ten ends in 24 to 43, one byte earlier than in parseInsomnia.
        if (result.length < 44) return;
        int[] resultData = VpBleByteUtil.byte2HexToIntArr(result);
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr(result);

        bean.setInsomniaTag(resultData[0]);
        bean.setInsomniaScore(resultData[1]);
        bean.setInsomniaTimes(resultData[2]);
        bean.setInsomniaLength(resultData[3]);

        List<InsomniaTimeData> insomniaTimeDataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            int start = VpBleByteUtil.hexStrToInt(hexStr[4 + i * 2 + 1] + hexStr[4 + i * 2]);
            int end = VpBleByteUtil.hexStrToInt(hexStr[24 + i * 2 + 1] + hexStr[24 + i * 2]);
            TimeData startTime = new TimeData(start / 60, start % 60);
            TimeData endTime = new TimeData(end / 60, end % 60);
            InsomniaTimeData insomniaTimeData = new InsomniaTimeData(startTime, endTime);
            insomniaTimeDataList.add(insomniaTimeData);
        }
        bean.setInsomniaBeanList(insomniaTimeDataList);
    }

    private SleepPrecisionData buildSleepData(int puan, byte[] summaryBytes, byte[] insomniaBytes, byte[] curveBytes, byte[] precisionBytes) {
        SleepPrecisionData sleepData = new SleepPrecisionData();
        parseSleepBasic(puan, sleepData, summaryBytes);
        // Only null is tested: an empty array from a failed 0xA4 read still wins over 0xA7, and
        // then sets nothing because it is under 44 bytes.
        if (insomniaBytes != null) {
            parseInsomniaOld(sleepData, insomniaBytes);
        } else if (curveBytes != null) {
            parseInsomnia(sleepData, curveBytes);
        }
        // if precision == 2 sleep line needs expansion
        if (sleepData.getAccurateType() == 2) {
            // Each code byte becomes eight bytes, or four points, so 3 bytes become 24 bytes and
            // 12 line digits. The source string then shows the expanded bytes.
            precisionBytes = expandTwoBitCodes(precisionBytes);
        }
        // Runs after parseSleepBasic because it reads the accurate type, allSleepTime and
        // onePointDuration set there.
        parseSleepLine(sleepData, precisionBytes);
        refreshSleepData(sleepData);
        return sleepData;
    }

    /**
     * 将 2bit 编码的 byte[] 展开为 16bit 编码的 byte[]
     * 每个 byte 中包含 4 个 2bit 的编码，展开后每个编码占用 2 byte（16bit），
     * 每个 2bit 编码左移 13 位放入 16bit 的高 3 位中，其余位为 0。
     */
    public static byte[] expandTwoBitCodes(byte[] input) {

        ByteUtil.logHex(input);

        // parseSleepLine then returns at its null check, or builds an empty line for empty input.
        if (input == null || input.length == 0) {
            return input;
        }

        // 每个输入 byte 展开为 4 个 16bit，每个 16bit 占 2 byte，即每个输入 byte 展开后占 8 byte
        byte[] output = new byte[input.length * 8];
        String[] hexArr = ByteUtil.bytesToHexStrArr(input);
        for (int i = 0; i < input.length; i++) {
            // 取出该 byte 的数值
            int num = ByteUtil.hexStrToInt(hexArr[i]);

            // 第一个 2bit
            byte[] val1 = ByteUtil.intToBytes(((num & 0xC0) >> 6) << 13);
            // 第二个 2bit
            byte[] val2 = ByteUtil.intToBytes(((num & 0x30) >> 4) << 13);
            // 第三个 2bit
            byte[] val3 = ByteUtil.intToBytes(((num & 0x0C) >> 2) << 13);
            // 第四个 2bit
            byte[] val4 = ByteUtil.intToBytes((num & 0x03) << 13);

            // Codes 0 to 3 become 0x0000, 0x2000, 0x4000 and 0x6000, whose top three bits
            // parseSleepLine reads as states 0 to 3. The highest bit pair of each byte is stored
            // first, and only the first two bytes of each intToBytes result are kept.
            output[i * 8] = val1[0];
            output[i * 8 + 1] = val1[1];

            output[i * 8 + 2] = val2[0];
            output[i * 8 + 3] = val2[1];

            output[i * 8 + 4] = val3[0];
            output[i * 8 + 5] = val3[1];

            output[i * 8 + 6] = val4[0];
            output[i * 8 + 7] = val4[1];
        }
        ByteUtil.logHex(output);
        return output;
    }

    // sleep packet data
    public static class SleepPacket {
        /**
         * Each block stays null when its tag is absent, so buildSleepData can tell a missing block
         * from an empty one.
         */
        private byte[] crcBytes = null;

        private byte[] summaryBytes = null;

        private byte[] insomniaBytes = null;

        private byte[] curveBytes = null;

        private byte[] precisionBytes = null;

        private int previous = 0;

        private int next = 1;

        public void setPrevious(int previous) {
            this.previous = previous;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public void setInsomniaBytes(byte[] insomniaBytes) {
            this.insomniaBytes = insomniaBytes;
        }

        public void setCurveBytes(byte[] curveBytes) {
            this.curveBytes = curveBytes;
        }

        public int getPrevious() {
            return previous;
        }

        public void setSummaryBytes(byte[] summaryBytes) {
            this.summaryBytes = summaryBytes;
        }

        public void setCrcBytes(byte[] crcBytes) {
            this.crcBytes = crcBytes;
        }

        public byte[] getInsomniaBytes() {
            return insomniaBytes;
        }

        public byte[] getCurveBytes() {
            return curveBytes;
        }

        public void setPrecisionBytes(byte[] precisionBytes) {
            this.precisionBytes = precisionBytes;
        }

        public byte[] getSummaryBytes() {
            return summaryBytes;
        }

        public byte[] getCrcBytes() {
            return crcBytes;
        }

        public int getNext() {
            return next;
        }

        public byte[] getPrecisionBytes() {
            return precisionBytes;

        }
    }

}
