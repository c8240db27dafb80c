/*
 * Mutable holder for one log entry, made of a severity, a data direction and the text; it is the
 * value passed to OTACallback.onLogOutput.
 */
package com.galnodor.otalib.model;

public class PhyLog {

    private LogType logType;
    private DataType dataType;

    private String log;

    /**
     * No argument is checked, so nulls are stored, and every field can be replaced later through
     * the setters.
     */
    public PhyLog(LogType logType, DataType dataType, String log) {
        this.logType = logType;
        this.dataType = dataType;
        this.log = log;
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getLog() {
        return log;
    }

    public LogType getLogType() {
        return logType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setLogType(LogType logType) {
        this.logType = logType;
    }
}
