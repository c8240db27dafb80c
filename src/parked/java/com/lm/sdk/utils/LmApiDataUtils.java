package com.lm.sdk.utils;

import android.util.Log;

import com.lm.sdk.AdPcmTool;
import com.lm.sdk.mode.ExerciseConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LmApiDataUtils {
    private static final String TAG = "LmApiDataUtils";
    /**
     * Layout: 4 header bytes, mode, a zero byte, then totalDuration and segmentTime as 32-bit
     * little-endian. Example: 3600 s is written as 10 0E 00 00.
     */
    public static byte[] buildStartExerciseCommand(ExerciseConfig config) {
        // 命令长度为14字节
        byte[] command = new byte[14];
        
        command[0] = 0x00;
        
        command[1] = 0x44;
        
        command[2] = 0x38;  // 56的十六进制
        
        command[3] = 0x01;
        
        // 默认模式为1
        byte exerciseMode = 0x01;
        
        command[4] = exerciseMode;
        command[5] = 0x00;
        
        // 将总时长（秒）分割为4个字节（小端序）
        int totalDuration = config.totalDuration;
        command[6] = (byte)(totalDuration & 0xFF);
        command[7] = (byte)((totalDuration >> 8) & 0xFF);
        command[8] = (byte)((totalDuration >> 16) & 0xFF);
        command[9] = (byte)((totalDuration >> 24) & 0xFF);
        
        // 每段时间（秒）- 分割为4个字节（小端序）
        int segmentTime = config.segmentTime;
        command[10] = (byte)(segmentTime & 0xFF);
        command[11] = (byte)((segmentTime >> 8) & 0xFF);
        command[12] = (byte)((segmentTime >> 16) & 0xFF);
        command[13] = (byte)((segmentTime >> 24) & 0xFF);
        
        Log.d(TAG, String.format("构建开始运动命令: 运动模式=%d, 总时长=%ds, 每段时长=%ds", 
                exerciseMode, config.totalDuration, config.segmentTime));
        
        return command;
    }
    
    /**
     * 构建停止运动命令
     */
    public static byte[] buildStopExerciseCommand() {
        byte[] command = {0x00, 0x44, 0x38, 0x03};
        
        Log.d(TAG, "构建停止运动命令");
        
        return command;
    }
    /**
     * Reads a little-endian 64-bit value. Values above 2^31 are taken as milliseconds and smaller
     * ones as seconds, so 1700000000 becomes 1700000000000 ms.
     */
    public static Date bytesToTimestamp(byte[] bytes) {
        if (bytes.length != 8) {
            throw new IllegalArgumentException("字节数组长度必须为8");
        }

        long timestamp = 0;
        timestamp |= (bytes[7] & 0xFFL) << 56;
        timestamp |= (bytes[6] & 0xFFL) << 48;
        timestamp |= (bytes[5] & 0xFFL) << 40;
        timestamp |= (bytes[4] & 0xFFL) << 32;
        timestamp |= (bytes[3] & 0xFFL) << 24;
        timestamp |= (bytes[2] & 0xFFL) << 16;
        timestamp |= (bytes[1] & 0xFFL) << 8;
        timestamp |= (bytes[0] & 0xFFL);

        if(timestamp>2147483648L) {
            return new Date(timestamp);
        }
        else{
            return new Date(timestamp * 1000L);
        }
    }
    /**
     * Each record is 6 bytes of three little-endian signed shorts; trailing bytes that don't fill
     * a whole record are dropped.
     */
    private static String fileContent1Type(byte[]value,int packnum,int packseq){
        String writeStr="";
        for(int i=0;i<(value.length / 6);i++){
            byte[] others = new byte[6];
            System.arraycopy(value, 0+i*6, others, 0, others.length);
            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            int accX = buff.getShort();
            int accY = buff.getShort();
            int accZ = buff.getShort();
            writeStr+=("packnum:" +packnum+ ";"+ "packseq:" +packseq+ ";"+ "accX:" +accX+ ";" + "accY:" +accY+ ";" + "accZ:" +accZ +"\r\n");
        }
        return writeStr;
    }
    private static String fileContent2Type(byte[]value,int packnum,int packseq){
        String writeStr="";
        for(int i=0;i<(value.length / 12);i++){
            byte[] others = new byte[12];
            System.arraycopy(value, 0+i*12, others, 0, others.length);
            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            int accX = buff.getShort();  int accY = buff.getShort();
            int accZ = buff.getShort();  int groX = buff.getShort();
            int groY = buff.getShort();  int groZ = buff.getShort();
            writeStr+=("packnum:" +packnum+ ";"+ "packseq:" +packseq+ ";"+ "accX:" +accX+ ";" + "accY:" +accY+ ";" + "accZ:" +accZ + ";"+ "groX:" +groX+ ";" + "groY:" +groY+ ";" + "groZ:" +groZ +"\r\n");
        }
        return writeStr;
    }
    /**
     * 14-byte records: two ints followed by three shorts.
     */
    private static String fileContent3Type(byte[]value,int packnum,int packseq){
        String writeStr="";
        for(int i=0;i<(value.length / 14);i++){
            byte[] others = new byte[14];
            System.arraycopy(value, 0+i*14, others, 0, others.length);
            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            int ired = buff.getInt();  int red = buff.getInt();
            int accX = buff.getShort();  int accY = buff.getShort();
            int accZ = buff.getShort();
            writeStr+=("packnum:" +packnum+ ";"+ "packseq:" +packseq+ ";"+ "ired:" +ired+ ";" + "red:" +red+ ";" + "accX:" +accX+ ";" + "accY:" +accY+ ";" + "accZ:" +accZ+"\r\n");
        }
        return writeStr;
    }
    private static String fileContent4Type(byte[]value,int packnum,int packseq){
        String writeStr="";
        for(int i=0;i<(value.length / 4);i++){
            byte[] others = new byte[4];
            System.arraycopy(value, 0+i*4, others, 0, others.length);
            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            int green = buff.getInt();
            writeStr+=("packnum:" +packnum+ ";"+ "packseq:" +packseq+ ";"+ "green:" +green+"\r\n");

        }
        return writeStr;
    }
    private static String fileContent5Type(byte[]value,int packnum,int packseq){
        String writeStr="";
        for(int i=0;i<(value.length / 4);i++){
            byte[] others = new byte[4];
            System.arraycopy(value, 0+i*4, others, 0, others.length);
            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            int ired = buff.getInt();
            writeStr+=("packnum:" +packnum+ ";"+ "packseq:" +packseq+ ";"+ "ired:" +ired+"\r\n");

        }
        return writeStr;
    }
    private static String fileContent6Type(byte[]value,int packnum,int packseq){
        String writeStr="";
        for(int i=0;i<(value.length / 8);i++){
            byte[] others = new byte[8];
            System.arraycopy(value, 0+i*8, others, 0, others.length);
            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            int temp = buff.getInt();  int ired = buff.getInt();
            writeStr+=("packnum:" +packnum+ ";"+ "packseq:" +packseq+ ";"+ "temp:" +temp+ ";" + "ired:" +ired+"\r\n");

        }
        return writeStr;
    }
    /**
     * 22-byte records: four ints followed by three shorts.
     */
    public static String fileContent7Type(byte[]value,int packnum,int packseq){
        String writeStr="";
        for(int i=0;i<(value.length / 22);i++){
            byte[] others = new byte[22];
            System.arraycopy(value, 0+i*22, others, 0, others.length);
            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            int ired  = buff.getInt();  int red  = buff.getInt();
            int green = buff.getInt();  int temp = buff.getInt();
            int accx  = buff.getShort();  int accy  = buff.getShort(); int accz  = buff.getShort();
            writeStr+=("packnum:" +packnum+ ";"+ "packseq:" +packseq+ ";"+ "ired:" +ired+ ";" + "red:" +red+ ";" + "green:"+green+ ";" + "temp:" +temp + ";"+"accX:"+accx+";"+"accY:"+accy+";"+"accZ:"+accz+"\r\n");
        }
        return writeStr;
    }
    public static byte[] fileContent8Type(byte[] value) {
        AdPcmTool adpcmTool = new AdPcmTool();
        byte[] pcm = adpcmTool.adpcmToPcmFromJNI(value);
        return pcm;
    }
    /**
     * Frame layout: packnum at 9, packseq at 13, payload length at 17, payload from 21. Type 8
     * decodes ADPCM to PCM, type 9 returns the raw payload, anything else returns an empty array.
     */
    public static byte[] fileContentAudioType(byte[]value, int type){
        if (value == null || value.length < 21) {
            return new byte[0];
        }
        byte[] pack_num = new byte[4];
        System.arraycopy(value, 9, pack_num, 0, pack_num.length);
        DataCovertUtils.byteArray2LittleInt(pack_num);

        byte[] pack_seq = new byte[4];
        System.arraycopy(value, 13, pack_seq, 0, pack_seq.length);
        DataCovertUtils.byteArray2LittleInt(pack_seq);

        byte[] result_array = new byte[4];
        System.arraycopy(value, 17, result_array, 0, result_array.length);
        int length = DataCovertUtils.byteArray2LittleInt(result_array);
        if (!isPayloadInBounds(value, length)) {
            return new byte[0];
        }

        byte[] payload = new byte[length];
        System.arraycopy(value, 21, payload, 0, payload.length);
        switch (type){
            case 8:
            return fileContent8Type(payload);
            case 9:
            return payload;
            default:
                return new byte[0];

        }
    }
    /**
     * First 8 bytes are a timestamp shared by every row, followed by 30-byte records. A value
     * shorter than 8 bytes throws. Each row holds 13 strings with the time first.
     */
    public static List<String[]> fileContentQingHua(byte[]value){
        byte[] timebyte = new byte[8];
        System.arraycopy(value, 0, timebyte, 0, timebyte.length );
        Date timeDate  = bytesToTimestamp(timebyte);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String  timeStr =simpleDateFormat.format(timeDate);
        byte[] payload = new byte[value.length-8];
        System.arraycopy(value, 8, payload, 0, payload.length);
        List<String[]>list = new ArrayList<>();
        for(int i=0;i<(payload.length / 30);i++){
            String[]writeStr =new String[13];
            byte[] others = new byte[30];
            System.arraycopy(payload, 0+i*30, others, 0, others.length);

            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            String  ired_ecg = buff.getInt()+""; String red_spo2 = buff.getInt()+"";
            String  green = buff.getInt()+"";

            String  accX = buff.getShort()+"";
            String  accY = buff.getShort()+"";
            String  accZ = buff.getShort()+"";

            String  groX = buff.getShort()+"";
            String  groY = buff.getShort()+"";
            String  groZ = buff.getShort()+"";

            String  magX = buff.getShort()+"";
            String  magY = buff.getShort()+"";
            String  magZ = buff.getShort()+"";

            writeStr[0]=timeStr;
            writeStr[1]=ired_ecg;
            writeStr[2] = red_spo2;
            writeStr[3] = green;
            writeStr[4]=accX;
            writeStr[5]=accY;
            writeStr[6]=accZ;
            writeStr[7]=groX;
            writeStr[8]=groY;
            writeStr[9]=groZ;
            writeStr[10]=magX;
            writeStr[11]=magY;
            writeStr[12]=magZ;
            list.add(writeStr);

        }
        return  list;

    }
    /**
     * Rejects a negative length, or one that reaches past the bytes after the 21-byte header.
     */
    private static boolean isPayloadInBounds(byte[] value, int length) {
        return length >= 0 && length <= value.length - 21;
    }
    /**
     * Unknown types and malformed frames return an empty string.
     */
    public static String fileContentType(byte[]value,int type){
        String writeStr = "";
        if (value == null || value.length < 21) {
            return writeStr;
        }
        byte[] pack_num = new byte[4];
        System.arraycopy(value, 9, pack_num, 0, pack_num.length);
        int packnum = DataCovertUtils.byteArray2LittleInt(pack_num);

        byte[] pack_seq = new byte[4];
        System.arraycopy(value, 13, pack_seq, 0, pack_seq.length);
        int packseq = DataCovertUtils.byteArray2LittleInt(pack_seq);

        byte[] result_array = new byte[4];
        System.arraycopy(value, 17, result_array, 0, result_array.length);
        int length = DataCovertUtils.byteArray2LittleInt(result_array);
        if (!isPayloadInBounds(value, length)) {
            return writeStr;
        }

        byte[] payload = new byte[length];
        System.arraycopy(value, 21, payload, 0, payload.length);
        switch(type){
            case 1 :
                writeStr=fileContent1Type(payload,packnum,packseq);
                break;
            case 2 :
                writeStr=fileContent2Type(payload,packnum,packseq);
                break;
            case 3 :
                writeStr=fileContent3Type(payload,packnum,packseq);
                break;
            case 4 :
                writeStr=fileContent4Type(payload,packnum,packseq);
                break;
            case 5 :
                writeStr=fileContent5Type(payload,packnum,packseq);
                break;
            case 6 :
                writeStr=fileContent6Type(payload,packnum,packseq);
                break;
            case 7 :
                writeStr=fileContent7Type(payload,packnum,packseq);
                break;

        }
        return  writeStr;
    }
    /**
     * Same timestamp header as fileContentQingHua, followed by 12-byte records of three ints.
     */
    public static List<String[]> fileContentType9(byte[]value){
        byte[] timebyte = new byte[8];
        List<String[]>list = new ArrayList<>();
        System.arraycopy(value, 0, timebyte, 0, timebyte.length );
        Date timeDate  = bytesToTimestamp(timebyte);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String  timeStr =simpleDateFormat.format(timeDate);
        byte[] payload = new byte[value.length-8];
        System.arraycopy(value, 8, payload, 0, payload.length);
        for(int i=0;i<(payload.length / 12);i++){
            String[]writeStr=new String[4];
            writeStr[0]=timeStr;
            byte[] others = new byte[12];
            System.arraycopy(payload, 0+i*12, others, 0, others.length);

            ByteBuffer buff = ByteBuffer.wrap(others);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            String  ired = buff.getInt()+"";
            String  red = buff.getInt()+"";
            String  spo2 = buff.getInt()+"";
            writeStr[1]=ired;
            writeStr[2] = red;
            writeStr[3]=spo2;
            list.add(writeStr);

        }
        return  list;

    }


}
