package ce.com.cenewbluesdk.entity.schedule;

import devdata.DevDataEntity;
import devdata.Packet;
import java.io.Serializable;

public class SwitchSchedule extends DevDataEntity implements Serializable {

    byte onoff = 0;
    byte start_hour = 0;
    byte start_min = 0;
    byte end_hour = 0;
    byte end_min = 0;


    public SwitchSchedule() {
    }

    public SwitchSchedule(int onoff, int start_hour, int start_min, int end_hour, int end_min) {
        // Only the low 8 bits are kept, so 300 is stored as 44.
        this.onoff = (byte) (onoff&0xff);
        this.start_hour = (byte) (start_hour&0xff);
        this.start_min = (byte) (start_min&0xff);
        this.end_hour = (byte) (end_hour&0xff);
        this.end_min = (byte) (end_min&0xff);
    }

    /**
     * Reads bytes 0..4 in the same order getBytes writes them; the array must hold at least 5
     * bytes, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public SwitchSchedule(byte[] bytes) {
        onoff = bytes[0];
        start_hour = bytes[1];
        start_min = bytes[2];
        end_hour = bytes[3];
        end_min = bytes[4];
    }

    /**
     * Fixed record length of one byte per field; getBytes, the byte[] constructor and the packet
     * item length all rely on it staying 5.
     */
    public static int getItemSize() {
        return 5;
    }

    public byte[] getBytes() {
        byte[] dat = new byte[getItemSize()];
        int k = 0;

        dat[k++] = onoff;
        dat[k++] = start_hour;
        dat[k++] = start_min;
        dat[k++] = end_hour;
        dat[k++] = end_min;

        return dat;
    }

    public int getEnd_hour() {
        // Masking undoes sign extension so stored bytes read back as 0..255, e.g. byte -1 returns
        // 255.
        return end_hour&0xff;
    }

    public int getEnd_min() {
        return end_min&0xff;
    }

    public int getOnoff() {
        return onoff&0xff;
    }

    public int getStart_hour() {
        return start_hour&0xff;
    }

    public int getStart_min() {
        return start_min&0xff;
    }

    public void setEnd_hour(int end_hour) {
        this.end_hour = (byte) (end_hour&0xff);
    }

    public void setEnd_min(int end_min) {
        this.end_min = (byte) (end_min&0xff);
    }

    public void setOnoff(int onoff) {
        this.onoff = (byte) (onoff&0xff);
    }

    public void setStart_hour(int start_hour) {
        this.start_hour = (byte) (start_hour&0xff);
    }

    public void setStart_min(int start_min) {
        this.start_min = (byte) (start_min&0xff);
    }

    public Packet toCEDevData() {
        Packet ceDevData = new Packet();
        ceDevData.setCmd(1);
        ceDevData.setDataType(127);
        ceDevData.setData(getBytes());
        ceDevData.setItemLength(getItemSize());
        // The packet carries exactly one 5-byte record.
        ceDevData.setItemCount(1);//1份
        return ceDevData;
    }
}
