package app.device.command;

import app.music.DeviceContext;

public class RealBpCommand extends BaseCommand {
    public RealBpCommand(DeviceContext device) {
        super(0x12, "SEND_K6_DATA_TYPE_REAL_BP", device);
    }
}
