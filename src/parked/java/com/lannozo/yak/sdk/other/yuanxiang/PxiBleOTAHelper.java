/*
 * Keeps one process-wide set of OTA settings and the firmware image, and derives from them what
 * the connection code needs. The configured UUID strings become UUID objects that BleStateHandler
 * matches during discovery. getSourceFileCRC sums the image and records the running 16-bit
 * checksum at every 4096-byte boundary. GetChecksumTable and CheckCRC read that table, so
 * getSourceFileCRC must run first. CheckCRC compares a table entry with the checksum the device
 * last reported in IPCConstant.crc.
 */
package com.lannozo.yak.sdk.other.yuanxiang;

import android.util.Log;

import java.util.UUID;

public class PxiBleOTAHelper {
    private final static String TAG = "PxiBleOTAHelper";
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final PxiBleOTAHelper ourInstance = new PxiBleOTAHelper();

    private int writeDelay;
    private boolean isEnableFilterDev;
    private String otaDeviceName;
    private int writeCheckDelay;
    private String otaServiceUUID;
    private String otaReadWriteUUID;
    private String otaRetransmitUUID;
    private int otaTarget;
    private String otaVersion;
    private String otaFileVersion;
    private boolean isEnableVersion;
    private int payloadSize;
    private byte[] sourceFile;

    public void setWriteDelay(int writeDelay) {
        this.writeDelay = writeDelay;
    }
    public int getWriteDelay() {
        return writeDelay;
    }

    public boolean isEnableFilterDev() {
        return isEnableFilterDev;
    }

    public void setEnableFilterDev(boolean enableFilterDev) {
        isEnableFilterDev = enableFilterDev;
    }

    public void setOtaDeviceName(String otaDeviceName) {
        this.otaDeviceName = otaDeviceName;
    }

    public String getOtaDeviceName() {
        return otaDeviceName;
    }

    public void setWriteCheckDelay(int writeCheckDelay) {
        this.writeCheckDelay = writeCheckDelay;
    }

    public int getWriteCheckDelay() {
        return writeCheckDelay;
    }

    public void setOtaServiceUUID(String otaServiceUUID) {
        this.otaServiceUUID = otaServiceUUID;
    }

    public void setOtaTarget(int otaTarget) {
        this.otaTarget = otaTarget;
    }

    public int getOtaTarget() {
        return otaTarget;
    }

    public boolean isEnableVersionCheck() {
        return isEnableVersion;
    }

    public void setEnableVersionCheck(boolean enableVersionCheck) {
        this.isEnableVersion = enableVersionCheck;
    }

    public void setOtaFileVersion(String otaFileVersion) {
        this.otaFileVersion = otaFileVersion;
    }

    /**
     * Normalises the stored value as a side effect. null becomes the default "A.N.D", and a value
     * longer than 10 characters is cut to its first 5, so "1.2.3-beta-45" (13 characters) becomes
     * "1.2.3". Values of 6 to 10 characters pass unchanged.
     */
    public String getOtaFileVersion() {
        if (otaFileVersion == null)
        {
            otaFileVersion = "A.N.D";
        } else {
            if (otaFileVersion.length() > 10)
                otaFileVersion = otaFileVersion.substring(0,5);
        }
        return otaFileVersion;
    }


    public void setOtaReadWriteUUID(String otaReadWriteUUID) {
        this.otaReadWriteUUID = otaReadWriteUUID;
    }

    public void setOtaRetransmitUUID(String otaRetransmitUUID) {
        this.otaRetransmitUUID = otaRetransmitUUID;
    }

    public void setPayloadSize(int payloadSize) {
        this.payloadSize = payloadSize;
    }

    public int getPayloadSize() {
        return payloadSize;
    }

    /**
     * Each call rebuilds the UUID from the string the setter stored. UUID.fromString throws
     * IllegalArgumentException if the converted string is not in UUID form.
     */
    public UUID getOTA128bitReadWriteUUID()
    {
        return UUID.fromString(YXUtil.getUUID(otaReadWriteUUID));
    }
    public UUID getOTA128bitRetransmitUUID()
    {
        return UUID.fromString(YXUtil.getUUID(otaRetransmitUUID));
    }

    public UUID getOTA128bitServiceUUID()
    {
        return UUID.fromString(YXUtil.getUUID(otaServiceUUID));
    }

    public void setSourceFile(byte[] sourceFile) {
        this.sourceFile = sourceFile;
    }
    public byte[] getSourceFile() {
        return sourceFile;
    }
    /**
     * Requires setSourceFile first, since the image is dereferenced here and in getSourceFileCRC.
     */
    public int getSourceFileSize()
    {
        return sourceFile.length;
    }

    private int checksum_table[];

    public int getSourceFileCRC()
    {
        int sum = 0;
        int sum_index = 0;
        int table_len = 0;
        // The table length is the block count rounded up. 10000 bytes is two full 4096-byte blocks
        // plus 1808 bytes, so 3 entries. An empty image gives 0 entries and a return of 0.
        if (sourceFile.length % 0x1000 != 0)
            table_len = (sourceFile.length / 0x1000) +1;
        else
            table_len = sourceFile.length / 0x1000;

        checksum_table = new int[table_len];

        // The sum is not reset per block, so each entry is the checksum of every byte up to the
        // end of its block. For 10000 bytes, entries are stored at i = 4095, 8191 and 9999, and
        // the returned value equals the last entry.
        for (int i = 0; i < sourceFile.length; i++)
        {
            sum += (((int)sourceFile[i])&0xFF);
            // Keeps the low 16 bits, so the sum wraps: 0xFFFF plus a byte 0x02 gives 0x0001.
            sum = (int) (sum & 0xFFFF);
            if (((i+1) % 0x1000 == 0) || i == (sourceFile.length-1) ) {
                checksum_table[sum_index] = sum;
                sum_index++;
            }
        }
        Log.d(TAG, "CheckSum ==>"+sum);
        return sum;
    }

    public int GetChecksumTable(int index)
    {

        return checksum_table[index] & 0xFFFF;
    }

    /**
     * True when the checksum the device last reported matches the entry for block index. An index
     * beyond the table throws ArrayIndexOutOfBoundsException.
     */
    public boolean CheckCRC(short index)
    {
        int check_sum = GetChecksumTable(index);
        return IPCConstant.crc == check_sum;
    }

    private PxiBleOTAHelper() {
    }

    public static PxiBleOTAHelper getInstance() {
        return ourInstance;
    }

    /**
     * Maps each of the six spec-check codes to its message; any other byte yields
     * "OTA_SPEC_CHECK_MAX_NUM".
     */
    public String getSpeckCheckResultText(byte result)
    {
        String text;
        switch (result)
        {
            case (byte)IPCConstant.OTA_SPEC_CHECK_OK:
                text = IPCConstant.PXI_OTA_SPEC_RESULT_TEXT_OK;
                break;
            case (byte)IPCConstant.OTA_FW_OUT_OF_BOUNDS:
                text = IPCConstant.PXI_OTA_SPEC_RESULT_TEXT_FW_OUT_OF_BOUNDS;
                break;
            case (byte)IPCConstant.OTA_PROCESS_ILLEGAL:
                text = IPCConstant.PXI_OTA_SPEC_RESULT_TEXT_PROCESS_ILLEGAL;
                break;
            case (byte)IPCConstant.OTA_RECONNECT:
                text = IPCConstant.PXI_OTA_SPEC_RESULT_TEXT_RECONNECT;
                break;

            case (byte)IPCConstant.OTA_FW_IMG_VERSION_ERROR:
                text = IPCConstant.PXI_OTA_SPEC_RESULT_TEXT_OTA_FW_IMG_VERSION_ERROR;
                break;
            case (byte)IPCConstant.OTA_DEVICE_LOW_BATTERY:
                text = IPCConstant.PXI_OTA_SPEC_RESULT_TEXT_DEVICE_LOW_BATTERY;
                break;

            default:
                text = "OTA_SPEC_CHECK_MAX_NUM";
                break;
        }
        return text;
    }

}
