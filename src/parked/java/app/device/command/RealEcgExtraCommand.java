package app.device.command;

import app.music.DeviceContext;

public class RealEcgExtraCommand extends BaseCommand {
    public RealEcgExtraCommand(DeviceContext device) {
        super(0x13, "SEND_K6_DATA_TYPE_REAL_ECG", device);
    }
}
