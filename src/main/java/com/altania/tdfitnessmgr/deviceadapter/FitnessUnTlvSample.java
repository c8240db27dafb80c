/*
 * Decodes a TLV tree of sample data into a SampleFrame of SamplePoint values. unTlvGetSampleFrame
 * walks each top-level child, taking its index (tag 2) and base time (tag 3), then calls
 * dealSamplePointList on that child's nested entries. In those entries tag 5 gives a minute
 * offset, tags 8 and 9 an update flag and intensity, tag 6 a bitmap-packed parameter string
 * decoded by parseBaseParameter, and any other tag becomes a point of its own.
 * updateSampleListTimeAndFlag then gives every point of an entry the same start time, flag and
 * intensity. The class holds no mutable state.
 */
package com.altania.tdfitnessmgr.deviceadapter;

import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVFather;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdfitnessmgr.deviceadapter.datatype.SampleFrame;
import com.altania.tdfitnessmgr.deviceadapter.datatype.SamplePoint;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理sampleFrame帧的解析
 *
 */
public abstract class FitnessUnTlvSample
{
    private static final String TAG = "FitnessUnTlvSample";

    /**
     * 处理生理参数字段
     * @param sampleFrame List
     * @param fatherIndex int
     * @param fathers List
     * @param baseTimer int
     */
    public static void dealSamplePointList(List sampleFrame,
       int fatherIndex, List fathers, int baseTimer)
    {
        // A bad index is logged and ignored instead of throwing, and nothing is added to
        // sampleFrame in that case.
        if (fatherIndex < 0 || fatherIndex >= fathers.size())
        {
            TdLogUtil.w(TAG, "dealSamplePointList out of index");
            return;
        }
        List tlvfathers = ((TLVFather)fathers.get(fatherIndex)).getTlvfathers();

        for (int j = 0; j < tlvfathers.size(); j++)
        {
            List tlvs = ((TLVFather)tlvfathers.get(j)).getTlvs();
            List<SamplePoint> data = new ArrayList<SamplePoint>(16);
            // Each nested entry starts with offset, flag and intensity at 0 unless its own TLVs
            // set them, so values never carry over from one entry to the next.
            int minuteOffset = 0;
            int updateFlag = 0;
            int intensive = 0;
            for (int k = 0; k < tlvs.size(); k++)
            {

                String value = ((TLV)tlvs.get(k)).getValue();
                int tag = CommonUtil.parseIntByRadix(((TLV)tlvs.get(k)).getTag());
                // The order of TLVs inside an entry does not matter. Points collected before a tag
                // 5, 8 or 9 still get that value, because stamping happens after this loop.
                switch (tag)
                {
                    case 5:
                        minuteOffset = CommonUtil.parseIntByRadix(value);
                        break;
                    case 6:
                        // One tag-6 value can expand into several points, one for each set bitmap
                        // flag whose field fits in the string.
                        List internalList = parseBaseParameter(value);
                        data.addAll(internalList);
                        break;
                    case 8:
                        updateFlag = CommonUtil.parseIntByRadix(value);
                        break;
                    case 9:
                        intensive = CommonUtil.parseIntByRadix(value);
                        break;
                    default:
                        // Unhandled tags are kept as points whose type is the raw tag number.
                        SamplePoint samplePoint = new SamplePoint(tag, CommonUtil.parseIntByRadix(value));
                        data.add(samplePoint);
                        TdLogUtil.d(TAG, "dealSamplePointList add type def " + tag + "  Data " + data.size());
                        break;
                }
            }

            // Example: baseTimer 1000 and minuteOffset 3 give a start time of 1180 for every point in this
            // child.
            data = updateSampleListTimeAndFlag(data, baseTimer, minuteOffset, updateFlag, intensive);
            sampleFrame.addAll(data);
        }
    }

    /**
     * 获取生理参数的方法
     *
     * @param data   data
     * @param bitmap bitmap
     * @param start      start
     * @param points  points
     * @return int
     */
    public static int getFitnessDataPosition(String data, List<Integer> bitmap, int start, List<SamplePoint> points)
    {
        // The flag checks run in a fixed order that defines the field layout. Bit 0x01 reads type
        // 4, then 0x02 type 1, 0x04 type 2, 0x08 type 3 and 0x10 type 5, each four characters;
        // 0x20 reads type 6 and 0x40 type 7, two characters each. Example: flags 0x21 with start 2
        // read type 4 from characters 2 to 5 and type 6 from 6 to 7, returning 8.
        int position = start;
        // A set flag whose field would run past the end of data is skipped without advancing, so
        // the next field is read from the same position. Bit 0x80 is not checked here.
        if ((bitmap.get(0) & 1) != 0 && data.length() >= position + 4)
        { // 4Byte需要解析
            position = getPosition(position, 4, 4, data, points);
        }
        if ((bitmap.get(0) & 2) != 0 && data.length() >= position + 4)
        { // 4Byte需要解析
            position = getPosition(position, 1, 4, data, points);
        }
        if ((bitmap.get(0) & 4) != 0 && data.length() >= position + 4)
        { // 4Byte需要解析
            position = getPosition(position, 2, 4, data, points);
        }
        if ((bitmap.get(0) & 8) != 0 && data.length() >= position + 4)
        { // 4Byte需要解析
            position = getPosition(position, 3, 4, data, points);
        }
        if ((bitmap.get(0) & 0x10) != 0 && data.length() >= position + 4)
        { // 4Byte需要解析
            position = getPosition(position, 5, 4, data, points);
        }
        if ((bitmap.get(0) & 0x20) != 0 && data.length() >= position + 2)
        { // 心率2Byte需要解析
            TdLogUtil.d(TAG, "get Reset HeartRate by bit 6");
            position = getPosition(position, 6, 2, data, points);
        }
        if ((bitmap.get(0) & 0x40) != 0 && data.length() >= position + 2)
        { // 2Byte需要解析
            position = getPosition(position, 7, 2, data, points);
        }
        return position;
    }

    /**
     * smaplepoint获取索引位置处理方法
     * @param position   position
     * @param type       type
     * @param section    section
     * @param data       data
     * @param points List
     * @return 下一个字段的位置
     */
    public static int getPosition(int position, int type, int section, String data, List<SamplePoint> points)
    {
        int start = position;
        int index = start + section;
        // There is no bounds check here; each caller checks first that section characters remain.
        int value = CommonUtil.parseIntByRadix(data.substring(start, index));
        // 类型6的值为0时不记录
        if (type == 6 && value == 0)
        {
            // The position still moves past a zero type-6 field, so the fields after it stay
            // aligned.
            return index;
        }
        points.add(new SamplePoint(type, value));
        return index;
    }

    /**
     * 解析参数
     * @param data String
     * @return List
     */
    public static List<SamplePoint> parseBaseParameter(String data)
    {
        List<SamplePoint> list = new ArrayList<SamplePoint>(16);
        List<Integer> bitmap = new ArrayList<Integer>(16);
        int start = 0;
        int hexPerByte = 2;
        // The first two characters are always read as the first bitmap byte, so data must hold at
        // least two characters or substring throws.
        int value = CommonUtil.parseIntByRadix(data.substring(start, hexPerByte));
        bitmap.add(value);
        int position = hexPerByte;
        // A set 0x80 bit means another two-character bitmap byte follows. Reading stops at the
        // first byte without it, or when data runs out. Example: if the first byte has 0x80 set
        // and the second does not, the bitmap is two bytes long and field data starts at position
        // 4.
        while ((value & 0x80) != 0)
        { // 判断字节长度
            int nextPosition = position + hexPerByte;
            if (data.length() < nextPosition)
            {
                break;
            }
            value = CommonUtil.parseIntByRadix(data.substring(position, nextPosition));
            bitmap.add(value);
            position = nextPosition;
        }
        // bitmap always holds at least the entry added above, so the first byte's fields are
        // always decoded.
        if (bitmap.size() >= 1)
        {// 解析第一个位图字节
            position = getFitnessDataPosition(data, bitmap, position, list);
        }
        // Only the first two bitmap bytes select fields; any later bytes are read only so that
        // field data starts after them.
        if (bitmap.size() >= 2) // 解析第二个位图字节
        {
            if (1 >= bitmap.size())
            {
                TdLogUtil.w(TAG, "parseBaseParameter bitmapOfLengthOxygen is out of index");
                return list;
            }

            // Bit 0x01 of the second byte reads a two-character type 8 field. Bit 0x02 reads
            // another type 6 field, which getPosition also drops when it is zero.
            if ((bitmap.get(1) & 1) != 0 && data.length() >= position + 2)
            {
                position = getPosition(position, 8, 2, data, list);
            }

            if ((bitmap.get(1) & 2) != 0 && data.length() >= position + 2)
            {
                TdLogUtil.w(TAG, "get Reset HeartRate by bit 9");
                position = getPosition(position, 6, 2, data, list);
            }
        }
        return list;
    }

    /**
     * 设置时间戳、更新标志和强度
     *
     * @param data         data
     * @param baseTimer    baseTimer
     * @param minuteOffset          minuteOffset
     * @param updateFlag           updateFlag
     * @param intensive    intensive
     * @return List
     */
    public static List<SamplePoint> updateSampleListTimeAndFlag(List<SamplePoint> data, long baseTimer,
        int minuteOffset, int updateFlag, int intensive)
    {
        // minuteOffset counts minutes. Example: minuteOffset 2 adds 120 to baseTimer.
        long startTime = baseTimer + minuteOffset * 60; // 一个tim为60秒

        // Points are changed in place and the same list is returned, so all of its points share
        // one start time, flag and intensity.
        for (SamplePoint samplePoint : data)
        {
            samplePoint.setStartTime(startTime);
            samplePoint.setUpdateFlag(updateFlag);
            samplePoint.setIntensive(intensive);
        }

        return data;
    }

    /**
     * 解析数据帧
     * @param data  TLVFather
     * @return SampleFrame返回sampleframe的实体类
     */
    public static SampleFrame unTlvGetSampleFrame(TLVFather data)
    {
        SampleFrame sampleFrame = new SampleFrame();
        // A null tree yields an empty frame with default fields instead of null.
        if (data == null)
        {
            TdLogUtil.w(TAG, "unTlvGetSampleFrame is null");
            return sampleFrame;
        }
        List<SamplePoint> sampleFrameData = new ArrayList<SamplePoint>(16);
        List tlvfathers = data.getTlvfathers();
        // baseTimer is declared outside the loop, so a child without tag 3 reuses the time of the
        // last child that had one, or 0 if none has yet.
        int baseTimer = 0;
        for (int i = 0; i < tlvfathers.size(); i++)
        {
            List tlvs = ((TLVFather)tlvfathers.get(i)).getTlvs();
            for (int j = 0; j < tlvs.size(); j++)
            {
                String value = ((TLV)tlvs.get(j)).getValue();
                int tag = CommonUtil.parseIntByRadix(((TLV)tlvs.get(j)).getTag());
                switch (tag)
                {
                    case 2: // 流水编号
                        int index = CommonUtil.parseIntByRadix(value);
                        sampleFrame.setIndex(index);
                        break;
                    case 3: // 时间
                        baseTimer = CommonUtil.parseIntByRadix(value);
                        sampleFrame.setTimeStamp(baseTimer);
                        break;
                    default:
                        TdLogUtil.w(TAG, "unTlvGetSampleFrame default" + j);
                        break;
                }
            }

            // Nested entries are decoded only after the child's own TLVs are scanned, so a tag 3
            // anywhere in the child applies to all its points. Points from all children collect in
            // one list.
            dealSamplePointList(sampleFrameData, i, tlvfathers, baseTimer);
            TdLogUtil.d(TAG, "dealSamplePointList after" + sampleFrameData.size());
        }

        // The frame's index and timestamp keep the last values seen across all children.
        sampleFrame.setDataRawSample(sampleFrameData);
        return sampleFrame;
    }

    /**
     * 通过tlv解析出数据帧的数量
     * @param data TLVFather
     * @return int返回帧数
     */
    public static int unTlvGetSampleFrameCount(TLVFather data)
    {
        int count = 0;
        if (data == null)
        {
            TdLogUtil.w(TAG, "unTlvGetSampleFrameCount is null");
            return count;
        }
        List tlvfathers = data.getTlvfathers();
        for (int i = 0; i < tlvfathers.size(); i++)
        {
            List tlvs = ((TLVFather)tlvfathers.get(i)).getTlvs();
            for (int j = 0; j < tlvs.size(); j++)
            {
                String value = ((TLV)tlvs.get(j)).getValue();
                int tag = CommonUtil.parseIntByRadix(((TLV)tlvs.get(j)).getTag());
                switch (tag)
                {
                    case 2: // 帧数
                        // When several tag-2 values appear, the last one wins. A null tree or a
                        // tree without tag 2 returns 0.
                        count = CommonUtil.parseIntByRadix(value);
                        break;
                    default:
                        TdLogUtil.w(TAG, "unTlvGetSampleFrameCount default");
                        break;
                }
            }
        }
        return count;
    }


}
