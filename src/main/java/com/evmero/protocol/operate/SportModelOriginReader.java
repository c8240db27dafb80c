/*
 * Pulls per-day sport-mode records from a connected band over BLE and turns them into head and
 * item objects for an ISportModelOriginListener. A read starts with startReading, which covers
 * every stored day, or startReadingDay, which covers one given day. requestNext clears the shared
 * packet list and sends a 0xD4 request for the next day index. Each notification comes through
 * receive, is appended to that list and goes to handler, which reports progress and, once the
 * packet number matches the packet total, parses the collected day. Stored sport types 4, 5 and 6
 * take the GPS path (concatPackets, parseGpsPacket, parseItems, parseGpsItem); other types use
 * handleSportData, parseHeadData and parseItem, and every path, including rejected data, ends in
 * requestNext.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportModelOriginListener;
import com.evmero.protocol.model.datas.SportModelGPSWatchOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SportModelOriginReader extends BaseOperate {

    /**
     * Replaced on every receive call by the listener passed with that packet; all results and
     * progress go to it.
     */
    ISportModelOriginListener listener;
    BluetoothClient bluetoothClient;
    /**
     * Kept from the start call so requestNext can send later day requests on the same client and
     * device.
     */
    BleWriteResponse writeResponse;
    /**
     * Raw notifications of the day being read, in arrival order; cleared before each new day
     * request, so on the plain path indices 0 to 2 are that day's head packets.
     */
    private final List packets = new ArrayList<>();
    /**
     * Index of the day last requested; -1 makes the first requestNext ask for day 0.
     */
    int currentIndex = -1;
    /**
     * Number of days to read; also the denominator of each day's share of the progress.
     */
    int dayCount = -1 ;
    private float progress =0;
    /**
     * Last value of the MULTSPORTMODEL_TYPE preference; chooses GPS or plain parsing and is copied
     * into each GPS item.
     */
    private int sportType = 0;
    /**
     * When true, requestNext finishes after the current day instead of requesting another.
     */
    private boolean singleRead = false;

    String deviceAddress;

    /**
     * Each day owns an equal share 1/dayCount, and the current day's share is scaled by totalNum /
     * index, which handler fills with the packet number and the packet total. Example: dayCount 4,
     * currentIndex 1, packet 3 of 6 gives 0.25 + 0.5 * 0.25 = 0.375. A zero in either word counts
     * the current day as fully read.
     */
    private float calculateProgress(float totalNum, int index) {
        float singleProgress = 1f / dayCount;
        if (index == 0 || totalNum == 0) {
            return singleProgress * currentIndex + singleProgress;
        } else {
            return singleProgress * currentIndex + (totalNum / index) * singleProgress;
        }
    }

    /**
     *accept data
     *
     * @param value
     */
    @Override
    public void handler(byte[] value) {
        super.handler(value);
        byte mband3zu = 0;
        byte mband4zu = 0;
        mband3zu = value[1];
        mband4zu = value[2];
        byte num1_1 = value[3];
        byte num1_2 = value[4];
        // Bytes 1-2 hold the packet number and bytes 3-4 the packet total, each low byte first;
        // the hex strings are joined high byte first so Integer.valueOf reads them as unsigned
        // 16-bit values.
        String[] dataForHex = VpBleByteUtil.byte2HexToStrArr(value);
        String mstr12 = dataForHex[2] + dataForHex[1];
        String mstr34 = dataForHex[4] + dataForHex[3];
        int mstr12_to_10 = Integer.valueOf(mstr12, 16);
        int mstr34_to_10 = Integer.valueOf(mstr34, 16);

        progress = calculateProgress(mstr12_to_10, mstr34_to_10);
        // A value of exactly 1 is not forwarded; the end of the read is signalled by
        // onReadOriginComplete instead.
        if (progress != 1) {
            listener.onReadOriginProgress(progress);

        }
        // Both bytes of the number equal both bytes of the total only on the day's last packet,
        // for example number 0x000A with total 0x000A; only then is the list parsed.
        if (mband3zu == num1_1 && mband4zu == num1_2) {
            // Read again at the end of each day; types 4, 5 and 6 go through the GPS parser, any
            // other value through the fixed 14-byte layout.
            sportType = SpUtil.getInt(context, "MULTSPORTMODEL_TYPE", 0);
            if (sportType == 4 || sportType == 5 || sportType == 6) {
                concatPackets();
            } else {
                handleSportData();
            }
        }
    }
    /**
     * Parses a finished plain day: the first three packets form the head and each later packet is
     * one item. Too few packets, an unparseable head or an invalid start or stop time skip the day
     * without notifying the listener.
     */
    private void handleSportData() {
        if (packets.size() < 3) {
            requestNext();
            return;
        }
        // Bytes 6-19 of each head packet, 14 per packet, are joined in order, so head byte k comes
        // from packet k / 14 at offset 6 + k % 14; head byte 30 is packet 2, offset 8.
        byte[] headPacket = new byte[42];
        for (int i = 0; i < 3; i++) {
            byte[] packet = (byte[]) packets.get(i);
            System.arraycopy(packet, 6, headPacket, i * 14, 14);
        }
        SportModelOriginHeadData headData = parseHeadData(headPacket);
        if (headData == null) {
            requestNext();
            return;
        }
        //验证头部数据
        if (!DateUtil.isValidDateTime(headData.getStartTime().toFullDateTimeString())) {
            requestNext();
            return;
        }
        //验证头部数据
        if (!DateUtil.isValidDateTime(headData.getStopTime().toFullDateTimeString())) {
            requestNext();
            return;
        }
        List<SportModelOriginItemData> itemDatas = new ArrayList<>();
        //avarageRate cal
        int rateRight = 0;
        int rateCount = 0;
        int oxSportTime = 0;//血氧异常时间
        for (int i = 3; i < packets.size(); i++) {
            byte[] itemPack = (byte[]) packets.get(i);
            // Positions are shifted down by the three head packets, as parseItem explains.
            SportModelOriginItemData itemData = parseItem(itemPack, headData.getStartTime(),  headData.getCrc(),3);
            // Readings outside 30..200 inclusive are left out of the average.
            if (itemData.getRate() >= 30 && itemData.getRate() <= 200) {
                rateCount++;
                rateRight += itemData.getRate();
            }
            // Each item with a rate of at most 120, zero included, adds one to the count, and each
            // count stands for 60 seconds.
            if (itemData.getRate() <= 120) {//阈值120
                oxSportTime++;
            }
            itemDatas.add(itemData);
        }
        // With no rate in range the average is left unset here, so no division by zero occurs.
        if (rateCount != 0) {
            headData.setAverRate(rateRight / rateCount);
        }
        // The count in seconds is capped at the sport duration: 12 matching items give 720 s, and
        // with a duration of 600 s the stored value is 600.
        if (oxSportTime * 60 >= headData.getSportDuration()) {
            headData.setOxsporttimes(headData.getSportDuration());
        } else {
            headData.setOxsporttimes(oxSportTime * 60);
        }
        // The head is delivered before its items.
        listener.onHeadChangeListListener(headData);
        listener.onItemChangeListListener(itemDatas);
        requestNext();
    }
    /**
     * Advances to the next day index and either requests it or reports completion; isfinish is
     * true when another request is sent. With dayCount 2 from startReading, calls send index 0,
     * then 1, and the third call reports completion.
     */
    private void requestNext() {
        boolean isfinish = false;
        currentIndex++;
        // a single-day read never requests a further day
        if (currentIndex < dayCount && !singleRead) {
            isfinish = true;
        }
        if (isfinish) {
            // Old packets must go before the new day's first notification, since handler treats
            // the whole list as one day.
            clearPackets();
            super.send(buildRequest(currentIndex), bluetoothClient, deviceAddress, writeResponse);
        } else {
            if (listener != null) {
                listener.onReadOriginComplete();
            }
        }
    }

    /**
     * Drops the first 5 bytes of each packet and joins the rest into one buffer for the GPS
     * parser. Packets shorter than 5 bytes are skipped in both the size pass and the copy pass, so
     * the two totals agree: packets of 20, 20 and 11 bytes give 15 + 15 + 6 = 36 bytes.
     */
    private void concatPackets() {
        int gpsNum = 0;
        gpsNum = packets.size();
        int allPacketsNum = 0;
        for (byte[] packet : (List<byte[]>) packets) {
            if (packet.length - 5 >= 0) {
                allPacketsNum += packet.length - 5;
            }
        }
        byte[] gpsData = new byte[allPacketsNum];
        int mIndex = 0;
        for (int i = 0; i < packets.size(); i++) {
            byte[] packet = (byte[]) packets.get(i);
            //去掉不规则的
            if (packet.length - 5 >= 0) {
                System.arraycopy(packet, 5, gpsData, mIndex, packet.length - 5);
                mIndex += packet.length - 5;
            }
        }

        parseGpsPacket(gpsData);
    }

    /**
     * Expected layout: byte 0 is 0xA1, byte 1 is the head length minus 2, then the rest of the
     * head, then item records each starting with 0xA2.
     */
    private void parseGpsPacket(byte[] gpsData) {
        List<byte[]> gpsItemArrList = null;
        //校验头
        boolean isGpsHead = false;
        if (gpsData.length < 2) {
            requestNext();
            return;
        }
        byte head = gpsData[0];
        isGpsHead = head == (byte) 0xA1;
        if (isGpsHead) {
            //length
            //Length starts from subsequent data to the end of data (including CRC)
            int headLength = gpsData[1] + 2;
            if (headLength < 18 || headLength > gpsData.length) {
                requestNext();
                return;
            }
            byte[] headByteArr = new byte[headLength];
            System.arraycopy(gpsData, 0, headByteArr, 0, headLength);
            // Ensures every offset parseGpsHeadData reads lies inside the head, since its
            // length-dependent fields would otherwise index past the array.
            if (!isGpsHeadComplete(headByteArr)) {
                requestNext();
                return;
            }
            SportModelGPSWatchOriginHeadData headData = parseGpsHeadData(headByteArr);
            //验证头部数据
            if (!DateUtil.isValidDateTime(headData.getStartTime().toFullDateTimeString())) {
                requestNext();
                return;
            }
            //验证头部数据
            if (!DateUtil.isValidDateTime(headData.getStopTime().toFullDateTimeString())) {
                requestNext();
                return;
            }
            // Everything after the head goes to parseItems, which stops on its own at anything
            // that is not a complete record.
            int gpsItemDataLength = gpsData.length - headLength;
            byte[] gpsItemDataArr = new byte[gpsItemDataLength];
            System.arraycopy(gpsData, headLength, gpsItemDataArr, 0, gpsItemDataLength);
            parseItems(gpsItemDataArr);//解析出所有的数据包
            // parseItems fills the shared itemArrayList field rather than returning a list, so the
            // reference is taken right after the call.
            gpsItemArrList = itemArrayList;
            List<SportModelOriginItemData> itemDatas = new ArrayList<>();
            int arrList = gpsItemArrList.size();
            //avarageRate cal
            //均值计算
            int rateRight = 0;
            int rateCount = 0;
            int oxSportTime = 0;//血氧异常时间
            for (int i = 0; i < arrList; i++) {
                byte[] itemArrays = gpsItemArrList.get(i);
                // Items are numbered from 1, and each carries the number of parsed items as its
                // total.
                SportModelOriginItemData itemData =
                        parseGpsItem(headData, itemArrays, i + 1, arrList,sportType);
                if (itemData.getRate() >= 30 && itemData.getRate() <= 200) {
                    rateCount++;
                    rateRight += itemData.getRate();
                }
                if (itemData.getRate() <= 120) {//阈值120
                    oxSportTime++;
                }
                itemDatas.add(itemData);
            }
            //计算血氧数据
            if (rateCount != 0) { //避免除以了零
                headData.setAverRate(rateRight / rateCount);
            }
            // Same 60-seconds-per-item count capped at the sport duration as the plain path,
            // stored through setOxSportDuration.
            if (oxSportTime * 60 >= headData.getSportDuration()) {
                headData.setOxSportDuration(headData.getSportDuration());
            } else {
                headData.setOxSportDuration(oxSportTime * 60);
            }
            listener.onGPSWatchSportModeHeadChange(headData);
            listener.onItemChangeListListener(itemDatas);
            requestNext();
        } else {
            // A buffer whose first byte is not 0xA1 is skipped.
            requestNext();
        }
    }

    /**
     * Checks that a GPS head is long enough for parseGpsHeadData. Byte 17 is a signed length;
     * fixed fields reach index 54, length-dependent fields reach gpsLength + 33, and when
     * gpsLength + 2 exceeds 39 the altitude block reaches index 74. gpsLength 20 needs at least 55
     * bytes; gpsLength 40 needs 75.
     */
    private static boolean isGpsHeadComplete(byte[] headData) {
        if (headData.length < 18) {
            return false;
        }
        int gpsLength = headData[17];
        // Rejects a byte 17 below -18.
        if (gpsLength + 18 < 0) {
            return false;
        }
        int maxIndex = Math.max(54, gpsLength + 33);
        if (gpsLength + 2 > 39) {
            maxIndex = Math.max(maxIndex, 74);
        }
        return maxIndex < headData.length;
    }

    /**
     * Output of parseItems: record bodies without their marker and two leading bytes; cleared at
     * the start of each call.
     */
    List<byte[]> itemArrayList = new ArrayList<>();

    /**
     * Splits the item region into records of the form 0xA2, two bytes combined into the body
     * length by ByteUtil.combineBytes, then the body. Stops at the first byte that is not 0xA2,
     * when fewer than two bytes follow a marker, or when a length is negative or the body would
     * reach the region's last two bytes.
     */
    private void parseItems(byte[] valueArr) {
        itemArrayList.clear();
        ByteBuffer byteBuffer = ByteBuffer
                .wrap(valueArr).order(ByteOrder.LITTLE_ENDIAN);
        int start = 0;
        int end = valueArr.length;
        boolean run = true;
        while (byteBuffer.position() < end && run) {
            byte headStartHistoryBody = byteBuffer.get();
            run = headStartHistoryBody == (byte) 0xA2;
            if (run) {
                //gps item start ok ,just no crc
                //get type lenth
                if (byteBuffer.remaining() < 2) {
                    break;
                }
                byte headType = byteBuffer.get();
                byte lenthLow = byteBuffer.get();
                //包的长度
                int length = ByteUtil.combineBytes(lenthLow, headType);

                start = byteBuffer.position();//从该处开始读取数据
                //在原来的基础上加了一个判断，是否正确包，有些时候数据传输有问题
                if (length < 0 || start + length >= valueArr.length - 1) {
                    break;
                }
                ((Buffer) byteBuffer).position(start + length);//调整数据位置,去除crc校验位，和下个数据头
                byte[] bytes = copyBytes(valueArr, length, start);

                itemArrayList.add(bytes);
            }
        }
    }

    private byte[] copyBytes(byte[] valueArr, int length, int start) {
        byte[] gpsItemDataArr = new byte[length];
        System.arraycopy(valueArr, start, gpsItemDataArr, 0, length);

        return gpsItemDataArr;
    }

    /**
     * Parses one plain item packet: bytes 1-2 and 3-4 are the position and total, low byte first;
     * bytes 7-14 form four 16-bit words, low byte first; byte 6 is the rate and byte 15 the
     * protect status, so the packet needs at least 16 bytes.
     */
    private SportModelOriginItemData parseItem(byte[] itemPack, TimeData startTime, int crc, int headPacketCount) {
        String[] dataForHex = VpBleByteUtil.byte2HexToStrArr(itemPack);
        int[] dataForInt = VpBleByteUtil.byte2HexToIntArr(itemPack);
        int rate = dataForInt[6];
        int protectStatus = dataForInt[15];
        String positionHex = dataForHex[2] + dataForHex[1];
        String totalNumHex = dataForHex[4] + dataForHex[3];
        String word7Hex = dataForHex[8] + dataForHex[7];
        String word9Hex = dataForHex[10] + dataForHex[9];
        String word11Hex = dataForHex[12] + dataForHex[11];
        String word13Hex = dataForHex[14] + dataForHex[13];
        // packet numbers count the head packets too
        int position = Integer.valueOf(positionHex, 16).intValue() - headPacketCount;
        int totalNum = Integer.valueOf(totalNumHex, 16).intValue() - headPacketCount;
        int word7 = Integer.valueOf(word7Hex, 16);
        int word9 = Integer.valueOf(word9Hex, 16);
        int word11 = Integer.valueOf(word11Hex, 16);
        int word13 = Integer.valueOf(word13Hex, 16);
        // The words reach the constructor in the order word9, word7, word13, word11, not in byte
        // order.
        return new SportModelOriginItemData(startTime.toDatabaseDateString(), startTime, position, totalNum, rate,
                word9, word7, word13, word11, protectStatus, crc);
    }

    /**
     * Parses one GPS item body. Byte 2 and bytes 5-12 hold rate, step, calories, distance and
     * pace; bytes 13-16 hold altitude only when the head says so; GPS points follow from byte 18,
     * or 22 with altitude, 11 bytes apart.
     */
    private SportModelOriginItemData parseGpsItem(SportModelGPSWatchOriginHeadData headData, byte[] gpsGroupItemArrays,
                                               int position, int totalNum,int sportType) {
        boolean isHaveAltitude = headData.isHaveAltitude();
        int lengthNoCrcCoDegreeLongItemNum =
                (gpsGroupItemArrays.length - 16) / 11;//每个有经纬度的组里有几个有经纬度的数据
        String[] dataForHex = ByteUtil.toHexStrArray(gpsGroupItemArrays);
        int[] dataForInt = ByteUtil.toIntArray(gpsGroupItemArrays);

        //Heart rate index 2
        int rate = dataForInt[2];
        //step index 5 6
        int step = ByteUtil.combineBytes(gpsGroupItemArrays[6], gpsGroupItemArrays[5]);
        //calories index 7 8
        int calories = ByteUtil.combineBytes(gpsGroupItemArrays[8], gpsGroupItemArrays[7]);
        //distance index 9 10
        int distance = ByteUtil.combineBytes(gpsGroupItemArrays[10], gpsGroupItemArrays[9]);
        int pace = ByteUtil.combineBytes(gpsGroupItemArrays[12], gpsGroupItemArrays[11]);

        int altitude = 0;
        if(isHaveAltitude){
            // Four bytes, low byte first; intValue keeps the 32-bit sign, so heights below zero
            // come out negative.
            altitude = Long.valueOf(dataForHex[16] + dataForHex[15] + dataForHex[14] + dataForHex[13], 16).intValue();
        }
        int protectStatus = dataForInt[15];
        int[] signalArr = new int[lengthNoCrcCoDegreeLongItemNum];//vail signal
        int[] sportStateArr = new int[lengthNoCrcCoDegreeLongItemNum]; //run status
        double[] lngArr = new double[lengthNoCrcCoDegreeLongItemNum];
        double[] latArr = new double[lengthNoCrcCoDegreeLongItemNum];

        int begin =  (isHaveAltitude ? 22 : 18);
        for (int j = 0; j < lengthNoCrcCoDegreeLongItemNum; j++) {
            //具体每个个gps点
            int indexStart = begin + (11 * j);
            // The low 2 bits give the signal level and the bits shifted right by 2 give the run
            // status: 0x09 gives signal 1 and status 2. The shift is on a signed byte, so a status
            // byte with its top bit set yields a negative status.
            byte sportState = gpsGroupItemArrays[indexStart];
            byte vaildSignal = (byte) (sportState & 0x03);
            int signalByte = vaildSignal;
            byte runStatusByte = (byte) (sportState >> 2);
            int runStatus = runStatusByte;
            signalArr[j] = signalByte;
            sportStateArr[j] = runStatus;

            String indexEnd4_S = dataForHex[indexStart + 4];
            String indexEnd3_S = dataForHex[indexStart + 3];
            String indexEnd2_S = dataForHex[indexStart + 2];
            String indexEnd1_S = dataForHex[indexStart + 1];

            // Bytes +1..+4 are the longitude and +5..+8 the latitude, low byte first; casting the
            // long to int restores the sign, so negative coordinates survive.
            int longitude = (int) Long.valueOf(indexEnd4_S + indexEnd3_S + indexEnd2_S + indexEnd1_S, 16).longValue();
            String indexEnd8_S = dataForHex[indexStart + 8];
            String indexEnd7_S = dataForHex[indexStart + 7];
            String indexEnd6_S = dataForHex[indexStart + 6];
            String indexEnd5_S = dataForHex[indexStart + 5];

            int latitude = (int) Long.valueOf(indexEnd8_S + indexEnd7_S + indexEnd6_S + indexEnd5_S, 16).longValue();

            // Values are in millionths of a degree: 121500000 becomes 121.5.
            double longFormat6 = longitude / 1000000d;
            double latFormat6 = latitude / 1000000d;

            lngArr[j] = Double.parseDouble(decimalFormat.format(longFormat6));
            latArr[j] = Double.parseDouble(decimalFormat.format(latFormat6));

            getVeryInfo(signalByte);
            getRunStatus(runStatus);

        }
        // Date, start time and CRC come from the head, so every item of a session shares them.
        SportModelOriginItemData itemData = new SportModelOriginItemData(headData.getStartTime().toDatabaseDateString(), headData.getStartTime(),
                position, totalNum, rate, step, pace, calories, distance, protectStatus, headData.getCrc());

        itemData.setLatArray(latArr);
        itemData.setLngArray(lngArr);
        itemData.setSignalArray(signalArr);
        itemData.setSportStateArray(sportStateArr);
        itemData.setHasGpsInfo(true);
        itemData.setA7SportModel(sportType);
        itemData.setAltitude(altitude);
        return itemData;
    }
    /**
     * Maps a point's signal value to a label: 0 none, 1 weak, 2 strong, anything else "unknown".
     */
    private static String getVeryInfo(int signalByte) {
        switch (signalByte) {
            case 0:
                return "无";
            case 1:
                return "弱";
            case 2:
                return "强";
            default:
                return "unknown";
        }
    }

    /**
     * Maps run status 0 to 3 to end, start, in progress and paused labels; other values give
     * "unknown".
     */
    private static String getRunStatus(int runStatus) {
        switch (runStatus) {
            case 0:
                return "结束";
            case 1:
                return "起始";
            case 2:
                return "过程中";
            case 3:
                return "暂停";
            default:
                return "unknown";
        }
    }

    /**
     * Parses the 42-byte plain head. Start year at 1-2 (low byte first), then month, day, hour,
     * minute and second at 3-7; the stop time likewise at 8-14; an unsigned CRC at 15-18;
     * four-byte values at 19-22, 23-26 and the sport type at 27-30; two-byte calories, distance
     * and steps at 31-32, 34-35 and 36-37. Any exception gives null, which handleSportData treats
     * as a skipped day.
     */
    private SportModelOriginHeadData parseHeadData(byte[] headData) {
        try {
            //数据头部
            String protocolCurrentObject = VpBleByteUtil.byte2HexForShow(headData);

            String[] tableObject = VpBleByteUtil.byte2HexToStrArr(headData);

            int[] tableObjectInt = VpBleByteUtil.byte2HexToIntArr(headData);

            String dataHeadProtocolYear = tableObject[2] + tableObject[1];//年
            String dataHeadProtocolSEndYear = tableObject[9] + tableObject[8];//年
            String dataHeadProtocolCrc = tableObject[18] + tableObject[17]+tableObject[16]+tableObject[15];//crc
            String mbandGPS = tableObject[22] + tableObject[21] + tableObject[20] + tableObject[19];
            String mbandRecords = tableObject[26] + tableObject[25] + tableObject[24] + tableObject[23];
            String sportTypes = tableObject[30] + tableObject[29] + tableObject[28] + tableObject[27];//运动类型
            String dataHeadCalories = tableObject[32] + tableObject[31];//卡路里
            String dataHeadRice = tableObject[35] + tableObject[34];//距离
            String dataHeadStep = tableObject[37] + tableObject[36];//步数
            int powder = tableObjectInt[0];
            int mbandRecord = Integer.valueOf(dataHeadProtocolYear, 16);//年

            int totalMinute = tableObjectInt[3];//开始运动月份
            int siTriming = tableObjectInt[4];//开始运动天
            int mbandRecor = tableObjectInt[5];//开始运动小时
            int mbandRecords2 = tableObjectInt[6];//开始运动分钟
            int mbandRecords1 = tableObjectInt[7];//开始运动秒
            int courseDurations = Integer.valueOf(dataHeadProtocolSEndYear, 16);//结束运动年
            int courseDuration = tableObjectInt[10];//结束运动月份
            int coursePerformance = tableObjectInt[11];//结束运动天
            int coursePerformances = tableObjectInt[12];//结束运动小时
            int minut2e = tableObjectInt[13];//结束运动分钟
            int seconds = tableObjectInt[14];//结束运动秒
            int mbandRecords3 = tableObjectInt[38];
            // parseUnsignedInt accepts the full 32-bit range, while the Integer.valueOf calls
            // below throw on values above 7FFFFFFF, which the catch turns into null.
            int crc = Integer.parseUnsignedInt(dataHeadProtocolCrc, 16);//crc
            int long3 = Integer.valueOf(mbandGPS, 16);
            int lat3 = Integer.valueOf(mbandRecords, 16);
            int sportsType = Integer.valueOf(sportTypes, 16);//运动类型
            int callg = Integer.valueOf(dataHeadCalories, 16);//卡路里
            int ric3 = Integer.valueOf(dataHeadRice, 16);//公里
            int stepss = Integer.valueOf(dataHeadStep, 16);//步数
            double DecimalFormat6 = Long.valueOf(long3).doubleValue() / 1000d;
            double lngLatFormat = SportUtil.getPositionDouble(DecimalFormat6, 4);
            double DecimalFormat7 = Long.valueOf(lat3).doubleValue() / 1000d;
            double latLatFormat = SportUtil.getPositionDouble(DecimalFormat7, 1);
            TimeData timeData = new TimeData(mbandRecord, totalMinute, siTriming, mbandRecor, mbandRecords2, mbandRecords1);
            TimeData timeData1 = new TimeData(courseDurations, courseDuration, coursePerformance, coursePerformances, minut2e, seconds);
            // Absolute difference, so argument order does not matter: 08:00:00 to 08:30:15 gives
            // 1815 seconds.
            int sportdurations1 = secondsBetween(timeData1, timeData);
            int headByte33 = tableObjectInt[33];

            return new SportModelOriginHeadData(
                    timeData.toDatabaseDateString(), timeData, timeData1
                    , crc, sportdurations1, sportsType, lngLatFormat, latLatFormat,
                    callg, headByte33, ric3, stepss, divideToInt(sportdurations1, ric3, lngLatFormat), 0, 0,mbandRecords3
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Parses a GPS head. Start, stop and duration are 32-bit seconds at 4-7, 8-11 and 12-15, low
     * byte first, with start and stop converted by TimeData.getTimeBeanByTimestampSecond. Summary
     * values sit at fixed offsets 18-54 and, for long heads, 55-74; later fields are located by
     * adding byte 17. Callers must check the size first, as isGpsHeadComplete does.
     */
    public static SportModelGPSWatchOriginHeadData parseGpsHeadData(byte[] headData) {
        //数据头部
        printByte(headData[0]);
        String[] dataForHex = ByteUtil.toHexStrArray(headData);
        int[] dataForInt = ByteUtil.toIntArray(headData);
        //UTC
        // start time, index 4-7
        byte[] startTimeByteArr = new byte[4];
        System.arraycopy(headData, 4, startTimeByteArr, 0, 4);
        String[] startDataHexStrArr = ByteUtil.toHexStrArray(startTimeByteArr);
        // The bytes are reversed into a big-endian hex string; Integer.valueOf throws on values of
        // 80000000 or more, and nothing here catches it.
        int startTime = Integer.valueOf(startDataHexStrArr[3] + startDataHexStrArr[2] + startDataHexStrArr[1] + startDataHexStrArr[0], 16);//低字节在前
        // end time, index 8-11
        byte[] stopTimeByteArr = new byte[4];
        System.arraycopy(headData, 8, stopTimeByteArr, 0, 4);
        String[] stopDataHexStrArr = ByteUtil.toHexStrArray(stopTimeByteArr);
        int stopTime = Integer.valueOf(stopDataHexStrArr[3] + stopDataHexStrArr[2] + stopDataHexStrArr[1] + stopDataHexStrArr[0], 16);//低字节在前

        //used time, index 12-15
        byte[] usedTimeByteArr = new byte[4];
        System.arraycopy(headData, 12, usedTimeByteArr, 0, 4);
        String[] usedTimeDataHexStrArr = ByteUtil.toHexStrArray(usedTimeByteArr);
        int sportDuration = Integer.valueOf(usedTimeDataHexStrArr[3] + usedTimeDataHexStrArr[2] + usedTimeDataHexStrArr[1] + usedTimeDataHexStrArr[0], 16);//低字节在前

        TimeData timeData1 = TimeData.getTimeBeanByTimestampSecond(startTime);
        TimeData timeData2 = TimeData.getTimeBeanByTimestampSecond(stopTime);

        printByte(headData[2]);//sport type

        // byte 17 gives the length of the variable part; later fields are offset by it
        byte gpsLength = headData[17];
        int addition = gpsLength + 2;

        int dword18 = Integer.parseUnsignedInt(dataForHex[21] + dataForHex[20] + dataForHex[19] + dataForHex[18], 16);
        int dword22 = Integer.parseUnsignedInt(dataForHex[25] + dataForHex[24] + dataForHex[23] + dataForHex[22], 16);
        int dword26 = Integer.parseUnsignedInt(dataForHex[29] + dataForHex[28] + dataForHex[27] + dataForHex[26], 16);
        int dword30 = Integer.parseUnsignedInt(dataForHex[33] + dataForHex[32] + dataForHex[31] + dataForHex[30], 16);

        int maxHeartRate = Integer.parseInt(dataForHex[34], 16);
        int avgHeartRate = Integer.parseInt(dataForHex[35], 16);
        int minHeartRate = Integer.parseInt(dataForHex[36], 16);

        //--------
        int max_pace = Integer.valueOf(dataForHex[38] + dataForHex[37], 16);
        int avg_pace = Integer.valueOf(dataForHex[40] + dataForHex[39], 16);
        int min_pace = Integer.valueOf(dataForHex[42] + dataForHex[41], 16);

        //--------
        int max_speed = Integer.valueOf(dataForHex[44] + dataForHex[43], 16);
        int avg_speed = Integer.valueOf(dataForHex[46] + dataForHex[45], 16);
        int min_speed = Integer.valueOf(dataForHex[48] + dataForHex[47], 16);

        //-------
        int max_frequency = Integer.valueOf(dataForHex[50] + dataForHex[49], 16);
        int avg_frequency = Integer.valueOf(dataForHex[52] + dataForHex[51], 16);
        int min_frequency = Integer.valueOf(dataForHex[54] + dataForHex[53], 16);

        int average_altitude = 0;
        int maximum_altitude = 0;
        int minimum_altitude = 0;
        int sports_ascend = 0;
        int motion_declination = 0;
        // Only when byte 17 exceeds 37; otherwise the five altitude fields stay 0.
        if(addition > 39) { //判断是有海拔高度
            String maximum_altitude_hex = dataForHex[58] + dataForHex[57]
                    + dataForHex[56] + dataForHex[55];

            String average_altitude_hex = dataForHex[62] + dataForHex[61]
                    + dataForHex[60] + dataForHex[59];

            String minimum_altitude_hex = dataForHex[66] + dataForHex[65]
                    + dataForHex[64] + dataForHex[63];

            String sports_ascend_hex = dataForHex[70] + dataForHex[69]
                    + dataForHex[68] + dataForHex[67];

            String motion_declination_hex = dataForHex[74] + dataForHex[73]
                    + dataForHex[72] + dataForHex[71];

            // Altitudes are read as signed 32-bit values through Long and intValue; climb and
            // decline use Integer.valueOf and throw if the top bit is set.
            maximum_altitude = Long.valueOf(maximum_altitude_hex, 16).intValue();
            average_altitude = Long.valueOf(average_altitude_hex, 16).intValue();
            minimum_altitude = Long.valueOf(minimum_altitude_hex, 16).intValue();
            sports_ascend = Integer.valueOf(sports_ascend_hex, 16);
            motion_declination = Integer.valueOf(motion_declination_hex, 16);

        }
        //--------

        printByte(headData[16]);

        // With byte 17 equal to 20, these read bytes 40-41, mode at 42, 43-44, 47-48, 51-52 and
        // the data type at 53.
        int oGpsCurrent = Integer.valueOf(dataForHex[gpsLength + 21] + dataForHex[gpsLength + 20], 16);
        int durationGps = Integer.valueOf(dataForHex[gpsLength + 24] + dataForHex[gpsLength + 23], 16);
        int mode = dataForInt[gpsLength + 22];

        printByte(headData[gpsLength + 18]);

        int durationAll = Integer.valueOf(dataForHex[gpsLength + 28] + dataForHex[gpsLength + 27], 16);

        printByte(headData[gpsLength + 25]);

        int tailValue = Integer.valueOf(dataForHex[gpsLength + 32] + dataForHex[gpsLength + 31], 16);
        int dataType = dataForInt[gpsLength + 33];

        printByte(headData[gpsLength + 29]);

        // Data types 1, 2, 5 and 6 mark items that carry a four-byte altitude, which moves
        // parseGpsItem's first GPS point from byte 18 to 22.
        boolean isHaveAltitude = false;
        switch(dataType) {
            case 0x01:
            case 0x02:
            case 0x05:
            case 0x06:
                isHaveAltitude = true;
                break;
            default:
                isHaveAltitude = false;
        }

        SportModelGPSWatchOriginHeadData sportModelGPSWatchOriginHeadData = new SportModelGPSWatchOriginHeadData(
                timeData1, timeData2, dword18, dword22, dword26, dword30, oGpsCurrent, mode, durationGps, durationAll, tailValue, isHaveAltitude);
        sportModelGPSWatchOriginHeadData.setMaxHeartRate(maxHeartRate);
        sportModelGPSWatchOriginHeadData.setMinHeartRate(minHeartRate);
        sportModelGPSWatchOriginHeadData.setAvgHeartRate(avgHeartRate);
        sportModelGPSWatchOriginHeadData.setMaxPace(max_pace);
        sportModelGPSWatchOriginHeadData.setMinPace(min_pace);
        sportModelGPSWatchOriginHeadData.setAvgPace(avg_pace);
        sportModelGPSWatchOriginHeadData.setMaxSpeed(max_speed);
        sportModelGPSWatchOriginHeadData.setMinSpeed(min_speed);
        sportModelGPSWatchOriginHeadData.setAvgSpeed(avg_speed);
        sportModelGPSWatchOriginHeadData.setMaxCadence(max_frequency);
        sportModelGPSWatchOriginHeadData.setMinCadence(min_frequency);
        sportModelGPSWatchOriginHeadData.setAvgCadence(avg_frequency);
        sportModelGPSWatchOriginHeadData.setMaxAltitude(maximum_altitude);
        sportModelGPSWatchOriginHeadData.setAvgAltitude(average_altitude);
        sportModelGPSWatchOriginHeadData.setMinAltitude(minimum_altitude);
        sportModelGPSWatchOriginHeadData.setCumulativeClimb(sports_ascend);
        sportModelGPSWatchOriginHeadData.setCumulativeDecline(motion_declination);
        sportModelGPSWatchOriginHeadData.setDataType(dataType);
        // The method is static, so it reads preferences through VPOperateManager.mContext rather
        // than the instance context.
        sportModelGPSWatchOriginHeadData.setA7ProtectSportType(SpUtil.getInt(VPOperateManager.mContext, "MULTSPORTMODEL_TYPE", 0));
        sportModelGPSWatchOriginHeadData.setSportDuration(sportDuration);
        return sportModelGPSWatchOriginHeadData;
    }

    /**
     * Passes one byte to ByteUtil.printBytes in a fresh array; no parsed value depends on it.
     */
    private static void printByte(byte startLength) {
        ByteUtil.printBytes(new byte[]{startLength});
    }

    /**
     * US symbols keep '.' as the decimal separator, which Double.parseDouble requires when
     * parseGpsItem reads the rounded text back.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.000000", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     *historical data index
     */

    public byte[] buildRequest(int currentIndex) {
        // The request is 20 bytes: 0xD4, then the low byte of the day index from
        // VpBleByteUtil.loUint16, then zeros.
        byte loUint16 = VpBleByteUtil.loUint16((short) currentIndex);
        byte[] request = new byte[20];
        request[0] = (byte) 0xD4;
        request[1] = loUint16;

        return request;
    }

    @Override
    public void receive(byte[] value, IListener listener) {
        // Every packet re-reads the listener argument; with a null listener the packet is neither
        // stored nor parsed.
        this.listener = (ISportModelOriginListener) listener;
        if (this.listener != null) {
            // Added before handler runs, because handler parses the whole list when the last
            // packet arrives.
            packets.add(value);
            handler(value);
        }
    }

    /**
     *Reading process
     *
     * @param bluetoothClient
     * @param deviceAddress
     * @param writeResponse
     */
    public void startReading(BluetoothClient bluetoothClient, String deviceAddress, BleWriteResponse writeResponse) {
        dayCount = VpSpGetUtil.getVpSpVariInstance(context).getSportModelDay();
        this.bluetoothClient = bluetoothClient;
        this.deviceAddress = deviceAddress;
        // -1 lets requestNext start with day 0; progress is spread over the stored day count.
        currentIndex = -1;
        this.writeResponse = writeResponse;
        progress = 0;
        singleRead = false;
        requestNext();
    }

    /**
     * Requests one day by its index without going through requestNext; dayCount 1 and currentIndex
     * 0 make calculateProgress cover just that day, and singleRead makes the following requestNext
     * report completion.
     */
    public void startReadingDay(BluetoothClient bluetoothClient, String deviceAddress, BleWriteResponse writeResponse, int day){
        this.bluetoothClient = bluetoothClient;
        this.deviceAddress = deviceAddress;
        // progress is reported over the single requested day
        currentIndex = 0;
        dayCount = 1;
        this.writeResponse = writeResponse;
        progress = 0;
        singleRead = true;
        byte[] request = buildRequest(day);
        // Packets from an earlier read are dropped before the request, as requestNext would do.
        packets.clear();
        super.send(request, bluetoothClient,deviceAddress,writeResponse);
    }
    /**
     * If TimeData's text does not match this pattern, parse throws and secondsBetween yields 0.
     */
    static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private void clearPackets() {
        if (!packets.isEmpty()) {
            packets.clear();
        }
    }
    /**
     * Returns 0 when either time fails to parse.
     */
    private static int secondsBetween(TimeData start, TimeData stop) {
        long seconds = 0;
        try {
            Date date1 = toDate(start);
            Date date2 = toDate(stop);
            seconds = (date1.getTime() - date2.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) Math.abs(seconds);
    }
    private static Date toDate(TimeData timeData) throws ParseException {
        return dateTimeFormat.parse(timeData.toFullDateTimeString());
    }
    /**
     * Fractional protection
     */
    private int divideToInt(int sportdurations1, int sportstep, double long3) {
        // Returns 0 when the divisor is zero, otherwise (a - b) / divisor truncated toward zero:
        // 600, 100 and 2.5 give 200.
        int divideToInt = 0;
        if (long3 != 0) {
            divideToInt = (int) ((sportdurations1 - sportstep) / long3);
        }
        return divideToInt;
    }
}
