package app.device.command;

import app.music.DeviceContext;

public class RealO2Command extends BaseCommand {
    public RealO2Command(DeviceContext device) {
        super(0x14, "SEND_K6_DATA_TYPE_REAL_O2", device);
    }
}
