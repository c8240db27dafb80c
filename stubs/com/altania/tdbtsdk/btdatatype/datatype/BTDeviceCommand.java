// Stand-in for the altania wear SDK: BTDeviceCommand, with the members the SDK's sources call.
package com.altania.tdbtsdk.btdatatype.datatype;

public class BTDeviceCommand {
    private int commandID;
    private int commandType;
    private byte[] dataContent;
    private int dataLen;
    private String identify;
    private boolean needAck;
    private boolean needEncrypt;
    private int priority;
    private int serviceID;

    public void setCommandID(int commandID) {
        this.commandID = commandID;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public void setDataContent(byte[] dataContent) {
        this.dataContent = dataContent;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setNeedAck(boolean needAck) {
        this.needAck = needAck;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }

    public void setSocketChannel(int channel) {
    }
}
