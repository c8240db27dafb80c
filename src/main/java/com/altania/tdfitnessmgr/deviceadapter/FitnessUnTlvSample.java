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
     * @param i int
     * @param fathers List
     * @param baseTimer int
     */
    public static void dealSamplePointList(List sampleFrame,
       int i, List fathers, int baseTimer)
    {
        // The index is checked first, so a bad index only logs a warning and adds nothing.
        if (i < 0 || i >= fathers.size())
        {
            TdLogUtil.w(TAG, "dealSamplePointList out of index");
            return;
        }
        List tlvfathers = ((TLVFather)fathers.get(i)).getTlvfathers();

        for (int j = 0; j < tlvfathers.size(); j++)
        {
            List tlvs = ((TLVFather)tlvfathers.get(j)).getTlvs();
            // The points are collected for each child, so time, flag and intensity apply only to
            // the points from that child.
            List<SamplePoint> data = new ArrayList<SamplePoint>(16);
            int tim = 0;
            int uf = 0;
            int intensive = 0;
            for (int k = 0; k < tlvs.size(); k++)
            {

                String value = ((TLV)tlvs.get(k)).getValue();
                int tag = CommonUtil.parseIntByRadix(((TLV)tlvs.get(k)).getTag());
                switch (tag)
                {
                    // Tags 5, 8 and 9 only set per-child values and add no point. Their order
                    // relative to tag 6 does not matter, because the values are applied after the
                    // loop.
                    case 5:
                        tim = CommonUtil.parseIntByRadix(value);
                        break;
                    case 6:
                        List internalList = parseBaseParameter(value);
                        data.addAll(internalList);
                        break;
                    case 8:
                        uf = CommonUtil.parseIntByRadix(value);
                        break;
                    case 9:
                        intensive = CommonUtil.parseIntByRadix(value);
                        break;
                    // Any other tag becomes a point whose type is the tag number.
                    default:
                        SamplePoint samplePoint = new SamplePoint(tag, CommonUtil.parseIntByRadix(value));
                        data.add(samplePoint);
                        TdLogUtil.d(TAG, "dealSamplePointList add type def " + tag + "  Data " + data.size());
                        break;
                }
            }

            // Example: baseTimer 1000 and tim 3 give a start time of 1180 for every point in this
            // child.
            data = updateSampleListTimeAndFlag(data, baseTimer, tim, uf, intensive);
            sampleFrame.addAll(data);
        }
    }

    /**
     * 获取生理参数的方法
     *
     * @param data   data
     * @param bitmap bitmap
     * @param p      p
     * @param data2  data2
     * @return int
     */
    public static int getFitnessDataPosition(String data, List<Integer> bitmap, int p, List<SamplePoint> data2)
    {
        int p1 = p;
        // Bits of the first bitmap byte are tested in a fixed order, and each set bit consumes a
        // field. Bits 0 to 4 take 4 hex characters each and bits 5 and 6 take 2. Reordering the
        // checks shifts every later field. A field is skipped when too little data remains.
        if ((bitmap.get(0) & 1) != 0 && data.length() >= p1 + 4)
        { // 4Byte需要解析
            p1 = getPosition(p1, 4, 4, data, data2);
        }
        if ((bitmap.get(0) & 2) != 0 && data.length() >= p1 + 4)
        { // 4Byte需要解析
            p1 = getPosition(p1, 1, 4, data, data2);
        }
        if ((bitmap.get(0) & 4) != 0 && data.length() >= p1 + 4)
        { // 4Byte需要解析
            p1 = getPosition(p1, 2, 4, data, data2);
        }
        if ((bitmap.get(0) & 8) != 0 && data.length() >= p1 + 4)
        { // 4Byte需要解析
            p1 = getPosition(p1, 3, 4, data, data2);
        }
        if ((bitmap.get(0) & 0x10) != 0 && data.length() >= p1 + 4)
        { // 4Byte需要解析
            p1 = getPosition(p1, 5, 4, data, data2);
        }
        if ((bitmap.get(0) & 0x20) != 0 && data.length() >= p1 + 2)
        { // 心率2Byte需要解析
            TdLogUtil.d(TAG, "get Reset HeartRate by bit 6");
            p1 = getPosition(p1, 6, 2, data, data2);
        }
        if ((bitmap.get(0) & 0x40) != 0 && data.length() >= p1 + 2)
        { // 2Byte需要解析
            p1 = getPosition(p1, 7, 2, data, data2);
        }
        return p1;
    }

    /**
     * smaplepoint获取索引位置处理方法
     * @param position   position
     * @param type       type
     * @param section    section
     * @param data       data
     * @param samplePoint List
     * @return 下一个字段的位置
     */
    public static int getPosition(int position, int type, int section, String data, List<SamplePoint> samplePoint)
    {
        int p = position;
        // Section is a count of hex characters, so 4 means 2 bytes and 2 means 1 byte. The
        // returned index is where the next field starts.
        int index = p + section;
        int value = CommonUtil.parseIntByRadix(data.substring(p, index));
        // 类型6的值为0时不记录
        if (type == 6 && value == 0)
        {
            return index;
        }
        samplePoint.add(new SamplePoint(type, value));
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
        List<Integer> type = new ArrayList<Integer>(16);
        int p = 0;
        int part = 2;
        // The first bitmap byte is read at offset 0. A value shorter than 2 characters makes this
        // throw.
        int value = CommonUtil.parseIntByRadix(data.substring(p, part));
        type.add(value);
        int p1 = part;
        // While the high bit 0x80 of the last bitmap byte is set, another bitmap byte follows. The
        // loop stops early if the data runs out. Example: "81" followed by "03" gives two bitmap
        // bytes, and the fields start at offset 4.
        while ((value & 0x80) != 0)
        { // 判断字节长度
            int part1 = p1 + part;
            if (data.length() < part1)
            {
                break;
            }
            value = CommonUtil.parseIntByRadix(data.substring(p1, part1));
            type.add(value);
            p1 = part1;
        }
        if (type.size() >= 1)
        {// 解析第一个位图字节
            p1 = getFitnessDataPosition(data, type, p1, list);
        }
        // Only bits 0 and 1 of the second bitmap byte are read. Bit 1 yields type 6 again, so one
        // value may produce two type-6 points. Further bitmap bytes are ignored.
        if (type.size() >= 2) // 解析第二个位图字节
        {
            if (1 >= type.size())
            {
                TdLogUtil.w(TAG, "parseBaseParameter bitmapOfLengthOxygen is out of index");
                return list;
            }

            if ((type.get(1) & 1) != 0 && data.length() >= p1 + 2)
            {
                p1 = getPosition(p1, 8, 2, data, list);
            }

            if ((type.get(1) & 2) != 0 && data.length() >= p1 + 2)
            {
                TdLogUtil.w(TAG, "get Reset HeartRate by bit 9");
                p1 = getPosition(p1, 6, 2, data, list);
            }
        }
        return list;
    }

    /**
     * 设置时间戳、更新标志和强度
     *
     * @param data         data
     * @param baseTimer    baseTimer
     * @param tim          tim
     * @param uf           uf
     * @param intensive    intensive
     * @return List
     */
    public static List<SamplePoint> updateSampleListTimeAndFlag(List<SamplePoint> data, long baseTimer,
        int tim, int uf, int intensive)
    {
        // tim counts minutes. Example: tim 2 adds 120 to baseTimer.
        long starTime = baseTimer + tim * 60; // 一个tim为60秒

        for (SamplePoint samplePoint : data)
        {
            samplePoint.setStartTime(starTime);
            samplePoint.setUpdateFlag(uf);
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
        if (data == null)
        {
            TdLogUtil.w(TAG, "unTlvGetSampleFrame is null");
            return sampleFrame;
        }
        List<SamplePoint> sampleFrameData = new ArrayList<SamplePoint>(16);
        List tlvfathers = data.getTlvfathers();
        // baseTimer keeps the last tag-3 value seen. A child without tag 3 reuses the earlier
        // value, or 0 if none has been seen yet.
        int baseTimer = 0;
        for (int i = 0; i < tlvfathers.size(); i++)
        {
            // Tags 2 and 3 must be read from this child before its nested lists are parsed, so
            // that the points get the right base time.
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

            // The nested lists of child i are parsed here, after that child's own TLVs.
            dealSamplePointList(sampleFrameData, i, tlvfathers, baseTimer);
            TdLogUtil.d(TAG, "dealSamplePointList after" + sampleFrameData.size());
        }

        // Points from all children are merged into one list in the order the children appear.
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
        // Returns 0 when the data is null or has no tag 2.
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
                        // If several children carry tag 2, the last one wins.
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
