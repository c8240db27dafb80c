package app.device.command;

import app.music.DeviceContext;

public class RealHrvSwitchCommand extends BaseCommand {
    public RealHrvSwitchCommand(DeviceContext device) {
        super(0x2d, "SEND_K6_DATA_TYPE_REAL_HRV_SWITCH", device);
    }
}
