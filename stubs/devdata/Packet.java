// Stand-in for the CoolWear SDK's outgoing data packet (devdata.Packet).
package devdata;

public class Packet {
    private int cmd;
    private int dataType;
    private byte[] data;
    private int itemLength;
    private int itemCount;

    public void setCmd(int cmd) { this.cmd = cmd; }
    public int getCmd() { return cmd; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public int getDataType() { return dataType; }
    public void setData(byte[] data) { this.data = data; }
    public byte[] getData() { return data; }
    public void setItemLength(int itemLength) { this.itemLength = itemLength; }
    public int getItemLength() { return itemLength; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
    public int getItemCount() { return itemCount; }
}
