/*
 * Assembles text for log lines in two reusable buffers. mMsgBuilder collects the message parts
 * from buildLogMsg. reInit clears both buffers and writes a shared header into mSaveBuilder: a
 * timestamp, the process and thread IDs, a level letter and the tag. saveLogMsg then adds one
 * message and a line separator after that header, copies the line into a caller-supplied
 * StringBuffer, and cuts mSaveBuilder back to the header. The header exists only after reInit, so
 * reInit must be called before each line is built.
 */
package com.altania.tdlogsmodel.impl.writer.str;

import android.os.Process;

import java.util.Calendar;

public class StrLogBuilder {
    /**
     * Taken once when the class loads; each line takes the calling thread's TID when it is built.
     */
    public static final int PID = Process.myPid();
    public static final int TID = Process.myTid();
    // 单条日志字符串最大长度（超过则会造成StringBuilder扩容）
    private static final int MAX_BUILDER_LEN = 560;
    public StringBuilder mMsgBuilder = null;
    // 拼接存储文本（用于存储队列）
    public StringBuilder mSaveBuilder = null;

    /**
     * Without needSubLog, mSaveBuilder stays null, so reInit writes no header and saveLogMsg
     * returns without doing anything.
     */
    public StrLogBuilder(boolean needSubLog) {
        mMsgBuilder = new StringBuilder(MAX_BUILDER_LEN);
        if (needSubLog) {
            mSaveBuilder = new StringBuilder(MAX_BUILDER_LEN);
        }
    }

    /*
     * 拼接消息：
     * 1.若消息为空，返回字符串当前长度；
     * 2.若消息不空，将它们拼接到字符串并返回结尾索引；
     */
    public int buildLogMsg(String head, Object[] objs) {
        // Empty input appends nothing, not even the head, so an end index taken from this return
        // value equals the start index and gives an empty substring.
        if ((objs == null) || (objs.length == 0)) {
            return mMsgBuilder.length();
        }

        if (head != null) {
            mMsgBuilder.append(head);
        }
        // Every object, including the last one, is followed by " ; ", so head "A" with {1, 2}
        // gives "A1 ; 2 ; ".
        for (Object obj : objs) {
            mMsgBuilder.append(obj).append(" ; ");
        }
        return mMsgBuilder.length();
    }

    // 根据起始索引获取消息字符串
    public String getLogMsg(int posHead, int posRear) {
        // Both indices come from builder lengths, such as one read before buildLogMsg and one
        // returned by it, and stay valid until reInit clears the builder.
        return mMsgBuilder.substring(posHead, posRear);
    }

    // 重新初始化文本，同时构造拼接存储文本的头部公共部分
    public void reInit(int splitLabel, String tag) {
        // 清空Builder
        if (mMsgBuilder.capacity() > MAX_BUILDER_LEN) {
            mMsgBuilder = new StringBuilder(MAX_BUILDER_LEN);
        } else {
            mMsgBuilder.delete(0, mMsgBuilder.length());
        }

        if (mSaveBuilder != null) {
            // 清空Builder
            if (mSaveBuilder.capacity() > MAX_BUILDER_LEN) {
                mSaveBuilder = new StringBuilder(MAX_BUILDER_LEN);
            } else {
                mSaveBuilder.delete(0, mSaveBuilder.length());
            }

            // 添加时间信息
            appendTimePrefix(mSaveBuilder);
            // 添加日志级别
            mSaveBuilder.append(getLogTypeStr(splitLabel)).append('|');
            // 添加TAG
            mSaveBuilder.append(tag).append('|');
        }
    }

    // 保存消息到mSaveBuilder并添加到目标队列
    public void saveLogMsg(StringBuffer subLogBuilder, String msgStr) {
        if ((mSaveBuilder == null) || (subLogBuilder == null)) {
            return;
        }

        // 获取原始头部长度索引
        int posHead = mSaveBuilder.length();

        // 向队列添加消息字符串
        if (msgStr != null) {
            mSaveBuilder.append(msgStr).append(System.lineSeparator());
        } else {
            // A null msgStr means the whole accumulated mMsgBuilder text is saved instead.
            mSaveBuilder.append(mMsgBuilder).append(System.lineSeparator());
        }


        subLogBuilder.append(mSaveBuilder);
        // 消息恢复到原始头部（保留头部信息）
        mSaveBuilder.delete(posHead, mSaveBuilder.length());
    }

    // 添加时间、进程及线程信息
    public final void appendTimePrefix(StringBuilder strBuilder) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int date = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) + 1; // 从0开始
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);
        long mseconds = cal.get(Calendar.MILLISECOND);

        strBuilder.append(year).append(getTwoNumberStr(month)).append(getTwoNumberStr(date));
        strBuilder.append('-').append(getTwoNumberStr(hours)).append(':').append(getTwoNumberStr(minutes));
        // Milliseconds are appended without padding, so 5 ms gives ".5" and 123 ms gives ".123".
        strBuilder.append(':').append(getTwoNumberStr(seconds)).append('.').append(mseconds);
        strBuilder.append('|').append(PID).append('-').append(Process.myTid()).append('|');
    }

    /**
     * Values 0 to 4 map to V, D, I, W and E, and any other value gives N.
     */
    public final char getLogTypeStr(int splitLabel) {
        char typeStr;
        switch (splitLabel) {
            case 0:
                typeStr = 'V';
                break;
            case 1:
                typeStr = 'D';
                break;
            case 2:
                typeStr = 'I';
                break;
            case 3:
                typeStr = 'W';
                break;
            case 4:
                typeStr = 'E';
                break;
            default:
                typeStr = 'N';
        }
        return typeStr;
    }

    // 将不超过两位的时间串转换为两位字符串表示
    public final String getTwoNumberStr(int time) {
        // Values below 10 get a leading zero, so 7 gives "07", while 12 stays "12".
        return (time < 10) ? ("0" + time) : String.valueOf(time);
    }
}
