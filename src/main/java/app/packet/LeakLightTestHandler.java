/*
 * Decodes the light-leak test result sent with code 0xCE into a LeakLightResult, and the first
 * byte decides which fields are filled. afterDispatch answers with a plain ack carrying 0 rather
 * than the parsed result, and handleData does nothing with the object.
 */
package app.packet;

import app.device.util.ByteUtil;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.LeakLightResult;

/********************************************************************************
 * @des 漏光显示结果
 **********************************************************************************/

public final class LeakLightTestHandler extends MessageHandler {
    public LeakLightTestHandler(DeviceContext callback) {
        super(callback);
        addCode(0xCE);
        setKey("RCVD_DATA_TYPE_LEAK_LIGHT_TEST");
    }

    @Override
    public boolean handleData(Object data) {

        return false;
    }

    /**
     * 首字节为 leakType，其后按 leakType 依次为若干个 4 字节的检测值
     */
    @Override
    public LeakLightResult parseData(byte[] data) {
        LeakLightResult leakLightResult = new LeakLightResult();
        // The type is read unsigned, so a type byte of 0x80 is 128 and falls to the last branch,
        // which takes every value other than 0 and 1.
        int leakType = data[0] & 0xFF;

        // One 4-byte scratch array is refilled for each value. ByteUtil.bytesToInt turns each
        // group into an int before the next refill, so reusing the array leaves earlier values
        // intact.
        byte[] bytes = new byte[4];

        // Types 0 and 1 read three ints from bytes 1-4, 5-8 and 9-12, so they need at least 13
        // bytes. A shorter array throws ArrayIndexOutOfBoundsException.
        if(leakType == 0){
            bytes[0] = data[1];
            bytes[1] = data[2];
            bytes[2] = data[3];
            bytes[3] = data[4];
            int infrared = ByteUtil.bytesToInt(bytes);

            bytes[0] = data[5];
            bytes[1] = data[6];
            bytes[2] = data[7];
            bytes[3] = data[8];
            int redLight = ByteUtil.bytesToInt(bytes);

            bytes[0] = data[9];
            bytes[1] = data[10];
            bytes[2] = data[11];
            bytes[3] = data[12];
            int greenLight = ByteUtil.bytesToInt(bytes);

            leakLightResult.setInfrared(infrared);
            leakLightResult.setRedLight(redLight);
            leakLightResult.setGreenLight(greenLight);
        }else if(leakType == 1){

            bytes[0] = data[1];
            bytes[1] = data[2];
            bytes[2] = data[3];
            bytes[3] = data[4];
            int leakhr = ByteUtil.bytesToInt(bytes);

            bytes[0] = data[5];
            bytes[1] = data[6];
            bytes[2] = data[7];
            bytes[3] = data[8];
            int leakOb = ByteUtil.bytesToInt(bytes);

            bytes[0] = data[9];
            bytes[1] = data[10];
            bytes[2] = data[11];
            bytes[3] = data[12];
            int leak_release = ByteUtil.bytesToInt(bytes);

            leakLightResult.setWearingThresholdHr(leakhr);
            leakLightResult.setWearingThresholdOb(leakOb);
            leakLightResult.setThresholdRelease(leak_release);

        }else{
            // Any other type reads only two ints, from bytes 1-4 and 5-8, so 9 bytes are enough.
            // The infrared, red and green fields are not set on this path.
            bytes[0] = data[1];
            bytes[1] = data[2];
            bytes[2] = data[3];
            bytes[3] = data[4];
            int leakOb = ByteUtil.bytesToInt(bytes);

            bytes[0] = data[5];
            bytes[1] = data[6];
            bytes[2] = data[7];
            bytes[3] = data[8];
            int leak_release = ByteUtil.bytesToInt(bytes);

            leakLightResult.setWearingThresholdOb(leakOb);
            leakLightResult.setThresholdRelease(leak_release);
        }


        // This is set after the branches so that every result records its type, whichever fields
        // were filled.
        leakLightResult.setLeakType(leakType);

        return leakLightResult;
    }

    @Override
    public boolean afterDispatch(Object data) {

        callback.send(callback.buildAck(getKey(), 0));

        return false;
    }
}
