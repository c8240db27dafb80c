// Stand-in for the CoolWear SDK's handler of the ring's device information (none is in the first
// commit): the SDK asks for it when the ring has finished pairing (BluetoothHelper, code 0x01) and
// the stand-in ring answers under that code with its firmware version as text, e.g. "8.36.0020".
// Reported as the SDK's DeviceVersion under RCVD_devInfo_k6.
package app.packet;

import java.nio.charset.StandardCharsets;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.DeviceVersion;

public final class DevInfoHandler extends MessageHandler<DeviceVersion> {
    public DevInfoHandler(DeviceContext context) {
        super(context);
        addCode(0x01);
        setKey("RCVD_devInfo_k6");
    }

    @Override
    public boolean handleData(DeviceVersion data) {
        return false;
    }

    @Override
    public DeviceVersion parseData(byte[] data) {
        DeviceVersion version = new DeviceVersion();
        version.softwareVer = new String(data, StandardCharsets.US_ASCII);
        return version;
    }

    @Override
    public boolean afterDispatch(DeviceVersion data) {
        return false;
    }
}
