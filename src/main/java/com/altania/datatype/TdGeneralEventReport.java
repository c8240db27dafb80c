/*
 * Carries one general event report as a sub-command, an event type and a string payload; subCmd
 * and eventType start at -1 and value at an empty string until set, so a report never filled in
 * can be told apart.
 */
package com.altania.datatype;

/**
 * 通用 event 返回数据结构体
 */
public class TdGeneralEventReport {

    /**
     * 命令 ： 通用数据上报
     */
    private int subCmd = -1;

    /**
     * 事件类型： 天气更新， 新闻标题更新........
     */
    private int eventType = -1;

    /**
     * 事件具体数据， 见上报的 实现
     */
    private String value = "";

    /**
     * Returns -1 when no type was ever set.
     */
    public int getEventType() {
        return eventType;
    }

    public int getSubCmd() {
        return subCmd;
    }

    public String getValue() {
        return value;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSubCmd(int subCmd) {
        this.subCmd = subCmd;
    }

    /**
     * Accepts null without a check, replacing the empty-string default; toString then prints
     * 'null'.
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Wraps value in single quotes so an empty payload shows as ''.
        return "TdGeneralEventReport{" +
                "subCmd=" + subCmd +
                ", eventType=" + eventType +
                ", value='" + value + '\'' +
                '}';
    }
}
