package app.protocol;

/**
 * One device message: data type and command code, the item count and the payload bytes.
 */
public class Packet {
    public int dataType;
    public int cmd;
    public int itemCount;
    public int dataLength;
    public byte[] data;

    public Packet() {
    }

    public Packet(int dataType, int cmd) {
        this.dataType = dataType;
        this.cmd = cmd;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getPayload() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
